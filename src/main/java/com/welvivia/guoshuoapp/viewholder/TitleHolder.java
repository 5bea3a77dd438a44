/*
 * Wraps a RecyclerView row and caches its bannerTitle TextView so binding code can set the title
 * without repeated lookups.
 */
package com.welvivia.guoshuoapp.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivia.guoshuoapp.R;

public class TitleHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public TitleHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.bannerTitle);
    }
}
