/*
 * Binds HomeHotFragment's rv_hot field to the R.id.rv_hot view in source, failing at once if it is
 * missing or of the wrong type. unbind clears that field and the target, and calling it a second
 * time throws IllegalStateException.
 */
package com.welvivia.guoshuoapp.module.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.views.MyRecyclerView;

public class HomeHotFragment_ViewBinding implements Unbinder {
  private HomeHotFragment target;

  public HomeHotFragment_ViewBinding(HomeHotFragment target, View source) {
    this.target = target;

    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_hot = null;
  }
}
