/*
 * Looks up the refresh layout, the list and the back icon by id under the given root, and assigns
 * them to RecordReturnActivity's fields. unbind nulls those fields and throws if called a second
 * time. No click listeners are bound here, so unbind has nothing to detach.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecordReturnActivity_ViewBinding implements Unbinder {
  private RecordReturnActivity target;

  public RecordReturnActivity_ViewBinding(RecordReturnActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordReturnActivity_ViewBinding(RecordReturnActivity target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.actionBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'actionBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordReturnActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.recyclerView = null;
    target.actionBack = null;
  }
}
