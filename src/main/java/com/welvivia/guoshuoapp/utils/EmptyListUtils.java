/*
 * Installs placeholder views into a BaseQuickAdapter. The loading, empty and error helpers each
 * set the adapter's empty view, so each call replaces the previous one, and each returns the
 * inflated view so the caller can change it further. Only the footer helper uses the caller's
 * context; the others inflate from the application instance.
 */
package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;

public class EmptyListUtils {

    /**
     * Adds a new footer each time it is called, and always sets the text, even when msg is empty.
     */
    public static void   setAdapterFooter(Context context,String msg,BaseQuickAdapter baseQuickAdapter){
        View empty = LayoutInflater.from(context).inflate(R.layout.view_empty_placeholder, null);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        tv_empty.setText(msg);
        baseQuickAdapter.addFooterView(empty);
    }

    /**
     * Plays the animated loading drawable through Glide as a GIF; an empty msg keeps the layout's
     * default text.
     */
    public static View setAdapterLoading(BaseQuickAdapter adapter,String msg){
        View view = LayoutInflater.from(MyApp.Companion.instance()).inflate(R.layout.toast_loading_2, null);
        ImageView image = view.findViewById(R.id.mloadingview);
        TextView tv = (TextView) view.findViewById(R.id.toast_message);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        Glide.with(MyApp.Companion.instance())
                .asGif()
                .load(R.drawable.page_loading)
                .into(image);

        adapter.setEmptyView(view);
        return view;
    }

    public static View setAdapterEmpty(BaseQuickAdapter adapter,String msg){
        View empty = LayoutInflater.from(MyApp.Companion.instance()).inflate(R.layout.view_empty_placeholder, null,false);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        if(!TextUtils.isEmpty(msg)){
            tv_empty.setText(msg);
        }
        adapter.setEmptyView(empty);
        return empty;
    }

    /**
     * Unlike the empty variant, this sets the text even when msg is null or empty.
     */
    public static View setAdapterError(BaseQuickAdapter adapter,String msg){
        View error = LayoutInflater.from(MyApp.Companion.instance()).inflate(R.layout.error, null,false);
        TextView tv_error = error.findViewById(R.id.tv_error);
        tv_error.setText(msg);

        adapter.setEmptyView(error);
        return error;
    }

}
