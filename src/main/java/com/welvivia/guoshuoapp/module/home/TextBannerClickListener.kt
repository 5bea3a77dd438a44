/*
 * Handles taps on the vertical text banner. Without a login token, every tap opens LoginActivity.
 * Otherwise, only entries of type 1 open CarDetail2Activity for their vehicleId.
 */
package com.welvivia.guoshuoapp.module.home

import android.content.Intent
import android.text.TextUtils
import com.welvivia.guoshuoapp.model.HomeTextBannerBean
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.youth.banner.listener.OnBannerListener

class TextBannerClickListener(
    private val observer: TextBannerObserver,
    private val banners: List<HomeTextBannerBean>
) : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any?, position: Int) {
        // The login check comes before the lookup, so position is never read for a logged-out
        // user.
        if (TextUtils.isEmpty(Api.getLoginToken())) {
            val intentLogin = Intent(
                observer.fragment.activity,
                LoginActivity::class.java
            )
            intentLogin.putExtra("back_to_main", false)
            intentLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            observer.fragment.startActivity(intentLogin)
        } else {
            val bean = banners[position]
            // Any other type, including 0, leaves the tap without effect.
            if (bean.type == 1) {//类型为车辆时跳转详情
                val intent = Intent(
                    observer.fragment.activity,
                    CarDetail2Activity::class.java
                )
                // vehicleId comes from the extParam of the same bean just read by position.
                intent.putExtra("vehicleId", banners[position].extParam.vehicleId)
                observer.fragment.startActivity(intent)
            }
        }
    }
}
