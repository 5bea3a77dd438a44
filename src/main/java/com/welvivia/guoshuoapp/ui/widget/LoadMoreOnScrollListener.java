/*
 * Asks a subclass for the next page when a linear RecyclerView is scrolled near its end. On each
 * scroll event it reads the child count, the item count and the first visible position. A loading
 * flag blocks repeat requests until the item count grows past the count seen the last time.
 */
package com.welvivia.guoshuoapp.ui.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts at 1, so the first request made is for page 2.
     */
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleItemCount;
    private int firstVisibleItem;
    private int totalItemCount;

    /**
     * LinearLayoutManger
     */
    private LinearLayoutManager mLinearLayoutManager;

    public LoadMoreOnScrollListener(LinearLayoutManager mLinearLayoutManager) {
        this.mLinearLayoutManager = mLinearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        LogUtils.e(loading,totalItemCount,previousTotal);
        // Because loading starts true, the first scroll with items just records the item count as
        // the baseline and clears the flag.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the last item is in view: with 20 items, 5 visible children and the first
        // visible at 15, 20 - 5 = 15 <= 15 requests the next page; loading then stays true until
        // more items arrive.
        if (!loading && (totalItemCount - visibleItemCount)
                <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }


    }

    /**
     * 加载更多
     *
     */
    public abstract void onLoadMore(int currentPage);
}
