/*
 * Shows a popup of damage-type filter chips and reports the choice through
 * FilterCallBack.OnTypeChoose as a comma-joined string. Each chip click in onclick flips that
 * chip's boolean, recolours it and stores its code in the matching strDamage field. Choosing None
 * clears all of them and sets damageType, and choosing any specific type clears damageType and
 * greys None. Confirm reads that state: a non-empty damageType sends an empty string, otherwise
 * the stored codes are joined. Reset sends an empty string and puts the chips back in the None
 * state, and both it and confirm close the popup.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;

import razerdp.basepopup.BasePopupWindow;

public class FilterDamageNewPopup extends BasePopupWindow {

    Context context;

    private int type;

    /**
     * All four animation hooks return null, so the popup supplies no show or dismiss animation of
     * its own.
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
     * getData runs after the superclass has shown the window, on every show. Its body is empty, so
     * showing leaves the chip state as the last clicks left it on this instance.
     */
    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        getData();
    }

    void getData() {

    }

    FilterCallBack filterCallBack;

    public FilterDamageNewPopup(int type, Context context, FilterCallBack filterCallBack) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.filterCallBack = filterCallBack;
        this.type = type;
        this.context = context;

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_filter_type_new);
    }

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.tv_pengzhuang)
    TextView tvpeng;
    @BindView(R.id.tv_shuiyan)
    TextView tvShui;
    @BindView(R.id.tv_huoshao)
    TextView tvHuo;
    @BindView(R.id.tv_ershou)
    TextView tvEr;
    @BindView(R.id.tv_zhui)
    TextView tvZhui;
    /**
     * flag2 to flag6 record whether the collision, flooding, destroyFire, secondHand and
     * stealingRec chips are selected, so the next click on a chip knows whether to deselect or
     * select it. flag is set true whenever None is chosen.
     */
    private boolean flag;
    private boolean flag2;
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    /**
     * damageType is "have" while None is the current choice and "" once any specific chip is
     * selected. It starts null, which TextUtils.isEmpty treats the same as empty.
     */
    String damageType;
    String strDamage;
    /**
     * Each strDamageN holds its chip's code while selected and "" otherwise. Confirm joins them in
     * the fixed order 2 to 6, whatever order the chips were clicked in.
     */
    String strDamage2 = "";
    String strDamage3 = "";
    String strDamage4 = "";
    String strDamage5 = "";
    String strDamage6 = "";

    // R.id.commit is the confirm button
    @OnClick({R.id.commit, R.id.tv_cancel, R.id.commitCan, R.id.tv_none, R.id.tv_pengzhuang, R.id.tv_shuiyan, R.id.tv_huoshao, R.id.tv_ershou, R.id.tv_zhui})
    void onclick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Reset reports an empty filter first, then puts every chip into the same state as
            // choosing None before closing.
            case R.id.commitCan:
                filterCallBack.OnTypeChoose("");
                tvNone.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                tvNone.setTextColor(context.getResources().getColor(R.color.yellow));
                flag = true;
                flag2 = false;
                flag3 = false;
                flag4 = false;
                flag5 = false;
                flag6 = false;
                damageType = "have";
                strDamage2 = "";
                strDamage3 = "";
                strDamage4 = "";
                strDamage5 = "";
                strDamage6 = "";
                strDamage = "";
                tvpeng.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvpeng.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvShui.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvShui.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvHuo.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvHuo.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvEr.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvEr.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvZhui.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvZhui.setTextColor(context.getResources().getColor(R.color.textBlack));
                dismiss();
                break;
            case R.id.commit:

                // A selected None (damageType "have") means no damage filter, so an empty string
                // is sent. Before any chip is touched damageType is null and the else branch runs
                // instead, which also yields "" because every strDamageN is still "".
                if (!TextUtils.isEmpty(damageType)) {

                    filterCallBack.OnTypeChoose("");

                } else {

                    // A comma is appended only when missing because the suffixed values stay in
                    // the fields. A second confirm therefore does not double the separators.
                    if (!TextUtils.isEmpty(strDamage2) && !strDamage2.endsWith(",")) {
                        strDamage2 = strDamage2 + ",";
                    }

                    if (!TextUtils.isEmpty(strDamage3) && !strDamage3.endsWith(",")) {
                        strDamage3 = strDamage3 + ",";
                    }

                    if (!TextUtils.isEmpty(strDamage4) && !strDamage4.endsWith(",")) {
                        strDamage4 = strDamage4 + ",";
                    }

                    if (!TextUtils.isEmpty(strDamage5) && !strDamage5.endsWith(",")) {
                        strDamage5 = strDamage5 + ",";
                    }

                    if (!TextUtils.isEmpty(strDamage6)) {
                        strDamage6 = strDamage6 + "";
                    }

                    // Example: with collision and flooding selected this joins "collision," +
                    // "flooding," + "" + "" + "" into "collision,flooding,", and the check below
                    // cuts the trailing comma to give "collision,flooding". With only stealingRec
                    // selected there is no comma to cut.
                    strDamage = strDamage2 + strDamage3 + strDamage4 + strDamage5 + strDamage6;

                    if (strDamage.endsWith(",")) {
                        strDamage = strDamage.substring(0, strDamage.length() - 1);
                    }

                    filterCallBack.OnTypeChoose(strDamage.trim());

                }

                dismiss();

                break;

            // Choosing None highlights it, turns all five specific chips grey and clears their
            // codes and flags. Clicking it again re-applies the same state rather than toggling it
            // off.
            case R.id.tv_none:
                tvNone.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                tvNone.setTextColor(context.getResources().getColor(R.color.yellow));
                flag = true;
                flag2 = false;
                flag3 = false;
                flag4 = false;
                flag5 = false;
                flag6 = false;
                damageType = "have";
                strDamage2 = "";
                strDamage3 = "";
                strDamage4 = "";
                strDamage5 = "";
                strDamage6 = "";
                strDamage = "";
                tvpeng.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvpeng.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvShui.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvShui.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvHuo.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvHuo.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvEr.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvEr.setTextColor(context.getResources().getColor(R.color.textBlack));
                tvZhui.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                tvZhui.setTextColor(context.getResources().getColor(R.color.textBlack));

                break;
            // Specific chips toggle on their flag. Selecting one greys None and clears damageType,
            // so confirm joins codes. Deselecting the last selected chip does not highlight None
            // again, and confirm then yields "" because all the fields are empty.
            case R.id.tv_pengzhuang:
                if (flag2) {
                    tvpeng.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvpeng.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag2 = false;
                    strDamage2 = "";
                } else {
                    tvpeng.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvpeng.setTextColor(context.getResources().getColor(R.color.yellow));
                    tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag2 = true;
                    damageType = "";
                    strDamage2 = "collision";
                }

                break;
            // Same toggle as collision, storing "flooding" in strDamage3.
            case R.id.tv_shuiyan:
                if (flag3) {
                    tvShui.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvShui.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag3 = false;
                    strDamage3 = "";
                } else {

                    tvShui.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvShui.setTextColor(context.getResources().getColor(R.color.yellow));
                    tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag3 = true;
                    damageType = "";
                    strDamage3 = "flooding";
                }
                break;
            // Same toggle, storing "destroyFire" in strDamage4.
            case R.id.tv_huoshao:
                if (flag4) {
                    tvHuo.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvHuo.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag4 = false;
                    strDamage4 = "";
                } else {
                    tvHuo.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvHuo.setTextColor(context.getResources().getColor(R.color.yellow));
                    tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag4 = true;
                    damageType = "";
                    strDamage4 = "destroyFire";
                }

                break;
            // Same toggle, storing "secondHand" in strDamage5.
            case R.id.tv_ershou:
                if (flag5) {
                    tvEr.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvEr.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag5 = false;
                    strDamage5 = "";
                } else {
                    tvEr.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvEr.setTextColor(context.getResources().getColor(R.color.yellow));
                    tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag5 = true;
                    damageType = "";
                    strDamage5 = "secondHand";
                }

                break;
            // Same toggle, storing "stealingRec" in strDamage6, the only field joined without a
            // comma suffix.
            case R.id.tv_zhui:
                if (flag6) {
                    tvZhui.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvZhui.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag6 = false;
                    strDamage6 = "";
                } else {

                    tvZhui.setBackground(context.getResources().getDrawable(R.drawable.icon_prepare_back));
                    tvZhui.setTextColor(context.getResources().getColor(R.color.yellow));
                    tvNone.setBackground(context.getResources().getDrawable(R.drawable.auction_gray));
                    tvNone.setTextColor(context.getResources().getColor(R.color.textBlack));
                    flag6 = true;
                    damageType = "";
                    strDamage6 = "stealingRec";
                }

                break;
            default:
                break;
        }
    }
}
