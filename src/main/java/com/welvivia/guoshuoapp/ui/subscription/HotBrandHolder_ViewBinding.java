/*
 * Finds the required flex layout in the source view and assigns it to the holder's field; unbind
 * clears that field and works only once, throwing on a second call.
 */
package com.welvivia.guoshuoapp.ui.subscription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;

public class HotBrandHolder_ViewBinding implements Unbinder {
  private HotBrandHolder target;

  public HotBrandHolder_ViewBinding(HotBrandHolder target, View source) {
    this.target = target;

    // Throws if the source view has no view with this id.
    target.hotTagView = Utils.findRequiredViewAsType(source, R.id.hotTagView, "field 'hotTagView'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    HotBrandHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTagView = null;
  }
}
