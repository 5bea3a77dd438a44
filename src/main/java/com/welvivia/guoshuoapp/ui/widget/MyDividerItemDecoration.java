/*
 * Spaces the rows of a vertical RecyclerView through item offsets and, in line mode, paints a
 * divider into the reserved gap. getItemOffsets reserves topSpace above each row and lineHeight
 * below each row but the last. onDraw then fills that bottom gap, so the two must agree on which
 * row is last.
 */
package com.welvivia.guoshuoapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For vertical lists: either a 1px light-grey line under every row but the last
 * (MyDividerItemDecoration(context)), or a blank gap of topSpace pixels above every row
 * (MyDividerItemDecoration(topSpace, context)).
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int topSpace;
    private final int lineHeight;
    private final Paint paint = new Paint();

    public MyDividerItemDecoration(Context context) {
        // Line mode has no top gap and a 1px bottom gap that onDraw paints.
        this(0, 1);
    }

    public MyDividerItemDecoration(int topSpace, Context context) {
        // Gap mode sets lineHeight to 0, so rows get no bottom gap and onDraw draws nothing.
        this(topSpace, 0);
    }

    private MyDividerItemDecoration(int topSpace, int lineHeight) {
        this.topSpace = topSpace;
        this.lineHeight = lineHeight;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a 1px bottom offset and position 4 gets none.
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, topSpace, 0, last ? 0 : lineHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (lineHeight == 0) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + lineHeight, paint);
        }
    }
}
