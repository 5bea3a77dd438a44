/*
 * Shows damage-type checkboxes plus a None box and reports the confirmed choice through
 * FilterCallBack.OnTypeChoose as a comma-joined string. onCheckedChanged keeps damageTypes, the
 * pending list in check order, in step with the boxes, and keeps None checked exactly when that
 * list is empty. Confirm copies damageTypes into selectTypes, the committed list, and joins it.
 * Each show runs getData, which rebuilds the boxes from selectTypes, so changes left behind by
 * cancel are dropped. Reset clears both lists and sends an empty string.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FilterDamageNewPopupDemon extends BasePopupWindow implements CompoundButton.OnCheckedChangeListener{

    Context context;

    @Override
    protected Animation onCreateShowAnimation() {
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

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        getData();
    }

    /**
     * Listeners are attached before any setChecked call so the calls below update damageTypes.
     * Checking None first unchecks every box and clears damageTypes through its callback; if None
     * was already checked, no callback fires, but the list is already empty then. Each committed
     * code then re-checks its box, and that adds the code back to damageTypes.
     */
    void getData() {
        tv_none.setOnCheckedChangeListener(this);
        checkBoxes.get(0).setOnCheckedChangeListener(this);
        checkBoxes.get(1).setOnCheckedChangeListener(this);
        checkBoxes.get(2).setOnCheckedChangeListener(this);
        checkBoxes.get(3).setOnCheckedChangeListener(this);
        checkBoxes.get(4).setOnCheckedChangeListener(this);
        tv_none.setChecked(true);

        if(selectTypes.size()>0){
            for(int i =0; i<selectTypes.size();i++){
                if(selectTypes.get(i).equals("collision")){
                    checkBoxes.get(0).setChecked(true);
                }else if(selectTypes.get(i).equals("flooding")){
                    checkBoxes.get(1).setChecked(true);
                }else if(selectTypes.get(i).equals("destroyFire")){
                    checkBoxes.get(2).setChecked(true);
                }else if(selectTypes.get(i).equals("secondHand")){
                    checkBoxes.get(3).setChecked(true);
                }else if(selectTypes.get(i).equals("stealingRec")){
                    checkBoxes.get(4).setChecked(true);
                }
            }
        }

    }

    /**
     * damageTypes is the pending selection, changed on every check change. selectTypes is the last
     * confirmed selection and survives a cancel.
     */
    List<String> damageTypes = new ArrayList<>();
    List<String> selectTypes = new ArrayList<>();
    /**
     * This order sets the indexes used in getData and onCheckedChanged: 0 collision, 1 flooding, 2
     * destroyFire, 3 secondHand, 4 stealingRec.
     */
    @BindViews({R.id.tv_pengzhuang,R.id.tv_shuiyan,R.id.tv_huoshao,R.id.tv_ershou,R.id.tv_zhui})
    List<CheckBox> checkBoxes;
    FilterCallBack filterCallBack;

    public FilterDamageNewPopupDemon(Context context, FilterCallBack filterCallBack) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.filterCallBack = filterCallBack;
        this.context = context;

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_filter_type_new_zm);
    }

    @BindView(R.id.tv_none)
    CheckBox tv_none;

    String damageType;

    // R.id.commit is the confirm button
    @OnClick({R.id.commit, R.id.tv_cancel, R.id.commitCan, R.id.tv_none, R.id.tv_pengzhuang, R.id.tv_shuiyan, R.id.tv_huoshao, R.id.tv_ershou, R.id.tv_zhui})
    void onclick(View view) {

        // Box clicks also arrive here but fall through to default. Their effect comes only through
        // onCheckedChanged.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // If None was unchecked, setChecked(true) already clears the boxes and damageTypes
            // through the listener. The explicit clears also drop selectTypes, so the next show
            // starts at None.
            case R.id.commitCan:
                tv_none.setChecked(true);
                damageTypes.clear();
                selectTypes.clear();
                filterCallBack.OnTypeChoose("");
                dismiss();
                break;
            case R.id.commit:
                selectTypes.clear();
                // Example: checking flooding and then collision builds "flooding,collision,",
                // which is cut at the last comma to "flooding,collision". The output keeps check
                // order, and an empty list sends "".
                if(damageTypes.size()>0){
                    StringBuffer buffer = new StringBuffer();
                    for(String str:damageTypes){
                        buffer.append(str);
                        buffer.append(",");
                        selectTypes.add(str);
                    }
                    String zm = buffer.toString();
                    damageType = zm.substring(0,zm.lastIndexOf(","));
                }else {
                    damageType = "";
                }
                filterCallBack.OnTypeChoose(damageType.trim());
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Unchecking None directly, for example by clicking it while it is checked, re-checks
            // it when no type is pending, so None cannot be turned off by itself.
            case R.id.tv_none:
                    if(isChecked){
                        checkBoxes.get(0).setChecked(false);
                        checkBoxes.get(1).setChecked(false);
                        checkBoxes.get(2).setChecked(false);
                        checkBoxes.get(3).setChecked(false);
                        checkBoxes.get(4).setChecked(false);
                        damageTypes.clear();
                    }else if(damageTypes.size()==0){
                        tv_none.setChecked(true);
                    }
                break;
            case R.id.tv_pengzhuang:
                // The code is added before None is unchecked, so None's callback sees a non-empty
                // list and stays off. Unchecking the last type re-checks None, whose callback
                // clears boxes that are already all unchecked. Each code is added only on a real
                // change, so it appears at most once.
                if(isChecked){
                    damageTypes.add("collision");
                    tv_none.setChecked(false);
                }else {
                    damageTypes.remove("collision");
                    if(damageTypes.size()==0){
                        tv_none.setChecked(true);
                    }
                }

                break;
            case R.id.tv_shuiyan:
                if(isChecked){
                    damageTypes.add("flooding");
                    tv_none.setChecked(false);
                }else {
                    damageTypes.remove("flooding");
                    if(damageTypes.size()==0){
                        tv_none.setChecked(true);
                    }
                }
                break;
            case R.id.tv_huoshao:
                if(isChecked){
                    damageTypes.add("destroyFire");
                    tv_none.setChecked(false);
                }else {
                    damageTypes.remove("destroyFire");
                    if(damageTypes.size()==0){
                        tv_none.setChecked(true);
                    }
                }
                break;
            case R.id.tv_ershou:
                if(isChecked){
                    damageTypes.add("secondHand");
                    tv_none.setChecked(false);
                }else {
                    damageTypes.remove("secondHand");
                    if(damageTypes.size()==0){
                        tv_none.setChecked(true);
                    }
                }
                break;
            case R.id.tv_zhui:
                if(isChecked){
                    damageTypes.add("stealingRec");
                    tv_none.setChecked(false);
                }else {
                    damageTypes.remove("stealingRec");
                    if(damageTypes.size()==0){
                        tv_none.setChecked(true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
