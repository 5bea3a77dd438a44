/*
 * Builds the app's dialogs and popups. One group of methods returns configured but unshown Dialog
 * or PopupWindow objects, differing only in style, gravity, size and whether back or outside
 * touches cancel them; the caller shows and dismisses them. The other group shows popups at once:
 * a success popup, a reusable custom popup, permission prompts that open the app's system settings
 * page, and a re-login dialog. Two static fields carry state between calls: mPopupWindowStub holds
 * the single custom popup, and remindDialog holds the re-login dialog. Some popups dim the host
 * activity through setBackgroundAlpha, and their dismiss listener sets the alpha back to 1f.
 */
package com.welvivia.guoshuoapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.hjq.shape.view.ShapeTextView;

import razerdp.basepopup.BasePopupWindow;

public class DialogUtils {

    /**
     * Holds the popup built by coustomPopupWindow, so that at most one of them exists at a time;
     * its button handlers look it up here to dismiss it.
     */
    private static PopupWindow mPopupWindowStub;


    /**
     * Inflates the loading layout, hides the message row when msg is null or empty, starts the
     * spinner animation and wraps the view with dialog_base. The result is not shown, and back
     * presses and outside touches cannot cancel it, so the caller must both show and dismiss it.
     */
    public static Dialog dialog_loading(Context activity, String msg, boolean is_transparent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.toast_loading, null);

        ImageView image = view.findViewById(R.id.mloadingview);
        TextView tv = (TextView) view.findViewById(R.id.toast_message);

        if (TextUtils.isEmpty(msg)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        }

        // The linear interpolator replaces whatever interpolator the animation resource sets, so
        // the image spins at a constant speed.
        Animation rotateAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.dialog_loading_anim);
        LinearInterpolator lin2 = new LinearInterpolator();
        rotateAnimation2.setInterpolator(lin2);
        image.startAnimation(rotateAnimation2);

        return dialog_base(activity, view, is_transparent);
    }


    /**
     * Created once and then reused while the top activity stays the same. Its message, button text
     * and captured activity come from the call that created it; later calls only show it again.
     */
    private static AlertDialog remindDialog;

    /**
     * 显示请先登录提示框
     * @param msg
     * @param btnText
     */
    public static void showReLoginDialog(String msg, String btnText) {
        // The dialog is built on whatever activity is in front at call time, not on a
        // caller-supplied context.
        Activity topActivity = ActivityUtils.getTopActivity();
        // Owners are compared by identity. When the top activity has changed, a new dialog
        // replaces the old reference, and the old one is not dismissed here.
        if (remindDialog == null || remindDialog.getOwnerActivity() != topActivity) {
            remindDialog = new AlertDialog.Builder(topActivity, R.style.DialogTheme).setTitle("提示")
                    .setMessage(msg).setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Without a token the user is only sent to the login page. With a
                            // token the server logout must succeed before local user data is
                            // cleared and navigation happens.
                            if(TextUtils.isEmpty(Api.getLoginToken())){//本身处于未登录状态的话
                                goLogin(topActivity);
                            }else{//需要进行登出操作，登出成功之后跳转到登录页面
                                Api.getInstance().loginOut(new MySimpleCallBack() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject, String code) {
                                        super.onSuccess(jsonObject, code);
                                        // Clears the push alias with sequence 0 and an empty
                                        // alias, so this device stops receiving pushes for the old
                                        // user.
                                        JPushInterface.setAlias(MyApp.Companion.instance(), 0,"");
                                        // 清除本地用户信息
                                        Api.cleanSpUserInfo();

                                        goLogin(topActivity);
                                    }
                                    @Override
                                    public void onError(String msg) {
                                        // The dialog was already dismissed at the start of
                                        // onClick, so a failed logout leaves the user on the
                                        // current screen with only a toast.
                                        super.onError(msg);
                                        ToastUtils.showShort(msg);
                                    }
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }
                                });
                            }
                        }
                    }).create();
            // Not cancelable, so the positive button is the only way to close it.
            remindDialog.setCancelable(false);
            // Records the owner so that the identity check above can match on later calls.
            remindDialog.setOwnerActivity(topActivity);
        }

        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, normally the main thread.
        Handler handler = new Handler();
        // The runnable reads remindDialog when it runs, not when it is posted. The isShowing check
        // stops repeat calls from stacking; for example, two calls 100 ms apart both post, the
        // first runnable shows the dialog and the second sees it showing and does nothing.
        Runnable runnable = () -> {
            if (!remindDialog.isShowing()) {
                remindDialog.show();
            }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * 跳转到登录页
     */
    private static void goLogin(Activity topActivity) {
        Intent intent = new Intent(topActivity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
        // pressing back from the login page cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        topActivity.startActivity(intent);
    }


    /**
     * Uses the transparent style when is_transparent is true and MyDialog otherwise. The dialog
     * cannot be cancelled by back or by outside touch, and the view is wrapped in WRAP_CONTENT
     * layout params.
     */
    public static Dialog dialog_base(Context context, View view, boolean is_transparent) {
        Dialog mDialog = null;
        if (is_transparent) {
            mDialog = new Dialog(context, R.style.dialog_transparent);
        } else {
            mDialog = new Dialog(context, R.style.MyDialog);
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mDialog.setContentView(view, layoutParams);
        return mDialog;
    }

    /**
     * @param context
     * @param layout
     * @param is_transparent true时使用全屏样式
     * @return
     */
    public static Dialog initDialog_custom(Context context, View layout, boolean is_transparent) {
        Dialog mDialog;
        if (is_transparent) {
            mDialog = new Dialog(context, R.style.MyDialog_Fullscreen);
        } else {
            mDialog = new Dialog(context, R.style.MyDialog);
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        window.setContentView(layout);
        // -1 is the value of MATCH_PARENT for both width and height.
        window.setLayout(-1, -1);//全屏
        return mDialog;
    }

    /**
     * The cancelable counterpart of dialog_base: back and outside touches both close it, and there
     * is no choice of style.
     */
    public static Dialog dialog_dis(Context context, View view) {
        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(view, layoutParams);
        return loadingDialog;
    }

    /**
     * A cancelable dialog using the bottom styles but centred on screen, at full width and content
     * height, with the bottom animation.
     */
    public static Dialog dialog_dis_land(Context context, boolean is_transparent, View layout) {
        Dialog bottomDialog = null;
        if (is_transparent) {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full_transparent);
        } else {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        }
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_bottom_anim_style);
        window.setContentView(layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bottomDialog;
    }


    /**
     * Same as dialog_dis_land except that it sits horizontally centred at the bottom of the
     * screen.
     */
    public static Dialog bottom_dialog_dis_land(Context context, boolean is_transparent, View layout) {
        Dialog bottomDialog = null;
        if (is_transparent) {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full_transparent);
        } else {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        }
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_anim_style);
        window.setContentView(layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bottomDialog;
    }

    /**
     * Same as bottom_dialog_dis_land except that width also wraps content, so a narrow layout
     * floats centred above the bottom edge.
     */
    public static Dialog bottom_dialog_dis(Context context, boolean is_transparent, View layout) {
        Dialog bottomDialog = null;
        if (is_transparent) {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full_transparent);
        } else {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        }
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_anim_style);
        window.setContentView(layout);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bottomDialog;
    }

    /**
     * Full-width bottom sheet that, unlike the other bottom variants, cannot be cancelled by back
     * or outside touch; the caller must dismiss it in code.
     */
    public static Dialog bottom_dialog(Context context, boolean is_transparent, View layout) {
        Dialog bottomDialog = null;
        if (is_transparent) {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full_transparent);
        } else {
            bottomDialog = new Dialog(context, R.style.dialog_bottom_full);
        }
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setCancelable(false);

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_anim_style);
        window.setContentView(layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bottomDialog;
    }

    /**
     * Dims the activity to 0.7 as soon as the popup is built, not when it is shown; only
     * dismissing the popup restores the alpha to 1f. It is focusable and ignores outside touches,
     * so it must be closed in code or with the back key.
     */
    public static PopupWindow popupWindowView(final Activity context, View customView) {
        PopupWindow popupwindow = new PopupWindow(customView,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 点击窗口外边窗口不消失
        popupwindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.7f, context);

        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setFocusable(true);
        // 退出动画
        popupwindow.setAnimationStyle(R.style.popup_animation);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
        return popupwindow;
    }


    /**
     * 成功提示框
     *
     * @param mActivity
     * @return
     */
    public static BasePopupWindow showSuccessDialog(AppCompatActivity mActivity, String rewardCount) {
        // Builds the success popup from its layout, puts rewardCount into the hint text view, and
        // shows it centred on a transparent background. The shown popup is returned so the caller
        // can dismiss it.
        final BasePopupWindow popupWindow = new BasePopupWindow(mActivity) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.pay_success_pop);
            }
        };
        TextView tvHiht = ((TextView) popupWindow.getContentView().findViewById(R.id.tv_hint));
        tvHiht.setText(rewardCount);

        // 设置popupWindow显示(默认)的位置
        popupWindow.setPopupGravity(Gravity.CENTER);//居中显示
        popupWindow.setOutSideTouchable(false);//外部触摸不消失
        popupWindow.setPopupAnimationStyle(R.style.popup_animation);
        // 黑色背景变为透明
        popupWindow.setBackgroundColor(Color.TRANSPARENT);

        popupWindow.showPopupWindow();
        return popupWindow;
    }
    /**
     * 自定义弹出视图
     */
    public static void coustomPopupWindow(Activity context, String title, String msg,
                                          String buleBtn,boolean isBtn2, String graybBtn, View.OnClickListener listener) {
        // Dismissing the previous popup fires its dismiss listener, which restores the alpha to 1f
        // just before the next line dims the activity again.
        if (mPopupWindowStub != null) {
            mPopupWindowStub.dismiss();
            mPopupWindowStub = null;
        }
        setBackgroundAlpha(0.7f, context);
        // Width is the screen width less 90dp. For example, on a 1080px-wide screen with density
        // 3, 90dp is 270px, giving 810px.
        int width = (ScreenInfoUtils.getScreenWidth(context) - ScreenUtils.dpToPx(90));
        mPopupWindowStub = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_pop_layout, null);

        TextView tvTiele = view.findViewById(R.id.tvTitle);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        TextView tvBtn = view.findViewById(R.id.tvBtn);
        TextView tvBtn2 = view.findViewById(R.id.tvBtn2);

        // The secondary button only closes the popup; the caller's listener is attached to the
        // primary button alone.
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindowStub != null && mPopupWindowStub.isShowing()) {
                    mPopupWindowStub.dismiss();
                }
            }
        });

        if (!TextUtils.isEmpty(title)) {
            tvTiele.setText(title);
        } else {
            tvTiele.setVisibility(View.GONE);
        }

        // The secondary button is visible only when isBtn2 is true, whatever graybBtn holds.
        if(isBtn2){
            tvBtn2.setVisibility(View.VISIBLE);
            tvBtn2.setText(graybBtn);
        }else{
            tvBtn2.setVisibility(View.GONE);
        }

        // An empty msg or buleBtn keeps the text that the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        if (!TextUtils.isEmpty(buleBtn)) {
            tvBtn.setText(buleBtn);
        }

        // Runs the caller's listener before dismissing, so the activity is still dimmed while the
        // listener runs.
        tvBtn.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onClick(view1);
            }
            if (mPopupWindowStub != null && mPopupWindowStub.isShowing()) {
                mPopupWindowStub.dismiss();
            }
        });

        mPopupWindowStub.setContentView(view);
        // 设置点击窗口外边窗口消失
        mPopupWindowStub.setOutsideTouchable(true);
        mPopupWindowStub.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowStub.setFocusable(false);
        // 退出动画
        mPopupWindowStub.setAnimationStyle(R.style.popup_animation);
        mPopupWindowStub.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
        // Centred on the activity's decor view with no offset.
        mPopupWindowStub.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Unlike popupWindowView, this neither dims the activity nor attaches a dismiss listener, and
     * outside touches close it; it is returned unshown.
     */
    public static PopupWindow initTaskShowPop(Activity context, View customView) {
        PopupWindow popupwindow = new PopupWindow(customView,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置点击窗口外边窗口消失
        popupwindow.setOutsideTouchable(true);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        popupwindow.setFocusable(true);
        // 退出动画
        popupwindow.setAnimationStyle(R.style.popup_animation);
        return popupwindow;
    }

    /**
     * 设置窗口透明度
     */
    public static void setBackgroundAlpha(float bgAlpha, Activity activity) {
        // Changes the alpha of the whole activity window. 1f is fully opaque, and lower values
        // down to 0f let more of what lies behind show through.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * 请求相机权限提示框
     *
     * @param mActivity
     * @param titile
     * @param contentMdg
     * @param secondBtn  如果为空则代表仅显示一个按钮
     */
    public static void showCameraPermission(Activity mActivity, String titile, String contentMdg, String secondBtn) {
        // Shows the permission prompt centred at once. The first button opens the app's settings
        // page and then dismisses, the cancel button only dismisses, and the second button is
        // hidden when secondBtn is null or empty.
        BasePopupWindow popupWindow = new BasePopupWindow(mActivity) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.permission_window_layout);
            }
        };

        View conView = popupWindow.getContentView();
        TextView tvTitle = conView.findViewById(R.id.tvTitle);
        tvTitle.setText(titile);
        TextView tvContentMdg = conView.findViewById(R.id.tvContentMdg);
        tvContentMdg.setText(contentMdg);

        TextView tvBtnFirst = conView.findViewById(R.id.tvBtnFirst);
        tvBtnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppDetailSettingIntent(mActivity);
                popupWindow.dismiss();
            }
        });

        TextView tvBtnSecond = conView.findViewById(R.id.tvBtnSecond);
        if (TextUtils.isEmpty(secondBtn)) {
            tvBtnSecond.setVisibility(View.GONE);
        } else {
            tvBtnSecond.setText(secondBtn);
        }

        TextView tvBtnCancle = conView.findViewById(R.id.tvBtnCancle);
        tvBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // 设置popupWindow显示(默认)的位置
        popupWindow.setPopupGravity(Gravity.CENTER);//居中显示
        popupWindow.showPopupWindow();
    }

    /**
     * 请求读写存储权限提示框
     *
     * @param mActivity
     */
    public static void showReadWritePermission(Activity mActivity) {
        // Uses the shared image layout with storage-specific image and text. The single button
        // opens the app's settings page and then dismisses.
        BasePopupWindow popupWindow = new BasePopupWindow(mActivity) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.permission_img_layout);
            }
        };

        View conView = popupWindow.getContentView();
        ImageView ivThumb = conView.findViewById(R.id.ivThumb);
        ivThumb.setImageResource(R.mipmap.iv_permision_read);

        TextView tvTitle = conView.findViewById(R.id.tvTitle);
        tvTitle.setText("开启读写存储权限");
        TextView tvContentMdg = conView.findViewById(R.id.tvContentMdg);
        tvContentMdg.setText("请在系统设置的权限管理中允许访问读写存储权限");

        ShapeTextView tvOpenPermission = conView.findViewById(R.id.tvOpenPermission);
        tvOpenPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppDetailSettingIntent(mActivity);
                popupWindow.dismiss();
            }
        });

        // 设置popupWindow显示(默认)的位置
        popupWindow.setPopupGravity(Gravity.CENTER);//居中显示
        popupWindow.showPopupWindow();
    }


    /**
     * 请求定位权限提示框
     *
     * @param mActivity
     */
    public static void showLocationPermission(Activity mActivity) {
        // Same flow as the storage prompt, with the location image and wording.
        BasePopupWindow popupWindow = new BasePopupWindow(mActivity) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.permission_img_layout);
            }
        };

        View conView = popupWindow.getContentView();
        ImageView ivThumb = conView.findViewById(R.id.ivThumb);
        ivThumb.setImageResource(R.mipmap.iv_permission_location);

        TextView tvTitle = conView.findViewById(R.id.tvTitle);
        tvTitle.setText("允许访问你的位置");
        TextView tvContentMdg = conView.findViewById(R.id.tvContentMdg);
        tvContentMdg.setText("为了展示竞拍车辆停放地与你位置的距离信息，方便你选择勘车。");

        ShapeTextView tvOpenPermission = conView.findViewById(R.id.tvOpenPermission);
        tvOpenPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppDetailSettingIntent(mActivity);
                popupWindow.dismiss();
            }
        });

        // 设置popupWindow显示(默认)的位置
        popupWindow.setPopupGravity(Gravity.CENTER);//居中显示
        popupWindow.showPopupWindow();
    }


    /**
     * 请求安装应用内权限提示框
     *
     * @param mActivity
     */
    public static void showInstallPermission(Activity mActivity) {
        // Same flow as the other image prompts, with install wording; the image view keeps
        // whatever the layout defines.
        BasePopupWindow popupWindow = new BasePopupWindow(mActivity) {
            @Override
            public View onCreateContentView() {
                return createPopupById(R.layout.permission_img_layout);
            }
        };

        View conView = popupWindow.getContentView();
        ImageView ivThumb = conView.findViewById(R.id.ivThumb);

        TextView tvTitle = conView.findViewById(R.id.tvTitle);
        tvTitle.setText("允许应用内安装");
        TextView tvContentMdg = conView.findViewById(R.id.tvContentMdg);
        tvContentMdg.setText("升级新版本请允许应用内安装新版app");

        ShapeTextView tvOpenPermission = conView.findViewById(R.id.tvOpenPermission);
        tvOpenPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppDetailSettingIntent(mActivity);
                popupWindow.dismiss();
            }
        });

        // 设置popupWindow显示(默认)的位置
        popupWindow.setPopupGravity(Gravity.CENTER);//居中显示
        popupWindow.showPopupWindow();
    }

    /**
     * 系统权限管理页面
     */
    private static void getAppDetailSettingIntent(Activity context) {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start as its own task, separate from the calling
        // activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // On Gingerbread and later this opens the system app details page for the package
            // named by Api.getPackageName(), passed as a package: URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", Api.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", Api.getPackageName());
        }
        context.startActivity(intent);
    }

}
