/*
 * Pages through HomeHotFragment pages in a FragmentStatePagerAdapter, with one page for each entry
 * of mIndex. Each page is built from its position, the total page count and the shared
 * homeListBeans list, then given the custom pager before being returned. Page titles are the
 * Integer values in mIndex, written as text.
 */
package com.welvivia.guoshuoapp.module.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.module.home.HomeHotFragment;
import com.welvivia.guoshuoapp.views.CustomViewPager;

import java.util.List;

public class HomeHotViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Only the size and values of this list are used: the size sets the page count and the values
     * become the titles.
     */
    private List<Integer> mIndex;
    private List<HomeListBean> homeListBeans;
    private CustomViewPager viewPager;

    public HomeHotViewPagerAdapter(FragmentManager fm, List<Integer> fragments, List<HomeListBean> homeListBeans, CustomViewPager viewPager) {
        super(fm);
        this.mIndex = fragments;
        this.homeListBeans = homeListBeans;
        this.viewPager = viewPager;
    }

    /**
     * Leaves all three fields null, so getCount reports zero pages.
     */
    public HomeHotViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its own position and the full page count, and every page receives this
        // adapter's homeListBeans field.
        HomeHotFragment homeHotFragment = HomeHotFragment.newInstance(position, mIndex.size(), homeListBeans);
        // The pager is handed over right after creation, before the pager adapter returns the
        // fragment.
        homeHotFragment.SecurityInfoFragment(viewPager);
        return homeHotFragment;
    }

    @Override
    public int getCount() {
        // A null mIndex from the short constructor counts as zero pages.
        return mIndex == null ? 0 : mIndex.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // With mIndex holding 3 and 5, the page at position 1 is titled "5".
        return String.valueOf(mIndex.get(position));
    }
}
