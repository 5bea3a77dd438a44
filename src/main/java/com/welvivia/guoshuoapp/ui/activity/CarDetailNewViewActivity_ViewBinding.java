/*
 * Binds the views of the car detail layout into fields of CarDetailNewViewActivity and routes
 * clicks on nine views to its single onclick(View) method. The constructor does every lookup at
 * once, so it must run after the activity's content view exists; each lookup throws an exception
 * naming the field if the id is absent or the view has the wrong type. Views that get a listener
 * are also kept in private fields so unbind can detach them later. unbind reverses the work once:
 * it nulls every bound field on the activity and clears each listener.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welvivia.guoshuoapp.R;
import com.youth.banner.Banner;

public class CarDetailNewViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  private CarDetailNewViewActivity target;

  /**
   * The nine *ClickView fields keep each view that received a listener, including the four that
   * have no activity field, so unbind can remove every listener.
   */
  private View imgNoGuanClickView;

  private View tvNoGuanClickView;

  private View tvGuanClickView;

  private View kefuDianhuaClickView;

  private View floatBtnClickView;

  private View actionAlertClickView;

  private View shareIconClickView;

  private View actionBack2ClickView;

  private View extraClickView;

  /**
   * Searches from the window's decor view, so a view anywhere in the activity's window is found;
   * call it after setContentView, or the required lookups throw.
   */
  public CarDetailNewViewActivity_ViewBinding(CarDetailNewViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking an explicit root lets a caller bind against a view other than the decor view; target is
   * final because the anonymous listeners below capture it.
   */
  public CarDetailNewViewActivity_ViewBinding(final CarDetailNewViewActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, qiu.niorgai.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", ConstraintLayout.class);
    target.anchorBar = Utils.findRequiredViewAsType(source, R.id.anchorBar, "field 'anchorBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.img_v = Utils.findRequiredViewAsType(source, R.id.img_v, "field 'img_v'", ImageView.class);
    // A view that is both a field and a click source is found once as a plain View and then cast,
    // and the description names both the field and the method, so a failed lookup says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.img_noguanzhu, "field 'imgNoGuan' and method 'onclick'");
    target.imgNoGuan = Utils.castView(view, R.id.img_noguanzhu, "field 'imgNoGuan'", ImageView.class);
    imgNoGuanClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous
    // debounced click has been cleared on the main thread, so a fast double tap reaches onclick
    // once; each listener passes on the clicked view so onclick can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noguanzhu, "field 'tvNoGuan' and method 'onclick'");
    target.tvNoGuan = Utils.castView(view, R.id.noguanzhu, "field 'tvNoGuan'", TextView.class);
    tvNoGuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'tvGuan' and method 'onclick'");
    target.tvGuan = Utils.castView(view, R.id.guanzhu, "field 'tvGuan'", TextView.class);
    tvGuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.str = Utils.findRequiredViewAsType(source, R.id.str, "field 'str'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.shouxuBanner = Utils.findRequiredViewAsType(source, R.id.shouxuBanner, "field 'shouxuBanner'", Banner.class);
    target.jibenLayout = Utils.findRequiredViewAsType(source, R.id.jibenLayout, "field 'jibenLayout'", ConstraintLayout.class);
    target.shouxuLayout = Utils.findRequiredViewAsType(source, R.id.shouxuLayout, "field 'shouxuLayout'", ConstraintLayout.class);
    target.fengxianLayout = Utils.findRequiredViewAsType(source, R.id.fengxianLayout, "field 'fengxianLayout'", ConstraintLayout.class);
    target.zhuyiLayout = Utils.findRequiredViewAsType(source, R.id.zhuyiLayout, "field 'zhuyiLayout'", ConstraintLayout.class);
    target.shuomingLayout = Utils.findRequiredViewAsType(source, R.id.shuomingLayout, "field 'shuomingLayout'", ConstraintLayout.class);
    target.fengxianListView = Utils.findRequiredViewAsType(source, R.id.fengxianListView, "field 'fengxianListView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.qipai = Utils.findRequiredViewAsType(source, R.id.qipaiVal, "field 'qipai'", TextView.class);
    target.chudeng = Utils.findRequiredViewAsType(source, R.id.chudeng, "field 'chudeng'", TextView.class);
    target.pailiang = Utils.findRequiredViewAsType(source, R.id.pailiang, "field 'pailiang'", TextView.class);
    target.suozaidi = Utils.findRequiredViewAsType(source, R.id.suozaidi, "field 'suozaidi'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    target.valZhuyi = Utils.findRequiredViewAsType(source, R.id.val_zhuyi, "field 'valZhuyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sm_dianhua, "field 'kefuDianhua' and method 'onclick'");
    target.kefuDianhua = Utils.castView(view, R.id.sm_dianhua, "field 'kefuDianhua'", TextView.class);
    kefuDianhuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatBtn, "field 'floatBtn' and method 'onclick'");
    target.floatBtn = Utils.castView(view, R.id.floatBtn, "field 'floatBtn'", LinearLayout.class);
    floatBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // actionAlert, shareIcon, actionBack2 and extra are only click sources: the activity gets no
    // field for them, so the stored view is the only reference unbind has for detaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.actionAlert, "method 'onclick'");
    actionAlertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIcon, "method 'onclick'");
    shareIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionBack2, "method 'onclick'");
    actionBack2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extra, "method 'onclick'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // listFilteringNull builds the list in argument order and leaves out nulls; since each
    // required lookup throws rather than returning null, jibenList holds all 12 views: jibenVal at
    // index 0, title2 at index 1, and jibenVal1 to jibenVal10 at indexes 2 to 11, so jibenVal5 is
    // at index 6.
    target.jibenList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.jibenVal, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.title2, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal1, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal2, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal3, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal4, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal5, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal6, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal7, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal8, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal9, "field 'jibenList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jibenVal10, "field 'jibenList'", TextView.class));
    // Same rule for shouxuList: 9 views in argument order, from chudengVal at index 0 to
    // gouzhishuiVal at index 8.
    target.shouxuList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.chudengVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.nianjianVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.jiaoqiangxianVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.chuchangVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.dengjizhengVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.xingshizhengVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.chepaiVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.yaoshiVal, "field 'shouxuList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.gouzhishuiVal, "field 'shouxuList'", TextView.class));
  }

  @Override
  public void unbind() {
    CarDetailNewViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and the field is cleared before any other work, so the check
    // above sees null on every later call.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after the binding ends; any use of
    // these fields after unbind sees null.
    target.scrollView = null;
    target.titleBar = null;
    target.anchorBar = null;
    target.banner = null;
    target.img_v = null;
    target.imgNoGuan = null;
    target.tvNoGuan = null;
    target.tvGuan = null;
    target.str = null;
    target.linearLayout = null;
    target.shouxuBanner = null;
    target.jibenLayout = null;
    target.shouxuLayout = null;
    target.fengxianLayout = null;
    target.zhuyiLayout = null;
    target.shuomingLayout = null;
    target.fengxianListView = null;
    target.tabLayout = null;
    target.tag = null;
    target.title = null;
    target.qipai = null;
    target.chudeng = null;
    target.pailiang = null;
    target.suozaidi = null;
    target.bianhao = null;
    target.valZhuyi = null;
    target.kefuDianhua = null;
    target.floatBtn = null;
    target.jibenList = null;
    target.shouxuList = null;

    // Removing each listener drops the views' link to the activity through the anonymous
    // listeners, and then the stored views themselves are released.
    imgNoGuanClickView.setOnClickListener(null);
    imgNoGuanClickView = null;
    tvNoGuanClickView.setOnClickListener(null);
    tvNoGuanClickView = null;
    tvGuanClickView.setOnClickListener(null);
    tvGuanClickView = null;
    kefuDianhuaClickView.setOnClickListener(null);
    kefuDianhuaClickView = null;
    floatBtnClickView.setOnClickListener(null);
    floatBtnClickView = null;
    actionAlertClickView.setOnClickListener(null);
    actionAlertClickView = null;
    shareIconClickView.setOnClickListener(null);
    shareIconClickView = null;
    actionBack2ClickView.setOnClickListener(null);
    actionBack2ClickView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
