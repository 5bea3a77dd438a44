/*
 * Hosts the four car-list fragments in a ViewPager with matching tabs and opens on the tab given
 * by the "pos" extra.
 */
package com.welvivia.guoshuoapp.ui.mycar

import androidx.fragment.app.Fragment
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.base.BaseActivity
import kotlinx.android.synthetic.main.my_allcar_layout.*

class MyAllCarActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.my_allcar_layout
    }

    override fun init() {
        // A missing extra selects the first tab, and an index past 3 finds no tab, so selection is
        // skipped.
        val pos=intent.getIntExtra("pos",0)
        val fragList = ArrayList<Fragment>()
        fragList.add(AllMyCarFragment.newInstance())
        fragList.add(WinningFragment.newInstance())
        fragList.add(MaintenanceFragment.newInstance())
        fragList.add(CompletedCarFragment.newInstance())
        val pageAdapter = ViewPageAdapter(fragList, supportFragmentManager)
        viewPager.adapter = pageAdapter
        tabLayout.setupWithViewPager(viewPager)
        // The titles are set after setupWithViewPager, which builds the tabs, and they follow the
        // same order as fragList.
        tabLayout.getTabAt(0)?.setText("全部")
        tabLayout.getTabAt(1)?.setText("中标待提")
        tabLayout.getTabAt(2)?.setText("维修车辆")
        tabLayout.getTabAt(3)?.setText("已过户")
        tabLayout.getTabAt(pos)?.select()
    }
}
