/*
 * Draws a banner page indicator as a small translucent rounded pill that reads current/total, e.g.
 * 3/8. The base indicator's config supplies the page count and the current position. With one page
 * or none, the view keeps its default measurement and draws nothing.
 */
package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class NumIndicator extends BaseIndicator {
    private int width;
    private int radius;
    private int height;
    private List<String> images;
    private List<String> domImages;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, List<String> images, List<String> domImages) {
        this(context, null);

        this.images=images;
        this.domImages=domImages;
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setTextSize(BannerUtils.dp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);

        // The pill has a fixed size of 30dp by 15dp, converted to pixels once here. onMeasure and
        // onDraw both use these values.
        width = (int) BannerUtils.dp2px(30);
        height = (int) BannerUtils.dp2px(15);
        radius = (int) BannerUtils.dp2px(20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With at most one page the pill is not sized. This matches onDraw, which skips drawing in
        // the same case.
        if (config.getIndicatorSize() <= 1) {
            return;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();

        if (count <= 1) {
            return;
        }

        // 绘制背景和文字
        RectF rectF = new RectF(0, 0, width, height);

        mPaint.setColor(Color.parseColor("#70000000"));

        canvas.drawRoundRect(rectF, radius, radius, mPaint);

        // Position is zero-based, so the first of 5 pages reads 1/5.
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        mPaint.setColor(Color.WHITE);

        // The CENTER alignment set in the constructor centres the text on x. The baseline sits at
        // 70% of the height, which is 10.5dp for a 15dp pill.
        canvas.drawText(text, width / 2, (float) (height * 0.7), mPaint);
    }
}
