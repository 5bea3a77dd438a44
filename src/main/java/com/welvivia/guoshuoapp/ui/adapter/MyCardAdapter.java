/*
 * Lists bound bank cards with the bank name, the card name, a masked account number and an unbind
 * tap target. Each card's background is picked at random from bankBack.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.CardBean;

import java.util.List;
import java.util.Random;

public class MyCardAdapter extends BaseQuickAdapter<CardBean,BaseViewHolder> {
    //随机生成卡片背景
    public static int[] bankBack = new int[]{
            R.mipmap.icon_bank_blue, R.mipmap.icon_bank_green,
            R.mipmap.icon_bank_orange,R.mipmap.icon_bank_red};
    Context context;
    public MyCardAdapter(Context context,List<CardBean> data) {
        super(data);
        mLayoutResId = R.layout.item_my_bank_card;
        this.context = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        Random random = new Random();
        // A new pick is made on every bind, so a card's background colour can change when its row
        // is rebound.
        int b = random.nextInt(3)%(3 - 0 + 1) + 0;
        LinearLayout layout = helper.getView(R.id.linear);
        layout.setBackgroundResource(bankBack[b]);
        helper.setText(R.id.bank_name,item.getBankName());
        helper.setText(R.id.tag,item.getCardName());
        // Masking keeps the first and last four characters around twelve asterisks, so
        // "6222021234567890" becomes "6222************7890". An account number shorter than four
        // characters leaves card_no unchanged.
        if (!TextUtils.isEmpty(item.getAccountNo()) && item.getAccountNo().length() >= 4)
            helper.setText(R.id.card_no,item.getAccountNo().substring(0,4) + "************" + item.getAccountNo().substring(item.getAccountNo().length()-4,item.getAccountNo().length()));
            // Not governed by the if above, so every card registers the unbind click.
            helper.addOnClickListener(R.id.jiebang_tv);//解绑
    }
}
