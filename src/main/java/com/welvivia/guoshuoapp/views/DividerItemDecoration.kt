/*
 * getItemOffsets reserves heightPx under each row except the last, and onDraw paints that strip.
 * Both find the last row as the adapter's itemCount minus one, so with no adapter or no items the
 * value is -1 and no gap appears.
 */
package com.welvivia.guoshuoapp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical-list divider: a gap of heightPx below every row but the last, filled with colorRes.
 */
class DividerItemDecoration(context: Context, private val heightPx: Int, colorRes: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (parent.getChildAdapterPosition(view) < last) heightPx else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= last) continue
            // The strip starts below the child's bottom margin, where the gap from getItemOffsets
            // begins, and spans the list's width inside its padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (top + heightPx).toFloat(), paint)
        }
    }
}
