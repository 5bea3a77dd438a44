/*
 * Draws letter section titles for a RecyclerView from a list of index beans. getItemOffsets and
 * onDraw both decide with startsSection, so a title is drawn exactly in the gap reserved for it.
 * onDrawOver paints the title of the first visible row over the list. Each row's layout position
 * minus the header count is its index into the data list.
 */
package com.welvivia.guoshuoapp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexBean;

import java.util.List;

/**
 * Letter section titles for an indexed list: a grey title bar above the first row of each
 * suspension tag, and the current section's title pinned to the top while scrolling. Adapter
 * positions are offset by the header rows (setHeaderViewCount); rows without a tag get no title.
 */
public class MySuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexBean> mDatas;
    private int mHeaderViewCount;
    private final int mTitleHeight;
    private final int mPaddingLeft;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public MySuspensionDecoration(Context context, List<? extends BaseIndexBean> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mTextPaint.setColor(0xFF666666);
        mBgPaint.setColor(0xFFF2F2F2);
    }

    /**
     * The list is held by reference, not copied, so the titles follow its contents at the next
     * layout and draw.
     */
    public MySuspensionDecoration setmDatas(List<? extends BaseIndexBean> datas) {
        mDatas = datas;
        return this;
    }

    public MySuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private String tagAt(int position) {
        // Returns null for header rows (negative index), for positions past the list end, or when
        // no list is set, so those rows never start a section.
        return mDatas == null || position < 0 || position >= mDatas.size() ? null : mDatas.get(position).getSuspensionTag();
    }

    /** A row starts a section when it has a tag different from the row above it. */
    private boolean startsSection(int position) {
        String tag = tagAt(position);
        // Tags A, A, B at positions 0 to 2 give titles at positions 0 and 2 only; an empty tag
        // never starts one.
        return !TextUtils.isEmpty(tag) && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Uses the layout position, as onDraw and onDrawOver do, so the reserved gap and the drawn
        // title refer to the same row.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        outRect.set(0, startsSection(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (startsSection(position)) {
                // The title sits in the gap above the row, running from the row's top, less its
                // top margin, up by mTitleHeight.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        String tag = tagAt(position);
        // A header row at the top, or a row without a tag, leaves nothing pinned.
        if (TextUtils.isEmpty(tag)) return;
        int top = parent.getPaddingTop();
        // The next section's title pushes the pinned one up instead of overlapping it.
        if (startsSection(position + 1) && first.getBottom() < top + mTitleHeight) {
            // With a 90px title, padding 0 and the first row's bottom at 60, top becomes -30, so
            // the pinned title slides up as the next one arrives.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + mTitleHeight, mBgPaint);
        mTextPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // Text starts mPaddingLeft in. A baseline at half of title height plus text height centres
        // the glyphs, so 90 and 30 give a baseline 60 below top.
        c.drawText(tag, left + mPaddingLeft, top + (mTitleHeight + mBounds.height()) / 2f, mTextPaint);
    }
}
