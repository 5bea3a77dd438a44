/*
 * Draws a vertical strip of index letters that can be tapped or dragged, and groups list items
 * into first-letter sections so a list can jump between them. Measuring, drawing and the touch hit
 * test share one layout: a square cell sized from the letter W, with rows one and a half cells
 * apart. Touches move the highlight and report letters to a listener. setSelectedIndex lets the
 * list push its current section back, unless a finger is down. PinyinSectionIndexer must receive
 * the list through handleIndexableList before any section lookup.
 */
package com.welvivia.guoshuoapp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.welvivia.guoshuoapp.R
import java.util.ArrayList
import java.util.Collections
import kotlin.math.max

class NewSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Labels shown top to bottom; replace them through setSections so the view is measured again
     * for the new row count.
     */
    var indexes: Array<String> =
        arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
    private val normalTextColor: Int

    private val selectedTextColor: Int
    /**
     * Optional drawable painted behind the selected letter; when it is null, only the text color
     * marks the selection.
     */
    private val selectedBackground: Drawable?
    private var selectedIndex = 0

    /**
     * Cell of the letter being drawn; onDraw shifts it row by row, so between draws only its size
     * is meaningful.
     */
    private val indexBounds: Rect
    private val backGroundBound: Rect


    private var listener: OnSelectIndexChangedListener? = null
    private val indexPaint: TextPaint

    /**
     * onIndexHovered fires when a finger moves onto a different letter; onIndexSelected fires when
     * the finger lifts.
     */
    interface OnSelectIndexChangedListener {
        fun onIndexHovered(index: String)
        fun onIndexSelected(index: String)
    }

    init {
        // Styleable indices: 0 text size, 1 normal color, 2 selected background, 3 selected color
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NewSideBar)
        normalTextColor = ta.getColor(1, Color.GRAY)
        selectedTextColor = ta.getColor(3, Color.BLACK)
        selectedBackground = ta.getDrawable(2)
        val textSize = ta.getDimension(
            0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                resources.displayMetrics
            )
        )
        ta.recycle()

        indexBounds = Rect()
        indexPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        indexPaint.textSize = textSize
        indexPaint.textAlign = Paint.Align.CENTER
        indexPaint.getTextBounds("W", 0, 1, indexBounds)
        // The cell is a square whose side is the larger dimension of W's text bounds, so each
        // letter fits inside it.
        val finalSize = max(indexBounds.width(), indexBounds.height())
        indexBounds.set(0, 0, finalSize, finalSize)
        // Integer halves: a side of 20 gives a 30x30 highlight, and a side of 21 gives 31x31.
        backGroundBound = Rect(
            0, 0, indexBounds.right + indexBounds.right / 2,
            indexBounds.bottom + indexBounds.bottom / 2
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Each row takes 1.5 cells, plus half a cell of margin; with a side of 20 and 27 labels
        // that is 27*30+10 = 820 pixels.
        val sideBarHeight =
            indexes.size * (indexBounds.height() + indexBounds.height() / 2) + indexBounds.height() / 2
        val sideBarWidth = indexBounds.width() * 2
        // Only EXACTLY specs are honored; any other mode takes the computed size, and the width is
        // two cells.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) widthSize else sideBarWidth,
            if (heightMode == MeasureSpec.EXACTLY) heightSize else sideBarHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Positions are reset on every draw because the loop below shifts both rectangles down.
        // With a side of 20, the first cell spans 10..30 and the highlight spans 5..35, so both
        // are centered at 20.
        indexBounds.offsetTo(indexBounds.width() / 2, indexBounds.height() / 2)
        backGroundBound.offsetTo(indexBounds.width() / 2 / 2, indexBounds.height() / 2 / 2)
        for (i in indexes.indices) {
            if (selectedIndex == i) {
                if (selectedBackground != null) {
                    selectedBackground.bounds = backGroundBound
                    selectedBackground.draw(canvas)
                }
                indexPaint.color = selectedTextColor
            } else {
                indexPaint.color = normalTextColor
            }
            indexes[i]?.let {
                // CENTER alignment centers the text horizontally on the cell's middle x;
                // baseLineOffset centers it vertically.
                canvas.drawText(
                    it,
                    indexBounds.left + indexBounds.width().toFloat() / 2,
                    indexBounds.top.toFloat() + baseLineOffset,
                    indexPaint
                )
            }
            // Advance by 1.5 cells, the same step that getSelectedIndex divides by.
            indexBounds.offset(0, indexBounds.height() * 3 / 2)
            backGroundBound.offset(0, indexBounds.height() * 3 / 2)
        }
    }

    /**
     * Returns true for every event, so the strip keeps the whole gesture.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var newIndex = getSelectedIndex(event.y)
        // Clamping makes a touch above or below the strip pick the first or last letter. With an
        // empty array the result is -1, which the checks below reject.
        if (newIndex < 0) newIndex = 0
        if (newIndex >= indexes.size) newIndex = indexes.size - 1
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isHovered = true
                // Selection moves only while a listener is set, and a hover is reported only when
                // the row changes.
                if (listener != null && newIndex != -1 && newIndex != selectedIndex) {
                    selectedIndex = newIndex
                    listener!!.onIndexHovered(indexes[newIndex])
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                if (listener != null && newIndex != -1 && newIndex != selectedIndex) {
                    selectedIndex = newIndex
                    listener!!.onIndexHovered(indexes[newIndex])
                }
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                isHovered = false
            }
            // Lifting the finger reports the letter under it, even when it equals the current
            // selection.
            MotionEvent.ACTION_UP -> {
                isHovered = false
                if (listener != null && newIndex >= 0 && newIndex < indexes.size) {
                    selectedIndex = newIndex
                    listener!!.onIndexSelected(indexes[newIndex])
                }
            }
        }
        return true
    }

    /**
     * Inverse of the draw layout: rows start a quarter cell from the top and repeat every 1.5
     * cells. With a side of 20, y = 50 gives (50-5)/30 = 1.5, which truncates to row 1.
     */
    private fun getSelectedIndex(pointY: Float): Int =
        ((pointY - indexBounds.height() / 4) / (indexBounds.height() * 3 / 2)).toInt()


    /**
     * (bottom - top)/2 - bottom moves the baseline from the text's vertical middle to the cell's
     * middle, which is half a cell below the cell's top.
     */
    private val baseLineOffset: Int
        get() {
            val fontMetricsInt = indexPaint.fontMetricsInt
            val baseline =
                (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom
            return indexBounds.height() / 2 + baseline
        }

    fun setListener(listener: OnSelectIndexChangedListener?) {
        this.listener = listener
    }

    /**
     * requestLayout is needed because the measured height depends on the number of labels.
     */
    fun setSections(sections: Array<String>) {
        indexes = sections
        requestLayout()
    }

    fun setSelectedIndex(selectedIndex: String?) {
        // Ignored while the strip is touched, so an outside update does not fight the finger. A
        // label that is not in the array leaves the selection unchanged.
        if (isHovered) return
        for (i in indexes.indices) {
            val index = indexes[i]
            if (TextUtils.equals(selectedIndex, index)) {
                this.selectedIndex = i
                invalidate()
                break
            }
        }
    }

    /**
     * Returns null when the stored row is past the end of the current labels.
     */
    fun getSelectedIndex(): String? {
        return if (selectedIndex >= 0 && selectedIndex < indexes.size) indexes[selectedIndex] else null
    }

    interface Indexable<T> {
        fun getIndexable(): T
    }

    interface SectionIndexer<T> {
        fun getSections(): Array<T>

        fun getPositionForSection(section: T): Int

        fun getSectionForPosition(position: Int): T
    }

    /**
     * Sorts items by the first letter of their indexable string and answers section lookups from
     * that order. An optional prefix of skipCount items stays unsorted in front.
     */
    class PinyinSectionIndexer : SectionIndexer<String> {

        private var indexables: MutableList<Indexable<String>>? = null
        private var mapSections: ArrayMap<Indexable<String>, String>? = null
        /**
         * Leading items kept outside the sections; the positions that lookups take and return
         * include them.
         */
        private var skipCount = 0

        fun <T : Indexable<String>> handleIndexableList(indexableList: List<T>): List<T> {
            return handleIndexableList(indexableList, 0)
        }

        fun <T : Indexable<String>> handleIndexableList(
            indexableList: List<T>,
            skipCount: Int
        ): List<T> {
            if (mapSections == null) {
                mapSections = ArrayMap()
            }
            mapSections?.clear()
            if (indexables == null) {
                indexables = ArrayList()
            }

            indexables?.clear()
            this.skipCount = skipCount

            // An empty list, or one shorter than skipCount, comes back unchanged and leaves the
            // indexer with no items.
            if (indexableList.size == 0 || indexableList.size < skipCount) return indexableList

            val list: MutableList<T> = ArrayList(indexableList.subList(skipCount, indexableList.size))
            // Collections.sort is stable, so items in the same section keep their input order. "#"
            // is compared as lowercase "a", which sorts after every uppercase letter and puts that
            // group last.
            Collections.sort(list, object : Comparator<Indexable<String>> {
                override fun compare(o1: Indexable<String>, o2: Indexable<String>): Int {
                    var firstChar = getSection(o1)
                    if (TextUtils.equals(firstChar, "#")) {
                        firstChar = "a"
                    }

                    var secondChar = getSection(o2)
                    if (TextUtils.equals(secondChar, "#")) {
                        secondChar = "a"
                    }
                    return firstChar.compareTo(secondChar)
                }
            })
            indexables?.addAll(list)
            val newList = ArrayList(indexableList.subList(0, skipCount))
            newList.addAll(list)
            return newList
        }

        /**
         * Distinct sections in list order; because the list is sorted, this is A to Z followed by
         * "#". Throws if handleIndexableList was never called.
         */
        override fun getSections(): Array<String> {
            val sections: MutableList<String> = ArrayList()
            val len = indexables!!.size
            for (i in 0 until len) {
                val section: String = getSection(indexables!![i])
                if (!sections.contains(section)) {
                    sections.add(section)
                }
            }
            return sections.toTypedArray()
        }

        /**
         * Position of the first item in the section, shifted by skipCount so it indexes the full
         * list; -1 when no item has that section.
         */
        override fun getPositionForSection(section: String): Int {
            val len = indexables!!.size
            for (i in 0 until len) {
                if (TextUtils.equals(section, getSection(indexables!![i]))) {
                    return i + skipCount
                }
            }
            return -1
        }

        /**
         * Returns an empty string for an empty indexer or for a position outside the full list.
         * Positions in the skipped prefix map to the first sorted item: with skipCount 2,
         * positions 0, 1 and 2 all give its section.
         */
        override fun getSectionForPosition(position: Int): String {
            return if (indexables.isNullOrEmpty() || position < 0 || position >= indexables!!.size + skipCount) "" else getSection(
                indexables!![max(
                    position - skipCount,
                    0
                )]
            )
        }

        /**
         * The cache only exists after handleIndexableList, so this must not be called before it.
         */
        fun getSection(indexable: Indexable<String>): String {
            var section = mapSections!![indexable]
            if (section.isNullOrEmpty()) {
                // 取首字拼音的首字母，不是 A-Z 的归类到#
                val indexString = indexable.getIndexable()
                val characterParser: CharacterParser = CharacterParser.instance
                // An empty string goes to "#". Otherwise the first letter of the converted first
                // character is upper-cased; an empty conversion gives "0", which the check below
                // turns into "#".
                if (TextUtils.isEmpty(indexString)) {
                    section = "#"
                } else {
                    val pinyin = characterParser.convert(indexString.substring(0, 1))
                    section = if (TextUtils.isEmpty(pinyin)) {
                        "0"
                    } else {
                        pinyin!!.substring(0, 1).uppercase()
                    }
                    // 判断首字母是否是英文字母
                    if (section.isNotEmpty() && (section[0].code < 65 || section[0].code > 90)) {
                        section = "#"
                    }
                }
                mapSections!![indexable] = section
            }
            return section
        }
    }
}
