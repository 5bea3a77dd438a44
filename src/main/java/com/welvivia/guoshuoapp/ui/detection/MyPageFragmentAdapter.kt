/*
 * Supplies one tab page per TypeListBean, each an AccessoriesFragment over a copy of its typeList,
 * titled by parTypeName.
 */
package com.welvivia.guoshuoapp.ui.detection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welvivia.guoshuoapp.model.bean.TypeListBean

class MyPageFragmentAdapter(fm: FragmentManager, val fragList: List<TypeListBean>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragList.size
    }

    override fun getItem(position: Int): Fragment {
        return AccessoriesFragment(fragList[position].typeList.toMutableList())
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragList[position].parTypeName
    }

}
