// Stand-in for AndroidPicker 4.x (gzu-liyujiang): year, month and day wheels kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {
    public static final int YEAR_MONTH_DAY = 0, YEAR_MONTH = 1, MONTH_DAY = 2;

    private final WheelView yearWheel, monthWheel, dayWheel;
    private DateFormatter formatter;
    private DateEntity start = DateEntity.target(1970, 1, 1), end = DateEntity.target(2100, 12, 31);
    private int year, month, day;

    /** A wheel entry: a number and its text. */
    private final class Num implements TextProvider {
        final int value;
        final int kind;

        Num(int value, int kind) {
            this.value = value;
            this.kind = kind;
        }

        @Override
        public String provideText() {
            if (formatter == null) return String.valueOf(value);
            return kind == 0 ? formatter.formatYear(value) : kind == 1 ? formatter.formatMonth(value) : formatter.formatDay(value);
        }
    }

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnWheelSelectedListener((v, p) -> { year = value(v); fill(); });
        monthWheel.setOnWheelSelectedListener((v, p) -> { month = value(v); fill(); });
        dayWheel.setOnWheelSelectedListener((v, p) -> day = value(v));
        DateEntity today = DateEntity.today();
        year = today.getYear();
        month = today.getMonth();
        day = today.getDay();
        fill();
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static int value(WheelView wheel) {
        Object item = wheel.getCurrentItem();
        return item == null ? 0 : ((Num) item).value;
    }

    public void setDateMode(int mode) {
        yearWheel.setVisibility(mode == MONTH_DAY ? View.GONE : View.VISIBLE);
        dayWheel.setVisibility(mode == YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        fill();
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        DateEntity d = defaultValue != null ? defaultValue : startValue;
        year = d.getYear();
        month = d.getMonth();
        day = d.getDay();
        fill();
    }

    public void setSelectedTextColor(int color) {
        yearWheel.setSelectedTextColor(color);
        monthWheel.setSelectedTextColor(color);
        dayWheel.setSelectedTextColor(color);
    }

    public void setIndicatorColor(int color) {
        yearWheel.setIndicatorColor(color);
        monthWheel.setIndicatorColor(color);
        dayWheel.setIndicatorColor(color);
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }

    /** Rebuilds the wheels for the current choice, clamping it into the range. */
    private void fill() {
        year = clamp(year, start.getYear(), end.getYear());
        int firstMonth = year == start.getYear() ? start.getMonth() : 1;
        int lastMonth = year == end.getYear() ? end.getMonth() : 12;
        month = clamp(month, firstMonth, lastMonth);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int firstDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int lastDay = year == end.getYear() && month == end.getMonth()
                ? end.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = clamp(day, firstDay, lastDay);
        show(yearWheel, start.getYear(), end.getYear(), year, 0);
        show(monthWheel, firstMonth, lastMonth, month, 1);
        show(dayWheel, firstDay, lastDay, day, 2);
    }

    private void show(WheelView wheel, int from, int to, int selected, int kind) {
        List<Num> items = new ArrayList<>();
        for (int v = from; v <= to; v++) items.add(new Num(v, kind));
        wheel.setData(items);
        wheel.setSelectedPosition(selected - from);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
