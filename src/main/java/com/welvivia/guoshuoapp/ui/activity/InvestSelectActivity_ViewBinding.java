/*
 * Binds seven view fields of InvestSelectActivity and sends clicks on four views to its onclick
 * method through debouncing listeners. The xieyi label is both a field and a click target.
 * commitBtn, img_question and iv_back are click targets only, so they are kept here solely so
 * unbind can remove their listeners. unbind nulls the fields and listeners and throws if it is
 * called a second time.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class InvestSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InvestSelectActivity target;

  private View view2131298233;

  private View view2131296577;

  private View view2131298201;

  private View view2131296905;

  public InvestSelectActivity_ViewBinding(InvestSelectActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InvestSelectActivity_ViewBinding(final InvestSelectActivity target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // Looked up once, then used both as the xieyiLabel field and as a click target.
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyiLabel' and method 'onclick'");
    target.xieyiLabel = Utils.castView(view, R.id.xieyi, "field 'xieyiLabel'", TextView.class);
    view2131298233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvAccountingPrice = Utils.findRequiredViewAsType(source, R.id.tv_accounting_price, "field 'tvAccountingPrice'", TextView.class);
    target.tvSignPrice = Utils.findRequiredViewAsType(source, R.id.tv_sign_price, "field 'tvSignPrice'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.linear_5 = Utils.findRequiredViewAsType(source, R.id.linear_5, "field 'linear_5'", LinearLayout.class);
    // These three views are looked up only to receive listeners. None of them is kept as a field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onclick'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_question, "method 'onclick'");
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws before touching any view.
    InvestSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.xieyiLabel = null;
    target.tvAccountingPrice = null;
    target.tvSignPrice = null;
    target.checkBox = null;
    target.checkBox2 = null;
    target.linear_5 = null;

    view2131298233.setOnClickListener(null);
    view2131298233 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
  }
}
