/*
 * Gives every screen a shared setup: on create it hides the navigation bar, paints the status bar
 * white with dark icons and registers the activity with ActivityManager, and on destroy it
 * reverses that. The font scale is pinned to 1, so system font-size settings do not resize text.
 * Three loading overlays are kept in fields: a GIF AlertDialog, an MMLoading dialog and a
 * full-screen BasePopupWindow. The dismiss helpers and onDestroy close them through those fields.
 * startActivityForResult is guarded by a flag that is cleared on each launch and set again in
 * onResume, and resume and pause are reported to MobclickAgent.
 */
package com.welvivia.guoshuoapp.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.manager.ActivityManager;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.mumu.dialog.MMLoading;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

import razerdp.basepopup.BasePopupWindow;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set by subclasses after binding views; unbound in onDestroy when not null.
     */
    public Unbinder unbinder;
    //弹框
    protected AlertDialog alertDialog;
    /**
     * Replaced by each showLoading call; only disProgressNotDelayed and onDestroy dismiss it.
     */
    private MMLoading mmLoading;
    private BasePopupWindow popupWindow;
    /**
     * Cleared when a launch goes through and set again in onResume, so launches between those two
     * points are dropped.
     */
    private boolean startActivityAble = true;
    /**
     * Disposed in onDestroy unless it is already disposed.
     */
    public Disposable defaultDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏底部导航栏
                .init();
        StatusBarCompat.setStatusBarColor(this,
                Color.WHITE);
        StatusBarCompat.changeToLightStatusBar(this);
        // Paired with removeActivity at the end of onDestroy.
        ActivityManager.Companion.getInstance().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    /**
     * Builds the view from the application context, starts the GIF and replaces any dialog already
     * showing. Any exception is swallowed, so a failure just leaves no dialog.
     */
    public void showProgress(String msg) {
        try {
            LayoutInflater inflater = LayoutInflater.from(MyApp.Companion.instance());
            View view = inflater.inflate(R.layout.toast_loading_2, null);

            ImageView iv_dialog_anim = view.findViewById(R.id.iv_dialog_anim);

            Glide.with(MyApp.Companion.instance())//配置上下文
                  .asGif().load(R.drawable.page_loading)//加载图片
                    .into(iv_dialog_anim);//设置显示图放的imageView

            if (null != alertDialog && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog.Builder(this)
                    .setView(view)//显示自定义的图片
                    .create();
            alertDialog.show();
            // Sizing is applied after show(), because the dialog window's layout is set up when it
            // is shown; the result is a 150dp square.
            alertDialog.getWindow().setLayout(SmartUtil.dp2px(150), SmartUtil.dp2px(150));
        } catch (Exception e) {
        }
    }
    /**
     * 显示loading
     */
    public void showLoading(String msg) {
        // Drops the earlier loader first, so this activity shows at most one MMLoading at a time.
        if (null != mmLoading) {
            mmLoading.dismiss();
            mmLoading = null;
        }
        mmLoading = new MMLoading.Builder(this)
                .setMessage(msg)
                .setCancelable(false)//是否允许通过 取消
                .setCancelOutside(true)//是否允许通过 点击边界外 取消
                .create();
        mmLoading.show();
    }
    
    /**
     * If the current configuration's fontScale is exactly 1, it returns resources from a context
     * built from that configuration; otherwise it returns the plain resources.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale == 1) {
            return this.createConfigurationContext(config).getResources();
        }
        return super.getResources();
    }
    
    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = newBase;
        Configuration configuration = context.getResources().getConfiguration();
        // Forcing 1 here means a system setting such as 1.3 no longer enlarges sp-sized text in
        // this activity.
        configuration.fontScale=1;
        super.attachBaseContext(context.createConfigurationContext(configuration));//设置默认字体大小为1
    }
    public void showProgress() {
        showProgress("请稍候...");
    }
    public void disProgress() {
        // After 300 ms, defaultHandler receives message 111 and closes the GIF dialog and the
        // popup; the MMLoading dialog is not closed on this path.
        defaultHandler.sendEmptyMessageDelayed(111, 300);
    }
    /**
     * Closes all three overlays at once; any exception raised while dismissing is ignored.
     */
    public void disProgressNotDelayed() {
        try {
            if (null != mmLoading && mmLoading.isShowing()) {
                mmLoading.dismiss();
            }
            if (null != alertDialog && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
        
        }
    }
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity, which is the main thread; it only reacts to what == 111.
     */
    Handler defaultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 111) {
                if (null != alertDialog && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Covers the screen with the loading GIF; the back icon finishes this activity. The popup is
     * stored in popupWindow so that the dismiss helpers can close it.
     */
    protected void showfullPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.full_content_layout, null);
        ImageView ivBack = popView.findViewById(R.id.iv_back);
        ImageView iv_dialog_anim = popView.findViewById(R.id.iv_dialog_anim);
        Glide.with(MyApp.Companion.instance())//配置上下文
                .asGif().load(R.drawable.page_loading)//加载图片
                .into(iv_dialog_anim);//设置显示图放的imageView
        // 匿名内部类
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BaseActivity.this.finish();
            }
        });
        popupWindow = new BasePopupWindow(this) {

            @Override
            public View onCreateContentView() {
                return popView;
            }
        };

        // Screen height is used so the popup covers the whole display.
        popupWindow.setHeight(ScreenUtils.getScreenHeight());
        popupWindow.showPopupWindow();
    }
    /**
     * Takes a View so it can be wired as an XML onClick handler.
     */
    public void back(View v) {
        onBackPressed();
    }
    /**
     * ActionBar的标题内容
     *
     * @param title
     */
    public void setActionBarTitle(String title) {
        // The view is looked up again on each call; if the layout has no such view, the call does
        // nothing.
        actionBarTitle = findViewById(R.id.actionBarTitle);
        if (actionBarTitle != null) {
            actionBarTitle.setText(title);
        }

    }

    /**
     * 设置ActionBar的自定义Menu
     *
     * @param view
     */
    public void setCustomerActionBarMenu(View view) {
        actionMenuLayout = (FrameLayout) findViewById(R.id.actionMenuLayout);
        if (actionMenuLayout != null) {
            // Clears the old menu first, so repeated calls replace the view instead of stacking
            // views.
            actionMenuLayout.removeAllViews();
            actionMenuLayout.addView(view);
        }
    }

    //软键盘管理类
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view; in that case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void showKeyboard(View v) {
        v.requestFocus();
        // Focus is requested before the soft input mode is changed, so the keyboard opens for this
        // view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    TextView actionBarTitle;
    FrameLayout actionMenuLayout;

    /**
     * The positive button starts GuideIdentifiActivity with whereCome set to "unverified". The
     * launch goes through the guarded startActivityForResult, and context is used only to build
     * the Intent.
     */
    public void toCA(Context context, String message) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogTheme)
          .setTitle("提示")
          .setMessage(message)
          .setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) {
                  Intent it = new Intent(context, GuideIdentifiActivity.class);
                  it.putExtra("whereCome", "unverified");
                  startActivityForResult(it, 0);
              }
          })
           .setNegativeButton("取消",null)
          .create();
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy: view binding, the Rx subscription, EventBus and
        // then the overlays.
        if (null != unbinder) unbinder.unbind();
        if (null != this.defaultDisposable && !this.defaultDisposable.isDisposed()) {
            this.defaultDisposable.dispose();
        }
        // Clears sticky events on the whole default bus, not just events tied to this activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        disProgressNotDelayed();
        super.onDestroy();
        ActivityManager.Companion.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables launching once this screen is back in front.
        startActivityAble = true;
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // On a double tap, the first call clears the flag and launches; the second call arrives
        // before onResume, logs and returns.
        if (!startActivityAble) {
            LogUtils.e("==startActivity点太快了==");
            return;
        }
        LogUtils.e("==startActivity==");
        startActivityAble = false;
        super.startActivityForResult(intent, requestCode);
    }
}
