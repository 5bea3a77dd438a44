/*
 * Connects PosPayNewActivity's annotated fields and click handler to the inflated views, and
 * releases them again. The constructor looks up each required view, casts it into the target's
 * field and routes clicks from the account row, the preview image and the submit button to
 * target.onclick. unbind nulls those fields and detaches the listeners, and it can be called only
 * once.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class PosPayNewActivity_ViewBinding implements Unbinder {
  private PosPayNewActivity target;

  private View accountLayoutClick;
  private View pingzhengViewClick;
  private View submitClick;

  public PosPayNewActivity_ViewBinding(PosPayNewActivity target) {
    // With no explicit root, the search runs over the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PosPayNewActivity_ViewBinding(final PosPayNewActivity target, View source) {
    this.target = target;

    View view;
    // A required view throws if the layout lacks that id, and the description string names the
    // field in that error.
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amountText, "field 'amountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accountLayout, "field 'accountLayout' and method 'onclick'");
    target.accountLayout = Utils.castView(view, R.id.accountLayout, "field 'accountLayout'", LinearLayout.class);
    accountLayoutClick = view;
    // The debouncing listener ignores a click that follows another one too quickly, which limits
    // repeated submits from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chongzhiZhanghuLayout = Utils.findRequiredViewAsType(source, R.id.chongzhiZhanghuLayout, "field 'chongzhiZhanghuLayout'", LinearLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pingzhengView, "field 'pingzhengView' and method 'onclick'");
    target.pingzhengView = Utils.castView(view, R.id.pingzhengView, "field 'pingzhengView'", ImageView.class);
    pingzhengViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pingzhengRecyclerView = Utils.findRequiredViewAsType(source, R.id.pingzhengRecyclerView, "field 'pingzhengRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onclick'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosPayNewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountText = null;
    target.accountLayout = null;
    target.chongzhiZhanghuLayout = null;
    target.account = null;
    target.pingzhengView = null;
    target.pingzhengRecyclerView = null;

    // Listeners are removed so the views no longer hold references to the activity.
    accountLayoutClick.setOnClickListener(null);
    accountLayoutClick = null;
    pingzhengViewClick.setOnClickListener(null);
    pingzhengViewClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
