/*
 * Reads the body as text, parses it with fastjson, and accepts it only when code is COMM and ok is
 * true, returning the full raw body rather than just a data part. Every other outcome throws
 * IllegalStateException with code_msg as its message. Before that throw, the verification, session
 * and login-elsewhere codes post a dialog to the main thread, and the deposit code shows a toast.
 */
package com.welvivia.guoshuoapp.http.callback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;

import okhttp3.Response;

/**
 * String 回调处理，借助 {@link com.alibaba.fastjson.JSONObject} 解析
 */
public abstract class StringJsonCallback extends StringCallback {

    private Activity context;

    public StringJsonCallback(Activity context) {
        this.context = context;
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        StringConvert convert = new StringConvert();
        String s = convert.convertResponse(response);
        // The body text is already held in s, so the response is closed right after reading.
        response.close();
        JSONObject jsonObject = JSON.parseObject(s);

        // A body without code makes the switch on a null string throw NullPointerException, which
        // fails the request just the same.
        String code = jsonObject.getString("code");
        String message = jsonObject.getString("msg");
        switch (code) {
            case "COMM": //请求成功
                boolean ok = jsonObject.getBoolean("ok");
                if (ok) { //请求结果成功
                    // Returns the whole envelope text, so subclasses parse code, msg and data
                    // themselves.
                    return s;
                } else {
                    throw new IllegalStateException(code + "_" + message);
                }
            case "NOTCERTIFIED": //未实名认证
                // 跳转到实名认证页
                // This runs on OkHttp's worker thread, so the dialogs here are posted to the main
                // thread.
                ThreadUtils.runOnUiThread(() -> toCA(MyApp.Companion.instance(), "您未实名认证，请认证后参与竞价登记！"));
                break;
            case "NOTLOGIN": //会话过期
                // NOTLOGIN and SQUEEZEOUT open the same re-login dialog and differ only in its
                // message.
                ThreadUtils.runOnUiThread(() -> DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录"));
                break;
            case "SQUEEZEOUT": //在其他设备上被登录了
                ThreadUtils.runOnUiThread(() -> DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录"));
                break;
            case "UNCHECKPAYDEPOSIT": //未审核通过保证金
                ToastUtils.showShort("保证金审核中");
                break;
            default:
                break;
        }
        // Reached by every code except a successful COMM. For example, NOTLOGIN with msg x yields
        // the message NOTLOGIN_x, thrown right after the dialog is queued.
        throw new IllegalStateException(code + "_" + message);
    }

    // 未实名认证弹窗跳转到认证页弹窗
    public void toCA(Context context, String msg) {
        // Builds the dialog on the current top activity rather than on context. context only seeds
        // the Intent to the verification screen, which carries whereCome set to unverified.
        AlertDialog dialog = new AlertDialog.Builder(ActivityUtils.getTopActivity(), R.style.DialogTheme)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(context, GuideIdentifiActivity.class);
                        it.putExtra("whereCome", "unverified");
                        // The screen is started from whichever activity is on top when the button
                        // is pressed.
                        ActivityUtils.getTopActivity().startActivity(it);
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }
}
