/*
 * Wires InvestNewTwoActivity's view fields to views found by id under a root view, and sends
 * clicks on eight views to the activity's single onclick method through debouncing listeners. The
 * constructor fills the fields and attaches the listeners. unbind reverses both steps and may run
 * only once per instance. The activity's onclick tells the clicked views apart by their ids. The
 * views that carry listeners are also kept in this object, so unbind can detach them without
 * looking them up again.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class InvestNewTwoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected and rejected.
   */
  private InvestNewTwoActivity target;

  /**
   * This and the seven fields below each hold one clicked view, so that unbind can remove its
   * listener. They are named by number and not by meaning, so the id passed to findRequiredView
   * shows which view each one holds.
   */
  private View view2131296905;

  private View view2131296577;

  private View view2131298201;

  private View view2131298212;

  private View view2131298211;

  private View view2131298193;

  private View view2131298231;

  private View view2131298233;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set when this runs.
   */
  public InvestNewTwoActivity_ViewBinding(InvestNewTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvestNewTwoActivity_ViewBinding(final InvestNewTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. The quoted text is only used to
    // describe the field in the exception thrown when the view is missing or has the wrong type.
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountText'", TextView.class);
    target.wxpayCheck = Utils.findRequiredViewAsType(source, R.id.wxpayCheck, "field 'wxpayCheck'", ImageView.class);
    target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipayCheck, "field 'alipayCheck'", ImageView.class);
    target.unipayCheck = Utils.findRequiredViewAsType(source, R.id.unipayCheck, "field 'unipayCheck'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.etInvest = Utils.findRequiredViewAsType(source, R.id.et_invest, "field 'etInvest'", EditText.class);
    // For a view that is both a field and a click target, it is looked up once, cast for the
    // field, kept for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296905 = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread has handled the previous one, so a quick double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onclick'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", TextView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear_2, "field 'linear2'", LinearLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear_3, "field 'linear3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_question, "field 'ivQuestion' and method 'onclick'");
    target.ivQuestion = Utils.castView(view, R.id.img_question, "field 'ivQuestion'", ImageView.class);
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvStr = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tvStr'", TextView.class);
    target.tvSignPrice = Utils.findRequiredViewAsType(source, R.id.tv_sign_price, "field 'tvSignPrice'", TextView.class);
    target.tvAccountingPrice = Utils.findRequiredViewAsType(source, R.id.tv_accounting_price, "field 'tvAccountingPrice'", TextView.class);
    target.surplusLinear = Utils.findRequiredViewAsType(source, R.id.surplus, "field 'surplusLinear'", LinearLayout.class);
    // The three payment rows, tv_whole and xieyi have no field in the activity. Only the View is
    // kept here, for removing its listener later.
    view = Utils.findRequiredView(source, R.id.wxpayLayout, "method 'onclick'");
    view2131298212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipayLayout, "method 'onclick'");
    view2131298211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unipayLayout, "method 'onclick'");
    view2131298193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whole, "method 'onclick'");
    view2131298231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onclick'");
    view2131298233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears it before the fields are nulled, so a second call throws instead of
    // running the clearing again.
    InvestNewTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountText = null;
    target.wxpayCheck = null;
    target.alipayCheck = null;
    target.unipayCheck = null;
    target.checkBox = null;
    target.etInvest = null;
    target.iv_back = null;
    target.commitBtn = null;
    target.linear2 = null;
    target.linear3 = null;
    target.ivQuestion = null;
    target.tvStr = null;
    target.tvSignPrice = null;
    target.tvAccountingPrice = null;
    target.surplusLinear = null;

    // Removing each listener drops the reference that the anonymous listener holds to the
    // activity.
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131298212.setOnClickListener(null);
    view2131298212 = null;
    view2131298211.setOnClickListener(null);
    view2131298211 = null;
    view2131298193.setOnClickListener(null);
    view2131298193 = null;
    view2131298231.setOnClickListener(null);
    view2131298231 = null;
    view2131298233.setOnClickListener(null);
    view2131298233 = null;
  }
}
