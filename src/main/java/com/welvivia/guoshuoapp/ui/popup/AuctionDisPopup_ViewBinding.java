/*
 * Connects the confirm button of an AuctionDisPopup to its onclick method and detaches that
 * listener again in unbind.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class AuctionDisPopup_ViewBinding implements Unbinder {
    private AuctionDisPopup target;

    private View view7f090142;

    public AuctionDisPopup_ViewBinding(final AuctionDisPopup target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no confirmBtn; the description names the method that needed it.
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onclick'");
        view7f090142 = view;
        // The debouncing listener ignores clicks that arrive right after another one, so a quick
        // double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view7f090142.setOnClickListener(null);
        view7f090142 = null;
    }
}
