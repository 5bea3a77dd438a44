/*
 * Binds the flex container of HotBrandHolder from the given view and clears it on unbind.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;

public class HotBrandHolder_ViewBinding implements Unbinder {
  private HotBrandHolder target;

  public HotBrandHolder_ViewBinding(HotBrandHolder target, View source) {
    this.target = target;

    target.hotTagView = Utils.findRequiredViewAsType(source, R.id.hotTagView, "field 'hotTagView'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    HotBrandHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTagView = null;
  }
}
