/*
 * Binds the WebView with id web from a view tree into SmsActivity.web and clears it on unbind; the
 * one-argument constructor searches the activity window's decor view.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class SmsActivity_ViewBinding implements Unbinder {
  private SmsActivity target;

  public SmsActivity_ViewBinding(SmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsActivity_ViewBinding(SmsActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    SmsActivity target = this.target;
    // Taking target into a local and nulling the field first means a second unbind call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
