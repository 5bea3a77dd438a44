// Stand-in for AndroidPicker 4.x (gzu-liyujiang): called when the date picker is confirmed (month 1-12).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
