/*
 * Wires an InvestSelectPopup to its inflated layout. It looks up the three text views and the
 * close icon by id, assigns the views to the target, and forwards close taps to target.onclick
 * through a debouncing listener. unbind reverses this once.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class InvestSelectPopup_ViewBinding implements Unbinder {
  private InvestSelectPopup target;

  /**
   * Held only so that unbind can remove the listener from the close icon.
   */
  private View view7f0902ae;

  public InvestSelectPopup_ViewBinding(final InvestSelectPopup target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv3'", TextView.class);
    // This view is not stored on the target. Only its click is routed, with the method name used
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onclick'");
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvestSelectPopup target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
  }
}
