/*
 * Static helpers that fill a FlexboxLayout with small tag views for vehicle damage types,
 * optionally preceded by an icon-and-text label, and that turn server enum strings for auction
 * state, damage type and drive type into display text or an icon resource. Each setFlexBoxView
 * variant first clears the layout and then adds children through addLabel, addView or addView2, so
 * calling it again replaces the tags instead of appending. The mapping methods switch on a String,
 * so a null argument throws NullPointerException, while an unknown value falls to a default.
 */
package com.welvivia.guoshuoapp.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.DamageType;
import com.welvivia.guoshuoapp.model.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

public class Comment {

    /**
     * 加载顶部标签
     *
     * @param context
     * @param flexboxLayout
     * @param damageTypes
     */
    public static void setFlexBoxView(final Context context, FlexboxLayout flexboxLayout, List<DamageType> damageTypes) {
        // Null entries are dropped here because their names go into getVehicleDamageType_text,
        // whose switch would throw on null.
        List<String> list = new ArrayList<>();
        for (DamageType damageType : damageTypes) {//跳过为空的元素
            if (damageType!=null){
                list.add(damageType.getName());
            }
        }
        flexboxLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating against flexboxLayout without attaching gives the root FlexboxLayout
            // params from the XML; the cast below only holds while tv_type is that inflated root.
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_type, flexboxLayout, false);
            TextView tv_type = inflate.findViewById(R.id.tv_type);
            tv_type.setText(getVehicleDamageType_text(list.get(i)));
            flexboxLayout.addView(inflate);
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) tv_type.getLayoutParams();
            // Margins are set after addView, so they change the params the layout already holds;
            // each tag gets a top gap of dp_3 and a right gap of dp_5, and no left gap.
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_3);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
            tv_type.setLayoutParams(layoutParams);
        }
    }

    /**
     * A label of 0 adds label_1 with label_0, and 1 adds label_2 with label_1; any other value
     * adds no label. When vertical is true or there is one item, only the first tag is shown;
     * otherwise exactly the first two are shown, so a list of three shows indices 0 and 1.
     */
    public static void setFlexBoxView(final Context context, FlexboxLayout flexboxLayout, final int label, List<String> damageTypes, boolean vertical) {
        flexboxLayout.removeAllViews();
        if (label == 0){
            addLabel(context,flexboxLayout,R.mipmap.label_1,R.string.label_0);
        }else if (label == 1){
            addLabel(context,flexboxLayout,R.mipmap.label_2,R.string.label_1);
        }
        //防止数据为空时闪退
        if (damageTypes!=null && damageTypes.size()>0){
            if (vertical || damageTypes.size()==1){
                addView(context,flexboxLayout,damageTypes.get(0));
            }else {
                // Reached only when the list has at least two items, because the single-item case
                // is handled above, so get(1) is in range.
                for (int i = 0; i < 2; i++) {
                    addView(context,flexboxLayout,damageTypes.get(i));
                }
            }
        }
    }

    /**
     * Same label handling as the four-argument variant, but shows every item in the list.
     */
    public static void setFlexBoxView(final Context context, FlexboxLayout flexboxLayout, final int label, List<String> damageTypes) {
        flexboxLayout.removeAllViews();
        if (label == 0){
            addLabel(context,flexboxLayout,R.mipmap.label_1,R.string.label_0);
        }else if (label == 1){
            addLabel(context,flexboxLayout,R.mipmap.label_2,R.string.label_1);
        }
        //防止数据为空时闪退
        if (damageTypes!=null && damageTypes.size()>0){
            for (int i = 0; i < damageTypes.size(); i++) {
                addView(context,flexboxLayout,damageTypes.get(i));
            }
        }
    }

    /**
     * Tags show TypeBean.getEnumName as given, with no translation; a null element in the list
     * would throw here.
     */
    public static void setFlexBoxViews(final Context context, FlexboxLayout flexboxLayout, List<TypeBean> damageTypes) {
        flexboxLayout.removeAllViews();
        //防止数据为空时闪退
        if (damageTypes!=null && damageTypes.size()>0){
            for (int i = 0; i < damageTypes.size(); i++) {
                addView2(context,flexboxLayout,damageTypes.get(i).getEnumName());
            }
        }
    }


    /**
     * Inflated with a null parent, so ll_lable gets its params only once it is added to
     * flexboxLayout; the cast relies on ll_lable being the root of layout_label. Only a right
     * margin of dp_5 is set.
     */
    private static void addLabel(final Context context, FlexboxLayout flexboxLayout,int image, int label) {
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.layout_label,null);
        LinearLayout ll_lable = inflate1.findViewById(R.id.ll_lable);
        ImageView iv_label = inflate1.findViewById(R.id.iv_label);
        TextView tv_label = inflate1.findViewById(R.id.tv_label);
        iv_label.setImageResource(image);
        tv_label.setText(label);
        flexboxLayout.addView(inflate1);
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) ll_lable.getLayoutParams();
        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        ll_lable.setLayoutParams(layoutParams);
    }

    /**
     * Translates the damage type first; an unknown type still adds a tag, but with empty text.
     */
    public static void addView(final Context context, FlexboxLayout flexboxLayout, String damageType){
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_type,null);
        TextView tv_type = inflate.findViewById(R.id.tv_type);
        tv_type.setText(getVehicleDamageType_text(damageType));
        flexboxLayout.addView(inflate);
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) tv_type.getLayoutParams();
        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        tv_type.setLayoutParams(layoutParams);
    }

    /**
     * Unlike addView, shows damageType as given instead of mapping it.
     */
    public static void addView2(final Context context, FlexboxLayout flexboxLayout, String damageType){
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_type,null);
        TextView tv_type = inflate.findViewById(R.id.tv_type);
        tv_type.setText(damageType);
        flexboxLayout.addView(inflate);
        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) tv_type.getLayoutParams();
        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        tv_type.setLayoutParams(layoutParams);
    }

    /**
     * 转换拍卖状态
     *
     * @param state
     * @return
     */
    public static String getAuctionState(String state){
        // Unknown states return an empty string rather than throwing.
        switch (state) {
            case "notStart":
                return "待开始";
            case "auctionIng":
                return "拍卖中";
            case "end":
                return "已结束";
            case "cancelled":
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * 车辆受损种类图标
     *
     * @param type
     * @return
     */
    public static int getVehicleDamageType_img(String type){
        // Any unknown type gets the collision icon, so it is drawn the same as "collision".
        switch (type){
            case "collision":
                return R.mipmap.icon_crash;
            case "flooding":
                return R.mipmap.icon_water;
            case "destroyFire":
                return R.mipmap.icon_burn;
            case "secondHand":
                return R.mipmap.icon_used;
            case "stealingRec":
                return R.mipmap.icon_stolen;
            default:
                return R.mipmap.icon_crash;
        }
    }

    /**
     * 车辆受损种类文字
     *
     * @param type
     * @return
     */
    public static String getVehicleDamageType_text(String type){
        // Unknown types return an empty string, which addView still shows as an empty tag.
        switch (type){
            case "collision":
                return "碰撞";
            case "flooding":
                return "水淹";
            case "destroyFire":
                return "火烧";
            case "secondHand":
                return "二手";
            case "stealingRec":
                return "盗抢追回";
            default:
                return "";
        }
    }

    /**
     * "none" maps to a label of its own; any unlisted value gives an empty string.
     */
    public static String getDriveType(String driveType) {
        switch (driveType) {
            case "none":
                return "未知";
            case "manual":
                return "手动挡";
            case "automatic":
                return "自动挡";
            default:
                return "";
        }
    }
}
