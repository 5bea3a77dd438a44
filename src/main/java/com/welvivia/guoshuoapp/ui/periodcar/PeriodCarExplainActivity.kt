/*
 * Shows the auction explanation screen with a title bar that changes look on scroll. init drops
 * the bar below the status bar and starts it transparent, with light icons. A scroll listener then
 * switches it to white, with dark icons, a dark back arrow and the title, once the content scrolls
 * past the bar's bottom edge. Three text lines each get one figure coloured by highTxt.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.demo.AppUtils
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.widget.MyNestedScrollView
import com.welvivia.guoshuoapp.utils.StatusBarUtil
import com.welvivia.guoshuoapp.utils.singleClick
import kotlinx.android.synthetic.main.activity_periodcar_explain.*

class PeriodCarExplainActivity : BaseModelActivity<PeriodCarModel>() {

    override fun setLayoutId(): Int {
        return R.layout.activity_periodcar_explain
    }

    override fun init() {
        tvTitle.text = ""

        // The top margin equals the status bar height, so the bar sits just below the status bar
        // instead of underneath it.
        titlebar?.run {
            val layoutParam =
                layoutParams as ConstraintLayout.LayoutParams ?: ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dp2px(this@PeriodCarExplainActivity, 48f)
                )
            layoutParam.topMargin = StatusBarUtil.getStatusBarHeight(this@PeriodCarExplainActivity)
        }

        // This matches the listener's transparent state: the navigation bar is hidden and the
        // status bar icons are light.
        ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(false).init()

        findViewById<MyNestedScrollView>(R.id.scrollview).setOnScrollChangeListener(
            object : MyNestedScrollView.OnScrollChangeListener {

                override fun onScrollChange(
                    v: MyNestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // The threshold is the title bar's bottom edge in its parent. For example, top
                    // 72 px and height 144 px give 216, so scrollY 200 stays transparent and 216
                    // turns white.
                    val titleBarHeight =
                        findViewById<FrameLayout>(R.id.titlebar).top + findViewById<FrameLayout>(
                            R.id.titlebar
                        ).height

                    // This runs on every scroll event, so the views and the status bar are
                    // reapplied even when the state has not changed.
                    if (scrollY < titleBarHeight) { //透明
                        findViewById<FrameLayout>(R.id.titlebar).setBackgroundResource(R.color.transparent)
                        findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.icon_arrow_back_white)
                        tvTitle.text = ""
                        ImmersionBar.with(this@PeriodCarExplainActivity).reset()
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarDarkFont(false)
                            .init()
                    } else {
                        findViewById<FrameLayout>(R.id.titlebar).setBackgroundResource(R.color.white)
                        findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.icon_arrow_back)
                        tvTitle.text = "汽车拍卖说明"
                        ImmersionBar.with(this@PeriodCarExplainActivity).reset()
                            .statusBarDarkFont(true).statusBarColor(R.color.white).init()
                    }
                }
            })

        ivBack.singleClick {
            finish()
        }


        // Each call colours the first occurrence of the figure in its string resource, e.g. the
        // "5" in period_car_jingjia.
        findViewById<TextView>(R.id.tv2_2).text = highTxt("5", R.string.period_car_jingjia)
        findViewById<TextView>(R.id.tv3_3).text = highTxt("60", R.string.period_car_queren)
        findViewById<TextView>(R.id.tv4_4).text = highTxt("10", R.string.period_car_chengjiao)
    }

    // txt must occur in the resource text, because start comes from indexOf, which gives only the
    // first match and returns -1 when there is none.
    fun highTxt(txt: String, resID: Int): SpannableString {
        val content = getString(resID)
        val start = content.indexOf(txt)
        val end = start + txt.length
        val s = SpannableString(content)
        val color = ForegroundColorSpan(resources.getColor(R.color.yellow_ff6600))
        s.setSpan(color, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return s
    }
}
