/*
 * Binds the three views of DingyueEditorActivity by id from a root view and clears them again on
 * unbind.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.views.IndexBar;

public class DingyueEditorActivity_ViewBinding implements Unbinder {
  private DingyueEditorActivity target;

  public DingyueEditorActivity_ViewBinding(DingyueEditorActivity target) {
    // With no explicit root, the window's decor view is searched, so ids anywhere in the activity
    // layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  public DingyueEditorActivity_ViewBinding(DingyueEditorActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  public void unbind() {
    DingyueEditorActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
