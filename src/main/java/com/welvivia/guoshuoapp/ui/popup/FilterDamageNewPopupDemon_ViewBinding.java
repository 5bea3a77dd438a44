/*
 * Wires FilterDamageNewPopupDemon to its layout in the form ButterKnife uses for generated
 * bindings. ButterKnife.bind finds this class by the _ViewBinding suffix and calls the constructor
 * with the popup and its content view. The constructor looks up each id, sets the tv_none and
 * checkBoxes fields, and routes clicks on all nine views to target.onclick. unbind undoes this
 * once.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class FilterDamageNewPopupDemon_ViewBinding implements Unbinder {
  private FilterDamageNewPopupDemon target;

  private View noneView;
  private View confirmView;
  private View cancelView;
  private View commitCanView;
  private View pengzhuangView;
  private View shuiyanView;
  private View huoshaoView;
  private View ershouView;
  private View zhuiView;

  /**
   * findRequiredView throws when an id is absent from the layout, and the quoted text names the
   * field or method that needed it. A missing view therefore fails when the popup binds.
   */
  public FilterDamageNewPopupDemon_ViewBinding(final FilterDamageNewPopupDemon target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_none, "field 'tv_none' and method 'onclick'");
    target.tv_none = Utils.castView(view, R.id.tv_none, "field 'tv_none'", CheckBox.class);
    noneView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run, so a rapid double tap reaches onclick once. The CheckBox still toggles
    // on click, so its check change still reaches onCheckedChanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welvivia.guoshuoapp.R.id.commit, "method 'onclick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitCan, "method 'onclick'");
    commitCanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pengzhuang, "method 'onclick'");
    pengzhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuiyan, "method 'onclick'");
    shuiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huoshao, "method 'onclick'");
    huoshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ershou, "method 'onclick'");
    ershouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhui, "method 'onclick'");
    zhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The order of these ids becomes the index order of target.checkBoxes, which getData and
    // onCheckedChanged rely on.
    target.checkBoxes = Utils.listFilteringNull(
        Utils.<CheckBox>findRequiredViewAsType(source, R.id.tv_pengzhuang, "field 'checkBoxes'", CheckBox.class), 
        Utils.<CheckBox>findRequiredViewAsType(source, R.id.tv_shuiyan, "field 'checkBoxes'", CheckBox.class), 
        Utils.<CheckBox>findRequiredViewAsType(source, R.id.tv_huoshao, "field 'checkBoxes'", CheckBox.class), 
        Utils.<CheckBox>findRequiredViewAsType(source, R.id.tv_ershou, "field 'checkBoxes'", CheckBox.class), 
        Utils.<CheckBox>findRequiredViewAsType(source, R.id.tv_zhui, "field 'checkBoxes'", CheckBox.class));
  }

  @Override
  public void unbind() {
    FilterDamageNewPopupDemon target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields and the click listeners are cleared here. The check-change listeners
    // attached in getData are left as they are.
    target.tv_none = null;
    target.checkBoxes = null;

    noneView.setOnClickListener(null);
    noneView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitCanView.setOnClickListener(null);
    commitCanView = null;
    pengzhuangView.setOnClickListener(null);
    pengzhuangView = null;
    shuiyanView.setOnClickListener(null);
    shuiyanView = null;
    huoshaoView.setOnClickListener(null);
    huoshaoView = null;
    ershouView.setOnClickListener(null);
    ershouView = null;
    zhuiView.setOnClickListener(null);
    zhuiView = null;
  }
}
