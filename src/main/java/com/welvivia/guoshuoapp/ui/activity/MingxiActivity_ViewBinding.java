/*
 * Connects MingxiActivity's views. It looks up the list, the refresh layout and the filter label
 * by id, assigns them to the activity's fields, and sends taps on the filter layout to onclick.
 * unbind undoes this by nulling the fields and detaching the listener. It can run only once, and a
 * second call throws.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MingxiActivity_ViewBinding implements Unbinder {
  private MingxiActivity target;

  private View filterLayoutView;

  public MingxiActivity_ViewBinding(MingxiActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MingxiActivity_ViewBinding(final MingxiActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'filterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filterLayout, "method 'onclick'");
    // Kept in a field so unbind can remove the click listener later.
    filterLayoutView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the view
    // to onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MingxiActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
    target.filterText = null;

    filterLayoutView.setOnClickListener(null);
    filterLayoutView = null;
  }
}
