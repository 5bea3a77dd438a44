/*
 * Shows a fixed error popup with the message passed to the constructor; the confirm button and the
 * close icon both just dismiss it.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

public class PaySurveyErrorPopup extends BasePopupWindow {
    private String msg;
    Context context;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public PaySurveyErrorPopup(Context context, String msg) {
        super(context);
        // Binding must come before tvMsg is used, because the bound fields stay null until this
        // call wires them to the content view that super(context) built.
        ButterKnife.bind(this, getContentView());
        this.context = context;
        this.msg = msg;
        tvMsg.setText(msg);
    }

    @OnClick({
            R.id.commit,
            R.id.iconClose,
    })
    void onclick(View view) {
        switch ((view.getId())) {
            case R.id.iconClose:
                dismiss();
                break;
            case R.id.commit:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_pay_survey_error);
    }

}
