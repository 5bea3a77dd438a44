/*
 * Connects AuctionList2Activity's view fields and click handling to its layout. The constructor
 * finds each required view by ID and assigns it to the activity. It also attaches debounced click
 * listeners to eleven views, and every one of them forwards to the activity's single
 * onClick(View). unbind reverses this: it nulls every bound field, removes each listener and drops
 * the stored views, and it throws if called a second time.
 */
package com.welvivia.guoshuoapp.module.auction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each instance is tied to one activity and must be unbound at most once.
 */
public class AuctionList2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private AuctionList2Activity target;

  /**
   * The eleven clickable views are kept only so unbind can detach their listeners; the activity
   * receives none of them as fields.
   */
  private View clickView1;
  private View clickView2;
  private View clickView3;
  private View clickView4;
  private View clickView5;
  private View clickView6;
  private View clickView7;
  private View clickView8;
  private View clickView9;
  private View clickView10;
  private View clickView11;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this constructor runs.
   */
  @UiThread
  public AuctionList2Activity_ViewBinding(AuctionList2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionList2Activity_ViewBinding(final AuctionList2Activity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view before it is stored and given a listener.
    View view;
    // Each lookup throws if the ID is missing from the layout or the view has a different class;
    // the quoted text names the field in that error.
    target.fl_title = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'fl_title'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.tv_this_start_time = Utils.findRequiredViewAsType(source, R.id.tv_this_start_time, "field 'tv_this_start_time'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    // The field names differ from their IDs here: tHour, tMin and tSecond are bound to hour, min
    // and second.
    target.tHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'tHour'", TextView.class);
    target.tMin = Utils.findRequiredViewAsType(source, R.id.min, "field 'tMin'", TextView.class);
    target.tSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'tSecond'", TextView.class);
    target.linear_time = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linear_time'", LinearLayout.class);
    target.rl_start_state = Utils.findRequiredViewAsType(source, R.id.rl_start_state, "field 'rl_start_state'", RelativeLayout.class);
    target.tv_start_time_content = Utils.findRequiredViewAsType(source, R.id.tv_start_time_content, "field 'tv_start_time_content'", TextView.class);
    target.ll_start_state_ing = Utils.findRequiredViewAsType(source, R.id.ll_start_state_ing, "field 'll_start_state_ing'", LinearLayout.class);
    target.rv_auction_list = Utils.findRequiredViewAsType(source, R.id.rv_auction_list, "field 'rv_auction_list'", RecyclerView.class);
    // smartLayout is bound to the sl_pull ID, not to an ID with its own name.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'smartLayout'", SmartRefreshLayout.class);
    target.nestScoll = Utils.findRequiredViewAsType(source, R.id.nestScoll, "field 'nestScoll'", NestedScrollView.class);
    target.anchorBar = Utils.findRequiredViewAsType(source, R.id.anchorBar, "field 'anchorBar'", FrameLayout.class);
    // filterBar and filterBar2 are FlexboxLayout containers.
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.filterBar, "field 'filterBar'", FlexboxLayout.class);
    target.filterBar2 = Utils.findRequiredViewAsType(source, R.id.filterBar2, "field 'filterBar2'", FlexboxLayout.class);
    // filterIcon1 to 4, ivfilter1 to 4, tvfilter1 to 4 and filterText1 to 4 are separate numbered
    // sets, each bound to the ID of the same name.
    target.filterIcon1 = Utils.findRequiredViewAsType(source, R.id.filterIcon1, "field 'filterIcon1'", ImageView.class);
    target.filterIcon2 = Utils.findRequiredViewAsType(source, R.id.filterIcon2, "field 'filterIcon2'", ImageView.class);
    target.filterIcon3 = Utils.findRequiredViewAsType(source, R.id.filterIcon3, "field 'filterIcon3'", ImageView.class);
    target.filterIcon4 = Utils.findRequiredViewAsType(source, R.id.filterIcon4, "field 'filterIcon4'", ImageView.class);
    target.ivfilter1 = Utils.findRequiredViewAsType(source, R.id.ivfilter1, "field 'ivfilter1'", ImageView.class);
    target.ivfilter2 = Utils.findRequiredViewAsType(source, R.id.ivfilter2, "field 'ivfilter2'", ImageView.class);
    target.ivfilter3 = Utils.findRequiredViewAsType(source, R.id.ivfilter3, "field 'ivfilter3'", ImageView.class);
    target.ivfilter4 = Utils.findRequiredViewAsType(source, R.id.ivfilter4, "field 'ivfilter4'", ImageView.class);
    target.tvfilter4 = Utils.findRequiredViewAsType(source, R.id.tvfilter4, "field 'tvfilter4'", TextView.class);
    target.tvfilter3 = Utils.findRequiredViewAsType(source, R.id.tvfilter3, "field 'tvfilter3'", TextView.class);
    target.tvfilter2 = Utils.findRequiredViewAsType(source, R.id.tvfilter2, "field 'tvfilter2'", TextView.class);
    target.tvfilter1 = Utils.findRequiredViewAsType(source, R.id.tvfilter1, "field 'tvfilter1'", TextView.class);
    target.filterText1 = Utils.findRequiredViewAsType(source, R.id.filterText1, "field 'filterText1'", TextView.class);
    target.filterText2 = Utils.findRequiredViewAsType(source, R.id.filterText2, "field 'filterText2'", TextView.class);
    target.filterText3 = Utils.findRequiredViewAsType(source, R.id.filterText3, "field 'filterText3'", TextView.class);
    target.filterText4 = Utils.findRequiredViewAsType(source, R.id.filterText4, "field 'filterText4'", TextView.class);
    // The last plain field binding; the clickable views that follow are not stored on the
    // activity.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    // findRequiredView throws if the ID is absent; the quoted method name identifies the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    clickView1 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread runs, and that gate is shared by all such listeners. Two quick taps on
    // different views here therefore deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners pass the clicked view to one method, so onClick must branch on the
        // view's ID.
        target.onClick(p0);
      }
    });
    // tv_update also routes to onClick.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_btn_type also routes to onClick.
    view = Utils.findRequiredView(source, R.id.ll_btn_type, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The brand, type, area and more filters each have two clickable views, one with suffix 1 and
    // one with suffix 2, all sent to the same handler.
    view = Utils.findRequiredView(source, R.id.filterBrand1, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterType2, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // filterType1 is bound after filterType2. The binding order has no effect on behaviour, since
    // every view gets its own listener.
    view = Utils.findRequiredView(source, R.id.filterType1, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterArea1, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterArea2, "method 'onClick'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterMore1, "method 'onClick'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterMore2, "method 'onClick'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view, stored in clickView11, which unbind releases last.
    view = Utils.findRequiredView(source, R.id.filterBrand2, "method 'onClick'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor. After it returns, every bound field on the activity is null.
   */
  @Override
  public void unbind() {
    AuctionList2Activity target = this.target;
    // Throws on a second call, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    // Nulling the fields releases the activity's references to its views; code that reads them
    // after unbind sees null.
    target.fl_title = null;
    target.tv_title = null;
    target.tvTitle = null;
    target.ll_update = null;
    target.iv_title = null;
    target.tv_this_start_time = null;
    target.tv_start_time = null;
    target.tHour = null;
    target.tMin = null;
    target.tSecond = null;
    target.linear_time = null;
    target.rl_start_state = null;
    target.tv_start_time_content = null;
    target.ll_start_state_ing = null;
    target.rv_auction_list = null;
    target.smartLayout = null;
    target.nestScoll = null;
    target.anchorBar = null;
    target.filterBar = null;
    target.filterBar2 = null;
    target.filterIcon1 = null;
    target.filterIcon2 = null;
    target.filterIcon3 = null;
    target.filterIcon4 = null;
    target.ivfilter1 = null;
    target.ivfilter2 = null;
    target.ivfilter3 = null;
    target.ivfilter4 = null;
    target.tvfilter4 = null;
    target.tvfilter3 = null;
    target.tvfilter2 = null;
    target.tvfilter1 = null;
    target.filterText1 = null;
    target.filterText2 = null;
    target.filterText3 = null;
    target.filterText4 = null;
    target.rootLayout = null;

    // Removing each listener releases the anonymous listener that holds the activity, so the views
    // no longer reach it.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    // Listeners are detached in the same order the constructor attached them.
    clickView11.setOnClickListener(null);
    clickView11 = null;
  }
}
