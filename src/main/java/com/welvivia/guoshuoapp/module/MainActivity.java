/*
 * Runs the app's main screen: a bottom bar of five tabs, each backed by a fragment kept in
 * fragmentList at the same position as its icon and label, with index and currentFragment tracking
 * the visible one. onCreate binds the views, builds the fragments and opens the tab named by the
 * "tab" extra. It then starts the startup work: an app-settings request, the push alias, a
 * phone-state permission request and a version check. The version check either downloads and
 * installs a newer APK, directly or through handler message 999, or falls back to a server-driven
 * popup. Tab clicks go through setTabView, and three of the five tabs first require a login token.
 */
package com.welvivia.guoshuoapp.module;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.MyReceiver;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.manager.ActivityManager;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AppSetBean;
import com.welvivia.guoshuoapp.model.bean.SplashBean;
import com.welvivia.guoshuoapp.model.bean.UserInfo;
import com.welvivia.guoshuoapp.module.home.HomePageFragment;
import com.welvivia.guoshuoapp.module.mine.MineFragment;
import com.welvivia.guoshuoapp.ui.Auction.AuctionFragment;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.follow.FollowFragment;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.popup.MainPopup;
import com.welvivia.guoshuoapp.ui.popup.MainPopup2;
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity;
import com.welvivia.guoshuoapp.ui.vip.VipFragment;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.NetworkStateHelper;
import com.welvivia.guoshuoapp.utils.SoundPoolEngine;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeButton;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.collections.ArrayDeque;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Implements Handler.Callback so that handler, built as new Handler(this), delivers its messages
 * to handleMessage here.
 */
public class MainActivity extends BaseActivity implements Handler.Callback {
    private static final String TAG = "MainActivity";
    public static final long TIME_INTERVAL = 1000L;
    @BindView(R.id.loginBttom)
    ShapeButton loginBttom;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * The four tab arrays share one order, 0 home to 4 mine, and setTabView indexes all of them
     * with the same index, so any reordering must be applied to all four and to fragmentList.
     */
    @BindViews({R.id.iv_home, R.id.iv_vip, R.id.iv_auction, R.id.iv_follow, R.id.iv_mine})
    ImageView[] imageView;
    @BindViews({R.id.tv_home, R.id.tv_vip, R.id.tv_auction, R.id.tv_follow, R.id.tv_mine})
    TextView[] textView;
    public boolean isComePhase = false;
    /**
     * img_not_select holds the static icons shown for unselected tabs; img_select holds GIF
     * resources that setGif decodes and plays once for the selected tab.
     */
    private int[] img_not_select = {R.mipmap.tab_home, R.mipmap.tab_vip, R.mipmap.tab_auction, R.mipmap.tab_follow, R.mipmap.tab_mine};
    private int[] img_select = {R.drawable.tab_home, R.drawable.tab_vip, R.drawable.tab_auction, R.drawable.tab_follow, R.drawable.tab_mine};
    String[] permissions = {Manifest.permission.READ_PHONE_STATE};
    /**
     * The position in this list is the tab index; switchContent reads it by that index.
     */
    private List<Fragment> fragmentList;
    /**
     * The fragment now on screen; switchContent hides it before showing the next one.
     */
    private Fragment currentFragment = null;
    private HomePageFragment homeFragment;
    /**
     * The selected tab, 0 to 4; setTabView compares a requested tab against it and does nothing
     * when they are equal.
     */
    private int index;
    private FragmentManager supportFragmentManager;
    Handler handler;
    /**
     * handleMessage answers this code by setting the push alias again, and code 999 by starting
     * the APK download.
     */
    final int MSG_SET_ALIAS = 98;
    /**
     * Stays 0 when no user info is stored, in which case the push alias becomes "0".
     */
    int userId = 0;
    private boolean isAr = false;


    /**
     * setIntent replaces the stored intent, so later getIntent calls in onResume and elsewhere
     * read the new extras. A missing "tab" extra selects tab 0, and asking for the tab already
     * shown changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int currentTabIndex = getIntent().getIntExtra("tab", 0);
        isComePhase = getIntent().getBooleanExtra("is_come", false);
        setTabView(currentTabIndex);
    }

    /**
     * The order matters: ButterKnife must bind before the tab arrays are used, fragmentList must
     * exist before switchContent, and handler must exist before any request callback sends to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        unbinder = ButterKnife.bind(this);
        SoundPoolEngine.getInstance().init(getApplicationContext());
        addFragmentToList();
        NetworkStateHelper.INSTANCE.init(MyApp.Companion.instance());

        supportFragmentManager = getSupportFragmentManager();

        // The "tab" extra must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException on
        // the next line.
        index = getIntent().getIntExtra("tab", 0);
        textView[index].setSelected(true);
        // The home tab starts with a static selected icon; any other starting tab plays its GIF.
        // For tab 0, switchContent finds home already current and runs no transaction.
        if (index == 0) {
            imageView[index].setImageResource(R.mipmap.tab_home_selected);
        } else {
            setGif();
        }
        switchContent(index);
        handler = new Handler(this);
        initView2();
        initData2();
        UserInfo userInfo = Api.getUserInfo();
        // With no stored user, saved user info is cleared and the login screen is opened. onCreate
        // still runs to the end, so the alias below is set with userId 0.
        if(userInfo == null){
            Api.cleanSpUserInfo();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            userId = userInfo.getId();
            Log.e("=====", "" + userInfo.getId());
        }
        //调用JPush API设置Alias
        JPushInterface.setAlias(getApplicationContext(), 0, String.valueOf(userId));
        checkPermissions();
        getLastVersion();
        registerMessageReceiver();
        // Opens login with back_to_main set to false, the same extras the tab clicks use.
        loginBttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.putExtra("back_to_main", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }


    /**
     * Routes local broadcasts with the action "MainActivity" to a MyReceiver; onDestroy
     * unregisters it.
     */
    private void registerMessageReceiver() {
         mMessageReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("MainActivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Kept so that both the progress dialog's cancel listener and onDestroy can stop a running
     * download.
     */
    Disposable downloadDisposable;
    ProgressDialog progressDialog;
    MyReceiver mMessageReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so coming back from login hides the bottom bar
        // without recreating the activity.
        initLoginButton();
    }

    private void initView2() {
        isAr = getIntent().getBooleanExtra("isAr", false);
    }


    /**
     * The bar stays visible unless there is stored user info and also a non-empty login token.
     */
    private void initLoginButton() {
        if (Api.getSpUserInfo() != null && !TextUtils.isEmpty(Api.getLoginToken())) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only home is committed at once; the other four are added to the container on their first
     * visit by switchContent.
     */
    private void addFragmentToList() {
        homeFragment = HomePageFragment.Companion.newInstance();
        fragmentList = new ArrayDeque<>();
        fragmentList.add(homeFragment);
        fragmentList.add(VipFragment.Companion.newInstance());
        fragmentList.add(AuctionFragment.Companion.newInstance());
        fragmentList.add(FollowFragment.Companion.newInstance());
        fragmentList.add(MineFragment.newInstance());
        currentFragment = homeFragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, homeFragment).commitAllowingStateLoss();
    }

    /**
     * Fetches app settings and sets isAr from the arbitrary-auction flag, then posts message 200.
     * The parse expects a data object; if the response has none, getData() is null and the call
     * throws. initView assigns defaultDisposable too, so only the most recent request stays
     * referenced.
     */
    private void initData2() {
        defaultDisposable = Api.getInstance().appSet(new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                AppSetBean appSetBean = gson.fromJson(result, AppSetBean.class);
                if (appSetBean.getData().isArbitraryAuctionEnable()) {
                    isAr = true;
                } else {
                    isAr = false;
                }
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Fetches a popup image and shows it when the url is not empty. It is called only when no
     * update is pending or when the version check fails. One MainPopup is created and reused, and
     * its url is replaced on each call. A null url also passes the check, because "".equals(null)
     * is false.
     */
    private void getDialog() {
        Api.getInstance().ShoueYeDialog(new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                Gson gson = new Gson();
                SplashBean bean = gson.fromJson(data.toString(), SplashBean.class);
                bean.getUrl();
                if (!"".equals(bean.getUrl())) {
                    if (mainPopup == null) {
                        mainPopup = new MainPopup(MainActivity.this,bean.getUrl());
                    }
                    mainPopup.setUrl(bean.getUrl());
                    mainPopup.showPopupWindow();
                }

                Log.i("弹窗素材", data.toString());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

                Log.i("弹窗素材", msg);
            }
        });

    }

    private MainPopup mainPopup;
    MainPopup2 mainPopup2;

    /**
     * Returning false lets the Handler's own handleMessage run afterwards; for this plain Handler
     * it does nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_ALIAS:
                JPushInterface.setAlias(getApplicationContext(), 0, String.valueOf(userId));
                break;
            // downUrl must already be set; getLastVersion assigns it before any path can send 999.
            case 999:
                //下载并安装
                downloadAndInstall(downUrl);
                break;
        }
        return false;
    }

    /**
     * Repeats the settings request but posts 200 and saves the flag only when the value changes.
     * The test parses as (!stored) == isAr, which is true exactly when the two differ: stored
     * false and isAr true gives true == true, so it posts and saves; stored true and isAr true
     * gives false == true, so it does nothing. A missing key reads as false.
     */
    private void initView() {
        defaultDisposable = Api.getInstance().appSet(new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                AppSetBean appSetBean = gson.fromJson(result, AppSetBean.class);
                if (appSetBean.getData().isArbitraryAuctionEnable()) {
                    isAr = true;
                } else {
                    isAr = false;
                }
                if (!SPUtils.getInstance().getBoolean("isAr") == isAr) {
                    handler.sendEmptyMessage(200);
                    SPUtils.getInstance().put("isAr", isAr);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


    /**
     * An intent without extras skips the settings refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;

        initView();
    }

    String downUrl;

    /**
     * Compares the installed version code with the server's "version". For example, 12 against 13
     * takes the update path, while 13 against 13 shows the popup instead. When the "need_down"
     * preference is set, the download starts at once through message 999. Otherwise MainPopup2
     * shows the release notes; it cannot be dismissed by an outside tap and is handed the handler.
     */
    void getLastVersion() {
        Api.getInstance().latestVersion(new MySimpleCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String msg) {
                long currVersionCode = Api.getInstance().getVersionCode(MainActivity.this);
                long lastVersionCode = result.getLong("version");
                if (currVersionCode >= lastVersionCode) {
                    getDialog();
                    return;
                }
                downUrl = result.getString("downUrl");
                if (SPUtils.getInstance().getBoolean("need_down")) {
                    handler.sendEmptyMessage(999);
                } else {
                    if (mainPopup2 == null) {
                        mainPopup2 = new MainPopup2(MainActivity.this, result.getString("content"), lastVersionCode,handler);
                    }
                    mainPopup2.setPopupFadeEnable(true);
                    mainPopup2.setOutSideDismiss(false);
                    mainPopup2.showPopupWindow();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed version check still shows the popup.
                getDialog();
            }
        });
    }

    /**
     * One dialog is created, bound to the context of the first call, and reused; each download
     * resets it to 0 before showing it.
     */
    public void showDownloadProgress(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, R.style.DialogTheme);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle("下载中..");
            progressDialog.setOnCancelListener(dialog -> {
                //取消下载
                if (downloadDisposable != null) {
                    Api.getInstance().cancelRequest(downloadDisposable);
                }
            });
            progressDialog.setCancelable(false);
        }

        progressDialog.setProgress(0);
        progressDialog.show();
    }


    /**
     * Saves the APK as lastversion.apk in the cache directory, overwriting the previous download.
     * onStart opens the progress dialog before any update arrives, which is why update and
     * onComplete can use progressDialog directly.
     */
    void downloadAndInstall(String url) {
        downloadDisposable = Api.getInstance().doDownload(url, getCacheDir().getPath(), "lastversion.apk", new DownloadProgressCallBack<String>() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // The percentage is computed in long before the cast, so large files cannot
                // overflow int. For example, 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                // 10,000,000 = 25. An unknown length (0 or less) leaves the bar where it is.
                if (contentLength > 0) {
                    int progress = (int) (bytesRead * 100 / contentLength);
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onComplete(String path) {
                progressDialog.dismiss();
                // Installing needs the unknown-sources install permission, so the installer is
                // launched only after it is granted.
                XXPermissions.with(MainActivity.this)
                        .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                //已安装和未知应用权限
                                File file = new File(path);
                                try {
                                    // chmod 644 makes the cached file readable by the package
                                    // installer; any failure is ignored and the existence check
                                    // below still runs.
                                    String[] command = {"chmod", "644", file.getPath()};
                                    ProcessBuilder builder = new ProcessBuilder(command);
                                    builder.start();
                                } catch (Exception e) {
                                }
                                if (!file.exists()) {
                                    ToastUtils.showShort("安装包不存在,请稍后再试");
                                    return;
                                }
                                if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.welvivia.guoshuoapp.provider", file);
                                    Intent install = new Intent(Intent.ACTION_VIEW);
                                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                    startActivity(install);
                                } else {

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // Only a permanent denial shows the settings dialog; an ordinary
                                // denial leaves the APK downloaded but not installed.
                                if (quick) {
                                    //拒绝安装且选择不再提示
                                    DialogUtils.showInstallPermission(MainActivity.this);
                                }
                            }
                        });
            }

            @Override
            public void onStart() {
                showDownloadProgress(MainActivity.this);
            }

            @Override
            public void onError(ApiException e) {
                // The null check covers a failure that arrives before onStart has created the
                // dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort("下载失败:" + e.getMessage());
            }
        });
    }

    /**
     * Asks for phone-state access; both the granted and the denied result are ignored.
     */
    private void checkPermissions() {
        XXPermissions.with(this).permission(permissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                //已获得权限
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                //未获取权限
            }
        });
    }

    /**
     * Left empty so that back presses cannot close the activity; super.onKeyUp calls this method
     * for the back key, and exiting is handled in onKeyUp.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundPoolEngine.release_sound();
        // Removing pending messages keeps a queued 999 from starting a download after the activity
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
        NetworkStateHelper.INSTANCE.unRegister();
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
            downloadDisposable = null;
        }
        if (mVipStateDisposable != null) {
            mVipStateDisposable.dispose();;
            mVipStateDisposable = null;
        }
    }

    /**
     * Vip, follow and mine open login when there is no token. Vip also goes through getVipState,
     * which selects tab 1 only when a contract exists.
     */
    @OnClick({R.id.ll_home, R.id.ll_vip, R.id.ll_auction, R.id.ll_follow, R.id.ll_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                setTabView(0);
                break;
            case R.id.ll_vip:
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("back_to_main", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    getVipState();
                }
                break;
            case R.id.ll_auction:
                setTabView(2);
                break;
            case R.id.ll_follow:
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("back_to_main", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    setTabView(3);
                }
                break;
            case R.id.ll_mine:
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("back_to_main", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    setTabView(4);
                }
                break;
        }
    }

    /**
     * index is updated before setGif and switchContent, since both read it. The previous tab gets
     * its static icon back, and the new one gets the GIF.
     */
    public void setTabView(int currentTabIndex) {
        if (index != currentTabIndex) {
            textView[index].setSelected(false);
            imageView[index].setImageResource(img_not_select[index]);
            index = currentTabIndex;
            textView[index].setSelected(true);
            setGif();
            switchContent(index);
        }
    }

    /**
     * The GIF plays once and stops on its last frame. If decoding fails, the trace is printed and
     * the icon stays as it was.
     */
    private void setGif() {
        try {
            GifDrawable gifFromResource = new GifDrawable(getResources(),img_select[index]);
            gifFromResource.setLoopCount(1);
            imageView[index].setImageDrawable(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A fragment's first visit adds it to the container, and later visits only show it; the old
     * one is hidden rather than removed, so its state is kept. tagInt must be 0 to 4.
     */
    public void switchContent(int tagInt) {
        if (currentFragment != fragmentList.get(tagInt)) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (!fragmentList.get(tagInt).isAdded()) {
                ft.hide(currentFragment).add(R.id.fl_content, fragmentList.get(tagInt)).commitAllowingStateLoss();
            } else {
                ft.hide(currentFragment).show(fragmentList.get(tagInt)).commitAllowingStateLoss();
            }
        }
        currentFragment = fragmentList.get(tagInt);
    }

    /**
     * Only the home fragment is hidden; the other four are not touched.
     */
    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
    }

    private boolean exit;

    /**
     * Exit needs two back presses within 2 seconds. The first press sets exit and posts message 1
     * for 2000 ms later, which clears it. A second press at 1.5 s exits the app, while one at 2.5
     * s counts as a first press again.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!exit) {
                exit = true;
                ToastUtils.showShort("再按一次就退出应用");
                handler_exit.sendEmptyMessageDelayed(1, 2 * 1000);
                return true;
            } else {
                ActivityManager.Companion.getInstance().appExit(this);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Built with no looper argument during construction on the main thread, so it uses the main
     * looper and only clears exit.
     */
    private Handler handler_exit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                exit = false;
            }
        }
    };

    private Disposable mVipStateDisposable;
    /**
     * The loading indicator is dismissed on success and on error. A true contractFlag opens the
     * vip tab; a false one opens activation with an empty title, office type 0 and contract id
     * "0". A null data object only dismisses the indicator.
     */
    private void getVipState() {
        showLoading("正在加载，请稍候...");
        mVipStateDisposable = Api.getInstance().getVipState(new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                disProgressNotDelayed();
                if (data!= null){
                    boolean contractFlag = data.getBoolean("contractFlag");
                    if (contractFlag) {
                        setTabView(1);
                    } else {
                        //没有合同，激活会员
                        Intent intent = new Intent(MainActivity.this, VipActivatedActivity.class);
                        intent.putExtra("title","");
                        intent.putExtra("officeType",0);
                        intent.putExtra("contractId","0");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                disProgressNotDelayed();
            }
        });
    }
}
