package com.welvivia.guoshuoapp.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid lines: every cell is inset sizePx on its right and bottom and the gaps are painted color
 * (a colour value, not a resource id).
 */
class GridDividerItemDecoration(private val sizePx: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, sizePx, sizePx)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            c.drawRect(v.right.toFloat(), v.top.toFloat(), (v.right + sizePx).toFloat(), (v.bottom + sizePx).toFloat(), paint)
            c.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), (v.bottom + sizePx).toFloat(), paint)
        }
    }
}
