/*
 * Popup with two mutually exclusive options and back/confirm buttons. Tapping tv_huiyuan sets
 * number to 1 and tv_weituo sets it to 0, and each tap recolors the pair so the chosen one is
 * black and the other gray. Confirm dismisses the popup and then hands number to the
 * TicheCallBack; back only dismisses. ButterKnife binds the views and the click handler against
 * the content view in the constructor.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.TicheCallBack;

import razerdp.basepopup.BasePopupWindow;

public class TichePopup extends BasePopupWindow {

    @BindView(R.id.tv_huiyuan)
    TextView tv_huiyuan;
    @BindView(R.id.tv_weituo)
    TextView tv_weituo;

    /**
     * Starts at 1, the same value a tv_huiyuan tap sets, so confirming without touching either
     * option reports 1.
     */
    int number=1;

    TicheCallBack ticheCallBack;
    Context context;

    public TichePopup(Context context,TicheCallBack ticheCallBack) {
        super(context);
        // Binding runs after super(context), when getContentView() already returns the layout from
        // onCreateContentView; context and ticheCallBack, which onclick reads, are set before the
        // constructor returns.
        ButterKnife.bind(this,getContentView());

        this.ticheCallBack=ticheCallBack;
        this.context=context;

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_tiche);
    }

    @OnClick({R.id.backBtn,R.id.confirmBtn,R.id.tv_huiyuan,R.id.tv_weituo})
    void onclick(View view){
        switch (view.getId()){
            case R.id.backBtn:
                dismiss();
                break;
            case R.id.confirmBtn:
                dismiss();
                // dismiss() runs before the callback, so the callback sees the popup already
                // closing.
                ticheCallBack.Tiche(number);
                break;
            case R.id.tv_huiyuan:
                number=1;
                tv_huiyuan.setTextColor(context.getResources().getColor(R.color.textBlack));
                tv_weituo.setTextColor(context.getResources().getColor(R.color.textGray));
                break;
            case  R.id.tv_weituo:
                number=0;
                tv_huiyuan.setTextColor(context.getResources().getColor(R.color.textGray));
                tv_weituo.setTextColor(context.getResources().getColor(R.color.textBlack));
                break;
        }
    }
}
