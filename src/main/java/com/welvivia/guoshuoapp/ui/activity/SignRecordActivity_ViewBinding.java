/*
 * Binds SignRecordActivity's smartLayout and recyclerView fields to the views with ids
 * smart_layout and recycler_view, and clears them again on unbind.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SignRecordActivity_ViewBinding implements Unbinder {
    private SignRecordActivity target;

    public SignRecordActivity_ViewBinding(SignRecordActivity target) {
        // With no source view given, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SignRecordActivity_ViewBinding(SignRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the field's type; the string
        // names the field in its error message.
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SignRecordActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartLayout = null;
        target.recyclerView = null;
    }
}
