/*
 * Passes each scroll position change of a NestedScrollView on to one listener set by the caller,
 * with the old and new offsets.
 */
package com.welvivia.guoshuoapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports every scroll position change to its own listener.
 */
public class MyNestedScrollView extends NestedScrollView {
    /**
     * Only one listener is held; setting another replaces it, and null stops the reports.
     */
    private OnScrollChangeListener listener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the superclass update, so the view's scroll position already holds the new
        // values.
        if (listener != null) listener.onScrollChange(this, l, t, oldl, oldt);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(MyNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
