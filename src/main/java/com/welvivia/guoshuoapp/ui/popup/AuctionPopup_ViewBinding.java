/*
 * Wires AuctionPopup to its layout: it looks up each required view by id, assigns it to the
 * popup's fields, and routes clicks on nine views to target.onclick through debouncing listeners.
 * It keeps both the target and the clickable views, so unbind can clear the popup's view fields
 * and detach every listener.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class AuctionPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null marks the bindings as already released.
   */
  private AuctionPopup target;

  /**
   * This and the eight similar fields keep the clickable views, so unbind can remove their
   * listeners.
   */
  private View biodata3;

  private View biodata;

  private View biodata2;

  private View biodata4;

  private View biodata5;

  private View biodata6;

  private View biodata7;

  private View biodata8;

  private View biodata9;

  /**
   * Each lookup throws if the id is missing from source. The quoted description names the field or
   * method involved.
   */
  public AuctionPopup_ViewBinding(final AuctionPopup target, View source) {
    this.target = target;

    View view;
    target.chujiaInput = Utils.findRequiredViewAsType(source, R.id.chujiaInput, "field 'chujiaInput'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onclick'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    biodata3 = view;
    // DebouncingOnClickListener passes only the first of rapid repeated clicks to onclick. All
    // nine listeners share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox2, "field 'checkBox2' and method 'onclick'");
    target.checkBox2 = Utils.castView(view, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    biodata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onclick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    biodata2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvAvaNumber = Utils.findRequiredViewAsType(source, R.id.avaNumber, "field 'tvAvaNumber'", TextView.class);
    target.tvAvaMargin = Utils.findRequiredViewAsType(source, R.id.avaMargin, "field 'tvAvaMargin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qianyue, "field 'qianyue' and method 'onclick'");
    target.qianyue = Utils.castView(view, R.id.qianyue, "field 'qianyue'", TextView.class);
    biodata4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.msg, "field 'linearLayout'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // These five views are click targets only. No popup field holds them.
    view = Utils.findRequiredView(source, R.id.iconClose, "method 'onclick'");
    biodata5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jianjiaBtn, "method 'onclick'");
    biodata6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiajiaBtn, "method 'onclick'");
    biodata7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitCan, "method 'onclick'");
    biodata8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action, "method 'onclick'");
    biodata9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Can run only once. A second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    AuctionPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the popup's view fields, so it no longer holds the views after release.
    target.chujiaInput = null;
    target.checkBox = null;
    target.checkBox2 = null;
    target.confirmBtn = null;
    target.tvAvaNumber = null;
    target.tvAvaMargin = null;
    target.qianyue = null;
    target.title = null;
    target.linearLayout = null;
    target.linear = null;

    // Removes each listener, so the views stop calling into the popup.
    biodata3.setOnClickListener(null);
    biodata3 = null;
    biodata.setOnClickListener(null);
    biodata = null;
    biodata2.setOnClickListener(null);
    biodata2 = null;
    biodata4.setOnClickListener(null);
    biodata4 = null;
    biodata5.setOnClickListener(null);
    biodata5 = null;
    biodata6.setOnClickListener(null);
    biodata6 = null;
    biodata7.setOnClickListener(null);
    biodata7 = null;
    biodata8.setOnClickListener(null);
    biodata8 = null;
    biodata9.setOnClickListener(null);
    biodata9 = null;
  }
}
