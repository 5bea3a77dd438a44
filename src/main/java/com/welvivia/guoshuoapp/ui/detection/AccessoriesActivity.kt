/*
 * Shows the DeteItemBean passed under "zypj_list" as a swipeable image banner. The title comes
 * from the bean's name, while a page counter and two text fields follow the current entry of
 * optVals. The banner is sized from the screen width, does not auto-loop, and its page listener
 * rewrites the counter and texts whenever a page is selected.
 */
package com.welvivia.guoshuoapp.ui.detection

import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.DeteItemBean
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

class AccessoriesActivity :BaseModelActivity<DetectionModel>(){

    override fun setLayoutId(): Int {
        return R.layout.accessories_layout
    }

    override fun init() {
        // The starting component must put a DeteItemBean under this key, as AccessoriesFragment
        // does; before any page is selected, the texts show the first option.
        val listdata = intent.getSerializableExtra("zypj_list") as DeteItemBean
        findViewById<TextView>(R.id.tvTitle).text = listdata.name
        findViewById<TextView>(R.id.tvDescrble).text = listdata.optVals.get(0).optTxt
        findViewById<TextView>(R.id.tvAcctitle).text = listdata.optVals.get(0).optVal

        var width =ScreenInfoUtils.getScreenWidth(this)
        // Keeps a 375:280 width-to-height ratio; a 1080-pixel-wide screen gives 1080*280/375 =
        // 806, with integer division dropping the .4.
        var height = width*280/375
        var params = RelativeLayout.LayoutParams(
            width,
            height
        )

        val banner =findViewById<Banner<*, *>>(R.id.banner)

        banner.setLayoutParams(params)
        findViewById<Banner<*, *>>(R.id.banner).isAutoLoop(false)
        // Starts at the first page, for example "1/4" when there are four options.
        findViewById<TextView>(R.id.tvPicNum).text = "1/"+listdata.optVals.size
        findViewById<Banner<*, *>>(R.id.banner)
            .addBannerLifecycleObserver(this)
            .setAdapter(AccBannerAdapter(listdata.optVals.toMutableList()))
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // position is zero-based, so 1 is added for the counter; the same position indexes
                // optVals, which the adapter received in the same order.
                override fun onPageSelected(position: Int) {

                    Log.e("--", "position:"+position)
                    findViewById<TextView>(R.id.tvPicNum).text =
                        (position + 1).toString()+"/"+listdata.optVals.size
                    findViewById<TextView>(R.id.tvDescrble).text =
                        listdata.optVals.get(position).optTxt
                    findViewById<TextView>(R.id.tvAcctitle).text =
                        listdata.optVals.get(position).optVal
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            });

    }
}
