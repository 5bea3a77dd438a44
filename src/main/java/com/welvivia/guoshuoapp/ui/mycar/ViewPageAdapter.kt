/*
 * Supplies a fixed list of fragments to a ViewPager by position, resuming only the visible page
 * and taking each tab title from titleList at the same position.
 */
package com.welvivia.guoshuoapp.ui.mycar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPageAdapter(var list: List<Fragment>, manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Holds four titles, so list must not have more than four fragments or getPageTitle goes out
     * of range.
     */
    var titleList: MutableList<String> = mutableListOf("全部", "中标待提", "维修车辆", "已过户")

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

    override fun getCount(): Int {
        return list.size
    }
}
