// Stand-in for AndroidPicker 4.x (gzu-liyujiang): a scrolling column of items; tapping an item selects it.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {
    /** Told about user selections. */
    public interface OnWheelSelectedListener {
        void onWheelSelected(WheelView view, int position);
    }

    private final LinearLayout column;
    private final int itemHeight;
    private final List<Object> data = new ArrayList<>();
    private int selected;
    private int visibleItemCount = 5;
    private float textSize, selectedTextSize;
    private static final int TEXT_COLOR = 0xff888888;
    private int selectedTextColor = 0xff333333;
    private boolean indicatorEnabled;
    private int indicatorColor = 0xffdddddd;
    private boolean curtainEnabled;
    private static final int CURTAIN_COLOR = 0x22000000;
    private float curtainCorner;
    private OnWheelSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = Math.round(40 * density);
        textSize = selectedTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        selected = 0;
        column.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setText(formatItem(data.get(i)));
            // In this stub an item becomes selected only when it is tapped or set through
            // setSelectedPosition, and scrolling the column alone selects nothing. AndroidPicker's
            // WheelView is a View drawn on a canvas instead, and it selects whichever item settles
            // in the centre after the user scrolls or flings.
            item.setOnClickListener(v -> {
                setSelectedPosition(position);
                if (listener != null) listener.onWheelSelected(this, position);
            });
            column.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        refresh();
        scrollTo(0, 0);
    }

    public static String formatItem(Object item) {
        if (item instanceof TextProvider) return ((TextProvider) item).provideText();
        return item == null ? "" : item.toString();
    }

    /** The selected item, or null when there are none. */
    public Object getCurrentItem() {
        return selected < data.size() ? data.get(selected) : null;
    }

    public int getCurrentPosition() {
        return selected;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) return;
        selected = position;
        refresh();
        post(() -> smoothScrollTo(0, Math.max(0, (selected - visibleItemCount / 2) * itemHeight)));
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener listener) {
        this.listener = listener;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public void setTextSize(float px) {
        textSize = px;
        refresh();
    }

    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
        refresh();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        refresh();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        refresh();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        refresh();
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        refresh();
    }

    public void setCurtainCorner(float corner) {
        curtainCorner = corner;
        refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * visibleItemCount, MeasureSpec.EXACTLY));
    }

    private void refresh() {
        int stroke = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView item = (TextView) column.getChildAt(i);
            boolean on = i == selected;
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, on ? selectedTextSize : textSize);
            item.setTextColor(on ? selectedTextColor : TEXT_COLOR);
            GradientDrawable band = null;
            if (on && (indicatorEnabled || curtainEnabled)) {
                band = new GradientDrawable();
                band.setColor(curtainEnabled ? CURTAIN_COLOR : 0);
                band.setCornerRadius(curtainCorner);
                if (indicatorEnabled) band.setStroke(stroke, indicatorColor);
            }
            item.setBackground(band);
        }
    }
}
