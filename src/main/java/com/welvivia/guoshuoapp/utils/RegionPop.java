package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom region picker: three wheels (optipn1 province, optipn2 city, optipn3 district, the last
 * hidden until the caller shows it) with tvCancle / tvOk. The callers fill the wheels and handle
 * the buttons through getContentView().
 */
public class RegionPop extends BasePopupWindow {

    public RegionPop(Context context, int width, int height) {
        super(context, width, height);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_region_layout);
    }
}
