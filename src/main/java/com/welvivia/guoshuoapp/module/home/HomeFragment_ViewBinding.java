/*
 * Connects a HomeFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id and stores it in a field of the fragment. For
 * clickable views it also attaches a listener that forwards to the fragment's single onClick
 * handler. unbind undoes all of this. The constructor needs the layout to exist already, and
 * unbind may run only once, after which the fragment's view fields are null.
 */
package com.welvivia.guoshuoapp.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.views.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is also the
     * marker that the bindings were already cleared.
     */
    private HomeFragment target;

    /**
     * view1 to view17 hold every view that got a click listener, including views with no field in
     * the fragment. In this class they are used only so that unbind can detach those listeners.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view14;
    private View view15;
    private View view16;
    private View view17;

    /**
     * source is the root of the fragment's layout. Every lookup here is required, so a layout that
     * lacks one of these ids, or holds a view of another type, makes the constructor throw instead
     * of leaving a null field.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // The description string appears only in the exception message naming the missing field.
        // The lookups don't depend on each other, so their order has no effect.
        target.small_point_v = Utils.findRequiredViewAsType(source, R.id.small_point_v, "field 'small_point_v'", TextView.class);
        target.small_point_v_2 = Utils.findRequiredViewAsType(source, R.id.small_point_v_2, "field 'small_point_v_2'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // The title bar controls come in pairs: ll_title_bar and ll_title_bar_2 here, with
        // matching search, message and span views further down. Both copies of each pair are
        // bound, and their clicks reach the same handler.
        target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", LinearLayout.class);
        target.ll_title_bar_2 = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_2, "field 'll_title_bar_2'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.ll_text_banner = Utils.findRequiredViewAsType(source, R.id.ll_text_banner, "field 'll_text_banner'", LinearLayout.class);
        target.banner_2 = Utils.findRequiredViewAsType(source, R.id.banner_2, "field 'banner_2'", Banner.class);

        target.ll_today_auction = Utils.findRequiredViewAsType(source, R.id.ll_today_auction, "field 'll_today_auction'", CardView.class);
        target.tv_home_auction_intro = Utils.findRequiredViewAsType(source, R.id.tv_home_auction_intro, "field 'tv_home_auction_intro'", TextView.class);
        // iv_today is both a field and a click target. It is looked up once as a plain View and
        // kept in view1 for unbind, then cast for the field, and a wrong type fails in castView.
        view1 = Utils.findRequiredView(source, R.id.iv_today, "field 'iv_today' and method 'onClick'");
        target.iv_today = Utils.castView(view1, R.id.iv_today, "field 'iv_today'", RoundedImageView.class);
        // DebouncingOnClickListener drops a click that arrives before clicks have been re-enabled
        // on the main thread after the previous one, so a quick double tap runs onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes along the clicked view itself, so HomeFragment.onClick can
                // tell the sources apart only from that view, for example by its id.
                target.onClick(v);
            }
        });
        target.tv_today_name = Utils.findRequiredViewAsType(source, R.id.tv_today_name, "field 'tv_today_name'", TextView.class);
        target.tv_today_state = Utils.findRequiredViewAsType(source, R.id.tv_today_state, "field 'tv_today_state'", TextView.class);
        target.fbl_today_types = Utils.findRequiredViewAsType(source, R.id.fbl_today_types, "field 'fbl_today_types'", FlexboxLayout.class);
        target.rv_today = Utils.findRequiredViewAsType(source, R.id.rv_today, "field 'rv_today'", RecyclerView.class);
        target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
        target.tl_hot = Utils.findRequiredViewAsType(source, R.id.tl_hot, "field 'tl_hot'", TabLayout.class);
        // The view is looked up as CustomViewPager, so the layout must declare that class for
        // vp_hot, not a plain ViewPager.
        target.vp_hot = Utils.findRequiredViewAsType(source, R.id.vp_hot, "field 'vp_hot'", CustomViewPager.class);
        target.ll_count_down = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'll_count_down'", LinearLayout.class);
        target.rv_count_down_list = Utils.findRequiredViewAsType(source, R.id.rv_count_down_list, "field 'rv_count_down_list'", RecyclerView.class);
        target.rv_random_list = Utils.findRequiredViewAsType(source, R.id.rv_random_list, "field 'rv_random_list'", RecyclerView.class);
        target.ll_random = Utils.findRequiredViewAsType(source, R.id.ll_random, "field 'll_random'", LinearLayout.class);
        // tv_banner_detail follows the same pattern as iv_today: one lookup kept in view2, a cast
        // for the field, then the listener.
        view2 = Utils.findRequiredView(source, R.id.tv_banner_detail, "field 'tv_banner_detail' and method 'onClick'");
        target.tv_banner_detail = Utils.castView(view2, R.id.tv_banner_detail, "field 'tv_banner_detail'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name and the layout id differ. smartLayout is bound to R.id.sl_pull, so
        // renaming either side means changing this line as well.
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'smartLayout'", SmartRefreshLayout.class);
        // From here on, views are bound for clicks only. The fragment has no field for them, so
        // view3 onward are the only references this class keeps to them.
        view3 = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_search_2 shares the handler with ll_search. The fl_message and iv_span pairs below
        // are wired the same way.
        view4 = Utils.findRequiredView(source, R.id.ll_search_2, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.fl_message, "method 'onClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view6 = Utils.findRequiredView(source, R.id.fl_message_2, "method 'onClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7 = Utils.findRequiredView(source, R.id.iv_span, "method 'onClick'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view8 = Utils.findRequiredView(source, R.id.iv_span_2, "method 'onClick'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_home_auction, tv_home_count_down, tv_home_preset and tv_home_random are four separate
        // click targets without fields. What they do is decided entirely in onClick.
        view9 = Utils.findRequiredView(source, R.id.tv_home_auction, "method 'onClick'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view10 = Utils.findRequiredView(source, R.id.tv_home_count_down, "method 'onClick'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view11 = Utils.findRequiredView(source, R.id.tv_home_preset, "method 'onClick'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view12 = Utils.findRequiredView(source, R.id.tv_home_random, "method 'onClick'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view13 = Utils.findRequiredView(source, R.id.tv_auction_more, "method 'onClick'");
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The countdown and random sections each bind both a more link and their title row, so a
        // tap on either area reaches onClick.
        view14 = Utils.findRequiredView(source, R.id.tv_count_down_more, "method 'onClick'");
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view15 = Utils.findRequiredView(source, R.id.ll_count_down_title, "method 'onClick'");
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view16 = Utils.findRequiredView(source, R.id.tv_random_more, "method 'onClick'");
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view17 = Utils.findRequiredView(source, R.id.ll_random_title, "method 'onClick'");
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    /**
     * Releases the bindings when the fragment's views go away. A second call throws, because
     * target is already null by then.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are reset makes any later call hit the check above.
        this.target = null;

        // Nulling the view fields drops the fragment's references to the old layout while the
        // fragment object itself lives on. Fragment code that touches these fields after unbind
        // will see null.
        target.small_point_v = null;
        target.small_point_v_2 = null;
        target.scrollView = null;
        target.ll_title_bar = null;
        target.ll_title_bar_2 = null;
        target.banner = null;
        target.iv_banner = null;
        target.ll_text_banner = null;
        target.banner_2 = null;
        target.ll_today_auction = null;
        target.tv_home_auction_intro = null;
        target.iv_today = null;
        target.tv_today_name = null;
        target.tv_today_state = null;
        target.fbl_today_types = null;
        target.rv_today = null;
        target.ll_hot = null;
        target.tl_hot = null;
        target.vp_hot = null;
        target.ll_count_down = null;
        target.rv_count_down_list = null;
        target.rv_random_list = null;
        target.ll_random = null;
        target.tv_banner_detail = null;
        target.smartLayout = null;

        // Each listener reaches the fragment through target, so it is removed from its view before
        // the view reference is dropped. view1 and view2 are the same objects as iv_today and
        // tv_banner_detail.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
        view15.setOnClickListener(null);
        view15 = null;
        view16.setOnClickListener(null);
        view16 = null;
        view17.setOnClickListener(null);
        view17 = null;

    }
}
