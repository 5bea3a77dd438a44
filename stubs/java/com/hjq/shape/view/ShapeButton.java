// Stand-in for ShapeView (getActivity): a plain Button whose background can be set through its shape builder.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import com.hjq.shape.builder.TextColorBuilder;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeButton extends Button {
    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }

    private final TextColorBuilder mTextColorBuilder = new TextColorBuilder(this);

    public TextColorBuilder getTextColorBuilder() {
        return mTextColorBuilder;
    }
}
