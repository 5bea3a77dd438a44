/*
 * Shows the hot brands as tappable tags in a flex layout and tracks which ones are checked.
 * setData stores the brand list, inflates one tag per brand, and marks every entry unchecked in a
 * map keyed by list index. Each tag carries its index as a tag, so the shared click listener can
 * flip the map entry and the tag's checkbox together. getCheckedList reads that map to build the
 * id string that the activity joins with the adapter's ids.
 */
package com.welvivia.guoshuoapp.ui.activity;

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

public class HotBrandHolder {
    @BindView(R.id.hotTagView)
    FlexboxLayout hotTagView;

    LayoutInflater layoutInflater;
    HotCheckedChangeListener chackListener;
    Context ctx;
    /**
     * Keys are indices into list, so the map and the list must come from the same setData call.
     */
    Map<Integer, Boolean> hotCheckMap;
    List<BrandEntity> list;

    public HotBrandHolder(Context ctx, LayoutInflater mLayoutInflater, View view) {
        layoutInflater = mLayoutInflater;
        ButterKnife.bind(this, view);
        chackListener = new HotCheckedChangeListener();
        this.ctx = ctx;
    }

    void setData(List<BrandEntity> mlist) {
        // A fresh map means every brand starts unchecked after each load.
        hotCheckMap = new HashMap<>();
        list = mlist;
        for (int i = 0; i < mlist.size(); i++) {
            hotCheckMap.put(i, false);
            View v = layoutInflater.inflate(R.layout.item_brand_hot, null);
            TextView text = v.findViewById(R.id.brandName);
            text.setText(mlist.get(i).getName());
            // The index stored here is the key the click listener uses to find this brand's map
            // entry.
            v.setTag(i);
            v.setOnClickListener(chackListener);


            ImageView icon = v.findViewById(R.id.icon);
            // A brand with no icon URL gets a cleared image rather than a Glide load.
            if (!StringUtils.isEmpty(mlist.get(i).getIcon())) {
                Glide.with(ctx).load(mlist.get(i).getIcon()).into(icon);

            } else {
                icon.setImageBitmap(null);
            }

            hotTagView.addView(v);
        }
    }

    public String getCheckedList(){
        StringBuffer idList=new StringBuffer();
        // data not loaded yet
        if (hotCheckMap == null) {
            return idList.toString();
        }
        for (Integer i:hotCheckMap.keySet()){
            if(hotCheckMap.get(i)){
                // Each id gets a leading comma, for example ",12,40"; the caller strips the first
                // one.
                idList.append(",");
                idList.append(list.get(i).getId());
            }
        }
        return idList.toString();
    }

    class HotCheckedChangeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = (int) v.getTag();
            // Tapping a tag flips its stored state, so false becomes true and is mirrored to the
            // checkbox inside the tapped view.
            boolean isChecked = !hotCheckMap.get(id);
            hotCheckMap.put(id, isChecked);
            CheckBox cb = v.findViewById(R.id.chk);
            cb.setChecked(isChecked);
        }
    }
}
