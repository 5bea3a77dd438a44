/*
 * Binds the three BalanceActivity views by id and clears them again in unbind, which throws if the
 * bindings were already cleared.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // The decor view only holds the layout after setContentView, so this constructor must run
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(BalanceActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here at bind time, with the quoted field named in
    // the message.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.actionBack = Utils.findRequiredViewAsType(source, R.id.actionBack, "field 'actionBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.recyclerView = null;
    target.actionBack = null;
  }
}
