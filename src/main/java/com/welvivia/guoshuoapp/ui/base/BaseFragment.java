/*
 * Base fragment that offers three loading overlays: a plain ProgressDialog, a GIF AlertDialog and
 * a full-screen popup with an optional back icon that finishes the host activity. It uses the same
 * launch guard as the activity: startActivityForResult clears a flag that onResume sets again.
 * onDestroy unbinds views and disposes the stored Rx subscription.
 */
package com.welvivia.guoshuoapp.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import io.reactivex.disposables.Disposable;

import razerdp.basepopup.BasePopupWindow;

public class BaseFragment extends Fragment {
    public Unbinder unbinder;
    //弹框
    private AlertDialog alertDialog;
    /**
     * Created once by showProgress(String) and reused afterwards; dismisDialog does not close it.
     */
    ProgressDialog mProgressDialog;
    private BasePopupWindow popupWindow;
    private boolean startActivityAble = true;

    public Disposable defaultDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) unbinder.unbind();
        if (null != this.defaultDisposable && !this.defaultDisposable.isDisposed()) {
            this.defaultDisposable.dispose();
        }
    }
    /**
     * 显示loading
     */
    public void showProgress(String content) {
        // The message is set only when the dialog is created, so later calls keep the first text;
        // a call made while it is showing returns early.
        if (mProgressDialog==null){
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage(content);
        }
        if (mProgressDialog.isShowing()){
            return;
        }
        mProgressDialog.show();
    }
    public void showProgress() {
        initDialog();
    }
    /**
     * Built on getActivity(), so the fragment must be attached. Any GIF dialog already showing is
     * replaced, and the window is sized to 150dp after show().
     */
    protected void initDialog() {
        LayoutInflater inflater = LayoutInflater.from(MyApp.Companion.instance());
        View view = inflater.inflate(R.layout.toast_loading_2, null);

        ImageView iv_dialog_anim = view.findViewById(R.id.iv_dialog_anim);

        Glide.with(MyApp.Companion.instance())//配置上下文
               .asGif().load(R.drawable.page_loading)//加载图片
                .into(iv_dialog_anim);//设置显示图放的imageView

        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view)//显示自定义的图片
                .create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(SmartUtil.dp2px(150), SmartUtil.dp2px(150));
    }
    /**
     * Closes the GIF dialog and the popup when either one is showing.
     */
    protected void dismisDialog() {
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        startActivityAble = true;
    }
    protected void showfullPop(boolean isShowBack) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.full_content_layout, null);
        ImageView ivBack = popView.findViewById(R.id.iv_back);
        ImageView iv_dialog_anim = popView.findViewById(R.id.iv_dialog_anim);
        Glide.with(MyApp.Companion.instance())//配置上下文
                .asGif().load(R.drawable.page_loading)//加载图片
                .into(iv_dialog_anim);//设置显示图放的imageView
        // isShowBack only hides or shows the icon; when the icon is visible, tapping it finishes
        // the host activity.
        ivBack.setVisibility(isShowBack?View.VISIBLE:View.GONE);
        // 匿名内部类
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        popupWindow = new BasePopupWindow(getActivity()) {
            @Override
            public View onCreateContentView() {
                return popView;
            }
        };
        // Screen height is used so the popup fills the display.
        popupWindow.setHeight(ScreenUtils.getScreenHeight());
        popupWindow.showPopupWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A launch attempt before the next onResume is logged and dropped.
        if (!startActivityAble) {
            LogUtils.e("==startActivity点太快了==");
            return;
        }
        LogUtils.e("==startActivity==");
        startActivityAble = false;
        super.startActivityForResult(intent, requestCode);
    }
}
