/*
 * Assigns ScanActivity's ZBarView field from the view with id zbarView under the given root.
 * unbind clears it again and throws if run twice.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welvivia.guoshuoapp.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.zBarView = Utils.findRequiredViewAsType(source, R.id.zbarView, "field 'zBarView'", ZBarView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zBarView = null;
  }
}
