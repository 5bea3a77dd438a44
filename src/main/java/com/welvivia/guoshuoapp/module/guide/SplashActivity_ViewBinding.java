/*
 * Connects SplashActivity's layout to its fields and skip action. The constructor looks up the ad
 * image and the ad container and stores them in the activity. It also wires the skip view to
 * nextJump through a debounced click listener. unbind undoes all of this and can run only once.
 */
package com.welvivia.guoshuoapp.module.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View nextJumpView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the window's decor view, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ImageView.class);
    target.advertisement_rl = Utils.findRequiredViewAsType(source, R.id.advertisement_rl, "field 'advertisement_rl'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.nextJump, "method 'nextJump'");
    nextJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextJump();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.advertisement_rl = null;

    nextJumpView.setOnClickListener(null);
    nextJumpView = null;
  }
}
