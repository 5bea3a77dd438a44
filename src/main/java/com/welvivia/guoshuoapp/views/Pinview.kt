package com.welvivia.guoshuoapp.views

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout

/**
 * SMS code input: a row of one-digit boxes. A typed digit moves focus to the next box and
 * backspace in an empty box goes back one; once every box holds a digit the listener's
 * onDataEntered runs.
 */
class Pinview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface PinViewEventListener {
        fun onDataEntered(pinview: Pinview?, fromUser: Boolean)
    }

    private val boxes = ArrayList<EditText>()
    private var listener: PinViewEventListener? = null

    /** The digits entered so far, in box order. */
    val value: String
        get() = boxes.joinToString("") { it.text.toString() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        for (i in 0 until PIN_LENGTH) {
            val box = EditText(context)
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            box.filters = arrayOf(InputFilter.LengthFilter(1))
            val lp = LayoutParams((40 * density).toInt(), LayoutParams.WRAP_CONTENT)
            lp.setMargins((4 * density).toInt(), 0, (4 * density).toInt(), 0)
            addView(box, lp)
            boxes.add(box)
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (s.isEmpty()) return
                    if (i < PIN_LENGTH - 1) boxes[i + 1].requestFocus()
                    if (boxes.all { it.text.isNotEmpty() }) listener?.onDataEntered(this@Pinview, true)
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && box.text.isEmpty() && i > 0) {
                    boxes[i - 1].setText("")
                    boxes[i - 1].requestFocus()
                    true
                } else false
            }
        }
    }

    fun setPinViewEventListener(listener: PinViewEventListener?) {
        this.listener = listener
    }

    /** Focus goes to the first empty box (the last one when all are filled). */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        (boxes.firstOrNull { it.text.isEmpty() } ?: boxes.last()).requestFocus()

    companion object {
        const val PIN_LENGTH = 6
    }
}
