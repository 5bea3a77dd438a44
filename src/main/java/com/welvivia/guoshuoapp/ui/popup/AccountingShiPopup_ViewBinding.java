/*
 * Attaches an AccountingShiPopup to its layout: each of the five amount fields is filled with the
 * required view found by ID, and the cancel icon forwards clicks to onclick. unbind releases these
 * references.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class AccountingShiPopup_ViewBinding implements Unbinder {
  private AccountingShiPopup target;

  private View ivCancelView;

  public AccountingShiPopup_ViewBinding(final AccountingShiPopup target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not a TextView, so the layout must contain
    // all five IDs.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_tv5, "field 'tv5'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onclick'");
    ivCancelView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountingShiPopup target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
