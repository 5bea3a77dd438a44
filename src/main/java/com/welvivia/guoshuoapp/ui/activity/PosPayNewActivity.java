/*
 * Lets the user attach a payment-proof image for a POS payment and upload it together with the
 * amount and rule values passed in the launching intent. initView reads the extras and builds a
 * three-column grid over a file list that ends in a null "add" slot. choosePingzheng picks one
 * photo, compresses it and inserts it into that list. submitPosZhifu uploads the first list entry
 * and, on an ok response, routes onward according to type. The grid adapter, the picker callback
 * and the submit step all read and change the same pingzhengList.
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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.bean.BankAccountBean;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.adapter.PingzhengAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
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

public class PosPayNewActivity extends BaseActivity implements AccountPopup.OnBankChooseCallBack {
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


    /**
     * Sent to the server unchanged with the upload, and empty when the extra is absent.
     */
    private String ruleId;

    float amount = 0;
    float margin = 0;
    int pageFrom = -1;
    int vehicleId = 0;
    int type = 0;
    int accountId = 0;
    /**
     * The initial "0" is always overwritten in initView by the bundle value, which is an empty
     * string when the extra is missing.
     */
    private String freezeAmount = "0";
    /**
     * Number of proof files the list may hold before its trailing null slot is dropped; it stays 1
     * unless pageFrom is 2.
     */
    int pingzhengFileMax = 1;

    float ruleAmount;
    float settleAmount;
    int contractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_pay);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    AccountPopup accountPopup;

    public void initView() {
        setActionBarTitle("POS支付");

        // Without extras there is nothing to pay or submit, so the screen closes at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.showShort("参数错误");
            finish();
            return;
        }
        amount = bundle.getFloat("amount", 0);
        ruleId = bundle.getString("ruleId", "");
        // A missing type gives -1, so a successful submit falls through to the final else branch
        // and returns RESULT_OK to the caller.
        type = bundle.getInt("type", -1);
        freezeAmount = bundle.getString("freezeAmount", "");
        // These read the same extras map as the bundle; missing values become 0 and are later sent
        // as the strings "0.0" or "0".
        ruleAmount = getIntent().getFloatExtra("ruleAmount", 0);
        settleAmount = getIntent().getFloatExtra("settleAmount", 0);

        contractId = getIntent().getIntExtra("contractId", 0);

        amountText.setText("￥" + DisplayUtil.formatDecimal(amount));
        pingzhengList = new ArrayList<>();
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
        pingzhengRecyclerView.setLayoutManager(new GridLayoutManager(PosPayNewActivity.this, 3));
        pingzhengList = new ArrayList<>();
        // the trailing null entry is the "add" slot
        pingzhengList.add(null);
        // The adapter shares this list instance, so every later insert or remove on it must be
        // followed by a notify call.
        pingzhengAdapter = new PingzhengAdapter(PosPayNewActivity.this, pingzhengList);
        pingzhengRecyclerView.setAdapter(pingzhengAdapter);
        pingzhengAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting from a full list first restores the add slot. With a max of 1, [fileA]
                // becomes [fileA, null], then removing position 0 leaves [null].
                if (view.getId() == R.id.delBtn) {
                    if (pingzhengList.get(pingzhengList.size() - 1) != null) {
                        pingzhengList.add(pingzhengList.size(), null);
                        adapter.notifyDataSetChanged();
                    }
                    pingzhengList.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                // A tap only opens the picker when the list is the lone null slot (size 1,
                // position 0); any other size shows the one-image limit toast.
                if (view.getId() == R.id.imageView) {
                    Log.e("======", pingzhengList.size() + "-----");
                    if (pingzhengList.size() != 1) {
                        ToastUtils.showShort("凭证最多可上传1张");
                    } else if (position == pingzhengList.size() - 1) {
                        choosePingzheng();
                    }

                }
            }
        });

    }

    View pingzhengAddView;
    PingzhengAdapter pingzhengAdapter;
    ImageView pingzhengAdd;
    List<File> pingzhengList;


    /**
     * Click dispatch wired by the generated binder; the account row, the preview image and the
     * submit button all land here.
     */
    @OnClick({R.id.pingzhengView, R.id.submit, R.id.accountLayout})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.pingzhengView:
                choosePingzheng();
                break;
            case R.id.accountLayout:
                // The popup is built lazily on the first tap and reused; it reports the chosen
                // account back through OnBankChooseCallBack.
                if (accountPopup == null) {
                    accountPopup = new AccountPopup(this, vehicleId, this);
                    accountPopup.setPopupFadeEnable(true);
                }
                accountPopup.showPopupWindow();

                break;
            case R.id.submit:
                submitPosZhifu();
                break;
        }
    }

    void submitPosZhifu() {
        // Index 0 holds the picked file, or null while only the add slot is present, so a null
        // there means no proof has been chosen yet.
        if (pingzhengList == null || pingzhengList.get(0) == null) {
            ToastUtils.showShort("请上传支付凭证");
            return;
        }
        // The returned disposable is kept in defaultDisposable, and mProgressDialog is shown while
        // the request runs.
        defaultDisposable = Api.getInstance().addPosPayReContractBail(amount, ruleId, freezeAmount
                , pingzhengList.get(0), String.valueOf(ruleAmount), String.valueOf(settleAmount), String.valueOf(contractId), new ProgressDialogCallBack<String>(mProgressDialog) {
                    @Override
                    public void onSuccess(String o) {
                        JSONObject object = JSON.parseObject(o);
                        // The response is routed by type: 1 opens MainActivity on tab 3, 2 opens
                        // PaySuccessActivity, 3 opens SignRecordActivity, and any other value
                        // posts event 1001 and sets RESULT_OK. After any of these the screen
                        // finishes.
                        if (object.getBoolean("ok")) {
                            if (PosPayNewActivity.this.type == 1) {
                                Intent intent = new Intent(PosPayNewActivity.this, MainActivity.class);
                                intent.putExtra("tab", 3);
                                startActivity(intent);
                            } else if (PosPayNewActivity.this.type == 2) {
                                Intent intent = new Intent(PosPayNewActivity.this, PaySuccessActivity.class);
                                startActivity(intent);
                            } else if (PosPayNewActivity.this.type == 3) {//签约
                                Intent intent = new Intent(PosPayNewActivity.this, SignRecordActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                EventBus.getDefault().post(new BaseEvent(1001));
                                PosPayNewActivity.this.setResult(RESULT_OK);
                            }
                            finish();
                        }
                        // The server "msg" is shown whether or not "ok" was true.
                        ToastUtils.showShort(object.getString("msg"));
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Only the first selected photo is used. It is compressed into the cache directory before it
     * enters the list.
     */
    void choosePingzheng() {
        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())
                .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean selectedOriginal) {
                        if (CollectionUtils.isEmpty(photos))
                            return;
                        Luban.with(PosPayNewActivity.this)
                                .load(photos.get(0).path)
                                .ignoreBy(200)
                                .setTargetDir(getCacheDir().getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                }).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showProgress();
                            }

                            @Override
                            public void onSuccess(File file) {
                                disProgress();
                                // The standalone preview view shows the file as well as the grid
                                // does.
                                Uri uri = Uri.fromFile(file);
                                pingzhengView.setImageURI(uri);

                                // The file goes in just before the trailing null. With a max of 1,
                                // [null] becomes [fileA, null], which has size 2, so index 1 is
                                // removed, leaving [fileA]. Picking again gives [fileB, fileA],
                                // and removing index 1 replaces the old file.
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
                        }).launch();

                    }

                });

    }

    /**
     * The upload callback takes its dialog from here, and each call to getDialog builds a new
     * ProgressDialog.
     */
    IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            ProgressDialog dialogBar = new ProgressDialog(PosPayNewActivity.this);
            dialogBar.setMessage("正在上传，请稍候...");
            return dialogBar;
        }
    };

    @Override
    public void OnBankChooseCallBack(BankAccountBean accountBean) {
        account.setText(accountBean.getName1());
        accountId = accountBean.getId();
    }
}
