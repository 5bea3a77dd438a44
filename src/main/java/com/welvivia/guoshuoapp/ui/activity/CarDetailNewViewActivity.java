/*
 * Shows one pre-sale car's details, fetched by its id, and lets the user turn the start reminder
 * on or off, share the car, call its contact phone and step to the next car in a passed-in id
 * list. onCreate reads the intent, builds the five section tabs and starts getData. A successful
 * fetch stores the JSON in carInfo, which setData, setBanner, remind and the click handlers all
 * read. Taps that need the car's data do nothing until carInfo is set, and stepping to the next
 * car replaces vehicleId and repeats the fetch.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.DataBean;
import com.welvivia.guoshuoapp.model.bean.ImageBean;
import com.welvivia.guoshuoapp.ui.adapter.MultipleTypesAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pre-sale (预告) car detail: /m-presale/presaleDetail by the pre-sale id in "vehicleId";
 * guanzhu / noguanzhu toggle the start reminder through /m-presale/presaleRemind. "type" is "0"
 * for a no-raise (countdown) sale and "2" for a raise (group) sale; "vehicleIds" (JSON list, this
 * car first) lets floatBtn step to the next car.
 */
public class CarDetailNewViewActivity extends BaseActivity {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.titlebar)
    ConstraintLayout titleBar;
    @BindView(R.id.anchorBar)
    LinearLayout anchorBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_v)
    ImageView img_v;
    @BindView(R.id.str)
    TextView str;
    @BindView(R.id.linear)
    LinearLayout linearLayout;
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
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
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
    @BindViews({R.id.jibenVal, R.id.title2, R.id.jibenVal1, R.id.jibenVal2, R.id.jibenVal3, R.id.jibenVal4, R.id.jibenVal5, R.id.jibenVal6, R.id.jibenVal7, R.id.jibenVal8, R.id.jibenVal9, R.id.jibenVal10})
    List<TextView> jibenList;
    @BindViews({R.id.chudengVal, R.id.nianjianVal, R.id.jiaoqiangxianVal, R.id.chuchangVal, R.id.dengjizhengVal, R.id.xingshizhengVal, R.id.chepaiVal, R.id.yaoshiVal, R.id.gouzhishuiVal})
    List<TextView> shouxuList;
    @BindView(R.id.img_noguanzhu)
    ImageView imgNoGuan;
    @BindView(R.id.noguanzhu)
    TextView tvNoGuan;
    @BindView(R.id.guanzhu)
    TextView tvGuan;
    @BindView(R.id.sm_dianhua)
    TextView kefuDianhua;
    @BindView(R.id.floatBtn)
    LinearLayout floatBtn;

    /**
     * Id of the car on show; 0 means the intent carried none, which getData rejects. Tapping
     * floatBtn moves it along vehicleIds.
     */
    private int vehicleId;
    private String type;
    /**
     * Stays an empty list when the extra is missing or empty, which hides floatBtn.
     */
    private List<Integer> vehicleIds = new ArrayList<>();
    /**
     * Last successful detail response; it is null until the first fetch returns, and the click
     * handlers check for that.
     */
    private JSONObject carInfo;
    /**
     * Titles are in the same order as the anchors array in the tab listener, so tab position i
     * scrolls to section i.
     */
    private final String[] tabs = {"基本信息", "手续信息", "风险提示", "注意事项", "竞拍说明"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_new_view);
        unbinder = ButterKnife.bind(this);
        vehicleId = getIntent().getIntExtra("vehicleId", 0);
        type = getIntent().getStringExtra("type");
        String ids = getIntent().getStringExtra("vehicleIds");
        if (!TextUtils.isEmpty(ids)) {
            vehicleIds = JSON.parseArray(ids, Integer.class);
        }
        // Any type other than "2", including a missing one, shows the countdown label.
        str.setText("2".equals(type) ? "加价拍卖" : "倒计时拍卖");
        // With one car, or none, there is no next car, so the button is hidden.
        floatBtn.setVisibility(vehicleIds.size() > 1 ? View.VISIBLE : View.GONE);
        fengxianListView.setLayoutManager(new LinearLayoutManager(this));
        for (String t : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(t));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View[] anchors = {jibenLayout, shouxuLayout, fengxianLayout, zhuyiLayout, shuomingLayout};
                // Scrolls to the selected section's top offset, so the tabs and anchors arrays
                // must keep the same length and order.
                scrollView.smoothScrollTo(0, anchors[tab.getPosition()].getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls back to its section after the user has
                // scrolled away from it.
                onTabSelected(tab);
            }
        });
        // The anchor tabs appear only once the scroll passes the banner's height. For example,
        // with a 600px banner they are shown at y 601 and hidden at y 600.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, ox, oy) ->
                anchorBar.setVisibility(y > banner.getHeight() ? View.VISIBLE : View.GONE));
        getData();
    }

    private void getData() {
        // A missing "vehicleId" extra defaults to 0, so the request is skipped with a toast.
        if (vehicleId == 0) {
            ToastUtils.show("参数错误");
            return;
        }
        showProgress();
        // The request is held in defaultDisposable, the base activity's field. The progress opened
        // above is closed in onCompleted, whichever of success or error came first.
        defaultDisposable = Api.getInstance().presaleDetail(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                carInfo = data;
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

    /**
     * Missing or empty fields show "--", so each text view gets a value. It reads carInfo, so it
     * is only called after a fetch has succeeded.
     */
    private String s(String key) {
        String v = carInfo.getString(key);
        return TextUtils.isEmpty(v) ? "--" : v;
    }

    private void setData() {
        // Example: vehicleType "SUV", displacement 1.5 and driveType "AWD" give "SUV 1.5 AWD". A
        // missing displacement reads as 0 and prints "0.0".
        title.setText(String.format(Locale.CHINA, "%s %.1f %s", s("vehicleType"), carInfo.getDoubleValue("displacement"), s("driveType")));
        tag.setText(s("damageTypeStr"));
        // The price is rounded to whole yuan, so 12345.6 shows as ¥12346.
        qipai.setText(String.format(Locale.CHINA, "¥%.0f", carInfo.getDoubleValue("startingPrice")));
        chudeng.setText(s("firstRegisterDate"));
        pailiang.setText(String.format(Locale.CHINA, "%.1f", carInfo.getDoubleValue("displacement")));
        suozaidi.setText(String.format("停放地：%s", s("parkingPlace")));
        bianhao.setText(String.format("车辆编号:%s", s("vehicleNo")));
        valZhuyi.setText(s("remark"));
        // Keys are in the order of the @BindViews ids on jibenList, so key i fills view i and the
        // two lists must be changed together.
        String[] jiben = {"vehicleType", "classificationName", "driveType", "registration", "fuelType", "skylight",
                "damageTypeStr", "frameNo", "engineNo", "ascription", "natureUsage", "mileage"};
        // The loop stops at the shorter of the two, so an extra key or view is left out rather
        // than throwing.
        for (int i = 0; i < jibenList.size() && i < jiben.length; i++) {
            jibenList.get(i).setText(s(jiben[i]));
        }
        // These keys are matched by index to shouxuList, in the same way as the basic info keys.
        String[] shouxu = {"firstRegisterDate", "yearInsExpireDate", "compInsExpireDate", "productionDate", "certificate",
                "drivingLicense", "vehiclePlateNum", "keyNum", "purchaseTax"};
        for (int i = 0; i < shouxuList.size() && i < shouxu.length; i++) {
            shouxuList.get(i).setText(s(shouxu[i]));
        }
        // A missing flag reads as false, meaning not reminded.
        setRemind(carInfo.getBooleanValue("isRemind"));
        setBanner(banner, carInfo.getJSONArray("imageThs"), true);
        setBanner(shouxuBanner, carInfo.getJSONArray("docImageThs"), false);
    }

    /**
     * Turns an image array into banner pages of type 1. For the main banner only, the survey
     * video, when present, is appended as a type 2 page with its cover.
     */
    private void setBanner(Banner target, JSONArray images, boolean withVideo) {
        List<DataBean> list = new ArrayList<>();
        if (images != null) {
            for (ImageBean image : images.toJavaList(ImageBean.class)) {
                list.add(new DataBean(image.getUrl(), "", 1));
            }
        }
        String video = carInfo.getString("surveyCarVideoUrl");
        if (withVideo && !TextUtils.isEmpty(video)) {
            list.add(new DataBean(video, "", 2, carInfo.getString("surveyCarVideoCoverUrl")));
        }
        // The placeholder image stands in only for the main banner, and only when it has neither
        // pictures nor video.
        if (withVideo) {
            img_v.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // A fresh adapter is set each time, so a next-car fetch replaces the previous pages.
        target.addBannerLifecycleObserver(this).setAdapter(new MultipleTypesAdapter(this, list, target));
    }

    /**
     * Either the "reminded" label or the "not reminded" label and icon are shown, never both.
     */
    private void setRemind(boolean remind) {
        tvGuan.setVisibility(remind ? View.VISIBLE : View.GONE);
        tvNoGuan.setVisibility(remind ? View.GONE : View.VISIBLE);
        imgNoGuan.setVisibility(remind ? View.GONE : View.VISIBLE);
    }

    private void remind() {
        defaultDisposable = Api.getInstance().presaleRemind(vehicleId, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject resp = JSON.parseObject(result);
                if (resp != null && resp.getBooleanValue("ok")) {
                    // The new state is the opposite of what the screen shows now, not a value
                    // taken from the response. It therefore relies on the labels matching the
                    // server's state.
                    boolean remind = tvGuan.getVisibility() != View.VISIBLE;
                    setRemind(remind);
                    ToastUtils.show(remind ? "已设置开拍提醒" : "已取消开拍提醒");
                } else {
                    // A response without "ok" set to true shows its "msg"; text that cannot be
                    // parsed shows a generic failure.
                    ToastUtils.show(resp == null ? "操作失败" : resp.getString("msg"));
                }
            }
        });
    }

    @OnClick({R.id.img_noguanzhu, R.id.noguanzhu, R.id.guanzhu, R.id.sm_dianhua, R.id.floatBtn, R.id.actionAlert, R.id.shareIcon, R.id.actionBack2, R.id.extra})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.actionBack2:
            case R.id.extra:
                // Result code 99 is returned by every way of leaving, including the system back
                // key in onBackPressed.
                setResult(99);
                finish();
                break;
            case R.id.img_noguanzhu:
            case R.id.noguanzhu:
            case R.id.guanzhu:
            case R.id.actionAlert:
                // All four reminder controls toggle the same state, and only after the details are
                // loaded.
                if (carInfo != null) {
                    remind();
                }
                break;
            case R.id.floatBtn:
                // Example: with vehicleIds [5, 8, 9] and current id 8, the screen moves to 9. At
                // 9, or with an id not in the list, the last-car toast shows.
                int idx = vehicleIds.indexOf(vehicleId);
                if (idx >= 0 && idx + 1 < vehicleIds.size()) {
                    vehicleId = vehicleIds.get(idx + 1);
                    // Jumps to the top so the next car's details start at the banner.
                    scrollView.scrollTo(0, 0);
                    getData();
                } else {
                    ToastUtils.show("已经是最后一辆了");
                }
                break;
            case R.id.shareIcon:
                if (carInfo != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // Shares the shown title together with a link built from the response's id.
                    share.putExtra(Intent.EXTRA_TEXT, title.getText() + " https://www.app.example/auction/share/" + carInfo.getIntValue("id"));
                    startActivity(Intent.createChooser(share, getString(R.string.app_name)));
                }
                break;
            case R.id.sm_dianhua:
                // ACTION_DIAL only fills the number into the dialer, and the user still places the
                // call. A missing number shows a toast instead.
                if (carInfo != null && !TextUtils.isEmpty(carInfo.getString("preserveContactPhone"))) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInfo.getString("preserveContactPhone"))));
                } else {
                    ToastUtils.show("未找到相关联系电话");
                }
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
