// Stand-in for AndroidPicker 4.x (gzu-liyujiang): called when the option picker is confirmed.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
