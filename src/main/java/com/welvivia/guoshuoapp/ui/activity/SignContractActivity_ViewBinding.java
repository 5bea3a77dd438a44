/*
 * Assigns SignContractActivity's WebView field from the view with id webView under the given root.
 * unbind sets the field back to null and throws if called twice.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.tencent.smtt.sdk.WebView;

public class SignContractActivity_ViewBinding implements Unbinder {
  private SignContractActivity target;

  public SignContractActivity_ViewBinding(SignContractActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignContractActivity_ViewBinding(SignContractActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SignContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
