/*
 * Binds MyUnBidFragment's recyclerView and smartLayout to the views with ids recyclerView and
 * smart_layout under a root, and clears them again when unbound.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyUnBidFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(). Null means the binding is already cleared.
   */
  private MyUnBidFragment target;

  /**
   * Invoked by ButterKnife.bind. A missing id or a mismatched view class throws, and the quoted
   * field name appears in the message.
   */
  @UiThread
  public MyUnBidFragment_ViewBinding(MyUnBidFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears its own reference before the fragment's fields, so calling it again fails the null
   * check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyUnBidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}
