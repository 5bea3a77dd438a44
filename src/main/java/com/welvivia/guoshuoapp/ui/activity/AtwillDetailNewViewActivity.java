/*
 * Shows one arbitrary-auction car. getData loads it by vehicleId into carInfo, and setData fills
 * the text fields, the two view lists, the offer records and both banners. Each reload, after a
 * successful offer or a step to the next car, repeats that path. Typed input is mirrored into two
 * total fields, and chujiaBtn checks it against the starting price before sending the offer. Tabs
 * and scrolling are linked: a tab scrolls to its section, and scrolling past the banner shows the
 * tab bar.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AtwillBean;
import com.welvivia.guoshuoapp.model.bean.DataBean;
import com.welvivia.guoshuoapp.model.bean.ImageBean;
import com.welvivia.guoshuoapp.ui.adapter.AtwillDetailAdapter;
import com.welvivia.guoshuoapp.ui.adapter.MultipleTypesAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 随心拍 (arbitrary auction) car detail: /m-arbitraryauction/bidDetail for the car and its offer
 * records, /m-arbitraryauction/offer to bid any price. "vehicleIds" (JSON list, this car first)
 * lets floatBtn step to the next car of the list the user came from.
 */
public class AtwillDetailNewViewActivity extends BaseActivity {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.titlebar)
    ConstraintLayout titleBar;
    @BindView(R.id.anchor_bar)
    LinearLayout anchorBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.auth_img)
    ImageView img_v;
    @BindView(R.id.str)
    TextView str;
    @BindView(R.id.high_price)
    TextView highPrice;
    @BindView(R.id.shifuLayout2)
    LinearLayout shifuLayout2;
    @BindView(R.id.shifuLayout)
    LinearLayout shifuLayout;
    @BindView(R.id.shouxuBanner)
    Banner shouxuBanner;
    @BindView(R.id.jibenLayout)
    ConstraintLayout jibenLayout;
    @BindView(R.id.shouxuLayout)
    ConstraintLayout shouxuLayout;
    @BindView(R.id.fengxianLayout)
    ConstraintLayout fengxianLayout;
    @BindView(R.id.zhuyiLayout)
    ConstraintLayout zhuyiLayout;
    @BindView(R.id.shuomingLayout)
    ConstraintLayout shuomingLayout;
    @BindView(R.id.fengxianListView)
    RecyclerView fengxianListView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.strRecyclerView)
    RecyclerView strRecyclerView;
    @BindView(R.id.str_no)
    TextView strNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qipaiVal)
    TextView qipai;
    @BindView(R.id.chudeng)
    TextView chudeng;
    @BindView(R.id.pailiang)
    TextView pailiang;
    @BindView(R.id.suozaidi)
    TextView suozaidi;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.val_zhuyi)
    TextView valZhuyi;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.hejijia)
    TextView textView;
    @BindView(R.id.hejijia2)
    TextView textView2;
    /**
     * The order of these twelve views must match the twelve values built in setData, since they
     * are filled by index.
     */
    @BindViews({R.id.jibenList1, R.id.jibenList2, R.id.jibenList3, R.id.jibenList4, R.id.jibenList5, R.id.jibenList6, R.id.jibenList7, R.id.jibenList8, R.id.jibenList9, R.id.jibenList10, R.id.jibenList11, R.id.jibenList12})
    List<TextView> jibenList;
    /**
     * The order of these nine views must match the nine values of the shouxu array in setData.
     */
    @BindViews({R.id.chudengVal, R.id.nianjianVal, R.id.jiaoqiangxianVal, R.id.chuchangVal, R.id.dengjizhengVal, R.id.xingshizhengVal, R.id.chepaiVal, R.id.yaoshiVal, R.id.gouzhishuiVal})
    List<TextView> shouxuList;
    @BindView(R.id.chujiaBtn)
    TextView chujiaBtn;
    @BindView(R.id.sm_dianhua)
    TextView kefuDianhua;
    @BindView(R.id.floatBtn)
    LinearLayout floatBtn;
    @BindView(R.id.feiyongExpand)
    ImageView feiyongExpand;

    /**
     * 0 means the intent carried no id, and getData then refuses to load; floatBtn replaces this
     * with the next id in vehicleIds.
     */
    private int vehicleId;
    /**
     * Starts empty so that size() and indexOf() work when no "vehicleIds" extra is given.
     */
    private List<Integer> vehicleIds = new ArrayList<>();
    /**
     * Stays null until the first bidDetail succeeds, which is why chujiaBtn and shareIcon check it
     * first.
     */
    private AtwillBean carInfo;
    /**
     * The index of each title must match the anchors array in onTabSelected; for example, position
     * 2 scrolls to fengxianLayout.
     */
    private final String[] tabs = {"基本信息", "手续信息", "风险提示", "注意事项", "竞拍说明"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atwill_detail_new_view);
        // Binding must come before any bound view is used below.
        unbinder = ButterKnife.bind(this);
        vehicleId = getIntent().getIntExtra("vehicleId", 0);
        String ids = getIntent().getStringExtra("vehicleIds");
        if (!TextUtils.isEmpty(ids)) {
            // "[5,8,9]" parses to the list 5, 8, 9.
            vehicleIds = JSON.parseArray(ids, Integer.class);
        }
        // The next-car button is shown only when there is at least one other car to step to.
        floatBtn.setVisibility(vehicleIds.size() > 1 ? View.VISIBLE : View.GONE);
        strRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fengxianListView.setLayoutManager(new LinearLayoutManager(this));
        for (String t : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(t));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View[] anchors = {jibenLayout, shouxuLayout, fengxianLayout, zhuyiLayout, shuomingLayout};
                // Scrolls to the section's top offset inside its parent, in the same order as the
                // tabs array.
                scrollView.smoothScrollTo(0, anchors[tab.getPosition()].getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Selecting the already-selected tab scrolls again, since the user may have
                // scrolled away from its section.
                onTabSelected(tab);
            }
        });
        // The anchor bar (tabs) appears once the banner has scrolled out of sight.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, ox, oy) ->
                anchorBar.setVisibility(y > banner.getHeight() ? View.VISIBLE : View.GONE));
        editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 5000 shows "¥5000" in both total fields, and clearing the input shows
                // "--"; the text is shown as typed, without formatting.
                String sum = s.length() == 0 ? "--" : "¥" + s;
                textView.setText(sum);
                textView2.setText(sum);
            }
        });
        getData();
    }

    private void getData() {
        // Without an id there is nothing to request, so no progress indicator is shown.
        if (vehicleId == 0) {
            ToastUtils.show("参数错误");
            return;
        }
        showProgress();
        defaultDisposable = Api.getInstance().bidDetail(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // carInfo is replaced on every load, so later clicks act on the car most recently
                // shown.
                carInfo = data.toJavaObject(AtwillBean.class);
                setData();
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtils.show(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });
    }

    private void setData() {
        title.setText(carInfo.getTitle());
        tag.setText(carInfo.getDamageTypeStr());
        // Both use Locale.CHINA: a minimum of 12345.6 shows "¥12346", and a displacement of 1.5
        // shows "1.5".
        qipai.setText(String.format(Locale.CHINA, "¥%.0f", carInfo.getMinimumPrice()));
        chudeng.setText(carInfo.getFirstRegisterDate());
        pailiang.setText(String.format(Locale.CHINA, "%.1f", carInfo.getDisplacement()));
        suozaidi.setText(carInfo.getParkingPlace());
        bianhao.setText(String.format("车辆编号:%s", carInfo.getVehicleNo()));
        valZhuyi.setText(carInfo.getRemark());
        String[] jiben = {carInfo.getVehicleType(), carInfo.getVehicleBrand(), carInfo.getDriveType(), carInfo.getFuelType(),
                carInfo.getSkylight(), carInfo.getDamageTypeStr(), carInfo.getFrameNo(), carInfo.getEngineNo(),
                carInfo.getAscription(), carInfo.getNatureUsage(), carInfo.getMileage(), carInfo.getRegistration()};
        // Bounded by both lengths, so if the counts ever differ only the shorter one is filled.
        for (int i = 0; i < jibenList.size() && i < jiben.length; i++) {
            jibenList.get(i).setText(jiben[i]);
        }
        String[] shouxu = {carInfo.getFirstRegisterDate(), carInfo.getCompInsExpireDate(), carInfo.getMortgage(), carInfo.getChuchang(),
                carInfo.getCertificate(), carInfo.getDrivingLicense(), String.valueOf(carInfo.getVehiclePlateNum()),
                String.valueOf(carInfo.getKeyNum()), carInfo.getPurchaseTax()};
        for (int i = 0; i < shouxuList.size() && i < shouxu.length; i++) {
            shouxuList.get(i).setText(shouxu[i]);
        }
        // A highest offer of 0 or less counts as no offer yet.
        highPrice.setText(carInfo.getMaxOffer() > 0 ? "¥" + carInfo.getMaxOffer() : "暂无出价");
        str.setText(carInfo.getCurrUserOffer() != null ? "我的出价：¥" + carInfo.getCurrUserOffer().getPrice() : "我的出价：--");
        // Null records are treated as an empty list, which shows the strNo placeholder instead of
        // rows.
        List<AtwillBean.OfferRecordsBean> records = carInfo.getOfferRecords() != null ? carInfo.getOfferRecords() : new ArrayList<>();
        strNo.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        strRecyclerView.setAdapter(new AtwillDetailAdapter(this, records));
        // Only the main banner gets the survey video; the document banner shows images only.
        setBanner(banner, carInfo.getImageThs(), true);
        setBanner(shouxuBanner, carInfo.getDocImageThs(), false);
    }

    private void setBanner(Banner target, List<ImageBean> images, boolean withVideo) {
        List<DataBean> list = new ArrayList<>();
        if (images != null) {
            for (ImageBean image : images) {
                // Each image is added with type 1; the survey video below is added last with type
                // 2 and the home picture.
                list.add(new DataBean(image.getUrl(), "", 1));
            }
        }
        if (withVideo && !TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
            list.add(new DataBean(carInfo.getSurveyCarVideoUrl(), "", 2, carInfo.getHomePicture()));
        }
        if (withVideo) {
            // auth_img stands in only when the main banner has neither images nor video.
            img_v.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
        target.addBannerLifecycleObserver(this).setAdapter(new MultipleTypesAdapter(this, list, target));
    }

    private void offer() {
        String price = editext.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.show("请输入出价金额");
            return;
        }
        // With a starting price of 3000, an entry of 2500 is refused here and no request is sent;
        // the trimmed text itself is what gets sent.
        if (carInfo != null && Double.parseDouble(price) < carInfo.getMinimumPrice()) {
            ToastUtils.show("出价不能低于起拍价");
            return;
        }
        showProgress();
        defaultDisposable = Api.getInstance().offer(vehicleId, price, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject resp = JSON.parseObject(result);
                // The callback gets raw text, and success needs an "ok" field that is true;
                // otherwise the response's "msg" is shown.
                if (resp != null && resp.getBooleanValue("ok")) {
                    ToastUtils.show("出价成功");
                    // Clearing the input also resets both totals through the watcher, and the
                    // reload shows the new highest offer and records.
                    editext.setText("");
                    getData();
                } else {
                    ToastUtils.show(resp == null ? "出价失败" : resp.getString("msg"));
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });
    }

    @OnClick({R.id.chujiaBtn, R.id.sm_dianhua, R.id.floatBtn, R.id.feiyongExpand, R.id.actionAlert, R.id.shareIcon, R.id.actionBack2, R.id.actionBack})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.actionBack:
            case R.id.actionBack2:
                // Both back buttons, and the system back in onBackPressed, return result code 99
                // to the caller.
                setResult(99);
                finish();
                break;
            case R.id.chujiaBtn:
                if (carInfo != null) {
                    offer();
                }
                break;
            case R.id.feiyongExpand:
                shifuLayout2.setVisibility(shifuLayout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The arrow points up (180°) while the fee details are open.
                feiyongExpand.setRotation(shifuLayout2.getVisibility() == View.VISIBLE ? 180 : 0);
                break;
            case R.id.floatBtn:
                // With ids 5, 8, 9 and current 8, this moves to 9; at 9, or if the current id is
                // not in the list (index -1), it shows the last-car toast.
                int idx = vehicleIds.indexOf(vehicleId);
                if (idx >= 0 && idx + 1 < vehicleIds.size()) {
                    vehicleId = vehicleIds.get(idx + 1);
                    // The input and the scroll position are reset so that the next car starts
                    // clean before its data loads.
                    editext.setText("");
                    scrollView.scrollTo(0, 0);
                    getData();
                } else {
                    ToastUtils.show("已经是最后一辆了");
                }
                break;
            case R.id.actionAlert:
                // Only the action message of this response is used, as a toast.
                defaultDisposable = Api.getInstance().tip(vehicleId, new MySimpleCallBack() {
                    @Override
                    public void onActionMsg(String actionMsg) {
                        super.onActionMsg(actionMsg);
                        ToastUtils.show(actionMsg);
                    }
                });
                break;
            case R.id.shareIcon:
                if (carInfo != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The shared text is the car title followed by a link that ends in the car's
                    // id.
                    share.putExtra(Intent.EXTRA_TEXT, carInfo.getTitle() + " https://www.app.example/auction/share/" + carInfo.getId());
                    startActivity(Intent.createChooser(share, getString(R.string.app_name)));
                }
                break;
            case R.id.sm_dianhua:
                // Dials whatever number text the sm_dianhua view currently shows.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kefuDianhua.getText())));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(99);
        super.onBackPressed();
    }
}
