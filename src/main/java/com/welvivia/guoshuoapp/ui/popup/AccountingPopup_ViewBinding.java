/*
 * Connects an AccountingPopup to its views: the constructor finds each required view by ID in the
 * source view, stores it in the popup's matching field, and routes clicks on the cancel icon to
 * the popup's onclick. unbind reverses this and may be called only once.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class AccountingPopup_ViewBinding implements Unbinder {
  private AccountingPopup target;

  private View ivCancelView;

  public AccountingPopup_ViewBinding(final AccountingPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, naming the
    // field in its message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_tv6, "field 'tv6'", TextView.class);
    target.tvSample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tvSample'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onclick'");
    ivCancelView = view;
    // The debouncing listener drops a click that follows too soon after another, so rapid taps
    // reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountingPopup target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tvSample = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
