/*
 * Looks up the views of a CarDetail2Activity layout under a root view, stores them in the
 * activity's fields, and sends clicks on eighteen of those views to the activity's single onclick
 * method through ButterKnife's Utils helpers. The constructor does every lookup in one pass and
 * keeps each clickable view in a private field of this object. unbind() undoes the work: it clears
 * the target, nulls every field it set on the activity, then detaches the stored listeners. The
 * constructor must run before unbind, and unbind may run only once, because a second call throws.
 */
package com.welvivia.guoshuoapp.module.count_dowm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welvivia.guoshuoapp.views.CircularProgressView;
import com.youth.banner.Banner;

import qiu.niorgai.R;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release the bindings with
 * one unbind() call without knowing which views were bound.
 */
public class CarDetail2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() treats a non-null value as "still bound" and
   * sets it to null as its first change, so a repeated unbind fails at the guard.
   */
  private CarDetail2Activity target;

  /**
   * This field and the private View fields after it each hold a view that got a click listener.
   * unbind() needs them to remove those listeners. Some of these views, such as sm_dianhua or
   * shareIcon, have no field on the activity, so they are reachable only from here.
   */
  private View ivFollow2View;

  private View ivFollowView;

  private View ivFreeChujiaView;

  private View llChujiaView;

  private View smDianhuaView;

  private View llAddressView;

  private View shareIconView;

  private View shareIcon2View;

  private View flCarOneView;

  private View flCarTwoView;

  private View floatBtn2View;

  private View flServiceView;

  private View tvGoRechangeView;

  private View tvBottomFinancialView;

  private View tvBottomWatchView;

  private View llToShareView;

  private View llApplyView;

  private View llHejiView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   * Otherwise the required lookups in the two-argument constructor throw on the first id they
   * cannot find.
   */
  public CarDetail2Activity_ViewBinding(CarDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches under source for every id and assigns the results straight into the activity's
   * fields. Lookups run top to bottom, so if one id is missing or has the wrong class, the
   * exception stops binding there. Fields assigned before that point stay set, and later ones stay
   * null.
   */
  public CarDetail2Activity_ViewBinding(final CarDetail2Activity target, View source) {
    this.target = target;

    // A reusable local for views that need both a typed field on the activity and a listener. The
    // same View object is cast for the field and then kept for unbind.
    View view;
    // The id here comes from the imported qiu.niorgai.R class. Every other lookup uses
    // com.welvivia.guoshuoapp.R, so this id must exist in the resources that class describes.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The quoted description only goes into the exception message when the lookup fails. It names
    // the activity field, not the id, so a failure points at the field to check.
    target.fl_banner = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.fl_banner_toolbar = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fl_banner_toolbar, "field 'fl_banner_toolbar'", FrameLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rb_car_pic = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.rb_car_pic, "field 'rb_car_pic'", RadioButton.class);
    target.rb_indent_pic = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.rb_indent_pic, "field 'rb_indent_pic'", RadioButton.class);
    target.rb_video_pic = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.rb_video_pic, "field 'rb_video_pic'", RadioButton.class);
    target.banner = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.banner, "field 'banner'", Banner.class);
    target.tv_banner_num = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_banner_num, "field 'tv_banner_num'", TextView.class);
    target.tv_banner_count = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_banner_count, "field 'tv_banner_count'", TextView.class);
    target.img_v = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.img_v, "field 'img_v'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.title, "field 'title'", TextView.class);
    target.fl_damage_type = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fl_damage_type, "field 'fl_damage_type'", FlexboxLayout.class);
    // The field name and the id differ here (qipai is looked up by qipaiVal). A rename in the
    // layout must change the R.id reference, while the description keeps the field name.
    target.qipai = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.qipaiVal, "field 'qipai'", TextView.class);
    target.suozaidi = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.suozaidi, "field 'suozaidi'", TextView.class);
    target.jibenLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.jibenLayout, "field 'jibenLayout'", LinearLayout.class);
    target.shouxuLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.shouxuLayout, "field 'shouxuLayout'", LinearLayout.class);
    target.fengxianLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fengxianLayout, "field 'fengxianLayout'", LinearLayout.class);
    target.zhuyiLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.zhuyiLayout, "field 'zhuyiLayout'", LinearLayout.class);
    target.shuomingLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.shuomingLayout, "field 'shuomingLayout'", LinearLayout.class);
    target.auctioncatLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.auctioncatLayout, "field 'auctioncatLayout'", LinearLayout.class);
    target.baozhengjinyue = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.baozhengjinyue, "field 'baozhengjinyue'", TextView.class);
    target.canpaitaici = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.canpaitaici, "field 'canpaitaici'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.bianhao, "field 'bianhao'", TextView.class);
    target.valZhuyi = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.valZhuyi, "field 'valZhuyi'", TextView.class);
    target.sm_lianxiren = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.sm_lianxiren, "field 'sm_lianxiren'", TextView.class);
    target.juli = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.juli, "field 'juli'", TextView.class);
    // Bound like any other view. Nothing in this class forwards activity lifecycle events to the
    // map, so the activity has to drive the map itself through this field.
    target.map_view = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.map_view, "field 'map_view'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_address, "field 'tv_address'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.anchorBar = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.anchorBar, "field 'anchorBar'", LinearLayout.class);
    target.tv_title_action = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_title_action, "field 'tv_title_action'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Finding the view and casting it are split into two calls because the untyped View is also
    // needed for the listener and for unbind. The description mentions both the field and the
    // method, so a missing id is reported against both.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.iv_follow_2, "field 'iv_follow_2' and method 'onclick'");
    // castView checks that the found view is an ImageView. If it is not, castView throws with the
    // field description rather than leaving a wrongly typed value in the field.
    target.iv_follow_2 = Utils.castView(view, com.welvivia.guoshuoapp.R.id.iv_follow_2, "field 'iv_follow_2'", ImageView.class);
    ivFollow2View = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's re-enable has been posted back to the main thread. That flag is shared by all such
    // listeners, so a fast second tap on any of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the eighteen listeners makes the same call and passes the clicked view. The
        // activity's onclick has to branch on the view's id to tell the follow, bid, share,
        // service and other actions apart.
        target.onclick(p0);
      }
    });
    // The same pattern as iv_follow_2: a typed field, a stored reference, and a listener
    // forwarding to onclick.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.iv_follow, "field 'iv_follow' and method 'onclick'");
    target.iv_follow = Utils.castView(view, com.welvivia.guoshuoapp.R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    ivFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These bottom-bar containers are bound only as fields with no listener, so taps on them reach
    // onclick only through clickable children that were registered separately below.
    target.ll_bottom_vip = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_vip, "field 'll_bottom_vip'", LinearLayout.class);
    target.ll_bottom_indent = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_indent, "field 'll_bottom_indent'", LinearLayout.class);
    target.ll_bottom_auction_count_down = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_auction_count_down, "field 'll_bottom_auction_count_down'", LinearLayout.class);
    target.dangqianjia = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.dangqianjia, "field 'dangqianjia'", TextView.class);
    target.tv_chujia = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_chujia, "field 'tv_chujia'", TextView.class);
    target.tv_bottom_make_bargain = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_bottom_make_bargain, "field 'tv_bottom_make_bargain'", TextView.class);
    target.tv_bottom_your_bid = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_bottom_your_bid, "field 'tv_bottom_your_bid'", TextView.class);
    // iv_free_chujia is both assigned to the activity and registered for clicks. unbind clears the
    // activity field and also removes the listener through ivFreeChujiaView.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.iv_free_chujia, "field 'iv_free_chujia' and method 'onclick'");
    target.iv_free_chujia = Utils.castView(view, com.welvivia.guoshuoapp.R.id.iv_free_chujia, "field 'iv_free_chujia'", ImageView.class);
    ivFreeChujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The container itself is clickable. Cast to LinearLayout, it lets the activity change the
    // whole row and still receive clicks anywhere in it through onclick.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.ll_chujia, "field 'll_chujia' and method 'onclick'");
    target.ll_chujia = Utils.castView(view, com.welvivia.guoshuoapp.R.id.ll_chujia, "field 'll_chujia'", LinearLayout.class);
    llChujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_bottom_chujia = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_chujia, "field 'll_bottom_chujia'", LinearLayout.class);
    target.ll_heji_view = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_heji_view, "field 'll_heji_view'", LinearLayout.class);
    target.iv_heji = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.iv_heji, "field 'iv_heji'", ImageView.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_heji, "field 'tv_heji'", TextView.class);
    target.tvServicerName = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tvServicerName, "field 'tvServicerName'", TextView.class);
    target.layoutconsultant = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.layoutconsultant, "field 'layoutconsultant'", LinearLayout.class);
    // The field name does not match the id; the view is found by R.id.progress. castView and
    // findRequiredViewAsType reject the view unless it is a CircularProgressView.
    target.circularProgressView = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.progress, "field 'circularProgressView'", CircularProgressView.class);
    target.switchCatLayout = Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.switchCatLayout, "field 'switchCatLayout'", CardView.class);
    // Only a listener is attached here; the activity has no field for this view. The description
    // therefore mentions only the method, and a missing id is reported as missing for onclick.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.sm_dianhua, "method 'onclick'");
    smDianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Like sm_dianhua, ll_address is reachable only through llAddressView. Its clicks also reach
    // onclick, which has to recognize R.id.ll_address.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.ll_address, "method 'onclick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The two share icons (shareIcon and shareIcon_2) get separate listeners but the same handler.
    // onclick sees different view ids and can treat them the same or differently.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.shareIcon, "method 'onclick'");
    shareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.shareIcon_2, "method 'onclick'");
    shareIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // fl_car_one gets its listener here and is looked up again for the fl_car list further down.
    // Both lookups return the same view object, so the list entry is the clickable view.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.fl_car_one, "method 'onclick'");
    flCarOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The same double use as fl_car_one: clickable here, and the second entry of fl_car below.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.fl_car_two, "method 'onclick'");
    flCarTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // floatBtn2 is wired only for clicks. If the activity needs to show or hide it, it must look
    // the view up itself, because no field is assigned here.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.floatBtn2, "method 'onclick'");
    floatBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.fl_service, "method 'onclick'");
    flServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id spelling tvGoRechange is used as it stands. Keep the layout id and this reference in
    // step, or the required lookup throws when binding.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.tvGoRechange, "method 'onclick'");
    tvGoRechangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.tv_bottom_financial, "method 'onclick'");
    tvBottomFinancialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This listener is registered like the others. Its removal in unbind goes through
    // tvBottomWatchView.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.tv_bottom_watch, "method 'onclick'");
    tvBottomWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.ll_to_share, "method 'onclick'");
    llToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.ll_apply_view, "method 'onclick'");
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_heji is the clickable row, while ll_heji_view, iv_heji and tv_heji above are separate
    // display-only fields. Only this one forwards clicks.
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.ll_heji, "method 'onclick'");
    llHejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // listFilteringNull builds the list in argument order and drops null entries.
    // findRequiredViewAsType throws instead of returning null, so all five views are always
    // present. Index 0 is baozhengjin and index 4 is tv_zonghefuwufei_2. Activity code that
    // indexes feiyong depends on this order.
    target.feiyong = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.baozhengjin, "field 'feiyong'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.jietijia2, "field 'feiyong'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_shijiufei_2, "field 'feiyong'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_yongjiin_2, "field 'feiyong'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_zonghefuwufei_2, "field 'feiyong'", TextView.class));
    // Twelve entries in a fixed order, from pinpaiVal at index 0 to car_beizhu at index 11. Adding
    // or reordering ids here shifts every index the activity uses to fill these text views.
    target.jibenList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.pinpaiVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.xinghaoVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.licheng, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.haibaiVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.haoVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.youxiangVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.paifangbiaozhunVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.qubiezhenVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.redongliVal, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.zhijingbilv, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.xiaofeibi, "field 'jibenList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.car_beizhu, "field 'jibenList'", TextView.class));
    // Nine entries, from chudengVal at index 0 to gouzhishuiVal at index 8. The order is the one
    // given here, not the order of the views in the layout.
    target.shouxuList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.chudengVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.nianjianVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.jiaoqiangxianVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.chuchangVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.dengjizhengVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.xingshizhengVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.chepaiVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.yaoshiVal, "field 'shouxuList'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.gouzhishuiVal, "field 'shouxuList'", TextView.class));
    // Two containers whose indexes line up with iv_fengxian below. Entry 0 of each list is the
    // "one" view and entry 1 is the "two" view.
    target.fl_fengxian = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fl_fengxian_one, "field 'fl_fengxian'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fl_fengxian_two, "field 'fl_fengxian'", LinearLayout.class));
    target.iv_fengxian = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.iv_fengxian_one, "field 'iv_fengxian'", ImageView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.iv_fengxian_two, "field 'iv_fengxian'", ImageView.class));
    // Four text views, one more pair than fl_fengxian and iv_fengxian have. Code that walks the
    // three lists with one index cannot use the same range for all of them.
    target.tv_fengxian = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_fengxian_one, "field 'tv_fengxian'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_fengxian_two, "field 'tv_fengxian'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_fengxian_three, "field 'tv_fengxian'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_fengxian_four, "field 'tv_fengxian'", TextView.class));
    // These are the same two views registered above through flCarOneView and flCarTwoView. Here
    // they are cast as LinearLayout, so the check fails if either layout element is a different
    // class.
    target.fl_car = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fl_car_one, "field 'fl_car'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.fl_car_two, "field 'fl_car'", LinearLayout.class));
    target.tv_car = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_car_one, "field 'tv_car'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_car_two, "field 'tv_car'", TextView.class));
    target.iv_car = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.iv_car_one, "field 'iv_car'", ImageView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.iv_car_two, "field 'iv_car'", ImageView.class));
    // Six bottom-bar panels in the order no_start, about_to_begin, count_down, zhongbiao,
    // weizhongbiao, liupai. Code that shows one panel by index relies on this order.
    target.ll_bottom_state = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_no_start, "field 'll_bottom_state'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_about_to_begin, "field 'll_bottom_state'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_count_down, "field 'll_bottom_state'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_zhongbiao, "field 'll_bottom_state'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_weizhongbiao, "field 'll_bottom_state'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.ll_bottom_liupai, "field 'll_bottom_state'", LinearLayout.class));
    // Four text views: index 0 is the start date, index 1 the start time, and indexes 2 and 3 the
    // two count_down views. The list length differs from ll_bottom_state, so indexes do not map
    // one to one between the two lists.
    target.tv_bottom_state = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_bottom_start_date, "field 'tv_bottom_state'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_bottom_start_time, "field 'tv_bottom_state'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_bottom_count_down, "field 'tv_bottom_state'", TextView.class),
        Utils.findRequiredViewAsType(source, com.welvivia.guoshuoapp.R.id.tv_bottom_count_down_2, "field 'tv_bottom_state'", TextView.class));
  }

  /**
   * Releases everything the constructor set up. Calling it a second time throws
   * IllegalStateException, because target is already null.
   */
  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the activity after this object has marked itself unbound.
    CarDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that even if a later step throws, this object already
    // counts as unbound and will not repeat the teardown.
    this.target = null;

    // Every view field the constructor assigned is set back to null. Activity code that runs after
    // unbind and touches these fields gets a NullPointerException instead of a detached view.
    target.scrollView = null;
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
    target.title = null;
    target.fl_damage_type = null;
    target.qipai = null;
    target.suozaidi = null;
    target.jibenLayout = null;
    target.shouxuLayout = null;
    target.fengxianLayout = null;
    target.zhuyiLayout = null;
    target.shuomingLayout = null;
    target.auctioncatLayout = null;
    target.baozhengjinyue = null;
    target.canpaitaici = null;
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
    target.tvServicerName = null;
    target.layoutconsultant = null;
    target.circularProgressView = null;
    target.switchCatLayout = null;
    // The list fields are dropped by nulling the activity's reference. The lists themselves are
    // left as they are.
    target.feiyong = null;
    target.jibenList = null;
    target.shouxuList = null;
    target.fl_fengxian = null;
    target.iv_fengxian = null;
    target.tv_fengxian = null;
    target.fl_car = null;
    target.tv_car = null;
    target.iv_car = null;
    target.ll_bottom_state = null;
    target.tv_bottom_state = null;

    // Removing each listener is needed because every listener captures target and would otherwise
    // keep the activity reachable from its view. The stored reference is cleared afterwards, so
    // unbind leaves no view held by this object.
    ivFollow2View.setOnClickListener(null);
    ivFollow2View = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    ivFreeChujiaView.setOnClickListener(null);
    ivFreeChujiaView = null;
    llChujiaView.setOnClickListener(null);
    llChujiaView = null;
    // Views bound only for clicks, such as sm_dianhua, are released here, since there was no
    // activity field to null for them.
    smDianhuaView.setOnClickListener(null);
    smDianhuaView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    shareIcon2View.setOnClickListener(null);
    shareIcon2View = null;
    flCarOneView.setOnClickListener(null);
    flCarOneView = null;
    flCarTwoView.setOnClickListener(null);
    flCarTwoView = null;
    floatBtn2View.setOnClickListener(null);
    floatBtn2View = null;
    flServiceView.setOnClickListener(null);
    flServiceView = null;
    tvGoRechangeView.setOnClickListener(null);
    tvGoRechangeView = null;
    tvBottomFinancialView.setOnClickListener(null);
    tvBottomFinancialView = null;
    tvBottomWatchView.setOnClickListener(null);
    tvBottomWatchView = null;
    llToShareView.setOnClickListener(null);
    llToShareView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    // The last of the eighteen listener removals. Any new clickable view added to the constructor
    // needs a matching pair of lines here, or its listener keeps the activity reachable.
    llHejiView.setOnClickListener(null);
    llHejiView = null;
  }
}
