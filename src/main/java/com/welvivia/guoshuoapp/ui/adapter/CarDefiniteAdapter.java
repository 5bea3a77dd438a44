/*
 * Binds one deposit-operation record per row, picking the status icon, label, amount and arrow
 * image from the record's op type string. Freeze kinds get the lock icon and the minus arrow, and
 * thaw kinds get the thaw icon and the plus arrow. Vehicle-based kinds name the vehicle, while the
 * others show the record's description. The operation time is set for every record, including an
 * op type that matches no branch, whose other views keep what they showed before.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.CarDefiniteBean;

public class CarDefiniteAdapter extends BaseQuickAdapter<CarDefiniteBean.DataBean,BaseViewHolder> {
   /**
    * Used only as the owner of the Glide requests that load the status icon.
    */
   private Context context;
    public CarDefiniteAdapter(Context context){
        super(R.layout.adapter_car_definite);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, CarDefiniteBean.DataBean item) {
        // img_add holds the plus or minus arrow, and each branch below sets it.
        ImageView imageView = helper.getView(R.id.img_add);
        if (item.getOpeType().equals("freeze")){//车辆冻结
            Glide.with(context).load(R.mipmap.icon_lock).into((ImageView) helper.getView(R.id.iv));
            // A vehicle number of "未知" counts the same as an empty one, so the label falls back to
            // the first plate field; any other value is shown as the vehicle number.
            if ("未知".equals(item.getVehicleNo())|| TextUtils.isEmpty(item.getVehicleNo())){
                helper.setText(R.id.tv_name,"冻结-车牌号："+item.getVehiclePlate1());
            }else {
                helper.setText(R.id.tv_name,"冻结-车辆编号："+item.getVehicleNo());
            }
            // Prefixing an empty string makes the amount a String, so the CharSequence overload of
            // setText is used whatever type the getter returns.
            helper.setText(R.id.tv_price,""+item.getOpeAmount());
            imageView.setImageResource(R.mipmap.icon_jian_black);
        }else if (item.getOpeType().equals("freezeToContract")){ //保证金抵扣合同
            Glide.with(context).load(R.mipmap.icon_lock).into((ImageView) helper.getView(R.id.iv));
            helper.setText(R.id.tv_name,"冻结："+item.getDescription());
            helper.setText(R.id.tv_price,""+item.getOpeAmount());
            imageView.setImageResource(R.mipmap.icon_jian_black);
        }else if (item.getOpeType().equals("thaw")||item.getOpeType().equals("transferThaw")){//车辆解冻
            Glide.with(context).load(R.mipmap.icon_thaw).into((ImageView) helper.getView(R.id.iv));
            if ("未知".equals(item.getVehicleNo())|| TextUtils.isEmpty(item.getVehicleNo())){
                helper.setText(R.id.tv_name,"解冻-车牌号："+item.getVehiclePlate1());
            }else {
                helper.setText(R.id.tv_name,"解冻-车辆编号："+item.getVehicleNo());
            }
            helper.setText(R.id.tv_price,""+item.getOpeAmount());
            imageView.setImageResource(R.mipmap.icon_add_black);
        }else if (item.getOpeType().equals("contractToAva")){//合同保证金转余额
            Glide.with(context).load(R.mipmap.icon_thaw).into((ImageView) helper.getView(R.id.iv));
            helper.setText(R.id.tv_name,"解冻："+item.getDescription());
            helper.setText(R.id.tv_price,""+item.getOpeAmount());
            imageView.setImageResource(R.mipmap.icon_add_black);
        }else if (item.getOpeType().equals("auctionGroupFreeze")){
            imageView.setImageResource(R.mipmap.icon_jian_black);
            Glide.with(context).load(R.mipmap.icon_lock).into((ImageView) helper.getView(R.id.iv));
            helper.setText(R.id.tv_name,"冻结："+item.getDescription());
            helper.setText(R.id.tv_price,""+item.getOpeAmount());
        }else if (item.getOpeType().equals("auctionGroupThaw")){
            imageView.setImageResource(R.mipmap.icon_add_black);
            Glide.with(context).load(R.mipmap.icon_thaw).into((ImageView) helper.getView(R.id.iv));
            helper.setText(R.id.tv_name,"解冻："+item.getDescription());
            helper.setText(R.id.tv_price,""+item.getOpeAmount());
        }
        // Kept outside the if-chain so that every row shows its time, whatever its op type.
        helper.setText(R.id.tv_time,item.getOpeDateStr());
    }
}
