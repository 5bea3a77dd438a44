/*
 * Wires an InvestPopup to its inflated layout. It finds the three text views and the close icon by
 * id, stores the views on the target, and routes close taps to target.onclick through a debouncing
 * listener. unbind undoes this once.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class InvestPopup_ViewBinding implements Unbinder {
  private InvestPopup target;

  /**
   * Kept so that unbind can detach the click listener from the close icon.
   */
  private View view7f0902ae;

  public InvestPopup_ViewBinding(final InvestPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or not a TextView; the quoted
    // string names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv3'", TextView.class);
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
    InvestPopup target = this.target;
    // target serves as the bound flag. It becomes null after the first unbind, so a second call
    // fails immediately instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
  }
}
