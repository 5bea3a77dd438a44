/*
 * Looks up the views of an AuctionListActivity layout by id, stores them in the activity's fields,
 * and wires three sift buttons so each click reaches the activity's onclick with the clicked view.
 * The constructor does all the lookups in one pass over a single root view. unbind undoes this
 * work: it clears every field, detaches the three listeners and can run only once. The three
 * button views are kept in fields only so unbind can later remove their listeners.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuctionListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to reject a second call.
   */
  private AuctionListActivity target;

  private View view364;

  private View view360;

  private View view356;

  /**
   * Binds against the activity's window decor view, so the layout must already be set with
   * setContentView before this runs.
   */
  public AuctionListActivity_ViewBinding(AuctionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuctionListActivity_ViewBinding(final AuctionListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the quoted field if the
    // id is missing from the layout or the view has another type, so a layout that drops one of
    // these ids fails at bind time instead of leaving a null field.
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.auctionListFilterBar, "field 'filterBar'", FlexboxLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.tHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'tHour'", TextView.class);
    target.tMin = Utils.findRequiredViewAsType(source, R.id.min, "field 'tMin'", TextView.class);
    target.tSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'tSecond'", TextView.class);
    target.tTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tTime'", TextView.class);
    target.lTime = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'lTime'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toTixing = Utils.findRequiredViewAsType(source, R.id.toTixing, "field 'toTixing'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tvD, "field 'tvD'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The view local is reused for each of the three buttons, and each value is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.auctionListHistorySiftBtn, "method 'onclick'");
    view364 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on a sift button
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auctionListSiftBtn, "method 'onclick'");
    view360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auctionListAllBtn, "method 'onclick'");
    view356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // listFilteringNull drops null entries, but required lookups never return null, so both lists
    // hold three views in the order icon1, icon2, icon3 and title1, title2, title3; the same index
    // in both lists refers to the icon and title with the same number.
    target.filterIconList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.icon1, "field 'filterIconList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.icon2, "field 'filterIconList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.icon3, "field 'filterIconList'", ImageView.class));
    target.textViewsList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.title1, "field 'textViewsList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.title2, "field 'textViewsList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.title3, "field 'textViewsList'", TextView.class));
  }

  @Override
  public void unbind() {
    AuctionListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if a line below
    // throws.
    this.target = null;

    target.filterBar = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.tHour = null;
    target.tMin = null;
    target.tSecond = null;
    target.tTime = null;
    target.lTime = null;
    target.add = null;
    target.num = null;
    target.linear2 = null;
    target.title = null;
    target.toTixing = null;
    target.fl = null;
    target.tvD = null;
    target.tv = null;
    target.filterIconList = null;
    target.textViewsList = null;

    // Detaching the listeners drops the references the anonymous classes hold to the activity.
    view364.setOnClickListener(null);
    view364 = null;
    view360.setOnClickListener(null);
    view360 = null;
    view356.setOnClickListener(null);
    view356 = null;
  }
}
