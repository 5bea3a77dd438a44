/*
 * Shows a checkable list of AreaEntity rows and keeps which ones are checked in checkMap, keyed by
 * entity id rather than list position, so the state follows the item. toggleCheck flips one id.
 * getCheckedList turns every checked id into a comma string and records those ids in select.
 * setNewSelect later restores exactly that recorded set, and clearAll wipes both the map and
 * select.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.AreaEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {
    int offset = 0;
    private List<AreaEntity> data;
    /**
     * 记录位置选中情况
     */
    HashMap<Integer, Boolean> checkMap;
    /**
     * Ids captured by the last getCheckedList call; setNewSelect re-checks these and clearAll
     * empties them.
     */
    private List<Integer> select;


    public AreaAdapter(List<AreaEntity> data, int offset) {
        super(data);
        mLayoutResId = R.layout.item_area;
        this.offset = offset;
        this.data = data;

        checkMap = new HashMap<>();
        select = new ArrayList<>();

        //初始化数据源
        for (int i = 0; i < data.size(); i++) {
            checkMap.put(data.get(i).getId(), false);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, AreaEntity item) {
        if (item == null) return;

        helper.setText(R.id.tv_area, item.getPreserveName());
        helper.addOnClickListener(R.id.tv_area);
        // An item added after construction has no entry yet; seeding false here keeps setChecked
        // below from unboxing a null Boolean.
        if (checkMap.get(item.getId()) == null) {
            checkMap.put(item.getId(), false);
        }
        Log.i("brand_adapter", "位置id：" + item.getId());
        Log.i("brand_adapter", "位置状态3：" + checkMap.get(item.getId()) + "");

        helper.setChecked(R.id.tv_area, checkMap.get(item.getId()));
    }

    /**
     * 位置的选中操作
     *
     * @param pos
     * @param id
     */
    public void toggleCheck(int pos, int id) {
        Log.i("brand_adapter", "位置id：" + id);
        Log.i("brand_adapter", "位置状态1：" + checkMap.get(id) + "");

        // The id must already be in checkMap, put there by the constructor or convert. Notifying
        // only pos redraws that single row.
        checkMap.put(id, !checkMap.get(id));
        Log.i("brand_adapter", "位置状态2：" + checkMap.get(id) + "");
        notifyItemChanged(pos);
    }


    /**
     * 打开界面的时候需要选中的选项
     */
    public void setNewSelect() {

        // Unchecks everything first, so toggles made since the last getCheckedList are dropped
        // before the recorded selection is reapplied.
        for (int i = 0; i < data.size(); i++) {
            checkMap.put(data.get(i).getId(), false);
        }
        notifyDataSetChanged();

        Log.i("brand_adapter", "选择的品牌：" + select.size() + "");
        if (select.size() > 0 && checkMap.size() > 0) {
            for (int key : checkMap.keySet()) {
                for (int i = 0; i < select.size(); i++) {
                    if (key == select.get(i)) {
                        checkMap.put(key, true);
                    }
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * 全部清空选中的数据
     */
    public void clearAll() {
        for (int i = 0; i < data.size(); i++) {
            checkMap.put(data.get(i).getId(), false);
        }

        select.clear();
        notifyDataSetChanged();
    }

    public String getCheckedList() {

        StringBuffer sb = new StringBuffer();
        select.clear();
        // A comma goes before every checked id, so ids 3 and 7 checked give ",3,7" in the map's
        // iteration order, and none checked gives an empty string. select is rebuilt to match,
        // which is what setNewSelect restores.
        for (int key : checkMap.keySet()) {
            if (checkMap.get(key)) {

                sb.append(",");
                sb.append(key);
                select.add(key);
            }
        }

        Log.i("brand_adapter", "位置：" + sb.toString());
        return sb.toString();
    }


}
