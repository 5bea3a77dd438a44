/*
 * Collects a POS payment receipt image from the user and submits it to the server along with the
 * payment amount, for one of two flows chosen by the pageFrom extra. initView reads the launch
 * extras and sets up a grid of receipt files; while there is room, the list keeps a trailing null
 * entry as the add slot. choosePingzheng picks a photo, compresses it and inserts it before that
 * slot. submitPosZhifu sends either the whole list with a chosen receipt account (pageFrom 2) or
 * just the first file (pageFrom 0 or 1). On an ok reply it posts an EventBus event and navigates
 * away, and the account id for pageFrom 2 arrives through the AccountPopup callback.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.manager.ActivityManager;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.bean.BankAccountBean;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.adapter.PingzhengAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.ui.popup.AccountPopup;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.welvivia.guoshuoapp.utils.GlideImageEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements AccountPopup.OnBankChooseCallBack so the account popup can hand back the chosen
 * account, whose id is kept in accountId.
 */
public class PosZhifuActivity extends BaseActivity implements AccountPopup.OnBankChooseCallBack {
    @BindView(R.id.amountText)
    TextView amountText;
    @BindView(R.id.accountLayout)
    LinearLayout accountLayout;
    @BindView(R.id.chongzhiZhanghuLayout)
    LinearLayout chongzhiZhanghuLayout;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.pingzhengView)
    ImageView pingzhengView;
    @BindView(R.id.pingzhengRecyclerView)
    RecyclerView pingzhengRecyclerView;
    float amount = 0;
    float margin = 0;
    AccountPopup accountPopup;
    /**
     * Selects the flow: 2 uploads several receipts with a receipt account, and 0 and 1 upload a
     * single receipt; -1 means the extra was absent and the screen closes.
     */
    int pageFrom = -1;
    int vehicleId = 0;
    /**
     * Read only after a successful pageFrom 0 or 1 upload. 1 or 2 open the main screen on tab 3,
     * 99 opens the main screen with the isArShow flag, and any other value just returns RESULT_OK.
     */
    int type = 0;
    float totalAmount = 0;
    /**
     * Zero until an account is chosen in the popup; submitPosZhifu refuses a pageFrom 2 upload
     * while it is zero.
     */
    int accountId = 0;

    /**
     * Receipt files in display order. While there is room, the last element is null and the
     * adapter shows it as the add tile, so a non-null last element means the list is full.
     */
    List<File> pingzhengList;
    PingzhengAdapter pingzhengAdapter;
    ImageView pingzhengAdd;
    View pingzhengAddView;
    /**
     * Maximum number of receipts: 9 by default, lowered to 5 for pageFrom 2 in initView.
     */
    int pingzhengFileMax = 9;

    /**
     * Supplies the upload progress dialog to the ProgressDialogCallBack instances created in
     * submitPosZhifu.
     */
    IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialog = new ProgressDialog(PosZhifuActivity.this);
            dialog.setMessage("正在上传，请稍候...");
            return dialog;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        setActionBarTitle("POS支付");
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to pay or upload, so the screen closes at once.
        if (bundle == null) {
            ToastUtils.showShort("参数错误");
            finish();
            return;
        }
        amount = bundle.getFloat("amount", 0);
        margin = bundle.getFloat("margin", 0);
        pageFrom = bundle.getInt("pageFrom", -1);
        vehicleId = bundle.getInt("vehicleId", 0);
        totalAmount = bundle.getFloat("totalAmount", 0);
        // A missing type reads as -1, which falls into the plain RESULT_OK branch after a pageFrom
        // 0 or 1 upload.
        type = bundle.getInt("type", -1);
        if (pageFrom == -1) {
            ToastUtils.showShort("参数错误");
            finish();
        }
        amountText.setText("￥" + DisplayUtil.formatDecimal(amount));

        pingzhengList = new ArrayList<>();
        // pageFrom 2 shows the receipt account row instead of the recharge account row and caps
        // receipts at 5.
        if (pageFrom == 2) {
            pingzhengFileMax = 5;
            accountLayout.setVisibility(View.VISIBLE);
            chongzhiZhanghuLayout.setVisibility(View.GONE);
        }

        pingzhengAddView = getLayoutInflater().inflate(R.layout.item_pingzheng_add, null);
        pingzhengAdd = pingzhengAddView.findViewById(R.id.pingzhengAdd);
        pingzhengAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePingzheng();
            }
        });

        pingzhengRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The list starts as a single null, so the grid shows only the add slot; submitPosZhifu
        // treats a null at index 0 as no receipt added yet.
        pingzhengList = new ArrayList<>();
        pingzhengList.add(null);
        pingzhengAdapter = new PingzhengAdapter(this, pingzhengList);
        pingzhengRecyclerView.setAdapter(pingzhengAdapter);
        pingzhengAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // On delete, a full list (no trailing null) first regains its add slot so the user
                // can add again, then the tapped item is removed. Example with max 5 and
                // [a,b,c,d,e]: null is appended to give six entries, then removing position 1
                // leaves [a,c,d,e,null].
                if (view.getId() == R.id.delBtn) {
                    //删除
                    if (pingzhengList.get(pingzhengList.size() - 1) != null) {
                        pingzhengList.add(pingzhengList.size(), null);
                        adapter.notifyDataSetChanged();
                    }
                    pingzhengList.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                if (view.getId() == R.id.imageView) {
                    Log.e("======", pingzhengList.size() + "-----");
                    // The picker opens only when the list holds just the add slot and that slot is
                    // tapped; if any receipt is present, the one-receipt limit message shows
                    // instead.
                    if (pingzhengList.size() != 1) {
                        ToastUtils.showShort("凭证最多可上传1张");
                    } else {
                        //选择图片
                        if (position == pingzhengList.size() - 1) {
                            choosePingzheng();
                        }
                    }
                }
            }
        });
    }

    /**
     * Each listed view is routed here by id through the binding class's click listeners.
     */
    @OnClick({R.id.pingzhengView, R.id.btn_submit, R.id.accountLayout})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.pingzhengView://凭证
                choosePingzheng();
                break;
            case R.id.accountLayout://进账账户
                // The popup is built on the first tap and reused afterwards, so it keeps the
                // vehicleId known at that time.
                if (accountPopup == null) {
                    accountPopup = new AccountPopup(this, vehicleId, this);
                    accountPopup.setPopupFadeEnable(true);
                }
                accountPopup.showPopupWindow();
                break;
            case R.id.btn_submit://提交
                submitPosZhifu();
                break;
        }
    }

    void submitPosZhifu() {
        // Index 0 stays null only while no receipt exists, because choosePingzheng inserts each
        // file before the trailing null.
        if (pingzhengList == null || pingzhengList.get(0) == null) {
            ToastUtils.showShort("请上传支付凭证");
            return;
        }
        if (pageFrom == 2) {
            if (accountId == 0) {
                ToastUtils.showShort("请选择收款账户");
                return;
            }
            showProgress();
            // Uploads the full list together with the chosen account and both amounts; an ok reply
            // posts event 1002 and closes this screen.
            defaultDisposable = Api.getInstance().insertRecord(vehicleId, accountId, amount, totalAmount, pingzhengList, new ProgressDialogCallBack<String>(mProgressDialog) {
                @Override
                public void onSuccess(String res) {
                    JSONObject resObj = JSON.parseObject(res);
                    if (resObj.getBoolean("ok")) {
                        EventBus.getDefault().post(new BaseEvent(1002));
                        PosZhifuActivity.this.finish();
                    }
                    // The server message is shown whether or not ok is true, so a failure reply
                    // also shows its text.
                    ToastUtils.showShort(resObj.getString("msg"));
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Hides the progress started by showProgress above once the request finishes.
                    disProgress();
                }
            });
        } else if (pageFrom == 0 || pageFrom == 1) {
            // pageFrom 0 and 1 send only the first receipt plus amount and margin; any other
            // pageFrom value sends nothing. After an ok reply, the whereCome extra and type decide
            // where to go.
            defaultDisposable = Api.getInstance().addPosPay(vehicleId, amount, margin, pingzhengList.get(0), pageFrom, new ProgressDialogCallBack<String>(mProgressDialog) {
                @Override
                public void onSuccess(String res) {
                    JSONObject resObj = JSON.parseObject(res);
                    if (resObj.getBoolean("ok")) {
                        String cameFrom = getIntent().getStringExtra("whereCome");
                        Log.i("chongzhi", "pos1111 ==  " + type + " " + cameFrom);
                        if (type == 1 || type == 2) {
                            EventBus.getDefault().post(new BaseEvent(1001));
                            // When the payment started from the identification guide, that guide
                            // screen is closed if it is still open, so finishing this screen
                            // returns past it; otherwise the main screen opens on tab 3.
                            if ("unverified".equals(cameFrom) || "security_deposit".equals(cameFrom)) {
                                if (ActivityManager.Companion.getInstance().isHere(GuideIdentifiActivity.class) != null) {
                                    ActivityManager.Companion.getInstance().finishActivity(GuideIdentifiActivity.class);
                                }
                            } else {
                                Intent intent = new Intent(PosZhifuActivity.this, MainActivity.class);
                                intent.putExtra("tab", 3);
                                startActivity(intent);
                            }
                        } else if(type == 99){ //去首页跳转
                            if ("unverified".equals(cameFrom) || "security_deposit".equals(cameFrom)) {
                                if (ActivityManager.Companion.getInstance().isHere(GuideIdentifiActivity.class) != null) {
                                    ActivityManager.Companion.getInstance().finishActivity(GuideIdentifiActivity.class);
                                }
                            } else {
                                Intent intent = new Intent(PosZhifuActivity.this, MainActivity.class);
                                // Stores isArShow as 1 before opening the main screen.
                                SPUtils.getInstance().put("isArShow", 1);
                                startActivity(intent);
                            }
                        } else {
                            EventBus.getDefault().post(new BaseEvent(1001));
                            // Hands RESULT_OK back to the caller that started this screen for a
                            // result.
                            PosZhifuActivity.this.setResult(RESULT_OK);
                        }
                        // Every ok branch ends by closing this screen.
                        PosZhifuActivity.this.finish();
                    }
                    ToastUtils.showShort(resObj.getString("msg"));
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }
            });
        }
    }

    void choosePingzheng() {
        // Opens the photo album; only the first selected photo is compressed and added as a
        // receipt.
        EasyPhotos.createAlbum(PosZhifuActivity.this, true, GlideImageEngine.getInstance())
                .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (CollectionUtils.isEmpty(photos)) {
                            return;
                        }
                        Luban.with(PosZhifuActivity.this)
                                .load(photos.get(0).path)                                   // 传入要压缩的图片
                                .ignoreBy(200)                                  // 忽略不压缩图片的大小
                                .setTargetDir(PosZhifuActivity.this.getCacheDir().getPath())                      // 设置压缩后文件存储位置
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Returns false for empty paths and GIFs, so Luban passes
                                        // those through without compressing them.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() { //设置回调

                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，启动 loading UI
                                        showProgress();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        disProgress();
                                        // A non-null last entry means no add slot remains, so the
                                        // list already holds pingzhengFileMax files.
                                        if (pingzhengList.get(pingzhengList.size() - 1) != null) {
                                            ToastUtils.showShort("凭证最多可上传" + pingzhengFileMax + "张");
                                            return;
                                        }
                                        Uri uri = Uri.fromFile(file);
                                        // The large receipt view also shows the latest image.
                                        pingzhengView.setImageURI(uri);
                                        // The new file goes just before the trailing null. If that
                                        // makes the size max + 1, the null at index max is dropped
                                        // to mark the list full. Example with max 5:
                                        // [a,b,c,d,null] becomes [a,b,c,d,e,null] of size 6, and
                                        // removing index 5 leaves [a,b,c,d,e].
                                        pingzhengList.add(pingzhengList.size() - 1, file);
                                        if (pingzhengList.size() == pingzhengFileMax + 1) {
                                            pingzhengList.remove(pingzhengFileMax);
                                        }
                                        pingzhengAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        disProgress();
                                        ToastUtils.showShort("图片加载出错");
                                    }
                                }).launch(); //启动压缩
                    }
                });
    }

    @Override
    public void OnBankChooseCallBack(BankAccountBean item) {
        // Shows the chosen account's name1 and records its id for the pageFrom 2 check in
        // submitPosZhifu.
        account.setText(item.getName1());
        accountId = item.getId();
    }
}
