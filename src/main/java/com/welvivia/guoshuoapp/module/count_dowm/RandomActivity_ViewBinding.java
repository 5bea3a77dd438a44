/*
 * Wires RandomActivity's annotated views and its onclick handler to a root view, and releases them
 * in unbind. Four single views and two lists of three are assigned to target fields. The brand,
 * type and area filter views get debounced click listeners that call target.onclick, and they are
 * kept here so unbind can detach them. A second call to unbind throws.
 */
package com.welvivia.guoshuoapp.module.count_dowm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RandomActivity_ViewBinding implements Unbinder {
  private RandomActivity target;

  private View brandFilterView;

  private View typeFilterView;

  private View areaFilterView;

  public RandomActivity_ViewBinding(RandomActivity target) {
    // Uses the window's decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public RandomActivity_ViewBinding(final RandomActivity target, View source) {
    this.target = target;

    target.filterBar = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'filterBar'", FlexboxLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    View view;
    // Lookups for click only: the description names just the method, since no field receives these
    // views.
    view = Utils.findRequiredView(source, R.id.brand_filter, "method 'onclick'");
    brandFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_filter, "method 'onclick'");
    typeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_filter, "method 'onclick'");
    areaFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Three icons and three titles in brand, damage type, area order. RandomActivity indexes both
    // lists with 0, 1 and 2 in that same order, so reordering them here would change which header
    // each filter updates.
    target.filterIconList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.icon0, "field 'filterIconList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.icon1, "field 'filterIconList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.icon2, "field 'filterIconList'", ImageView.class));
    target.textViewsList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.brand, "field 'textViewsList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.damage_type, "field 'textViewsList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.area, "field 'textViewsList'", TextView.class));
  }

  @Override
  public void unbind() {
    RandomActivity target = this.target;
    // A cleared target marks a binding that is already unbound, so the check stops a repeat before
    // any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterBar = null;
    target.recyclerView = null;
    target.ivBack = null;
    target.smartLayout = null;
    target.filterIconList = null;
    target.textViewsList = null;

    // Detaching the listeners keeps the filter views from calling onclick on an activity whose
    // fields are now null.
    brandFilterView.setOnClickListener(null);
    brandFilterView = null;
    typeFilterView.setOnClickListener(null);
    typeFilterView = null;
    areaFilterView.setOnClickListener(null);
    areaFilterView = null;
  }
}
