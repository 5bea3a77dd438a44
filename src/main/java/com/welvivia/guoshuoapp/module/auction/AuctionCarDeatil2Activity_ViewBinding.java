/*
 * Looks up the views of AuctionCarDeatil2Activity's layout, assigns them to that activity's
 * fields, and routes taps on twenty-five views to the activity's single onclick(View) handler,
 * using ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor runs every
 * lookup at once against a root view, so the layout must already be inflated; a missing id or a
 * view of the wrong type throws there. Views that carry a listener are also kept in this object's
 * own fields so that unbind() can detach the listeners later. unbind() nulls the activity's view
 * fields and those stored views, and can run only once per binding.
 */
package com.welvivia.guoshuoapp.module.auction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.views.CircularProgressView;
import com.youth.banner.Banner;

/**
 * Holds the activity it filled in plus one reference per clickable view, and implements Unbinder
 * so the owner can release both through a single unbind() call.
 */
public class AuctionCarDeatil2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind(), which treats null here as its
   * already-unbound marker.
   */
  private AuctionCarDeatil2Activity target;
  /**
   * Each of these fields holds a view whose click listener this object installed, kept only so
   * unbind() can clear that listener; the first ten, through layoutCarInfoView, also back an
   * activity field, while the rest exist only here.
   */
  private View ivOpenView;
  private View flPreCarView;
  private View flNextCarView;
  private View iv_follow_2View;
  private View iv_followView;
  private View floatBtn2View;
  private View tvBackAuctionView;
  private View iv_free_chujiaView;
  private View ll_chujiaView;
  private View layoutCarInfoView;
  /**
   * The clickTargetN fields hold click-only views: clickTarget1 is fl_change_address, 2 is
   * fl_service, 3 is fl_chongzhi, 4 is service_layout, 5 is servicerLL and 6 is layout_indent.
   */
  private View clickTarget1;
  private View smDianhuaView;
  private View llAddressView;
  private View shareIconView;
  private View shareIcon2View;
  private View clickTarget2;
  private View floatBtnView;
  private View fl_drawView;
  private View clickTarget3;
  private View tvGoRechangeView;
  private View layoutImgView;
  private View clickTarget4;
  private View clickTarget5;
  private View clickTarget6;
  private View ll_hejiView;

  /**
   * Uses the window's decor view as the lookup root, so call it only after the activity has set
   * its content view; before that the required lookups find nothing and throw.
   */
  public AuctionCarDeatil2Activity_ViewBinding(AuctionCarDeatil2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source and assigns it to the target straight away, in the order
   * written; the first lookup that fails throws and leaves all later fields unassigned. source can
   * be any view that contains the bound ids, since each lookup searches by id below it.
   */
  public AuctionCarDeatil2Activity_ViewBinding(final AuctionCarDeatil2Activity target, View source) {
    // The listeners below capture the final parameter target rather than this field, so clearing
    // this field in unbind() does not by itself stop them reaching the activity; only removing the
    // listeners does.
    this.target = target;

    // Each findRequiredViewAsType call finds the view and casts it to the given class, throwing
    // IllegalStateException that quotes the field description when the id is absent or the view
    // has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, qiu.niorgai.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.fl_banner_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_banner_toolbar, "field 'fl_banner_toolbar'", FrameLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rb_car_pic = Utils.findRequiredViewAsType(source, R.id.rb_car_pic, "field 'rb_car_pic'", RadioButton.class);
    target.rb_indent_pic = Utils.findRequiredViewAsType(source, R.id.rb_indent_pic, "field 'rb_indent_pic'", RadioButton.class);
    target.rb_video_pic = Utils.findRequiredViewAsType(source, R.id.rb_video_pic, "field 'rb_video_pic'", RadioButton.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_banner_num = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tv_banner_num'", TextView.class);
    target.tv_banner_count = Utils.findRequiredViewAsType(source, R.id.tv_banner_count, "field 'tv_banner_count'", TextView.class);
    target.img_v = Utils.findRequiredViewAsType(source, R.id.img_v, "field 'img_v'", ImageView.class);
    // Views with a click handler are bound in two steps: findRequiredView fetches the plain View,
    // then castView narrows it to the field type, so the untyped View can be stored for the
    // listener while the typed reference goes to the activity.
    View view = Utils.findRequiredView(source, R.id.ivOpen, "field 'ivOpen' and method 'onclick'");
    target.ivOpen = Utils.castView(view, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
    // Kept so unbind() can remove the listener installed next.
    ivOpenView = view;
    // DebouncingOnClickListener passes a tap on to doClick only if no earlier tap is still pending
    // on the main thread, which drops a rapid second tap; the anonymous class holds target, which
    // is why unbind() removes it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tapped view funnels into the same target.onclick, which can tell them apart only
        // by the view passed in as p0.
        target.onclick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fl_damage_type = Utils.findRequiredViewAsType(source, R.id.fl_damage_type, "field 'fl_damage_type'", FlexboxLayout.class);
    // Field names and ids do not always match: qipai is filled from qipaiVal, and
    // circularProgressView further down from progress, so searching the layout for the field name
    // alone finds nothing.
    target.qipai = Utils.findRequiredViewAsType(source, R.id.qipaiVal, "field 'qipai'", TextView.class);
    target.suozaidi = Utils.findRequiredViewAsType(source, R.id.suozaidi, "field 'suozaidi'", TextView.class);
    target.baozhengjinyue = Utils.findRequiredViewAsType(source, R.id.baozhengjinyue, "field 'baozhengjinyue'", TextView.class);
    target.canpaitaici = Utils.findRequiredViewAsType(source, R.id.canpaitaici, "field 'canpaitaici'", TextView.class);
    target.jibenLayout = Utils.findRequiredViewAsType(source, R.id.jibenLayout, "field 'jibenLayout'", LinearLayout.class);
    target.shouxuLayout = Utils.findRequiredViewAsType(source, R.id.shouxuLayout, "field 'shouxuLayout'", LinearLayout.class);
    target.fengxianLayout = Utils.findRequiredViewAsType(source, R.id.fengxianLayout, "field 'fengxianLayout'", LinearLayout.class);
    target.zhuyiLayout = Utils.findRequiredViewAsType(source, R.id.zhuyiLayout, "field 'zhuyiLayout'", LinearLayout.class);
    target.shuomingLayout = Utils.findRequiredViewAsType(source, R.id.shuomingLayout, "field 'shuomingLayout'", LinearLayout.class);
    target.auctioncatLayout = Utils.findRequiredViewAsType(source, R.id.auctioncatLayout, "field 'auctioncatLayout'", LinearLayout.class);
    // Bound as LinearLayout, so the cast throws if the layout declares this id on a different view
    // type.
    view = Utils.findRequiredView(source, R.id.flPreCar, "field 'flPreCar' and method 'onclick'");
    target.flPreCar = Utils.castView(view, R.id.flPreCar, "field 'flPreCar'", LinearLayout.class);
    flPreCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flNextCar, "field 'flNextCar' and method 'onclick'");
    target.flNextCar = Utils.castView(view, R.id.flNextCar, "field 'flNextCar'", LinearLayout.class);
    flNextCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvPreCar = Utils.findRequiredViewAsType(source, R.id.tvPreCar, "field 'tvPreCar'", TextView.class);
    target.tvNextCar = Utils.findRequiredViewAsType(source, R.id.tvNextCar, "field 'tvNextCar'", TextView.class);
    target.ivPreCar = Utils.findRequiredViewAsType(source, R.id.ivPreCar, "field 'ivPreCar'", ImageView.class);
    target.ivNextCar = Utils.findRequiredViewAsType(source, R.id.ivNextCar, "field 'ivNextCar'", ImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.valZhuyi = Utils.findRequiredViewAsType(source, R.id.valZhuyi, "field 'valZhuyi'", TextView.class);
    target.sm_lianxiren = Utils.findRequiredViewAsType(source, R.id.sm_lianxiren, "field 'sm_lianxiren'", TextView.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.anchorBar = Utils.findRequiredViewAsType(source, R.id.anchorBar, "field 'anchorBar'", LinearLayout.class);
    target.tv_title_action = Utils.findRequiredViewAsType(source, R.id.tv_title_action, "field 'tv_title_action'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // iv_follow_2 and iv_follow are two separate views sharing one handler; onclick sees which one
    // was tapped through its argument.
    view = Utils.findRequiredView(source, R.id.iv_follow_2, "field 'iv_follow_2' and method 'onclick'");
    target.iv_follow_2 = Utils.castView(view, R.id.iv_follow_2, "field 'iv_follow_2'", ImageView.class);
    iv_follow_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'iv_follow' and method 'onclick'");
    target.iv_follow = Utils.castView(view, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    iv_followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.left_menu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'left_menu'", LinearLayout.class);
    // floatBtn2 is the only field bound as ImageButton; the separate floatBtn further down gets a
    // listener but no activity field.
    view = Utils.findRequiredView(source, R.id.floatBtn2, "field 'floatBtn2' and method 'onclick'");
    target.floatBtn2 = Utils.castView(view, R.id.floatBtn2, "field 'floatBtn2'", ImageButton.class);
    floatBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBackAuction, "field 'tvBackAuction' and method 'onclick'");
    target.tvBackAuction = Utils.castView(view, R.id.tvBackAuction, "field 'tvBackAuction'", TextView.class);
    tvBackAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_bottom_vip = Utils.findRequiredViewAsType(source, R.id.ll_bottom_vip, "field 'll_bottom_vip'", LinearLayout.class);
    target.ll_bottom_indent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_indent, "field 'll_bottom_indent'", LinearLayout.class);
    target.ll_bottom_auction_count_down = Utils.findRequiredViewAsType(source, R.id.ll_bottom_auction_count_down, "field 'll_bottom_auction_count_down'", LinearLayout.class);
    target.dangqianjia = Utils.findRequiredViewAsType(source, R.id.dangqianjia, "field 'dangqianjia'", TextView.class);
    target.tv_chujia = Utils.findRequiredViewAsType(source, R.id.tv_chujia, "field 'tv_chujia'", TextView.class);
    target.tv_bottom_make_bargain = Utils.findRequiredViewAsType(source, R.id.tv_bottom_make_bargain, "field 'tv_bottom_make_bargain'", TextView.class);
    target.tv_bottom_your_bid = Utils.findRequiredViewAsType(source, R.id.tv_bottom_your_bid, "field 'tv_bottom_your_bid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_free_chujia, "field 'iv_free_chujia' and method 'onclick'");
    target.iv_free_chujia = Utils.castView(view, R.id.iv_free_chujia, "field 'iv_free_chujia'", ImageView.class);
    iv_free_chujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chujia, "field 'll_chujia' and method 'onclick'");
    target.ll_chujia = Utils.castView(view, R.id.ll_chujia, "field 'll_chujia'", LinearLayout.class);
    ll_chujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_bottom_chujia = Utils.findRequiredViewAsType(source, R.id.ll_bottom_chujia, "field 'll_bottom_chujia'", LinearLayout.class);
    // ll_heji_view is bound for display only, while the tap target is the separate ll_heji view
    // registered at the end of the listener block.
    target.ll_heji_view = Utils.findRequiredViewAsType(source, R.id.ll_heji_view, "field 'll_heji_view'", LinearLayout.class);
    target.iv_heji = Utils.findRequiredViewAsType(source, R.id.iv_heji, "field 'iv_heji'", ImageView.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    target.iv_expansion = Utils.findRequiredViewAsType(source, R.id.iv_expansion, "field 'iv_expansion'", ImageView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'circularProgressView'", CircularProgressView.class);
    target.auctionLayout = Utils.findRequiredViewAsType(source, R.id.auctionLayout, "field 'auctionLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutCarInfo, "field 'layoutCarInfo' and method 'onclick'");
    target.layoutCarInfo = Utils.castView(view, R.id.layoutCarInfo, "field 'layoutCarInfo'", LinearLayout.class);
    layoutCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.layoutconsultant = Utils.findRequiredViewAsType(source, R.id.layoutconsultant, "field 'layoutconsultant'", LinearLayout.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvServicerName = Utils.findRequiredViewAsType(source, R.id.tvServicerName, "field 'tvServicerName'", TextView.class);
    // From here on the views get only a listener and no activity field, so the description string
    // names just the method; a missing id still throws with that text.
    view = Utils.findRequiredView(source, R.id.fl_change_address, "method 'onclick'");
    clickTarget1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sm_dianhua, "method 'onclick'");
    smDianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onclick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIcon, "method 'onclick'");
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // shareIcon and shareIcon_2 are distinct views that both lead into onclick, and each needs its
    // own stored field so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.shareIcon_2, "method 'onclick'");
    shareIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.fl_service, "method 'onclick'");
    clickTarget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // floatBtn is click-only here, unlike floatBtn2, which is also an activity field.
    view = Utils.findRequiredView(source, R.id.floatBtn, "method 'onclick'");
    floatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_draw, "method 'onclick'");
    fl_drawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_chongzhi, "method 'onclick'");
    clickTarget3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoRechange, "method 'onclick'");
    tvGoRechangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutImg, "method 'onclick'");
    layoutImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout, "method 'onclick'");
    clickTarget4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.servicerLL, "method 'onclick'");
    clickTarget5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_indent, "method 'onclick'");
    clickTarget6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The final listener registration; unbind() clears the stored views in the same order they are
    // registered in this constructor.
    view = Utils.findRequiredView(source, R.id.ll_heji, "method 'onclick'");
    ll_hejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // listFilteringNull builds a list from the views in argument order, leaving out nulls; because
    // each findRequiredViewAsType throws instead of returning null, feiyong holds all five views
    // once construction succeeds, with baozhengjin at index 0 and tv_zonghefuwufei_2 at index 4.
    target.feiyong = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.baozhengjin, "field 'feiyong'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jietijia2, "field 'feiyong'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_shijiufei_2, "field 'feiyong'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_yongjiin_2, "field 'feiyong'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_zonghefuwufei_2, "field 'feiyong'", TextView.class));
    // jibenList holds twelve views indexed in the order listed, so index 0 is chexingVal and index
    // 7 is chexingVal2; any code that fills them by position depends on this order.
    target.jibenList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.chexingVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gearVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fualVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jingliangVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.saoliangVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.rongliangVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.naijiuduVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.chexingVal2, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.horsepowerVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.newstandardVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.zhengxingVal, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.visaVal, "field 'jibenList'", TextView.class));
    // shouxuList holds nine views, from chudengVal at index 0 to gouzhishuiVal at index 8.
    target.shouxuList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.chudengVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.nianjianVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jiaoqiangxianVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.chuchangVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.dengjizhengVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.xingshizhengVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.chepaiVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.yaoshiVal, "field 'shouxuList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.gouzhishuiVal, "field 'shouxuList'", TextView.class));
    // fl_fengxian and iv_fengxian each hold two views, the _1 view at index 0 and the _2 view at
    // index 1.
    target.fl_fengxian = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fl_fengxian_1, "field 'fl_fengxian'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.fl_fengxian_2, "field 'fl_fengxian'", LinearLayout.class));
    target.iv_fengxian = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_fengxian_1, "field 'iv_fengxian'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_fengxian_2, "field 'iv_fengxian'", ImageView.class));
    // The order here is not numeric: index 0 is tv_fengxian_1, index 1 is tv_fengxian_3, index 2
    // is tv_fengxian_2 and index 3 is tv_fengxian_4, so tv_fengxian.get(1) returns the view whose
    // id ends in _3.
    target.tv_fengxian = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_fengxian_1, "field 'tv_fengxian'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_fengxian_3, "field 'tv_fengxian'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_fengxian_2, "field 'tv_fengxian'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_fengxian_4, "field 'tv_fengxian'", TextView.class));
    // Six bottom-bar containers in a fixed order, from ll_bottom_no_start at index 0 to
    // ll_bottom_liupai at index 5, with ll_bottom_count_down at index 2.
    target.ll_bottom_state = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_no_start, "field 'll_bottom_state'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_about_to_begin, "field 'll_bottom_state'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_count_down, "field 'll_bottom_state'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_zhongbiao, "field 'll_bottom_state'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_weizhongbiao, "field 'll_bottom_state'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_liupai, "field 'll_bottom_state'", LinearLayout.class));
    // Four text views: the start-date and start-time views take indices 0 and 1,
    // tv_bottom_count_down is index 2 and tv_bottom_count_down_2 is index 3.
    target.tv_bottom_state = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_bottom_start_date, "field 'tv_bottom_state'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_bottom_start_time, "field 'tv_bottom_state'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_bottom_count_down, "field 'tv_bottom_state'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_bottom_count_down_2, "field 'tv_bottom_state'", TextView.class));
  }

  /**
   * Releases the binding: the activity loses its view references and each stored view loses its
   * click listener, so neither side keeps the other reachable through this object.
   */
  @Override
  public void unbind() {
    // Reads target into a local first so the field can be cleared before the long reset below
    // while the local still reaches the activity.
    AuctionCarDeatil2Activity target = this.target;
    // A second unbind() finds target null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every activity field the constructor assigned, in the same order, including the eight
    // view lists; after this any activity code that reads them gets null.
    target.scrollView = null;
    target.drawerlayout = null;
    target.fl_banner = null;
    target.fl_banner_toolbar = null;
    target.ll_title = null;
    target.rb_car_pic = null;
    target.rb_indent_pic = null;
    target.rb_video_pic = null;
    target.banner = null;
    target.tv_banner_num = null;
    target.tv_banner_count = null;
    target.img_v = null;
    target.ivOpen = null;
    target.title = null;
    target.fl_damage_type = null;
    target.qipai = null;
    target.suozaidi = null;
    target.baozhengjinyue = null;
    target.canpaitaici = null;
    target.jibenLayout = null;
    target.shouxuLayout = null;
    target.fengxianLayout = null;
    target.zhuyiLayout = null;
    target.shuomingLayout = null;
    target.auctioncatLayout = null;
    target.flPreCar = null;
    target.flNextCar = null;
    target.tvPreCar = null;
    target.tvNextCar = null;
    target.ivPreCar = null;
    target.ivNextCar = null;
    target.ivGif = null;
    target.bianhao = null;
    target.valZhuyi = null;
    target.sm_lianxiren = null;
    target.juli = null;
    target.map_view = null;
    target.tv_address = null;
    target.titleBar = null;
    target.anchorBar = null;
    target.tv_title_action = null;
    target.tabLayout = null;
    target.iv_follow_2 = null;
    target.iv_follow = null;
    target.recyclerView = null;
    target.left_menu = null;
    target.floatBtn2 = null;
    target.tvBackAuction = null;
    target.ll_bottom_vip = null;
    target.ll_bottom_indent = null;
    target.ll_bottom_auction_count_down = null;
    target.dangqianjia = null;
    target.tv_chujia = null;
    target.tv_bottom_make_bargain = null;
    target.tv_bottom_your_bid = null;
    target.iv_free_chujia = null;
    target.ll_chujia = null;
    target.ll_bottom_chujia = null;
    target.ll_heji_view = null;
    target.iv_heji = null;
    target.tv_heji = null;
    target.iv_expansion = null;
    target.circularProgressView = null;
    target.auctionLayout = null;
    target.layoutCarInfo = null;
    target.layoutconsultant = null;
    target.ivThumb = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvServicerName = null;
    target.feiyong = null;
    target.jibenList = null;
    target.shouxuList = null;
    target.fl_fengxian = null;
    target.iv_fengxian = null;
    target.tv_fengxian = null;
    target.ll_bottom_state = null;
    target.tv_bottom_state = null;

    // Detaches each listener installed in the constructor before dropping the stored view, which
    // breaks the link from a view that outlives the activity back to the activity captured by the
    // anonymous listener.
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    flPreCarView.setOnClickListener(null);
    flPreCarView = null;
    flNextCarView.setOnClickListener(null);
    flNextCarView = null;
    iv_follow_2View.setOnClickListener(null);
    iv_follow_2View = null;
    iv_followView.setOnClickListener(null);
    iv_followView = null;
    floatBtn2View.setOnClickListener(null);
    floatBtn2View = null;
    tvBackAuctionView.setOnClickListener(null);
    tvBackAuctionView = null;
    iv_free_chujiaView.setOnClickListener(null);
    iv_free_chujiaView = null;
    ll_chujiaView.setOnClickListener(null);
    ll_chujiaView = null;
    layoutCarInfoView.setOnClickListener(null);
    layoutCarInfoView = null;
    // The click-only views need the same clearing even though the activity never held them,
    // because their listeners still capture the activity.
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    smDianhuaView.setOnClickListener(null);
    smDianhuaView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    shareIcon2View.setOnClickListener(null);
    shareIcon2View = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    fl_drawView.setOnClickListener(null);
    fl_drawView = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
    tvGoRechangeView.setOnClickListener(null);
    tvGoRechangeView = null;
    layoutImgView.setOnClickListener(null);
    layoutImgView = null;
    clickTarget4.setOnClickListener(null);
    clickTarget4 = null;
    clickTarget5.setOnClickListener(null);
    clickTarget5 = null;
    clickTarget6.setOnClickListener(null);
    clickTarget6 = null;
    // ll_heji is cleared last, matching its place as the final listener registered.
    ll_hejiView.setOnClickListener(null);
    ll_hejiView = null;
  }
}
