/*
 * Connects ShareActivity's close icon to its onclick method through a debouncing listener that
 * drops quick repeat taps. unbind removes the listener and forgets the view, and throws if the
 * bindings were already cleared. No fields on ShareActivity are assigned here.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View iconCloseView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iconClose, "method 'onclick'");
    // Kept in a field so unbind can detach the listener.
    iconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
  }
}
