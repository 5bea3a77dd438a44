/*
 * Binds zhihang_tv and routes taps on add_bundling_tv to BundLingActivity.getBundLingListener.
 * unbind clears the field, detaches that listener and throws if the bindings were already cleared.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class BundLingActivity_ViewBinding implements Unbinder {
  private BundLingActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View addBundlingView;

  public BundLingActivity_ViewBinding(BundLingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BundLingActivity_ViewBinding(final BundLingActivity target, View source) {
    this.target = target;

    View view;
    target.zhihang_tv = Utils.findRequiredViewAsType(source, R.id.zhihang_tv, "field 'zhihang_tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bundling_tv, "method 'getBundLingListener'");
    addBundlingView = view;
    // Debounced, so a rapid double tap calls getBundLingListener once rather than firing two bind
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBundLingListener();
      }
    });
  }

  @Override
  public void unbind() {
    BundLingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhihang_tv = null;

    addBundlingView.setOnClickListener(null);
    addBundlingView = null;
  }
}
