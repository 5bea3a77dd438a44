/*
 * Looks up every view the detail activity needs by id inside a root view, stores each one in the
 * activity's fields, and routes clicks on eight of them to the activity's single onclick(View)
 * handler. Construction does all the work in one pass: plain views are assigned, clickable views
 * are also kept in this object's own fields, and two id groups are gathered into ordered lists.
 * unbind() reverses this by nulling each activity field and detaching each listener. It may run
 * only once per instance, because a second call throws.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.EditText;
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

public class AtwillDetailNewViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null, which is how a repeated unbind()
   * is detected.
   */
  private AtwillDetailNewViewActivity target;

  /**
   * Each View field here holds a view that got a click listener, so unbind() can remove it later;
   * actionAlert, shareIcon, actionBack2 and actionBack get no activity field in this class.
   */
  private View chujiaBtnView;

  private View kefuDianhuaView;

  private View floatBtnView;

  private View feiyongExpandView;

  private View actionAlertView;

  private View shareIconView;

  private View actionBack2View;

  private View actionBackView;

  public AtwillDetailNewViewActivity_ViewBinding(AtwillDetailNewViewActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of another class aborts construction with
   * an exception whose message includes the description string, such as "field 'banner'".
   */
  public AtwillDetailNewViewActivity_ViewBinding(final AtwillDetailNewViewActivity target,
      View source) {
    this.target = target;

    View view;
    // The scroll view id is taken from the qiu.niorgai library's R class rather than the app's R,
    // so the layout must use that id.
    target.scrollView = Utils.findRequiredViewAsType(source, qiu.niorgai.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", ConstraintLayout.class);
    target.anchorBar = Utils.findRequiredViewAsType(source, R.id.anchor_bar, "field 'anchorBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.img_v = Utils.findRequiredViewAsType(source, R.id.auth_img, "field 'img_v'", ImageView.class);
    target.str = Utils.findRequiredViewAsType(source, R.id.str, "field 'str'", TextView.class);
    target.highPrice = Utils.findRequiredViewAsType(source, R.id.high_price, "field 'highPrice'", TextView.class);
    target.shifuLayout2 = Utils.findRequiredViewAsType(source, R.id.shifuLayout2, "field 'shifuLayout2'", LinearLayout.class);
    target.shifuLayout = Utils.findRequiredViewAsType(source, R.id.shifuLayout, "field 'shifuLayout'", LinearLayout.class);
    target.shouxuBanner = Utils.findRequiredViewAsType(source, R.id.shouxuBanner, "field 'shouxuBanner'", Banner.class);
    target.jibenLayout = Utils.findRequiredViewAsType(source, R.id.jibenLayout, "field 'jibenLayout'", ConstraintLayout.class);
    target.shouxuLayout = Utils.findRequiredViewAsType(source, R.id.shouxuLayout, "field 'shouxuLayout'", ConstraintLayout.class);
    target.fengxianLayout = Utils.findRequiredViewAsType(source, R.id.fengxianLayout, "field 'fengxianLayout'", ConstraintLayout.class);
    target.zhuyiLayout = Utils.findRequiredViewAsType(source, R.id.zhuyiLayout, "field 'zhuyiLayout'", ConstraintLayout.class);
    target.shuomingLayout = Utils.findRequiredViewAsType(source, R.id.shuomingLayout, "field 'shuomingLayout'", ConstraintLayout.class);
    target.fengxianListView = Utils.findRequiredViewAsType(source, R.id.fengxianListView, "field 'fengxianListView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.strRecyclerView = Utils.findRequiredViewAsType(source, R.id.strRecyclerView, "field 'strRecyclerView'", RecyclerView.class);
    // Clickable views are first found as a plain View so the same object can be cast for the
    // activity field, kept for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.chujiaBtn, "field 'chujiaBtn' and method 'onclick'");
    target.chujiaBtn = Utils.castView(view, R.id.chujiaBtn, "field 'chujiaBtn'", TextView.class);
    chujiaBtnView = view;
    // Every listener below forwards to the same onclick, which has to tell the views apart by the
    // clicked view passed in; the debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, here the chujiaBtn view.
        target.onclick(p0);
      }
    });
    target.strNo = Utils.findRequiredViewAsType(source, R.id.str_no, "field 'strNo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    kefuDianhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatBtn, "field 'floatBtn' and method 'onclick'");
    target.floatBtn = Utils.castView(view, R.id.floatBtn, "field 'floatBtn'", LinearLayout.class);
    floatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feiyongExpand, "field 'feiyongExpand' and method 'onclick'");
    target.feiyongExpand = Utils.castView(view, R.id.feiyongExpand, "field 'feiyongExpand'", ImageView.class);
    feiyongExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // textView and textView2 are bound to the hejijia and hejijia2 ids, so the field names do not
    // match the ids.
    target.textView = Utils.findRequiredViewAsType(source, R.id.hejijia, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.hejijia2, "field 'textView2'", TextView.class);
    // From here on, views are bound only for their click, with no activity field, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.actionAlert, "method 'onclick'");
    actionAlertView = view;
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
    view = Utils.findRequiredView(source, R.id.actionBack2, "method 'onclick'");
    actionBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionBack, "method 'onclick'");
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Twelve required lookups are packed into one list in id order, jibenList1 to jibenList12.
    // Each lookup either returns a view or throws, so nothing is filtered out and the list always
    // has 12 entries, with index 0 being jibenList1.
    target.jibenList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.jibenList1, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList2, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList3, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList4, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList5, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList6, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList7, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList8, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList9, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList10, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList11, "field 'jibenList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.jibenList12, "field 'jibenList'", TextView.class));
    // Nine views for shouxuList, ordered from chudengVal first to gouzhishuiVal last; any code
    // that indexes this list depends on that order, so index 8 is gouzhishuiVal.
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
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled, so a
    // second unbind() hits the null check and throws instead of running twice.
    AtwillDetailNewViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive this binding.
    target.scrollView = null;
    target.titleBar = null;
    target.anchorBar = null;
    target.banner = null;
    target.img_v = null;
    target.str = null;
    target.highPrice = null;
    target.shifuLayout2 = null;
    target.shifuLayout = null;
    target.shouxuBanner = null;
    target.jibenLayout = null;
    target.shouxuLayout = null;
    target.fengxianLayout = null;
    target.zhuyiLayout = null;
    target.shuomingLayout = null;
    target.fengxianListView = null;
    target.tabLayout = null;
    target.strRecyclerView = null;
    target.chujiaBtn = null;
    target.strNo = null;
    target.recyclerView = null;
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
    target.editext = null;
    target.feiyongExpand = null;
    target.textView = null;
    target.textView2 = null;
    target.jibenList = null;
    target.shouxuList = null;

    // Each listener is removed first so the view stops calling back into the activity, and then
    // this object's reference is dropped.
    chujiaBtnView.setOnClickListener(null);
    chujiaBtnView = null;
    kefuDianhuaView.setOnClickListener(null);
    kefuDianhuaView = null;
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    feiyongExpandView.setOnClickListener(null);
    feiyongExpandView = null;
    actionAlertView.setOnClickListener(null);
    actionAlertView = null;
    shareIconView.setOnClickListener(null);
    shareIconView = null;
    actionBack2View.setOnClickListener(null);
    actionBack2View = null;
    actionBackView.setOnClickListener(null);
    actionBackView = null;
  }
}
