/*
 * Wraps a RecyclerView row and caches the MyJzvdStd video player found by id for later binding.
 */
package com.welvivia.guoshuoapp.viewholder;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.utils.MyJzvdStd;

public class VideoHolder extends RecyclerView.ViewHolder {

    public MyJzvdStd player;
    public VideoHolder(View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.player);
        // Every holder constructed sets the static Jzvd fullscreen orientation to portrait, a
        // global setting shared by all players.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

}
