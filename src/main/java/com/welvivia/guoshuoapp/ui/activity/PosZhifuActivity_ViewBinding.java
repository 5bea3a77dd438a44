/*
 * Binds PosZhifuActivity's annotated fields to views in its layout and forwards clicks on the
 * account row, the receipt image and the submit button to its onclick method. The constructor
 * looks up each view by id and fails if a view is missing or of the wrong type. unbind clears the
 * fields and listeners and may be called only once.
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

public class PosZhifuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PosZhifuActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View accountLayoutClick;
  private View pingzhengViewClick;
  private View submitClick;

  public PosZhifuActivity_ViewBinding(PosZhifuActivity target) {
    // Searches the activity's whole decor view, so setContentView must run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PosZhifuActivity_ViewBinding(final PosZhifuActivity target, View source) {
    this.target = target;

    target.amountText = Utils.findRequiredViewAsType(source, R.id.amountText, "field 'amountText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.accountLayout, "field 'accountLayout' and method 'onclick'");
    target.accountLayout = Utils.castView(view, R.id.accountLayout, "field 'accountLayout'", LinearLayout.class);
    accountLayoutClick = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which limits
    // repeated taps.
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
    // The submit button has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onclick'");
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
    PosZhifuActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountText = null;
    target.accountLayout = null;
    target.chongzhiZhanghuLayout = null;
    target.account = null;
    target.pingzhengView = null;
    target.pingzhengRecyclerView = null;

    accountLayoutClick.setOnClickListener(null);
    accountLayoutClick = null;
    pingzhengViewClick.setOnClickListener(null);
    pingzhengViewClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
