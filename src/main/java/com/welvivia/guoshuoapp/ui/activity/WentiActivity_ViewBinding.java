/*
 * Binds WentiActivity's RecyclerView and SmartRefreshLayout fields by id from a view tree. unbind
 * nulls both, and it may be called only once for each binding.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WentiActivity_ViewBinding implements Unbinder {
  private WentiActivity target;

  public WentiActivity_ViewBinding(WentiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WentiActivity_ViewBinding(WentiActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WentiActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call meets the null check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}
