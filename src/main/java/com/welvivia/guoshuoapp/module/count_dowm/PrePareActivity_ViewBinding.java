/*
 * Connects PrePareActivity's annotated fields and its onclick handler to views inside a given
 * root, and undoes that wiring in unbind. The constructor looks up each required view and casts it
 * to the field's type. It keeps every view that gets a click listener in a field of its own, so
 * unbind can later detach those listeners. Nine views (the all tab, four state tabs, and the
 * brand, type, area and more filters) send debounced clicks to the same target.onclick, which
 * tells them apart by view id. Build one binding per root; a second call to unbind throws.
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

public class PrePareActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind nulls it and then treats the null as its
   * already-unbound marker.
   */
  private PrePareActivity target;

  /**
   * Kept so unbind can remove the listener from this exact view without searching the hierarchy
   * again; the other view fields below serve the same purpose.
   */
  private View tvAllView;

  private View tvState0View;

  private View tvState1View;

  private View tvState2View;

  private View tvState3View;

  private View brandFilterView;

  private View typeFilterView;

  private View areaFilterView;

  private View moreView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups fail.
   */
  public PrePareActivity_ViewBinding(PrePareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrePareActivity_ViewBinding(final PrePareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'filterBar'", FlexboxLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    View view;
    // The all tab is both a field and a click source, so it is found once as a plain View, cast
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onclick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // Every click source routes to the one target.onclick, which receives the clicked view and
    // must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state0, "field 'tvState0' and method 'onclick'");
    target.tvState0 = Utils.castView(view, R.id.tv_state0, "field 'tvState0'", TextView.class);
    tvState0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state1, "field 'tvState1' and method 'onclick'");
    target.tvState1 = Utils.castView(view, R.id.tv_state1, "field 'tvState1'", TextView.class);
    tvState1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state2, "field 'tvState2' and method 'onclick'");
    target.tvState2 = Utils.castView(view, R.id.tv_state2, "field 'tvState2'", TextView.class);
    tvState2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state3, "field 'tvState3' and method 'onclick'");
    target.tvState3 = Utils.castView(view, R.id.tv_state3, "field 'tvState3'", TextView.class);
    tvState3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The filter views only take clicks: no activity field holds them, so this binding's field is
    // the only reference unbind can use.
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
    view = Utils.findRequiredView(source, R.id.more, "method 'onclick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Icons are listed as icon0 to icon3 and titles as brand, damage type, area and more title, so
    // index i in one list pairs with index i in the other. Every view is required, so nothing is
    // filtered out and each list holds four entries.
    target.filterIconList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.icon0, "field 'filterIconList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.icon1, "field 'filterIconList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.icon2, "field 'filterIconList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.icon3, "field 'filterIconList'", ImageView.class));
    target.textViewsList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.brand, "field 'textViewsList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.damage_type, "field 'textViewsList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.area, "field 'textViewsList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.more_title, "field 'textViewsList'", TextView.class));
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the check reject a second unbind before any field is
    // touched.
    PrePareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterBar = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.tvAll = null;
    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.ivBack = null;
    target.filterIconList = null;
    target.textViewsList = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvState0View.setOnClickListener(null);
    tvState0View = null;
    tvState1View.setOnClickListener(null);
    tvState1View = null;
    tvState2View.setOnClickListener(null);
    tvState2View = null;
    tvState3View.setOnClickListener(null);
    tvState3View = null;
    brandFilterView.setOnClickListener(null);
    brandFilterView = null;
    typeFilterView.setOnClickListener(null);
    typeFilterView = null;
    areaFilterView.setOnClickListener(null);
    areaFilterView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
