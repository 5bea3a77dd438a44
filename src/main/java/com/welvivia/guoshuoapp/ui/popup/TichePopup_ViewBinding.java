/*
 * ButterKnife binding for TichePopup. The constructor looks up the two option TextViews, assigns
 * them into the popup's package-private fields, and attaches a debouncing click listener to each
 * of the four views that forwards to TichePopup.onclick. Each View is kept in its own field so
 * unbind() can detach its listener. unbind() also clears the popup's fields and works once only,
 * since a second call finds target null and throws.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class TichePopup_ViewBinding implements Unbinder {
  private TichePopup target;

  private View huiyuanView;
  private View weituoView;
  private View backBtnView;
  private View confirmBtnView;

  public TichePopup_ViewBinding(final TichePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from source; the same view
    // then serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tv_huiyuan' and method 'onclick'");
    target.tv_huiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
    huiyuanView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a rapid double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weituo, "field 'tv_weituo' and method 'onclick'");
    target.tv_weituo = Utils.castView(view, R.id.tv_weituo, "field 'tv_weituo'", TextView.class);
    weituoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // backBtn and confirmBtn are only click targets, so they get no cast and no field on the
    // popup.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onclick'");
    backBtnView = view;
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
    TichePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, which is what makes a repeated unbind() hit the
    // exception above.
    this.target = null;

    target.tv_huiyuan = null;
    target.tv_weituo = null;

    huiyuanView.setOnClickListener(null);
    huiyuanView = null;
    weituoView.setOnClickListener(null);
    weituoView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
