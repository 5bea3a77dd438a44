/*
 * ButterKnife binding for WaitPayPopup. It looks up the four amount and message TextViews by id
 * and assigns them into the popup's fields. It then attaches debouncing click listeners to the
 * close icon and the confirm button, both forwarding to WaitPayPopup.onclick. The two clickable
 * Views are held so unbind() can detach their listeners. unbind() also nulls the popup's fields
 * and throws if called a second time.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class WaitPayPopup_ViewBinding implements Unbinder {
  private WaitPayPopup target;

  private View iconCloseView;
  private View confirmBtnView;

  public WaitPayPopup_ViewBinding(final WaitPayPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, failing with the field description if the id is
    // absent or the view is not a TextView.
    target.baozhengjine = Utils.findRequiredViewAsType(source, R.id.baozhengjine, "field 'baozhengjine'", TextView.class);
    target.carbaozhengjin = Utils.findRequiredViewAsType(source, R.id.carbaozhengjin, "field 'carbaozhengjin'", TextView.class);
    target.shifuJine = Utils.findRequiredViewAsType(source, R.id.shifuJine, "field 'shifuJine'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // iconClose and confirmBtn have no field on the popup, so only a listener is attached and the
    // View is kept here for unbind().
    view = Utils.findRequiredView(source, R.id.iconClose, "method 'onclick'");
    iconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onclick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitPayPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call throw instead of detaching twice.
    this.target = null;

    target.baozhengjine = null;
    target.carbaozhengjin = null;
    target.shifuJine = null;
    target.tvMsg = null;

    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
