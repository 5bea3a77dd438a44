/*
 * Binds the activity's amount text and back button, and routes taps on the question view to its
 * onclick. unbind releases all of these.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class AccountingCenterShiActivity_ViewBinding implements Unbinder {
  private AccountingCenterShiActivity target;

  private View questionView;

  public AccountingCenterShiActivity_ViewBinding(AccountingCenterShiActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountingCenterShiActivity_ViewBinding(final AccountingCenterShiActivity target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view has another type.
    target.amountText = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountText'", TextView.class);
    target.actionBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'actionBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.question, "method 'onclick'");
    questionView = view;
    // Debounced, so a burst of taps on the question view reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountingCenterShiActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountText = null;
    target.actionBack = null;

    // Detaching the listener drops the view's reference to the activity.
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
