/*
 * Turns a list of brand entries into inflated tag views inside a flex layout, and keeps a
 * position-to-checked map so the selected brand ids can be read back. The constructor binds the
 * layout and creates one click listener that every tag shares. setData fills the map and the
 * views, tagging each view with its list position. Clicks flip that map entry and the view's
 * checkbox, and getCheckedList reads the map and the list together.
 */
package com.welvivia.guoshuoapp.ui.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one tappable tag per hot brand and tracks which are checked; setData must run before
 * clicks.
 */
public class HotBrandHolder {

    @BindView(R.id.hotTagView)
    FlexboxLayout hotTagView;

    LayoutInflater layoutInflater;
    /**
     * Keys are positions in list, all starting false; setData replaces the whole map.
     */
    Map<Integer, Boolean> hotCheckMap;
    HotCheckedChangeListener chackListener;
    Context ctx;
    List<BrandEntity> list;

    public HotBrandHolder(Context ctx, LayoutInflater layoutInflater, View v) {
        this.layoutInflater = layoutInflater;
        ButterKnife.bind(this, v);
        chackListener = new HotCheckedChangeListener();
        this.ctx = ctx;

    }

    void setData(List<BrandEntity> data) {
        hotCheckMap = new HashMap<>();
        this.list = data;
        for (int i = 0; i < data.size(); i++) {
            hotCheckMap.put(i, false);
            View v = layoutInflater.inflate(R.layout.item_brand_hot, null);
            TextView brandName = v.findViewById(R.id.brandName);
            brandName.setText(data.get(i).getName());
            // The position tag is how the shared listener finds this view's map entry.
            v.setTag(i);
            v.setOnClickListener(chackListener);
            ImageView icon = v.findViewById(R.id.icon);
            // An empty icon string leaves the icon with no image instead of starting a load.
            if(!StringUtils.isEmpty(data.get(i).getIcon())){
                Glide.with(ctx).load(data.get(i).getIcon()).into(icon);
            }else {
                icon.setImageBitmap(null);
            }
            hotTagView.addView(v);
        }


    }

    /**
     * Appends each checked brand id after a comma, so checked ids 3 and 7 give ",3,7", in the
     * map's key order; returns an empty string before setData or when nothing is checked.
     */
    public String getCheckedList() {
        StringBuffer selectStr = new StringBuffer();
        if (hotCheckMap == null) {
            return selectStr.toString();
        }
        for (int i : hotCheckMap.keySet()) {
            if (hotCheckMap.get(i)) {
                selectStr.append(",");
                selectStr.append(list.get(i).getId());
            }
        }
        return selectStr.toString();
    }

    class HotCheckedChangeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            // Flips the stored state; the map value is unboxed, so the tag must be a key setData
            // stored.
            boolean checked = !hotCheckMap.get(tag);
            hotCheckMap.put(tag, checked);
            CheckBox chk = v.findViewById(R.id.chk);
            chk.setChecked(checked);
        }
    }


}
