/*
 * Lists contract bail options as five text fields, each with a radio button checked to match the
 * bean's flag. Taps on the row and on the radio button are reported as child clicks. Selection is
 * kept in the beans' flags, so the click handler must set them, and getCheckedPosition reads them
 * back.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ContractBean;

public class ContractAdapter extends BaseQuickAdapter<ContractBean.ContractBailOptionsBean,BaseViewHolder> {

    /**
     * Written and returned only by getCheckedPosition, which recomputes it on each call.
     */
    private int checkedPosition = -1;// -1 表示未选中

    public ContractAdapter(){
        super(R.layout.adapter_contract);
    }
    @Override
    protected void convert(BaseViewHolder helper, ContractBean.ContractBailOptionsBean item) {
        helper.setText(R.id.contract_t1,item.getDetail1());
        helper.setText(R.id.contract_t2,"¥"+item.getDetail2());
        helper.setText(R.id.contract_t3,item.getDetail3());
        helper.setText(R.id.contract_t4,item.getDetail4());
        helper.setText(R.id.contract_t5,item.getDetail5());
        helper.addOnClickListener(R.id.linear);
        helper.addOnClickListener(R.id.radiobutton);
        RadioButton rb=helper.getView(R.id.radiobutton);
        rb.setChecked(item.isFlag());
    }

    /**
     * Scans from the top and returns the first flagged index, or -1 when nothing is flagged or the
     * list is empty; for example, flags false, true, true give 1.
     */
    public int getCheckedPosition() {
        checkedPosition = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isFlag()) {
                checkedPosition = i;
                break;
            }
        }
        return checkedPosition;
    }
}
