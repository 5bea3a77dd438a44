/*
 * Shows a filter popup with two single-choice groups, one setting driveType and one setting
 * fuelType, and reports the chosen pair through FilterCallBack. Every tap goes through onclick. An
 * option tap toggles that option, restyles it as selected or unselected, and greys its siblings in
 * the same group, while the boolean flags record which option is on. The commit button passes the
 * current strings to the callback. commitCan reports two empty strings, resets both groups to
 * their none option, and dismisses. Only commitCan resets these fields, so a selection carries
 * over from one showing of the same instance to the next.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;

import razerdp.basepopup.BasePopupWindow;

public class FilterPreparePopup extends BasePopupWindow {
    /**
     * Drive group flags. After any tap at most one of the three is true, and all false means
     * nothing in the group is highlighted, which is also the state before the first tap.
     */
    private boolean noneDriveSelected, autoDriveSelected,manualDriveSelected;
    /**
     * Fuel group flags, kept to the same rule: each fuel case assigns all five, so at most one is
     * true at a time.
     */
    private boolean noneFuelSelected,gasolineSelected,dieselSelected,naturalSelected,newEnergySelected;
    /**
     * Strings handed to the callback on commit. driveType is "", "automatic" or "manual", and
     * fuelType is "", "gasoline", "diesel", "natural" or "newEnergy"; "" is set by the none
     * options and by toggling an option off.
     */
    private String driveType = "",fuelType = "";

    /**
     * Drive group views: the none option, the option that sets "automatic", and the option that
     * sets "manual".
     */
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.tv_zidong)
    TextView tvZiDong;
    @BindView(R.id.tv_shoudong)
    TextView tvShouDong;

    /**
     * Fuel group views: the none option, then the options setting "gasoline", "diesel", "natural"
     * and "newEnergy" in that order.
     */
    @BindView(R.id.tv_none2)
    TextView tvNone2;
    @BindView(R.id.tv_qiyou)
    TextView tvQiYou;
    @BindView(R.id.tv_chaiyou)
    TextView tvChaiYou;
    @BindView(R.id.tv_tianranqi)
    TextView tvTianRanQi;
    @BindView(R.id.tv_xinnengyuan)
    TextView tvXinNengYuan;

    /**
     * Used only to fetch the drawables and colours that mark options as selected or unselected.
     */
    Context context;
    /**
     * Receives OnPrepareChoose(driveType, fuelType) from commit, and ("", "") from commitCan.
     */
    FilterCallBack filterCallBack;


    private int type;



    /**
     * Binding has to come after super(context), because getContentView() must already return the
     * inflated layout for ButterKnife to find the ids. The context is stored afterwards and is
     * first needed when a click arrives.
     */
    public FilterPreparePopup(int type, Context context, FilterCallBack filterCallBack) {
        super(context);
        this.filterCallBack = filterCallBack;
        ButterKnife.bind(this,getContentView());
        this.type = type;
        this.context = context;
    }

    void getData(){}


    /**
     * Returning null from this and the three hooks below gives the popup no show or dismiss
     * animation.
     */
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

    /**
     * One handler serves all eleven ids and dispatches on the id. Selected style is
     * icon_prepare_back with yellow text, and unselected style is auction_gray with textBlack
     * text.
     */
    @OnClick({R.id.commit,R.id.commitCan,R.id.tv_cancel,R.id.tv_none,R.id.tv_zidong,R.id.tv_shoudong,
            R.id.tv_none2,R.id.tv_qiyou,R.id.tv_chaiyou,R.id.tv_tianranqi,R.id.tv_xinnengyuan})
    void onclick(View view) {
        switch (view.getId()) {
            // Closes without calling the callback, so the pending selection is neither reported
            // nor cleared.
            case R.id.tv_cancel:
                dismiss();
                break;
            // Reports an empty filter and restores both groups to their none option, so the next
            // show starts from that state. The callback is given literal empty strings, so calling
            // it before fuelType is cleared doesn't change what it receives.
            case R.id.commitCan:
                driveType = "";
                tvNone.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                tvNone.setTextColor(context.getResources().getColor(R.color.yellow));
                noneDriveSelected = true;
                autoDriveSelected = false;
                manualDriveSelected = false;
                tvShouDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvShouDong.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvZiDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvZiDong.setTextColor(context.getResources().getColor(R.color.textBlack));

                filterCallBack.OnPrepareChoose("","");

                tvNone2.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                tvNone2.setTextColor(context.getResources().getColor(R.color.yellow));
                noneFuelSelected = true;
                gasolineSelected = false;
                dieselSelected = false;
                naturalSelected = false;
                newEnergySelected = false;
                fuelType = "";

                tvQiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvQiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvChaiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvChaiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvTianRanQi.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvTianRanQi.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvXinNengYuan.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvXinNengYuan.setTextColor(context.getResources().getColor(R.color.textBlack));

                dismiss();
                break;
            // Sends whatever the last taps left. For example, tapping the automatic option and
            // then the diesel option sends ("automatic", "diesel"); with no taps since
            // construction it sends ("", "").
            case R.id.commit:
                filterCallBack.OnPrepareChoose(driveType,fuelType);

                dismiss();
                break;

            // Toggles the drive none option. Turning it off leaves all three flags false.
            // driveType needs no reset here, because it was set to "" when none was chosen and
            // only this option or commitCan can set noneDriveSelected true.
            case R.id.tv_none:
                if (noneDriveSelected){
                    tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                    noneDriveSelected = false;
                    autoDriveSelected = false;
                    manualDriveSelected = false;
                }else{
                    // Turning none on clears driveType and greys the other two drive options.
                    driveType = "";
                    tvNone.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvNone.setTextColor(context.getResources().getColor(R.color.yellow));
                    noneDriveSelected = true;
                    autoDriveSelected = false;
                    manualDriveSelected = false;
                    tvZiDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvZiDong.setTextColor(context.getResources().getColor(R.color.textBlack));
                    tvShouDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvShouDong.setTextColor(context.getResources().getColor(R.color.textBlack));
                }
                break;

            // A second tap on the selected option clears driveType and leaves the group with
            // nothing highlighted. Otherwise it selects "automatic". For example, with manual
            // selected, a tap here takes the else branch, sets manualDriveSelected false, and the
            // lines after the branch grey the manual option.
            case R.id.tv_zidong:
                if (autoDriveSelected){
                    tvZiDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvZiDong.setTextColor(context.getResources().getColor(R.color.textBlack));
                    driveType = "";
                    noneDriveSelected = false;
                    autoDriveSelected = false;
                    manualDriveSelected = false;
                }else{
                    driveType = "automatic";
                    tvZiDong.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvZiDong.setTextColor(context.getResources().getColor(R.color.yellow));
                    autoDriveSelected = true;
                    noneDriveSelected = false;
                    manualDriveSelected = false;
                }
                // Runs in both branches, so the two siblings always end unselected whichever way
                // the toggle went.
                tvShouDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvShouDong.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;
            // Mirror of the automatic case with "manual". The automatic and none options are
            // greyed after either branch.
            case R.id.tv_shoudong:
                if (manualDriveSelected){
                    tvShouDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvShouDong.setTextColor(context.getResources().getColor(R.color.textBlack));
                    driveType = "";
                    noneDriveSelected = false;
                    autoDriveSelected = false;
                    manualDriveSelected = false;
                }else{
                    tvShouDong.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvShouDong.setTextColor(context.getResources().getColor(R.color.yellow));
                    manualDriveSelected = true;
                    noneDriveSelected = false;
                    autoDriveSelected = false;
                    driveType = "manual";
                }
                tvZiDong.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvZiDong.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;

            // Toggles the fuel none option. Unlike the drive none case, the four fuel options are
            // greyed in both branches, not only when none is turned on.
            case R.id.tv_none2:
                if (noneFuelSelected){
                    tvNone2.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvNone2.setTextColor(context.getResources().getColor(R.color.textBlack));
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                }else{
                    tvNone2.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvNone2.setTextColor(context.getResources().getColor(R.color.yellow));
                    noneFuelSelected = true;
                    gasolineSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                    fuelType = "";
                }
                tvQiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvQiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvChaiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvChaiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvTianRanQi.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvTianRanQi.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvXinNengYuan.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvXinNengYuan.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;
            // Each fuel option follows the same pattern. A repeat tap clears fuelType and all five
            // flags, and a first tap sets its own flag and string. Either way the other four fuel
            // views are greyed afterwards.
            case R.id.tv_qiyou:
                if (gasolineSelected){
                    tvQiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvQiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                    fuelType = "";
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                }else{
                    tvQiYou.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvQiYou.setTextColor(context.getResources().getColor(R.color.yellow));
                    gasolineSelected = true;
                    noneFuelSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                    fuelType = "gasoline";
                }
                tvNone2.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvNone2.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvChaiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvChaiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvTianRanQi.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvTianRanQi.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvXinNengYuan.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvXinNengYuan.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;
            // Same pattern, setting "diesel".
            case R.id.tv_chaiyou:
                if (dieselSelected){
                    tvChaiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvChaiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                    fuelType = "";
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                }else{
                    tvChaiYou.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvChaiYou.setTextColor(context.getResources().getColor(R.color.yellow));
                    dieselSelected = true;
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                    fuelType = "diesel";
                }
                tvQiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvQiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvNone2.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvNone2.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvTianRanQi.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvTianRanQi.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvXinNengYuan.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvXinNengYuan.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;
            // Same pattern, setting "natural".
            case R.id.tv_tianranqi:
                if (naturalSelected){
                    tvTianRanQi.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvTianRanQi.setTextColor(context.getResources().getColor(R.color.textBlack));
                    fuelType = "";
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                }else{
                    tvTianRanQi.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvTianRanQi.setTextColor(context.getResources().getColor(R.color.yellow));
                    naturalSelected = true;
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    dieselSelected = false;
                    newEnergySelected = false;
                    fuelType = "natural";
                }
                tvQiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvQiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvNone2.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvNone2.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvChaiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvChaiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvXinNengYuan.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvXinNengYuan.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;
            // Same pattern, setting "newEnergy".
            case R.id.tv_xinnengyuan:
                if (newEnergySelected){
                    tvXinNengYuan.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvXinNengYuan.setTextColor(context.getResources().getColor(R.color.textBlack));
                    fuelType = "";
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    newEnergySelected = false;
                }else{
                    tvXinNengYuan.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvXinNengYuan.setTextColor(context.getResources().getColor(R.color.yellow));
                    newEnergySelected = true;
                    noneFuelSelected = false;
                    gasolineSelected = false;
                    dieselSelected = false;
                    naturalSelected = false;
                    fuelType = "newEnergy";
                }
                tvQiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvQiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvNone2.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvNone2.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvChaiYou.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvChaiYou.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvTianRanQi.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvTianRanQi.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;
        }
    }



    /**
     * Supplies the layout whose ids the constructor binds and onclick handles.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_filter_prepare);
    }

    /**
     * Only the anchored show is overridden. getData runs after the popup is already displayed.
     */
    @Override
    public void showPopupWindow(View view) {
        super.showPopupWindow(view);
        getData();
    }
}
