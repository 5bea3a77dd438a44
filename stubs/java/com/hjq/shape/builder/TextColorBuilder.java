// Stand-in for ShapeView (getActivity): text colour holder applied to its TextView on intoTextColor().
package com.hjq.shape.builder;

import android.widget.TextView;

public final class TextColorBuilder {
    private final TextView mView;
    private Integer mTextColor;

    public TextColorBuilder(TextView view) {
        mView = view;
    }

    public TextColorBuilder setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    public void intoTextColor() {
        if (mTextColor != null) mView.setTextColor(mTextColor);
    }
}
