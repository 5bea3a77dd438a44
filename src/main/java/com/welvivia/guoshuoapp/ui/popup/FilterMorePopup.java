/*
 * Builds the three radio groups of view_popup_filter_more once in the constructor and keeps them,
 * so the checks stay as set while the same popup object is reused. Three buttons act on them:
 * cancel only closes, reset checks the first button of each group again and reports empty values,
 * and commit reports the tag of the checked button in each group. Subclasses relabel the first
 * group with setFirstGroup.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;

import razerdp.basepopup.BasePopupWindow;

/**
 * "More" filter: one choice each of label (精选 0 / 急售 1), drive type and fuel type, reported
 * through FilterCallBack.OnThreeChoose; "" means no filter. The values are the tokens of
 * FilterPreparePopup (automatic/manual, gasoline/diesel/natural/newEnergy).
 */
public class FilterMorePopup extends BasePopupWindow {
    FilterCallBack filterCallBack;
    RadioGroup rgFirst, rgDrive, rgFuel;

    public FilterMorePopup(Context context, FilterCallBack filterCallBack) {
        super(context);
        this.filterCallBack = filterCallBack;
        View root = getContentView();
        rgFirst = root.findViewById(R.id.rgFirst);
        rgDrive = root.findViewById(R.id.rgDrive);
        rgFuel = root.findViewById(R.id.rgFuel);
        // Closes without reporting and leaves the current checks in place for the next time the
        // popup opens.
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.commitCan).setOnClickListener(v -> {
            // Checking the first buttons again makes the reset visible next time; the reported
            // values are fixed empty strings and are not read from the buttons.
            rgFirst.check(R.id.rbFirst0);
            rgDrive.check(R.id.rbDrive0);
            rgFuel.check(R.id.rbFuel0);
            filterCallBack.OnThreeChoose("", "", "");
            dismiss();
        });
        root.findViewById(R.id.commit).setOnClickListener(v -> {
            // Each value is the checked button's tag as a string; for example, a checked button
            // tagged "1" gives "1".
            filterCallBack.OnThreeChoose(checkedValue(rgFirst), checkedValue(rgDrive), checkedValue(rgFuel));
            dismiss();
        });
    }

    /**
     * Replaces the first group's title and its three options (the first option stays "不限" with "").
     */
    void setFirstGroup(String title, String name1, String value1, String name2, String value2) {
        ((TextView) getContentView().findViewById(R.id.tvFirstTitle)).setText(title);
        RadioButton rb1 = getContentView().findViewById(R.id.rbFirst1);
        RadioButton rb2 = getContentView().findViewById(R.id.rbFirst2);
        rb1.setText(name1);
        // Commit reports the tag, not the text, for this option.
        rb1.setTag(value1);
        rb2.setText(name2);
        rb2.setTag(value2);
    }

    private String checkedValue(RadioGroup group) {
        // With nothing checked the id is -1, findViewById finds no view, and the value is "".
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked == null || checked.getTag() == null ? "" : checked.getTag().toString();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_filter_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // All four animation hooks return null, so the popup opens and closes without animation.
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return null;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return null;
    }
}
