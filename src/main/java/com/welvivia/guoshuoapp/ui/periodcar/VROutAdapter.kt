/*
 * Gives the exterior pager one VrOutImageFrg per url in datas, so the page count equals the list
 * size and the position picks the url.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VROutAdapter(val datas: List<String>, val fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): Fragment {
        return VrOutImageFrg(datas[position])
    }

}
