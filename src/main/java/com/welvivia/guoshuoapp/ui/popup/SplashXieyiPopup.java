/*
 * Shows the startup agreement text with the privacy-policy title turned into a blue link that
 * opens XieyiActivity. The user's choice goes through XieyiCallBack: confirm passes true, cancel
 * passes false. Neither button dismisses the popup here, so the callback owner must close it.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity;

import razerdp.basepopup.BasePopupWindow;

public class SplashXieyiPopup extends BasePopupWindow {
    /**
     * Set in the constructor and called on every button tap, so it must not be null.
     */
    XieyiCallBack callBack;
    private final String TEXT_KEY = "《隐私政策》";

    @BindView(R.id.tvContent)
    TextView tvContent;

    public SplashXieyiPopup(Context context, XieyiCallBack callBack) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.callBack = callBack;
        String agreen = context.getString(R.string.agreenment);
        // The agreement string must contain TEXT_KEY; otherwise indexOf gives -1 and setSpan
        // rejects the negative start. Example: a key starting at index 10 has six characters, so
        // endIndex is 16 and the span covers 10 through 15.
        int startIndex = agreen.indexOf(TEXT_KEY);
        int endIndex = startIndex + TEXT_KEY.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreen);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent it = new Intent(getContext(), XieyiActivity.class);
                // The link passes the page path under the "xieyiApi" extra.
                it.putExtra("xieyiApi", "/m-user/muserAgreement.html");
                getContext().startActivity(it);
            }

        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_4a71eb)),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance()); //添加这句才能让点击生效。
        tvContent.setText(ssb);    }


    @OnClick({
            R.id.confirmBtn,
            R.id.cancenBtn,
    })
    void onclick(View view) {
        switch ((view.getId())) {
            case R.id.confirmBtn:
                callBack.OnXieyiActionConfirm(true);
                break;
            case R.id.cancenBtn:
                callBack.OnXieyiActionConfirm(false);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_splash_xieyi);
    }

    public interface XieyiCallBack {
        void OnXieyiActionConfirm(boolean isConfirm);
    }

}
