/*
 * Extends SimpleCallBack with onError and onSuccess overloads that route on the server's result
 * code. SQUEEZEOUT and NOTLOGIN raise a re-login dialog, READNOTICE opens a notice screen from the
 * data, and other codes fall through to simpler overloads that end in onCompleted(). The two
 * counters belong to one instance and are never reset here, so a guarded dialog shows at most once
 * per callback object.
 */
package com.welvivia.guoshuoapp.model.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvivia.guoshuoapp.manager.ActivityManager;
import com.welvivia.guoshuoapp.ui.activity.NoticeActivity;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.IntentUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class MySimpleCallBack<T> extends SimpleCallBack<T> {
    /**
     * Checked by every onError NOTLOGIN branch, by onSuccess(T, String) and onSuccess(JSONObject,
     * String) for NOTLOGIN, and by every onSuccess SQUEEZEOUT branch. After one of them shows a
     * dialog, the others stay silent.
     */
    int reLoginPromptCount = 0;//降低重新登录弹出次数 防止多次弹出
    /**
     * Guards only the NOTLOGIN dialog of the two onSuccess overloads that take an ExtsBean. One of
     * those can still prompt after reLoginPromptCount has been used.
     */
    int extsReLoginPromptCount = 0;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Transport or parse failures finish like a plain error message: only onCompleted() runs.
     */
    @Override
    public void onError(ApiException e) {
        onCompleted();
    }

    /**
     * @param errorMsg 错误信息
     */
    public void onError(String errorMsg) {
        // End of the string-coded error chain; unless a subclass overrides it, only onCompleted()
        // runs.
        onCompleted();
    }

    /**
     * 返回错误
     *
     * @param resultMsg  错误信息
     * @param resultCode 错误编码
     */
    public void onError(String resultMsg, String resultCode) {
        // A switch on a null String throws NullPointerException, so resultCode must not be null.
        switch (resultCode) {
            // This branch has no counter, so the dialog shows on every such error.
            case "SQUEEZEOUT":
                Log.e("=====", "您的账号在其他设备上登录");
                DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                break;
            case "NOTLOGIN":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录");
                }
                break;
            default:
                onError(resultMsg);
                break;
        }
    }

    /**
     * 返回错误, data是JSONObject
     */
    public void onError(String resultMsg, String resultCode, JSONObject data) {
        switch (resultCode) {
            case "SQUEEZEOUT":
                Log.e("=====", "您的账号在其他设备上登录");
                DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                break;
            case "NOTLOGIN":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录");
                }
                break;
            case "READNOTICE":
                // The notice opens only when isHere returns null for NoticeActivity; data is
                // turned back into JSON text for readNotice.
                if (ActivityManager.Companion.getInstance()
                        .isHere(NoticeActivity.class) == null)
                    IntentUtils.readNotice(JSON.toJSONString(data));
                break;
            default:
                // SQUEEZEOUT and NOTLOGIN were matched above, so the two-argument overload only
                // takes its default path to onError(String); data is dropped.
                onError(resultMsg, resultCode);
                break;

        }
    }

    /**
     * 返回错误, data是JSONObject, 带exts
     */
    public void onError(String resultMsg, String resultCode, JSONObject data, ExtsBean exts) {
        // exts is not read; the cases match the JSONObject overload one for one.
        switch (resultCode) {
            case "SQUEEZEOUT":
                Log.e("=====", "您的账号在其他设备上登录");
                DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                break;
            case "NOTLOGIN":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录");
                }
                break;
            case "READNOTICE":
                if (ActivityManager.Companion.getInstance()
                        .isHere(NoticeActivity.class) == null)
                    IntentUtils.readNotice(JSON.toJSONString(data));
                break;
            default:
                onError(resultMsg, resultCode);
                break;
        }
    }

    /**
     * 返回错误, data是JSONArray
     */
    public void onError(String resultMsg, String resultCode, JSONArray data) {
        // Only READNOTICE is handled here; SQUEEZEOUT and NOTLOGIN reach their dialogs through the
        // call after the switch.
        switch (resultCode) {
            case "READNOTICE":
                if (ActivityManager.Companion.getInstance()
                        .isHere(NoticeActivity.class) == null)
                    IntentUtils.readNotice(JSON.toJSONString(data));
                // As in BaseRepository, the request still fails, with its message blanked.
                onError("", resultCode);
                // Returning keeps the final call from running a second onError for the same
                // response.
                return;
            default:
                break;
        }
        onError(resultMsg, resultCode);
    }

    @Override
    public void onSuccess(T t) {
        onCompleted();
    }

    /**
     * @param t          返回数据
     * @param resultCode 操作编码
     */
    public void onSuccess(T t, String resultCode) {
        // SQUEEZEOUT shares NOTLOGIN's counter here, so after either dialog neither shows again on
        // this instance.
        switch (resultCode) {
            case "SQUEEZEOUT":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    //被挤
                    DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                }
                break;
            case "NOTLOGIN":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    Log.e("============", "==============");
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录");
                }
                break;
            default:
                onSuccess(t);
                break;
        }
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onActionMsg(String actionMsg) {

    }

    /**
     * @param data json描述中data对应数据
     * @param op   操作编码
     */
    public void onSuccess(JSONObject data, String op) {
        switch (op) {
            case "SQUEEZEOUT":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    //被挤
                    DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                }
                break;
            case "NOTLOGIN":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    Log.e("============", "==============");
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录");
                }
                break;
            default:
                // Unchecked cast: erasure means nothing is checked here, so a T other than
                // JSONObject fails only where the value is later used as T.
                onSuccess((T) data);
                break;
        }
    }

    /**
     * exts is not read. SQUEEZEOUT checks reLoginPromptCount but NOTLOGIN checks
     * extsReLoginPromptCount, so a NOTLOGIN dialog can follow one from another overload.
     */
    public void onSuccess(JSONObject data, ExtsBean exts, String op) {
        switch (op) {
            case "SQUEEZEOUT":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    //被挤
                    DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                }
                break;
            case "NOTLOGIN":
                if (extsReLoginPromptCount == 0) {
                    extsReLoginPromptCount++;
                    Log.e("============", "==============");
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录");
                }

                break;
            default:
                onSuccess((T) data);
                break;
        }
    }

    /**
     * Routes like the JSONObject overload with exts; the default casts the array to T unchecked
     * and calls onSuccess(T), not onSuccess(JSONArray).
     */
    public void onSuccess(JSONArray data, ExtsBean exts, String op) {
        switch (op) {
            case "SQUEEZEOUT":
                if (reLoginPromptCount == 0) {
                    reLoginPromptCount++;
                    //被挤
                    DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                }
                break;
            case "NOTLOGIN":
                if (extsReLoginPromptCount == 0) {
                    extsReLoginPromptCount++;
                    Log.e("============", "==============");
                    DialogUtils.showReLoginDialog("登录失效，请重新登录!", "重新登录");
                }
                break;
            default:
                onSuccess((T) data);
                break;
        }
    }

    /**
     * Arrays that arrive here skip onSuccess(T) and only reach onCompleted().
     */
    public void onSuccess(JSONArray result) {
        onCompleted();
    }

    /**
     * resultCode is ignored, so SQUEEZEOUT or NOTLOGIN passed here shows no dialog.
     */
    public void onSuccess(JSONArray result, String resultCode) {
        onSuccess(result);
    }

}
