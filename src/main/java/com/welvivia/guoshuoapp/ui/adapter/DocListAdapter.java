/*
 * Shows document types with a picture and a check mark, keeping the checked state in a map keyed
 * by adapter position. toggleCheck flips one position and redraws it. getCheckedList collects the
 * ids of the checked items.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.DocInfoBean;

import java.util.HashMap;
import java.util.List;

public class DocListAdapter extends BaseQuickAdapter<DocInfoBean, BaseViewHolder> {
    StringBuffer sb;
    /**
     * Keys are list positions, not item ids, so the map matches the data only while the order of
     * the list stays the same.
     */
    HashMap<Integer,Boolean> checkMap;
    public DocListAdapter(List<DocInfoBean> data) {
        super(data);

        mLayoutResId = R.layout.item_guohu_doc;

        checkMap=new HashMap<>();
        for (int i=0;i<data.size();i++){
            checkMap.put(i,false);
        }
    }

    public void toggleCheck(int pos){
        // pos must already be in the map, filled by the constructor or by convert; otherwise
        // unboxing the missing value throws.
        checkMap.put(pos,!checkMap.get(pos));
        notifyItemChanged(pos);
    }

    /**
     * Each checked id is followed by a comma, so ids 5 and 9 give "5,9," and no checks give an
     * empty string; the order follows HashMap iteration.
     */
    public String getCheckedList(){
        sb=new StringBuffer();
        for (int i:checkMap.keySet()){
            if (checkMap.get(i)){
                sb.append(getData().get(i).getId());
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, DocInfoBean item) {
        // A position not seen by the constructor starts unchecked.
        if (checkMap.get(helper.getAdapterPosition())==null){
            checkMap.put(helper.getAdapterPosition(),false);
        }
        helper.setVisible(R.id.checkView,checkMap.get(helper.getAdapterPosition()));

        ImageView touxiang = helper.getView(R.id.pic);

        if (StringUtils.isEmpty(item.getPickUrl())) {
            touxiang.setImageResource(R.mipmap.zhifupingzheng);

        } else {
            Glide.with(mContext).load(item.getPickUrl()).into(touxiang);
        }


        helper.setText(R.id.name, item.getTypeName());
    }
}
