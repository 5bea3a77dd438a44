/*
 * Binds TixingActivity's RecyclerView and SmartRefreshLayout fields by id from a view tree. unbind
 * sets both back to null, and it can be used only once per binding.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TixingActivity_ViewBinding implements Unbinder {
  private TixingActivity target;

  public TixingActivity_ViewBinding(TixingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TixingActivity_ViewBinding(TixingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TixingActivity target = this.target;
    // A cleared target makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}
