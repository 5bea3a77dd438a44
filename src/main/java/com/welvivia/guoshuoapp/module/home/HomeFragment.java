/*
 * Builds the home screen: an image carousel, a vertical text ticker, a today's-auction card, a
 * paged hot list, a count-down grid and a random list. It asks HomePresenter for each block, and
 * the HomeContract.IHomeView callbacks fill or hide each section when the replies arrive. Loading
 * starts in initViewAndListener, repeats on pull-to-refresh and each time the fragment is shown
 * again, and onResume reloads the count-down and random lists. Two Handlers re-poll the text
 * banner and the unread messages on fixed delays; the matching callbacks reschedule them and
 * onDestroy cancels them. Taps open a detail or list activity or switch the host MainActivity's
 * tab, and many send a user with no login token to LoginActivity first.
 */
package com.welvivia.guoshuoapp.module.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.base.BaseNewFragment;
import com.welvivia.guoshuoapp.model.HomeBannerBean;
import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.model.HomeTextBannerBean;
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.MessageBean;
import com.welvivia.guoshuoapp.model.event.AuctionEndEvent;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.adapter.HomeCountDownAdapter;
import com.welvivia.guoshuoapp.module.adapter.HomeHotViewPagerAdapter;
import com.welvivia.guoshuoapp.module.adapter.HomeRandomAdapter;
import com.welvivia.guoshuoapp.module.adapter.HomeTextBannerAdapter;
import com.welvivia.guoshuoapp.module.adapter.HomeToadyAuctionAdapter;
import com.welvivia.guoshuoapp.module.auction.AuctionList2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CountDownActivity;
import com.welvivia.guoshuoapp.module.count_dowm.PrePareActivity;
import com.welvivia.guoshuoapp.module.count_dowm.RandomActivity;
import com.welvivia.guoshuoapp.module.search.SearchActivity;
import com.welvivia.guoshuoapp.ui.activity.AtwillDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.activity.DingyueActivity;
import com.welvivia.guoshuoapp.ui.activity.HuopaiActivity;
import com.welvivia.guoshuoapp.ui.activity.MessageActivity;
import com.welvivia.guoshuoapp.ui.activity.ScanActivity;
import com.welvivia.guoshuoapp.ui.activity.WebViewActivity;
import com.welvivia.guoshuoapp.ui.bankmanager.MyBankListActivity;
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalInfoActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.mybill.MyBillActivity;
import com.welvivia.guoshuoapp.ui.mycar.MyAllCarActivity;
import com.welvivia.guoshuoapp.ui.rechange.InvestActivity;
import com.welvivia.guoshuoapp.utils.AppImageLoader;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.welvivia.guoshuoapp.utils.StatusBarUtil;
import com.welvivia.guoshuoapp.views.CustomViewPager;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter callback below starts by checking that the host activity exists and is neither
 * finishing nor destroyed. A reply that arrives after the screen has closed therefore leaves the
 * views untouched.
 */
public class HomeFragment extends BaseNewFragment implements HomeContract.IHomeView {

    /**
     * Two title bars share the top of the screen, and the scroll listener in initListener
     * cross-fades ll_title_bar into ll_title_bar_2. Each bar has its own unread badge, and
     * setSystemMessage and onEvent always set both badges together.
     */
    @BindView(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @BindView(R.id.ll_title_bar_2)
    LinearLayout ll_title_bar_2;
    @BindView(R.id.small_point_v)
    TextView small_point_v;
    @BindView(R.id.small_point_v_2)
    TextView small_point_v_2;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.sl_pull)
    SmartRefreshLayout smartLayout;
    /**
     * iv_banner is the fallback image shown when the carousel list is empty or its request fails.
     * banner is the image carousel, and banner_2 is the vertical text ticker whose current item
     * decides whether tv_banner_detail is shown.
     */
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_2)
    Banner banner_2;
    @BindView(R.id.tv_banner_detail)
    TextView tv_banner_detail;
    @BindView(R.id.ll_text_banner)
    LinearLayout ll_text_banner;

    /**
     * The hot section pages its items four to a page in vp_hot. tl_hot shows one custom tab per
     * page and is shown only when there is more than one page.
     */
    @BindView(R.id.tl_hot)
    TabLayout tl_hot;
    @BindView(R.id.vp_hot)
    CustomViewPager vp_hot;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;

    @BindView(R.id.ll_count_down)
    LinearLayout ll_count_down;
    @BindView(R.id.rv_count_down_list)
    RecyclerView rv_count_down_list;
    @BindView(R.id.ll_random)
    LinearLayout ll_random;
    @BindView(R.id.rv_random_list)
    RecyclerView rv_random_list;

    /**
     * The today's-auction card has a horizontal strip of groups in rv_today. The currently
     * selected group is drawn in the header views below it: picture, name with count, state label
     * and type icons.
     */
    @BindView(R.id.ll_today_auction)
    CardView ll_today_auction;
    @BindView(R.id.rv_today)
    RecyclerView rv_today;
    @BindView(R.id.tv_home_auction_intro)
    TextView tv_home_auction_intro;
    @BindView(R.id.iv_today)
    RoundedImageView iv_today;
    @BindView(R.id.tv_today_name)
    TextView tv_today_name;
    @BindView(R.id.tv_today_state)
    TextView tv_today_state;
    @BindView(R.id.fbl_today_types)
    FlexboxLayout fbl_today_types;

    private HomeRandomAdapter randomAdapter;
    private HomeCountDownAdapter countDownAdapter;
    private HomeToadyAuctionAdapter toadyAuctionAdapter;
    /**
     * Created in initViewAndListener; onResume, onHiddenChanged, the refresh listener and both
     * Handler runnables all call it, so they must not run before that method has.
     */
    private HomePresenter presenter;

    /**
     * The hot page last mirrored onto tl_hot. setHotList resets it to 0 when the list is rebuilt,
     * and the page listener in setTabs compares against it.
     */
    private int default_tab = 0;
    /**
     * One entry per hot page, numbered from 1, handed to HomeHotViewPagerAdapter. For 9 items it
     * becomes [1, 2, 3].
     */
    private List<Integer> mIndex = new ArrayList<>();
    private HomeHotViewPagerAdapter hotViewPagerAdapter;

    /**
     * Records the last tapped today's-auction position; pull-to-refresh resets it to 0.
     */
    private int today_select_item = 0;

    /**
     * The host activity, cast in initViewAndListener. The banner and header clicks use it to
     * switch the main tab through setTabView.
     */
    MainActivity activity;
    /**
     * Latest list given to setTextBanner. The tv_banner_detail click reads it to find the item now
     * under the ticker.
     */
    private List<HomeTextBannerBean> textBannerBeans;

    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_2;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    private int loadData = 0;

    @Override
    protected void initViewAndListener() {
        // Lays the content under a status bar that is not fitted, hides the navigation bar and
        // uses light status-bar icons. onHiddenChanged reapplies the same style whenever the
        // fragment is shown again.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(false)
                .init();
        // The cast ties this fragment to a MainActivity host, which the tab switches later rely
        // on.
        activity = (MainActivity) getActivity();

        // All three adapters start with null data; setNewData in the callbacks fills them or
        // clears them later. They must exist before initListener attaches click listeners to them.
        toadyAuctionAdapter = new HomeToadyAuctionAdapter(mContext, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_today.setLayoutManager(linearLayoutManager);
        rv_today.setAdapter(toadyAuctionAdapter);

        countDownAdapter = new HomeCountDownAdapter(mContext, null);
        // The count-down grid has two columns, which matches setCountDownList hiding the section
        // when fewer than two items arrive.
        rv_count_down_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_count_down_list.setAdapter(countDownAdapter);

        randomAdapter = new HomeRandomAdapter(mContext, null);
        rv_random_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_random_list.setAdapter(randomAdapter);


        // Initial load: unread messages, both banners, the today's card and the hot list (type 1).
        // Types 2 and 3 are left to onResume, so every block is requested when the fragment first
        // appears.
        presenter = new HomePresenter(this, getActivity());
        presenter.getSystemMessage(1);

        presenter.getBanner();
        presenter.getTextBanner();
        presenter.getTodayAuction();
        presenter.getHomeList(1);

        initListener();
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    /**
     * Each resume reloads only the count-down (2) and random (3) lists. The other blocks are
     * reloaded by onHiddenChanged and pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.getHomeList(2);
        presenter.getHomeList(3);

    }

    /**
     * Fires when the host shows or hides this fragment without recreating it. When it is shown
     * (hidden false), the fragment reapplies the bar style and reloads the image banner, the
     * today's card and all three lists. The text banner and the message count are left to their
     * timers.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.i("visible", "hidden == " + hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .statusBarDarkFont(false)
                    .init();

            presenter.getBanner();
            presenter.getTodayAuction();
            presenter.getHomeList(1);
            presenter.getHomeList(2);
            presenter.getHomeList(3);
        }

    }

    /**
     * Runs after the adapters are created in initViewAndListener, because it attaches listeners to
     * them.
     */
    private void initListener() {

        // The cross-fade length in pixels, converted once from 88 dp.
        int fadeDistance = DisplayUtil.dip2px(88f);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top, only the first bar shows, and the second is set to GONE so it takes
                // no space or taps. Past fadeDistance, the first bar is GONE and the status bar is
                // switched to immersive. In between, both bars are visible and blended.
                if (scrollY <= 0) {
                    ll_title_bar.setAlpha(1);
                    ll_title_bar_2.setAlpha(0);
                    ll_title_bar_2.setVisibility(View.GONE);
                    StatusBarUtil.setImmersiveStatusBar(getActivity(), false);
                } else if (scrollY > 0 && scrollY < fadeDistance) {
                    ll_title_bar.setVisibility(View.VISIBLE);
                    ll_title_bar_2.setVisibility(View.VISIBLE);

                    // cross-fade the two title bars while scrolling through the first 88dp
                    float scale = (float) scrollY / fadeDistance;
                    // For example, with fadeDistance at 264 px and scrollY at 66, scale is 0.25.
                    // ll_title_bar is then drawn at alpha 0.75 and ll_title_bar_2 at 0.25; the two
                    // alphas always add up to 1.
                    float alpha = (1 - scale) * 1f;
                    ll_title_bar.setAlpha(alpha);
                    ll_title_bar_2.setAlpha(1 - alpha);
                } else {
                    ll_title_bar.setAlpha(0);
                    ll_title_bar.setVisibility(View.GONE);
                    ll_title_bar_2.setAlpha(1);
                    StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
                }
            }
        });

        // Pull-to-refresh reloads every block except the message count. The spinner is stopped by
        // whichever setHomeList or setError reply arrives first.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            today_select_item = 0;
            presenter.getBanner();
            presenter.getTextBanner();
            presenter.getTodayAuction();
            presenter.getHomeList(1);
            presenter.getHomeList(2);
            presenter.getHomeList(3);

        });

        toadyAuctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                today_select_item = position;
                int select = toadyAuctionAdapter.getSelect();
                // Tapping the group that is already selected does nothing. Otherwise the previous
                // group is unchecked and redrawn, the tapped one is checked and redrawn, and the
                // header is refilled, so a single group keeps the check mark. The adapter's own
                // select index is what later clicks on iv_today read.
                if (select != position) {
                    HomeTodayAuctionBean.GroupListBean item_select = (HomeTodayAuctionBean.GroupListBean) toadyAuctionAdapter.getItem(select);
                    item_select.setCheck(false);
                    toadyAuctionAdapter.notifyItemChanged(select);

                    toadyAuctionAdapter.setSelect(position);
                    HomeTodayAuctionBean.GroupListBean item = (HomeTodayAuctionBean.GroupListBean) toadyAuctionAdapter.getItem(position);
                    item.setCheck(true);
                    toadyAuctionAdapter.notifyItemChanged(position);

                    setTodayAuction(position);
                    rv_today.smoothScrollToPosition(position);
                }


            }
        });

        countDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users with no login token are sent to LoginActivity instead of the detail
                // screen; the same check guards the other protected taps below.
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    mIntent.putExtra("back_to_main", false);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                } else {
                    // vehicleIds is a JSON array of every vehicle in the grid, such as [101, 102,
                    // 103], passed along with the tapped position. It stays an empty string when
                    // the grid is empty.
                    List<HomeListBean> beanList = countDownAdapter.getData();
                    String vehicleIds = "";
                    if (beanList.size() > 0) {
                        List<Integer> list = new ArrayList<>();
                        for (int i = 0; i < beanList.size(); i++) {
                            list.add(beanList.get(i).getVehicleId());
                        }
                        vehicleIds = JSON.toJSONString(list);
                    }

                    Intent mIntent = new Intent(getActivity(), CarDetail2Activity.class);
                    mIntent.putExtra("vehicleId", beanList.get(position).getVehicleId());
                    mIntent.putExtra("vehicleIds", vehicleIds);
                    mIntent.putExtra("position", position);
                    mIntent.putExtra("is_hide_car_switch", true);
                    startActivity(mIntent);
                }

            }
        });

        randomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    mIntent.putExtra("back_to_main", false);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(getActivity(), AtwillDetailNewViewActivity.class);
                    HomeListBean item = (HomeListBean) randomAdapter.getItem(position);
                    List<HomeListBean> list = randomAdapter.getData();
                    mIntent.putExtra("vehicleId", item.getVehicleId());

                    // Unlike the count-down grid, this ID list starts at the tapped item. With
                    // five items and position 2, it holds the IDs of items 2, 3 and 4. The detail
                    // screen is then opened for a result with request code 99.
                    List<Integer> vehicle_list = new ArrayList<>();
                    for (int i = position; i < list.size(); i++) {
                        vehicle_list.add(list.get(i).getVehicleId());
                    }
                    mIntent.putExtra("vehicleIds", JSON.toJSONString(vehicle_list));
                    startActivityForResult(mIntent, 99);

                }

            }
        });

    }

    /**
     * Both title bars offer the same actions, so each pair of IDs (iv_span and iv_span_2,
     * ll_search and ll_search_2, fl_message and fl_message_2) shares one case below.
     */
    @OnClick({R.id.iv_span_2, R.id.ll_search_2, R.id.fl_message, R.id.fl_message_2, R.id.ll_search, R.id.tv_auction_more,
            R.id.iv_span, R.id.iv_today, R.id.tv_home_auction, R.id.tv_banner_detail, R.id.tv_home_preset,
            R.id.tv_count_down_more, R.id.tv_home_count_down, R.id.ll_count_down_title,
            R.id.tv_random_more, R.id.tv_home_random, R.id.ll_random_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_span_2:
            case R.id.iv_span:
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    mIntent.putExtra("back_to_main", false);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                } else {
                    // Scanning needs a login check on the server first. The camera permission is
                    // requested only from the success callback, so a failed check opens nothing.
                    Api.getInstance().checkLogin(new MySimpleCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            super.onSuccess(response);
                            XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    Intent mIntent = new Intent(getActivity(), ScanActivity.class);
                                    startActivity(mIntent);
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // When the permission library reports the denial with quick
                                    // set, a dialog about camera permission is shown; any other
                                    // denial silently does nothing.
                                    if (quick) {
                                        DialogUtils.showCameraPermission(getActivity(), "允许拍照", "允许相机权限，即可启用扫码登录", "");
                                    }
                                }
                            });

                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // Dismisses the base-class dialog once the login check completes.
                            dismisDialog();
                        }
                    });

                }
                break;
            case R.id.fl_message:
            case R.id.fl_message_2:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_search_2:
            case R.id.ll_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_home_auction:
            case R.id.tv_auction_more:
                // Switches the host to tab index 1 instead of starting an activity; the banner
                // target auctionGroupList does the same.
                activity.setTabView(1);
                break;
            case R.id.tv_home_preset:
                startActivity(new Intent(getActivity(), PrePareActivity.class));
                break;
            case R.id.tv_home_count_down:
            case R.id.tv_count_down_more:
            case R.id.ll_count_down_title:
                startActivity(new Intent(getActivity(), CountDownActivity.class));
                break;
            case R.id.tv_home_random:
            case R.id.tv_random_more:
            case R.id.ll_random_title:
                startActivity(new Intent(getActivity(), RandomActivity.class));
                break;
            case R.id.iv_today:
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    mIntent.putExtra("back_to_main", false);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                } else {
                    Intent intent_to = new Intent(getActivity(), AuctionList2Activity.class);
                    // Uses the adapter's select index, kept up to date by the strip click and by
                    // setTodayAuction, to pick the group to open. A null item returns before any
                    // activity starts.
                    HomeTodayAuctionBean.GroupListBean item = (HomeTodayAuctionBean.GroupListBean) toadyAuctionAdapter.getItem(toadyAuctionAdapter.getSelect());
                    if(item == null){
                        return;
                    }
                    // Passes the group's reminder flag, start time, id, name and picture. A null
                    // state is sent as an empty string.
                    intent_to.putExtra("flag", item.isCheckRemindUser());
                    intent_to.putExtra("time", item.getStartTime());
                    intent_to.putExtra("groupId", item.getId());
                    intent_to.putExtra("title", item.getName());
                    intent_to.putExtra("img", item.getHomePicture());
                    intent_to.putExtra("state ",item.getState()!=null?item.getState():"");
                    startActivity(intent_to);
                }

                break;
            case R.id.tv_banner_detail:
                // Subtracts one from the ticker's current item to index textBannerBeans.
                HomeTextBannerBean bean = textBannerBeans.get(banner_2.getCurrentItem() - 1);
                // Only type 1 items open a vehicle detail, and only for a logged-in user; other
                // types ignore the tap.
                if (bean.getType() == 1) {
                    if (TextUtils.isEmpty(Api.getLoginToken())) {
                        Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                        mIntent.putExtra("back_to_main", false);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(getActivity(), CarDetail2Activity.class);
                        mIntent.putExtra("vehicleId", bean.getExtParam().getVehicleId());
                        startActivity(mIntent);
                    }

                }
                break;

            default:

                break;
        }
    }


    @Override
    public void setSystemMessage(List<MessageBean> respList) {
        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            return;
        }

        int count = 0;
        // Counts messages whose isRead is 0. For example, three unread out of ten shows "3" on
        // both badges, while zero hides both.
        for (int i = 0; i < respList.size(); i++){
            if(respList.get(i).getIsRead() == 0){
                count++;
            }
        }
        if(count != 0){
            small_point_v.setVisibility(View.VISIBLE);
            small_point_v_2.setVisibility(View.VISIBLE);
            small_point_v.setText(String.valueOf(count));
            small_point_v_2.setText(String.valueOf(count));
        }else{
            small_point_v.setVisibility(View.GONE);
            small_point_v_2.setVisibility(View.GONE);
        }

        // Replaces any pending message poll with one scheduled MESSAGE_HANDLE from now, so the
        // self-reposting runnable and this reply never leave two polls queued.
        handler_message.removeCallbacks(runnable_message);
        handler_message.postDelayed(runnable_message, MESSAGE_HANDLE);
    }

    /**
     * BANNER_HANDLE is 10 × 60 × 1000 = 600,000 ms, that is 10 minutes, and MESSAGE_HANDLE is 10 ×
     * 3 × 60 × 1000 = 1,800,000 ms, that is 30 minutes.
     */
    public static int BANNER_HANDLE = 10 * 60 * 1000;
    public static int MESSAGE_HANDLE = 10 * 3 * 60 * 1000;
    Handler handler_banner = new Handler();
    /**
     * Each run requests the text banner and reposts itself. setTextBanner then removes that post
     * and schedules a fresh one, so one poll stays pending while the fragment lives.
     */
    Runnable runnable_banner = new Runnable() {
        @Override
        public void run() {
            presenter.getTextBanner();
            handler_banner.postDelayed(this, BANNER_HANDLE);
        }
    };
    Handler handler_message = new Handler();
    /**
     * Same pattern for unread messages. setSystemMessage and the -1 case of setError both
     * reschedule it, so polling continues after a failed request too.
     */
    Runnable runnable_message = new Runnable() {
        @Override
        public void run() {
            presenter.getSystemMessage(1);
            handler_message.postDelayed(this, MESSAGE_HANDLE);
        }
    };

    @Override
    public void setBanner(List<HomeBannerBean> bannerBeans) {
        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            return;
        }

        // An empty or null list only reveals the fallback image; the carousel keeps whatever
        // adapter it had before.
        if (bannerBeans == null || bannerBeans.size() <= 0) {
            iv_banner.setVisibility(View.VISIBLE);
        } else {
            if (iv_banner != null) {
                iv_banner.setVisibility(View.GONE);
            }
            // Each slide loads its image URL with 30 px rounded corners and shows the default
            // image while loading and on error.
            banner.setAdapter(new BannerImageAdapter<HomeBannerBean>(bannerBeans) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeBannerBean data, int position, int size) {
                    //图片加载自己实现
                    Glide.with(holder.itemView)
                            .load(data.getImgUrl())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .placeholder(R.mipmap.default_big)
                            .error(R.mipmap.default_big)
                            .into(holder.imageView);
                }
            })
                    .addBannerLifecycleObserver(this)
                    .setIndicator(new RectangleIndicator(getActivity()))
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {

                            Log.i("banner", "position == " + position);
                            // The listener's position indexes bannerBeans, the list captured when
                            // this adapter was set.
                            HomeBannerBean bean = bannerBeans.get(position);
                            if (bean != null && bean.getLinkType() != null) {
                                // linkType "inside" dispatches on targetType to an in-app screen
                                // or tab. "outside" opens targetUrl in WebViewActivity. Any other
                                // value, or a null linkType, does nothing.
                                switch (bean.getLinkType()) {
                                    case "inside":
                                        //跳转内部页面
                                        if (bean != null && bean.getTargetType() != null) {


                                            switch (bean.getTargetType()) {

                                                //自由购车- 预售拍卖
                                                case "presaleAuctionList":
                                                    startActivity(new Intent(getActivity(), PrePareActivity.class));
                                                    break;
                                                //自由购车- 竞价拍卖
                                                case "countdownBidList":
                                                    startActivity(new Intent(getActivity(), CountDownActivity.class));
                                                    break;
                                                //自由购车- 随心拍
                                                case "arbitraryAuctionList":
                                                    startActivity(new Intent(getActivity(), RandomActivity.class));
                                                    break;
                                                //自由购车- 拍卖会列表
                                                case "auctionGroupList":
                                                    activity.setTabView(1);

                                                    break;
                                                //自由购车- 我的账单
                                                case "myBill":
                                                    startActivity(new Intent(getActivity(), MyBillActivity.class));
                                                    break;
                                                //自由购车- 充保证金
                                                case "rechargeMargin":

                                                    // Topping up the deposit needs real-name
                                                    // verification. Without it, toCA offers the
                                                    // verification screen, and the return leaves the
                                                    // click without opening InvestActivity.
                                                    if (!Api.getRealNameVerified()) {
                                                        toCA(getActivity(), "您未实名认证，请先认证！");
                                                        return;
                                                    }

                                                    Intent intent = new Intent(getActivity(), InvestActivity.class);
                                                    intent.putExtra(HuopaiActivity.ARG_TYPE, 0);
                                                    intent.putExtra("whereCome", "user");
                                                    startActivity(intent);
                                                    break;
                                                //自由购车- 实名认证
                                                case "myCertification":
                                                    Intent identifiIntent = new Intent(activity, GuideIdentifiActivity.class);
                                                    identifiIntent.putExtra("whereCome", "unverified");
                                                    startActivity(identifiIntent);
                                                    break;
                                                //自由购车- 个人中心
                                                case "personalCenter":
                                                    // These targets switch the host tab only for a
                                                    // logged-in user; otherwise LoginActivity opens.
                                                    // myFocus and myBid both lead to tab 2, and
                                                    // personalCenter leads to tab 3.
                                                    if (TextUtils.isEmpty(Api.getLoginToken())) {
                                                        Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                                                        mIntent.putExtra("back_to_main", false);
                                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(mIntent);
                                                    } else {
                                                        activity.setTabView(3);
                                                    }
                                                    break;
                                                //自由购车- 我的收藏
                                                case "myFocus":
                                                    if (TextUtils.isEmpty(Api.getLoginToken())) {
                                                        Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                                                        mIntent.putExtra("back_to_main", false);
                                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(mIntent);
                                                    } else {
                                                        activity.setTabView(2);
                                                    }

                                                    break;
                                                //自由购车- 我的竞价
                                                case "myBid":
                                                    if (TextUtils.isEmpty(Api.getLoginToken())) {
                                                        Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                                                        mIntent.putExtra("back_to_main", false);
                                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(mIntent);
                                                    } else {
                                                        activity.setTabView(2);
                                                    }
                                                    break;
                                                case "mySubscription":
                                                    startActivity(new Intent(getActivity(), DingyueActivity.class));


                                                    break;
                                                case "transactionVehicle":
                                                    Intent intent1 = new Intent(getActivity(), MyAllCarActivity.class);
                                                    startActivity(intent1);

                                                    break;

                                                //自由购车- 个人资料
                                                case "userInfo":
                                                    startActivity(new Intent(getActivity(), PersenalInfoActivity.class));

                                                    break;
                                                //自由购车- 银行卡管理
                                                case "myBankCard":
                                                    startActivity(new Intent(getActivity(), MyBankListActivity.class));

                                                    break;

                                                default:
                                                    break;
                                            }

                                        }
                                        break;
                                    case "outside":
                                        // 跳转外部链接
                                        if (bean != null && !TextUtils.isEmpty(bean.getTargetUrl().toString())) {
                                            Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                                            intent1.putExtra("linkUrl", String.valueOf(bean.getTargetUrl()));
                                            startActivity(intent1);
                                        }

                                        break;
                                }

                            }


                        }
                    });
        }

    }

    @Override
    public void setTextBanner(List<HomeTextBannerBean> textBannerBeans) {
        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            return;
        }
        // Stored before the null check, so a null or empty reply also replaces the list the detail
        // click reads.
        this.textBannerBeans = textBannerBeans;
        if (textBannerBeans != null && textBannerBeans.size() > 0) {
            // The first item's type sets the initial visibility of the detail button; afterwards
            // onPageSelected keeps it in step with the shown item.
            tv_banner_detail.setVisibility(textBannerBeans.get(0).getType() == 0 ? View.INVISIBLE : View.VISIBLE);
            ll_text_banner.setVisibility(View.VISIBLE);
            banner_2.setAdapter(new HomeTextBannerAdapter(textBannerBeans))
                    .setOrientation(Banner.VERTICAL)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Type 0 hides the detail button and type 1 shows it. Any other type
                            // leaves the button as it was.
                            HomeTextBannerBean bean = textBannerBeans.get(position);
                            if (bean.getType() == 0) {
                                tv_banner_detail.setVisibility(View.INVISIBLE);
                            } else if (bean.getType() == 1) {
                                tv_banner_detail.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    })
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Tapping the ticker needs a login token; like the detail button, only
                            // type 1 items open CarDetail2Activity.
                            if (TextUtils.isEmpty(Api.getLoginToken())) {
                                Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                                mIntent.putExtra("back_to_main", false);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mIntent);
                            } else {
                                if (textBannerBeans.get(position).getType() == 1) {
                                    Intent intent = new Intent(getActivity(), CarDetail2Activity.class);
                                    intent.putExtra("vehicleId", textBannerBeans.get(position).getExtParam().getVehicleId());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
        } else {
            ll_text_banner.setVisibility(View.GONE);
        }

        // Reschedules the next text-banner poll after every reply, empty or not, replacing the
        // runnable's own pending post.
        handler_banner.removeCallbacks(runnable_banner);
        handler_banner.postDelayed(runnable_banner, BANNER_HANDLE);

    }

    @Override
    public void setTodayAuction(HomeTodayAuctionBean todayAuctionBean) {
        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            return;
        }

        if (todayAuctionBean != null) {
            ll_today_auction.setVisibility(View.VISIBLE);


            // With zero groups, the intro line is hidden. Otherwise it is filled from the
            // home_auction_menu string with the group count and the auction count.
            if (todayAuctionBean.getGroupNum() == 0) {
                tv_home_auction_intro.setVisibility(View.GONE);
            } else {
                tv_home_auction_intro.setVisibility(View.VISIBLE);
                tv_home_auction_intro.setText(getString(R.string.home_auction_menu, todayAuctionBean.getGroupNum(), todayAuctionBean.getAuctionNum()));
            }

            // Clears every check and marks item 0, then sets the adapter's select index to 0 and
            // fills the header from it. A reload therefore always starts on the first group,
            // whatever was picked before. A null or empty group list hides the whole card.
            List<HomeTodayAuctionBean.GroupListBean> list = todayAuctionBean.getGroupList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(0).setCheck(true);

                toadyAuctionAdapter.setNewData(list);
                toadyAuctionAdapter.setSelect(0);
                rv_today.smoothScrollToPosition(0);
                setTodayAuction(0);
            } else {
                ll_today_auction.setVisibility(View.GONE);
            }

        } else {
            ll_today_auction.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHomeList(int type, List<HomeListBean> list) {

        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            return;
        }

        // Any list reply ends a running pull-to-refresh, even when other blocks are still loading.
        if(smartLayout != null && smartLayout.isRefreshing()){
            smartLayout.finishRefresh();
        }

        // type selects the section: 1 hot pager, 2 count-down grid, 3 random list; other values
        // change nothing.
        switch (type) {
            case 1:
                setHotList(list);
                break;
            case 2:
                setCountDownList(list);
                break;
            case 3:
                setRandomList(list);
                break;
        }
    }

    @Override
    public void setError(int type) {

        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            return;
        }

        // Every failure ends the refresh spinner, then hides only the block named by type. 0 shows
        // the fallback carousel image, -1 keeps the message poll going, -2 hides the ticker, 1 to
        // 3 hide the list sections and 4 hides the today's card.
        if(smartLayout != null){
            smartLayout.finishRefresh();
        }

        switch (type){
            case 4:
                ll_today_auction.setVisibility(View.GONE);
                break;
            case 1:
                ll_hot.setVisibility(View.GONE);
                break;
            case 2:
                ll_count_down.setVisibility(View.GONE);
                break;
                case 3:
                    ll_random.setVisibility(View.GONE);
                break;
            case 0:
//                banner
                iv_banner.setVisibility(View.VISIBLE);
                break;
            case -1:
                handler_message.removeCallbacks(runnable_message);
                handler_message.postDelayed(runnable_message, MESSAGE_HANDLE);
                break;
            case -2:
                ll_text_banner.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Rebuilds the hot pager from scratch on every reply: it drops old page views, clears mIndex,
     * resets default_tab and calls resetHeight(0) before any new adapter is set.
     */
    public void setHotList(List<HomeListBean> list) {
        if(vp_hot.getChildCount() > 0){
            vp_hot.removeAllViews();
        }

        mIndex.clear();

        default_tab = 0;

        vp_hot.resetHeight(0);

        if (list != null && list.size() > 0) {
            ll_hot.setVisibility(View.VISIBLE);
            // four items per page
            int page_size = list.size() / 4 + (list.size() % 4 > 0 ? 1 : 0);

            // page_size is the ceiling of size / 4. For 9 items, that is 9 / 4 = 2 plus 1 for the
            // remainder, so 3 pages and mIndex [1, 2, 3]; 8 items give exactly 2 pages.
            for (int i = 0; i < page_size; i++) {
                mIndex.add(i + 1);
            }
                hotViewPagerAdapter = new HomeHotViewPagerAdapter(getActivity().getSupportFragmentManager(), mIndex, list, vp_hot);
                vp_hot.setAdapter(hotViewPagerAdapter);


            // A single page needs no tabs, so tl_hot is hidden and not linked to the pager.
            if(page_size == 1){
                tl_hot.setVisibility(View.GONE);
            }else{
                tl_hot.setVisibility(View.VISIBLE);
                tl_hot.setupWithViewPager(vp_hot);
            }

            // Sets the offscreen limit to the page count, so every hot page stays alive next to
            // the current one.
            vp_hot.setOffscreenPageLimit(page_size);
            // setTabs then replaces the tabs with one custom view per page.
            setTabs(page_size);
        } else {
            ll_hot.setVisibility(View.GONE);
        }
    }

    public void setCountDownList(List<HomeListBean> list) {
        if (list != null && list.size() > 0) {
            // A single item is treated like an empty reply: the grid is cleared and the section
            // hidden, so the two-column grid never shows a lone cell.
            if(list.size() < 2){
                countDownAdapter.setNewData(null);
                ll_count_down.setVisibility(View.GONE);
            }else{
                countDownAdapter.setNewData(list);
                ll_count_down.setVisibility(View.VISIBLE);
            }
        } else {
            countDownAdapter.setNewData(null);
            ll_count_down.setVisibility(View.GONE);
        }
    }

    public void setRandomList(List<HomeListBean> list) {
        // Any non-empty list is shown; null or empty clears the adapter and hides the section.
        if (list != null && list.size() > 0) {
            randomAdapter.setNewData(list);
            ll_random.setVisibility(View.VISIBLE);
        } else {
            randomAdapter.setNewData(null);
            ll_random.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the card header from the adapter item at position. Callers pass a valid index: 0 after
     * setNewData, or the tapped position.
     */
    private void setTodayAuction(int position){
        HomeTodayAuctionBean.GroupListBean item = (HomeTodayAuctionBean.GroupListBean) toadyAuctionAdapter.getItem(position);
        AppImageLoader.LoadImage(item.getHomePicture(), iv_today, 2);

        String name = item.getName();
        // Names up to 10 characters are shown whole with the count in brackets. Longer names are
        // cut to their first 11 characters followed by "...", and then the count.
        if(name.length() <= 10){
            tv_today_name.setText(name + " (" + item.getAuctionNum() + "台)");
        }else{
            name = name.substring(0, 11) + "... (" + item.getAuctionNum() + "台)";
            tv_today_name.setText(name);
        }


        // The label comes from Comment.getAuctionState, with a null state passed as an empty
        // string. The orange background is the default, swapped for blue only when the state
        // equals "auctionIng".
        tv_today_state.setText(Comment.getAuctionState(item.getState()!=null?item.getState():""));
        tv_today_state.setBackgroundResource(R.drawable.shape_ff7b23_rlb10);
        if (item.getState() != null && item.getState().equals("auctionIng")) {
            tv_today_state.setBackgroundResource(R.drawable.shape_blue5479ed_rlb10);
        }


        // Rebuilds one icon per type code, each image taken from Comment.getVehicleDamageType_img.
        fbl_today_types.removeAllViews();
        if (item.getTypes().size() > 0) {
            for (int i = 0; i < item.getTypes().size(); i++) {
                ImageView view = new ImageView(mContext);
                view.setAdjustViewBounds(true);
                view.setImageResource(Comment.getVehicleDamageType_img(item.getTypes().get(i)));

                fbl_today_types.addView(view);

                // The params are read after addView, which gives the child
                // FlexboxLayout.LayoutParams, so the cast holds. Each icon then gets a dp_3 margin
                // on its right and bottom.
                FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) view.getLayoutParams();
                params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_3);
                params.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_3);
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Clears tl_hot and adds size_ tabs inflated from layout_home_hot_tab, then hooks the pager so
     * that swiping moves the tab selection.
     */
    private void setTabs(int size_) {
        tl_hot.removeAllTabs();
        for (int i = 0; i < size_; i++) {
            View view = View.inflate(mContext, R.layout.layout_home_hot_tab, null);
            tl_hot.addTab(tl_hot.newTab().setCustomView(view));
        }
        vp_hot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int page, float offset, int px) {}

            public void onPageSelected(int page) {
                // Calls resetHeight with each newly selected page. The tab is selected only when
                // the page differs from default_tab, which avoids re-selecting the tab that is
                // already current.
                vp_hot.resetHeight(page);

                if (default_tab != page) {
                    default_tab = page;
                    tl_hot.getTabAt(default_tab).select();
                }


            }

            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both pending polls so neither runnable calls the presenter after the fragment is
        // destroyed.
        handler_banner.removeCallbacks(runnable_banner);
        handler_message.removeCallbacks(runnable_message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        Log.e("=========aaabbb", "==========");
        // An event whose what code is 1005 hides both unread badges at once, without waiting for
        // the next message poll.
        if (event.getWhat() == 1005) {
            small_point_v.setVisibility(View.GONE);
            small_point_v_2.setVisibility(View.GONE);
        }
        if (event.getData().equals("dengji")) {
        }

        if (event.getData().equals("quxiao")) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh_auction_today(AuctionEndEvent event) {
        Log.e("EventBus", "刷新拍卖会");
        // Reloads only the today's-auction card, and only when the event asks for a refresh.
        if (event.isRefresh()) {
            presenter.getTodayAuction();
        }

    }

    /**
     * Shows a dialog with whoColl as its message. The positive button opens GuideIdentifiActivity
     * for a result with request code 0 and "whereCome" set to "unverified", and the negative
     * button has no listener, so it only closes the dialog.
     */
    private void toCA(FragmentActivity context, String whoColl) {
        new AlertDialog.Builder(context, R.style.DialogTheme)
                .setTitle("提示")
                .setMessage(whoColl)
                .setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, GuideIdentifiActivity.class);
                        intent.putExtra("whereCome", "unverified");
                        startActivityForResult(intent, 0);
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

}
