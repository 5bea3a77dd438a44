// Stand-in for Android-PickerView 4.x (bigkoo): a dialog with the custom layout and one NumberPicker column per chosen
// field (year..second) kept inside the date range; returnData() reports the chosen date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Columns here are platform NumberPicker widgets, not the library's own wheel views, and the
 * picker always opens as a Dialog, so wheel styling such as divider colour or centred labels
 * cannot take effect.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[6];
    private final Calendar start, end, current;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31);
        current = Calendar.getInstance();
        clampCurrent();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        View custom = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(custom);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            NumberPicker column = new NumberPicker(context);
            column.setTextSize(options.textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
            column.setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged());
            columns[i] = column;
            row.addView(column);
            String label = options.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView text = new TextView(context);
                text.setText(label);
                row.addView(text);
            }
        }
        int slot = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View holder = custom != null && slot != 0 ? custom.findViewById(slot) : null;
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).addView(row, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            root.addView(row);
        }
        refreshColumns();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            window.setGravity(options.gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (custom != null && options.customListener != null) options.customListener.customLayout(custom);
    }

    private static Calendar calendar(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }

    private void clampCurrent() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
    }

    private void onColumnChanged() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = current.get(FIELDS[i]);
        }
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null) v[i] = columns[i].getValue() - (i == 1 ? 1 : 0); // months show 1-12
        }
        v[2] = Math.min(v[2], monthDays(v[0], v[1]));
        current.set(v[0], v[1], v[2], v[3], v[4], v[5]);
        clampCurrent();
        refreshColumns();
    }

    private static int monthDays(int year, int month) {
        return calendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Gives every column the bounds allowed by the range and the higher columns. */
    private void refreshColumns() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = current.getActualMinimum(field), max = current.getActualMaximum(field);
            if (i == 0) {
                min = start.get(field);
                max = end.get(field);
            } else {
                if (atStart) min = start.get(field);
                if (atEnd) max = end.get(field);
            }
            int value = current.get(field);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
            NumberPicker column = columns[i];
            if (column == null) continue;
            int shift = i == 1 ? 1 : 0;
            column.setMinValue(0); // avoid min > max while changing bounds
            column.setMaxValue(max + shift);
            column.setMinValue(min + shift);
            column.setValue(value + shift);
            column.setWrapSelectorWheel(options.cyclic);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the date now shown by the columns to the OnTimeSelectListener. */
    public void returnData() {
        if (options.listener != null) options.listener.onTimeSelect(current.getTime(), null);
    }
}
