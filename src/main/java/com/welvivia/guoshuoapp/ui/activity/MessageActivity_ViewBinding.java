/*
 * Finds MessageActivity's three tab rows and three tab labels by id and assigns them to its
 * fields; each lookup is required and throws if its id is missing. unbind nulls all six fields
 * once.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivia.guoshuoapp.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Searches from the decor view, so it must run after setContentView has inflated
   * activity_message.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    target.tv_xitong = Utils.findRequiredViewAsType(source, R.id.tv_xitong, "field 'tv_xitong'", TextView.class);
    target.tv_jingpai = Utils.findRequiredViewAsType(source, R.id.tv_jingpai, "field 'tv_jingpai'", TextView.class);
    target.tv_dingyue = Utils.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'tv_dingyue'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.linear2 = null;
    target.linear3 = null;
    target.tv_xitong = null;
    target.tv_jingpai = null;
    target.tv_dingyue = null;
  }
}
