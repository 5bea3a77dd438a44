/*
 * Connects AtwillFragment's annotated fields and click handler to the views inside its inflated
 * layout, and disconnects them again. The constructor looks up each required view by id, assigns
 * the layout views to the fragment's fields, and routes clicks on the three filter views to
 * target.onclick through debouncing listeners. It also gathers the three arrow icons, in order,
 * into filterIconList. unbind clears all of these references and listeners once; a second call
 * throws.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AtwillFragment_ViewBinding implements Unbinder {
  private AtwillFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View filterBrandView;
  private View filterTypeView;
  private View filterAreaView;

  @UiThread
  public AtwillFragment_ViewBinding(final AtwillFragment target, View source) {
    this.target = target;

    View view;
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'filterBar'", FlexboxLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.filterBrand, "method 'onclick'");
    filterBrandView = view;
    // DebouncingOnClickListener ignores a click that comes in quickly after another, so a double
    // tap cannot open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterType, "method 'onclick'");
    filterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterArea, "method 'onclick'");
    filterAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The icons are listed in the order 0, 1, 2, matching the indices the fragment uses for brand,
    // type and area.
    target.filterIconList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.filterIcon0, "field 'filterIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.filterIcon1, "field 'filterIconList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.filterIcon2, "field 'filterIconList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AtwillFragment target = this.target;
    // Clearing target first makes the binding single-use; calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment's null checks on recyclerView and smartLayout
    // keep late network callbacks from touching released views.
    target.filterBar = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.filterIconList = null;

    filterBrandView.setOnClickListener(null);
    filterBrandView = null;
    filterTypeView.setOnClickListener(null);
    filterTypeView = null;
    filterAreaView.setOnClickListener(null);
    filterAreaView = null;
  }
}
