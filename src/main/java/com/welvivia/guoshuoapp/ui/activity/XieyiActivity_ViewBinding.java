/*
 * Binds the view with id web_view into XieyiActivity.webView as the com.tencent.smtt.sdk WebView
 * type rather than the android.webkit one, and unbind clears it.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.tencent.smtt.sdk.WebView;

public class XieyiActivity_ViewBinding implements Unbinder {
  private XieyiActivity target;

  public XieyiActivity_ViewBinding(XieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieyiActivity_ViewBinding(XieyiActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    XieyiActivity target = this.target;
    // This check makes a second unbind fail, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
