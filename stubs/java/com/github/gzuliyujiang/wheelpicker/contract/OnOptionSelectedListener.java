// Stand-in for AndroidPicker 4.x (gzu-liyujiang): called when the user selects an item in a wheel.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
