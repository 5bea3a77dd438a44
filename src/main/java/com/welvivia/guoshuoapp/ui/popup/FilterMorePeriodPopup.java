package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;

import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;

/**
 * "More" filter of the period-car list: the first group is the offer state ("1" = has offers,
 * "0" = none; PeriodCarListActivity sends offer = "1".equals(value)), then drive and fuel type.
 */
public class FilterMorePeriodPopup extends FilterMorePopup {

    public FilterMorePeriodPopup(Context context, FilterCallBack filterCallBack) {
        super(context, filterCallBack);
        setFirstGroup("出价状态", "有出价", "1", "无出价", "0");
    }
}
