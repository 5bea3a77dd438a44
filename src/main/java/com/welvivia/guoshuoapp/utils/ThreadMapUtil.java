/*
 * Offers navigation to a coordinate through whichever of three map apps is installed. init checks
 * each app by package name. If none is installed, it shows a toast and returns null. Otherwise it
 * returns the bottom-sheet dialog built by DialogUtils, with one button per installed app and a
 * cancel button. Each app button opens that app's URI scheme from the current activity. setNum is
 * a separate helper that rounds a float for display.
 */
package com.welvivia.guoshuoapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.manager.ActivityManager;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;

public class ThreadMapUtil {


    public static Dialog init(Context mContext, float mLat, float mLon) {

        // Installation is checked against the application context, not mContext. The same checks
        // run again below to hide buttons one at a time.
        if (!isExistBaiDu(MyApp.Companion.instance()) && !isExistGaoDe(MyApp.Companion.instance()) && !isExistTencent(MyApp.Companion.instance())) {
            ToastUtils.show("您尚未安装任何地图软件");

            // Callers must handle null, since no dialog is created in this case.
            return null;
        }

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.map_navagation_sheet, null);
        Dialog dialog = DialogUtils.bottom_dialog_dis_land(mContext, true, inflate);
        TextView baidu_btn = inflate.findViewById(R.id.baidu_btn);
        TextView gaode_btn = inflate.findViewById(R.id.gaode_btn);
        TextView tencent_btn = inflate.findViewById(R.id.tencent_btn);
        TextView cancel_btn2 = inflate.findViewById(R.id.cancel_btn2);

        // A missing app's button is set to GONE. Because of the check above, at least one app
        // button stays visible.
        if (!isExistBaiDu(MyApp.Companion.instance())) {
            baidu_btn.setVisibility(View.GONE);
        }
        if (!isExistGaoDe(MyApp.Companion.instance())) {
            gaode_btn.setVisibility(View.GONE);
        }
        if (!isExistTencent(MyApp.Companion.instance())) {
            tencent_btn.setVisibility(View.GONE);
        }

        baidu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener passes init's latitude and longitude unchanged to its launcher.
                jumpBaidu(mLat, mLon);
            }
        });
        gaode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpGaoDe(mLat, mLon);
            }
        });
        tencent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTencent(mLat, mLon);
            }
        });
        cancel_btn2.setOnClickListener(v -> dialog.dismiss());

        return dialog;

    }

    /**
     * 判断是否安装百度地图
     */
    private static boolean isExistBaiDu(Context context) {
        boolean flag;
        flag = isPackageInstalled(context, "com.baidu.BaiduMap");
        return flag;
    }

    /**
     * 判断是否安装高德地图
     */
    private static boolean isExistGaoDe(Context context) {
        boolean flag;
        flag = isPackageInstalled(context, "com.autonavi.minimap");
        return flag;
    }

    /**
     * 判断是否安装腾讯地图
     */
    private static boolean isExistTencent(Context context) {
        boolean flag;
        flag = isPackageInstalled(context, "com.tencent.map");
        return flag;
    }

    /**
     * 是否安装APP
     */
    private static boolean isPackageInstalled(Context mContext, String packagename) {
        // A lookup that throws, or a null result, gives false. Only a package that is found
        // returns true.
        boolean flag = true;
        PackageInfo packageInfo = null;

        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            flag = false;
        } catch (Throwable e) {
            flag = false;
        } finally {
            if (null == packageInfo) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 跳转百度地图
     */
    private static void jumpBaidu(float mLat, float mLon) {
        // 跳转到百度地图
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location=" + mLat + "," + mLon));
        // The app starts from the activity that ActivityManager tracks, not from the dialog's
        // context. Float coordinates are concatenated as Java prints them, e.g. 31.2304f becomes
        // 31.2304.
        ActivityManager.Companion.getInstance().currentActivity().startActivity(naviIntent);
    }

    /**
     * 跳转高德地图
     */
    private static void jumpGaoDe(float mLat, float mLon) {
        // The start fields are left empty. Only the destination latitude and longitude are filled.
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=appName" + "&slat=" + "&slon=" + "&sname=我的位置" + "&dlat=" + mLat + "&dlon=" + mLon + "&dname=目的地" + "&dev=0" + "&t=2"));
        ActivityManager.Companion.getInstance().currentActivity().startActivity(naviIntent);
    }

    /**
     * 跳转腾讯地图
     */
    private static void jumpTencent(float mLat, float mLon) {
        // Same pattern: an empty start, with the destination given as lat,lon in tocoord.
        Intent naviIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive" + "&from=" + "&fromcoord=" + "&to=目的地" + "&tocoord=" + mLat + "," + mLon + "&policy=0" + "&referer=appName"));
        ActivityManager.Companion.getInstance().currentActivity().startActivity(naviIntent);
    }


    /**
     * 按指定位数四舍五入保留小数
     */
    public static String setNum(float f, int point) {
        // new BigDecimal(float) takes the float's exact binary value, rounds it half up to point
        // decimals, and converts back to float for the string. So setNum(2.5f, 0) gives 3.0 and
        // setNum(3.14159f, 2) gives 3.14. But 2.675f is stored slightly below 2.675, so
        // setNum(2.675f, 2) gives 2.67.
        BigDecimal b = new BigDecimal(f);
        return String.valueOf(b.setScale(point,   BigDecimal.ROUND_HALF_UP).floatValue());
    }


}
