/*
 * Shows one media URL from the intent either as a still image or as a playing video, depending on
 * the "this_pic" extra. Lifecycle callbacks pause, resume and release the player through Jzvd's
 * static calls.
 */
package com.welvivia.guoshuoapp.ui.vedio

import android.view.View
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.base.BaseActivity
import kotlinx.android.synthetic.main.palying_vedio_layout.*

class PlayingVideoActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.palying_vedio_layout
    }

    override fun init() {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarColor(R.color.black)
                .autoDarkModeEnable(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init()
        val videoUrl = intent.getStringExtra("video_url")
        val picType = intent.getStringExtra("this_pic")
        // Only the exact value "1" takes the image branch. Any other value, including a missing
        // extra, hides the image and plays the URL as a video.
        if ("1" == picType){
            jzvdStd.visibility=View.GONE
            img.visibility=View.VISIBLE
            Glide.with(applicationContext).load(videoUrl).into(img)
        }else{
            jzvdStd.visibility=View.VISIBLE
            img.visibility=View.GONE
            jzvdStd.setUp(videoUrl, "", 0)
            // Glide loads the same video URL as the player's poster image.
            Glide.with(this).load(videoUrl).into(jzvdStd.posterImageView)
            jzvdStd.startVideo();
        }

    }
    override fun onPause() {
        super.onPause()
        // Paired with goOnPlayOnResume in onResume, so playback pauses while the screen is hidden
        // and continues when it returns.
        cn.jzvd.Jzvd.goOnPlayOnPause();
    }

    override fun onResume() {
        super.onResume()
        cn.jzvd.Jzvd.goOnPlayOnResume();
    }

    override fun onDestroy() {
        super.onDestroy()
        cn.jzvd.Jzvd.releaseAllVideos();
    }
}
