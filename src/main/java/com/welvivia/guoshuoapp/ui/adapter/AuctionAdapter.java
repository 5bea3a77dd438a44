/*
 * Renders each AuctionBean as a card in a list. convert sizes the card and its cover image from
 * the window width, loads the cover, and writes the title, start time and state badge. It then
 * fills a flexbox with one icon per damage type and joins the park names into an expandable text.
 * The Context passed to the constructor supplies the state-badge drawables. All sizing is
 * recomputed on every bind.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.AuctionBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.AppImageLoader;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.welvivia.guoshuoapp.views.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AuctionAdapter extends BaseQuickAdapter<AuctionBean, BaseViewHolder> {
     Context  context;
    public AuctionAdapter(Context context,List<AuctionBean> data) {
        super(data);
        mLayoutResId = R.layout.adapter_auction3;
        this.context =  context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionBean item) {
        CardView cardView= helper.getView(R.id.auction_cardview);
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)cardView.getLayoutParams();
        // side margin scaled against a 375-wide design
        int padding = DisplayUtil.getWindowWidth()*20/375;
        // Example: a 1080-px window gives 1080*20/375 = 57 px on each side, because integer
        // division drops the .6.
        layoutParams.leftMargin= padding;
        layoutParams.rightMargin = padding;
        cardView.setLayoutParams(layoutParams);
        RoundedImageView img_auction = helper.getView(R.id.img_auction);

        FrameLayout.LayoutParams layoutParams2 =(FrameLayout.LayoutParams)img_auction.getLayoutParams();
        // The image height is 3/4 of the card's inner width, a 4:3 shape. With the 1080 example
        // this is (1080-114)*3/4 = 724 px.
        layoutParams2.height = (DisplayUtil.getWindowWidth()-padding*2)*3/4;

        img_auction.setLayoutParams(layoutParams2);
         AppImageLoader.LoadImage(item.getHomePicture(),img_auction,1);
        // The title is the name followed by the vehicle count in full-width brackets, e.g.
        // name（12台）.
        helper.setText(R.id.tv_title, item.getName()+"（"+item.getAuctionNum()+"台）")
                .setText(R.id.tv_time, item.getStartTime()  + "　" + item.getStartAtweek());
        TextView tv_auction_state = helper.getView(R.id.tv_auction_state);
        // A null state becomes an empty string, so the equals check below cannot throw.
        String state = item.getState() != null ?item.getState() : "";
        tv_auction_state.setText(Comment.getAuctionState(state));
        // The orange badge is set first as the default and replaced only for auctionIng. This way
        // a recycled row never keeps the blue badge of an earlier item.
        tv_auction_state.setBackground(context.getDrawable(R.drawable.shape_ff7b23_lr10));
        if(state.equals("auctionIng")){
            tv_auction_state.setBackground(context.getDrawable(R.drawable.shape_5479ed_lr10));
        }
       FlexboxLayout flexboxLayout = helper.getView(R.id.fbl_label);
       // Clearing is required because view holders are recycled. Without it, icons from earlier
       // items would pile up in the flexbox.
       flexboxLayout.removeAllViews();
        if( item.getDamageTypes().size() >0) {
            for (int k = 0; k < item.getDamageTypes().size(); k++) {
                ImageView iv = new ImageView(mContext);
                  iv.setAdjustViewBounds(true);
                  iv.setImageResource(Comment.getVehicleDamageType_img(item.getDamageTypes().get(k)));
                flexboxLayout.addView(iv);
                // The params are read after addView, when the flexbox has given the child its own
                // LayoutParams type, which this cast needs.
                FlexboxLayout.LayoutParams layoutParams1 = (FlexboxLayout.LayoutParams) iv.getLayoutParams();
                layoutParams1.rightMargin= mContext.getResources().getDimensionPixelSize(R.dimen.dp_3);
                layoutParams1.bottomMargin=mContext.getResources().getDimensionPixelSize(R.dimen.dp_3);
                iv.setLayoutParams(layoutParams1);
            }
        }
        List<String> parkNameStr = item.getParkNameStr();
        StringBuilder stringBuilder = new StringBuilder();
        // The names are joined with 、 and no separator follows the last one. [A, B, C] gives
        // A、B、C, and an empty list gives an empty string.
        for(int k=0;k<parkNameStr.size();k++){
            stringBuilder.append(parkNameStr.get(k));
            if(k < parkNameStr.size()-1) {
                stringBuilder.append("、");
            }
        }
        ExpandableTextView expandableTextView=helper.getView(R.id.set_auction);
        expandableTextView.setText(stringBuilder+"");
    }
}
