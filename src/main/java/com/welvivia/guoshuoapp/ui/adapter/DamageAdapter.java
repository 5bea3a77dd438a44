/*
 * Binds damage-type chips from a list of type codes, showing each code's Chinese label from
 * nameMap and tracking selection by adapter position in checkMap. toggleCheck flips one position
 * and returns how many are selected. cleanCheck clears them all. getCheckedList joins the selected
 * codes into one comma-separated string.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;

import java.util.HashMap;
import java.util.List;

public class DamageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Maps list index to selected flag, so a selection stays with its index, not with the code at
     * that index.
     */
    HashMap<Integer, Boolean> checkMap;
    /**
     * Codes missing from this map get a null label in convert.
     */
    HashMap<String, String> nameMap;

    public DamageAdapter(List<String> data) {
        super(data);
        mLayoutResId = R.layout.item_damage;
        checkMap = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            checkMap.put(i, false);
        }
        nameMap = new HashMap<>();
        nameMap.put("collision", "碰撞");
        nameMap.put("flooding", "水淹");
        nameMap.put("destroyFire", "火烧");
        nameMap.put("secondHand", "二手");
        nameMap.put("stealingRec", "盗抢追回");
    }

    /**
     * pos must already be a key, because its Boolean is unboxed. Example: with positions 0 and 2
     * selected, toggling 1 returns 3.
     */
    public int toggleCheck(int pos) {
        checkMap.put(pos, !checkMap.get(pos));
        int count = 0;
        for (int key : checkMap.keySet()) {
            if (checkMap.get(key)) {
                count++;
            }
        }
        notifyItemChanged(pos);
        return count;
    }

    public void cleanCheck() {
        for (int key : checkMap.keySet()) {
            checkMap.put(key, false);
        }
        notifyDataSetChanged();
    }

    public String getCheckedList() {
        StringBuffer sb = new StringBuffer();
        for (int key : checkMap.keySet()) {
            if (checkMap.get(key)) {
                sb.append(",");
                sb.append(getData().get(key));
            }
        }
        // The leading comma is dropped. Selected codes collision and flooding give
        // "collision,flooding" in map iteration order, and no selection gives an empty string.
        if (sb.toString().length() > 0) {
            return sb.toString().substring(1);
        } else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text1, nameMap.get(item));
        if (checkMap.get(helper.getAdapterPosition()) == null) {
            checkMap.put(helper.getAdapterPosition(), false);
        }
        helper.setBackgroundRes(R.id.text1, checkMap.get(helper.getAdapterPosition()) ? R.drawable.shape_damage_type_bg_active : R.drawable.shape_damage_type_bg);
    }
}
