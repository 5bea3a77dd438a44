/*
 * Looks up GalleryActivity's recycler view and video player by id and assigns them to its fields;
 * unbind clears both once and throws on a repeat call.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.welvivia.guoshuoapp.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView.
   */
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.myJzvdStd, "field 'myJzvdStd'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.myJzvdStd = null;
  }
}
