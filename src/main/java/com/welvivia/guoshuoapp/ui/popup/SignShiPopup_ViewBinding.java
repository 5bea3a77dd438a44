/*
 * Connects the cancel icon in a SignShiPopup's view tree to its onclick method, and undoes that
 * link on unbind.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class SignShiPopup_ViewBinding implements Unbinder {
  private SignShiPopup target;

  private View ivCancelView;

  public SignShiPopup_ViewBinding(final SignShiPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the string names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onclick'");
    ivCancelView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
