/*
 * Binds brand rows, each with a name on a checkable view and an icon, and keeps the checked state
 * per brand id in checkMap rather than on the entities. A tap on the check view goes to the
 * adapter's child-click listener, and the caller then calls toggleCheck with the row position and
 * brand id. getCheckedList copies the checked ids into select, setNewSelect rebuilds checkMap from
 * that copy, and clearAll empties both. select therefore holds the last confirmed selection.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<BrandEntity, BaseViewHolder> {

    private int offset;
    private List<BrandEntity> data;
    /**
     * Maps brand id to its checked flag; ids of the constructor list start as false, and ids first
     * seen in convert are added as false there.
     */
    private HashMap<Integer,Boolean> checkMap;
    /**
     * Holds the ids captured by the last getCheckedList call; setNewSelect uses it to undo toggles
     * made after that call.
     */
    private List<Integer> select;
    public BrandAdapter(List<BrandEntity> data, int offset) {
        super(data);
        mLayoutResId = R.layout.item_brand;
        this.offset = offset;
        this.data = data;
        checkMap = new HashMap<>();
        select = new ArrayList<>();
        for (int i=0; i<data.size(); i++) {
            checkMap.put(data.get(i).getId(), false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.check, item.getName());
        helper.addOnClickListener(R.id.check);
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        if (!StringUtils.isEmpty(item.getIcon())) {
            Glide.with(mContext).load(item.getIcon()).into(icon);
        }else {
            Glide.with(mContext).load(R.mipmap.ic_launcher).into(icon);
        }

        // Items that were not in the list at construction get an unchecked entry here, so the
        // Boolean passed to setChecked below is never null.
        if (checkMap.get(item.getId())==null){
            checkMap.put(item.getId(),false);
        }

        Log.i("brand_adapter","品牌id："+item.getId());
        Log.i("brand_adapter","品牌状态3："+ String.valueOf(checkMap.get(item.getId())));
        helper.setChecked(R.id.check, checkMap.get(item.getId()));
    }

    /**
     * The id must already be a key in checkMap, because its Boolean is unboxed before it is
     * flipped; only the given position is redrawn.
     */
    public void toggleCheck(int pos,int id){
        Log.i("brand_adapter","品牌id："+id);
        Log.i("brand_adapter","品牌状态1："+ String.valueOf(checkMap.get(id)));
        checkMap.put(id,!checkMap.get(id));
        Log.i("brand_adapter","品牌状态2："+ String.valueOf(checkMap.get(id)));
        notifyItemChanged(pos);
    }

    public void setNewSelect(){
        for (int i=0; i<data.size(); i++) {
            checkMap.put(data.get(i).getId(), false);
        }
        notifyDataSetChanged();
        Log.i("brand_adapter","选择的品牌："+select.size());
        // Every key found in select is set back to true, so a brand toggled since the last
        // getCheckedList returns to its confirmed state. Ids in select that are not keys of
        // checkMap are ignored.
        if (select.size()>0&&checkMap.size()>0){
            for (int key:checkMap.keySet()){
                for (int i=0;i<select.size();i++){
                    if (key==select.get(i)){
                        checkMap.put(key,true);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clearAll(){
        for (int i=0; i<data.size(); i++) {
            checkMap.put(data.get(i).getId(), false);
        }
        select.clear();
        notifyDataSetChanged();
    }

    /**
     * Each checked id is written after a comma, in HashMap iteration order, so checked ids 3 and 7
     * give ",3,7" and no checks give an empty string; select is refilled with the same ids.
     */
    public String getCheckedList(){
        StringBuffer sb = new StringBuffer();
        select.clear();
        for (int key:checkMap.keySet()){
            if (checkMap.get(key)){
                sb.append(",");
                sb.append(key);
                select.add(key);
            }
        }
        Log.i("brand_adapter","品牌："+sb.toString());
        return sb.toString();
    }

}
