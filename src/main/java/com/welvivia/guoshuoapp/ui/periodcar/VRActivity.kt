/*
 * Shows an interior image as a GL panorama and exterior images in a pager, with two tabs that swap
 * which one is visible. parseData reads the "inner" url and the comma-separated "outer" urls from
 * the intent, and passes the inner url to the panorama. It must run before initOuterImage, which
 * builds the pager adapter from outerImg. The pager's own scrolling is off, so a flip touch
 * listener turns horizontal swipes into page jumps, and touch events share lastX, lastY,
 * lastScrollTime and index between them.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.MyApp
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.StatusBarUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.NoScrollViewPager
import com.welvivia.guoshuoapp.vr.MyGLPanorama

import kotlin.math.abs

class VRActivity : BaseModelActivity<PeriodCarModel>() {

    var innerImg: String = ""
    var outerImg: List<String> = listOf()

    /**
     * Raw screen position of the last touch-down; moves measure their distance from here, not from
     * the previous move.
     */
    var lastX = 0f
    var lastY = 0f
    /**
     * Zero-based current exterior page, kept in step with the pager and the tvPage label.
     */
    var index = 0
    /**
     * Time of the touch-down or the last flip, used to space flips more than 150 ms apart.
     */
    var lastScrollTime = 0L
    lateinit var outAdapter: VROutAdapter

    override fun init() {
        ImmersionBar.with(this)
            .reset()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(false)
            .init()

        parseData()
        initOuterImage()
        initClick()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_vr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the animated loading GIF through the application-level Glide instance rather than
        // the activity's.
        Glide.with(MyApp.instance()).asGif().load(R.drawable.page_loading).into(findViewById<ImageView>(R.id.iv_dialog_anim))

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
    }

    override fun onDestroy() {
        super.onDestroy()
        disfullPop()
        System.gc()
        System.gc()
    }

    fun parseData() {
        // Pushes the title bar down by the status bar height; the new params replace the layout's
        // own, with full width and wrapped height.
        findViewById<ConstraintLayout>(R.id.titlebar)?.let {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
            it.layoutParams = layoutParams
        }
        findViewById<TextView>(R.id.tvTitle).text = "360°全景"

        intent?.run {
            innerImg = getStringExtra("inner") ?: ""
            // A missing extra leaves the list empty, but an empty extra yields one empty-string
            // entry, since splitting "" gives [""].
            getStringExtra("outer")?.let {
                outerImg = it.split(",")
            }
        }

        findViewById<MyGLPanorama>(R.id.mGLPanorama).setGLPanorama(
            innerImg, R.drawable.demo_quanjing
        )

        // The loading overlay is hidden after a fixed 3 seconds, whatever the panorama's load
        // state.
        findViewById<MyGLPanorama>(R.id.mGLPanorama).postDelayed({
            findViewById<LinearLayout>(R.id.loading_ll)!!.visibility = View.GONE
        }, 3000)

    }

    fun initClick() {
        // The selected tab has no background and white text, and the other gets a drawable
        // background and blue text; inner shows the panorama and hides the pager.
        singleClick(findViewById<TextView>(R.id.part_inner)) {
            findViewById<TextView>(R.id.part_inner).setBackgroundResource(0)
            findViewById<TextView>(R.id.part_inner)
                .setTextColor(resources.getColorStateList(R.color.white))
            findViewById<TextView>(R.id.part_outer).setBackgroundResource(R.drawable.bg_ffffff_5_left)
            findViewById<TextView>(R.id.part_outer)
                .setTextColor(resources.getColorStateList(R.color.blue_4a71eb))
            findViewById<MyGLPanorama>(R.id.mGLPanorama).visibility = View.VISIBLE
            findViewById<NoScrollViewPager>(R.id.viewpager).visibility = View.GONE
        }

        singleClick(findViewById<TextView>(R.id.part_outer)) {
            findViewById<TextView>(R.id.part_inner).setBackgroundResource(R.drawable.bg_ffffff_5_right)
            findViewById<TextView>(R.id.part_inner)
                .setTextColor(resources.getColorStateList(R.color.blue_4a71eb))
            findViewById<TextView>(R.id.part_outer).setBackgroundResource(0)
            findViewById<TextView>(R.id.part_outer)
                .setTextColor(resources.getColorStateList(R.color.white))
            findViewById<MyGLPanorama>(R.id.mGLPanorama).visibility = View.GONE
            findViewById<NoScrollViewPager>(R.id.viewpager).visibility = View.VISIBLE
        }
    }

    fun initOuterImage() {
        // Keeps one page on each side of the current one alive.
        findViewById<NoScrollViewPager>(R.id.viewpager).setOffscreenPageLimit(1)
        // paging is driven by the flip touch listener below
        findViewById<NoScrollViewPager>(R.id.viewpager).setScroll(false)
        val datas = outerImg
        outAdapter = VROutAdapter(datas, supportFragmentManager)
        findViewById<NoScrollViewPager>(R.id.viewpager).adapter = outAdapter

        // a horizontal swipe flips to the previous/next outer image, wrapping around
        findViewById<NoScrollViewPager>(R.id.viewpager).setFlipTouch { v, event ->
            if (event.pointerCount == 2) {
                return@setFlipTouch false
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastScrollTime = System.currentTimeMillis()
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    System.gc();
                    System.gc();
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    val time = System.currentTimeMillis() - lastScrollTime
                    // A flip needs over 100 px of horizontal travel, more horizontal than
                    // vertical, and over 150 ms since touch-down or the last flip; because lastX
                    // is not reset on moves, a held drag keeps flipping about every 150 ms.
                    if (abs(dx) > 100 && abs(dx) > abs(dy) && time > 150) {
                        lastScrollTime = System.currentTimeMillis()
                        var size = outerImg.size
                        // With no images nothing flips, which also keeps the modulo below from
                        // dividing by zero.
                        if (size != 0) {

                            // A rightward swipe goes back and a leftward one goes forward, both
                            // wrapping: with 3 images, back from 0 gives 2 (label 3/3) and forward
                            // from 2 gives 3 % 3 = 0 (label 1/3).
                            if (dx > 0) {
                                index--
                                if (index < 0) {
                                    index = size - 1
                                }
                            } else {
                                index++
                            }
                            index %= size
                            findViewById<TextView>(R.id.tvPage).text =
                                (index + 1).toString() + "/" + size
                            findViewById<NoScrollViewPager>(R.id.viewpager).setCurrentItem(
                                index, false
                            )
                        }
                    }
                }
            }
            // Every one-finger event is consumed here.
            true
        }
        // The first label reads 1/N since index starts at 0; with no images the label is left as
        // it is.
        if (outerImg.size != 0) {
            findViewById<TextView>(R.id.tvPage).text = (index + 1).toString() + "/" + outerImg.size
        }
    }

}
