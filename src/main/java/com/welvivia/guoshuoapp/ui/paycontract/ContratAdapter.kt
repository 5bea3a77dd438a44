/*
 * Lists unpaid fine records, each with a check icon, and keeps the ids of the checked records in
 * idList. The select-all icon and the total label are views owned by the screen. Every change made
 * through checkAll or removeOrAddById resets the select-all icon, recomputes the total with
 * sumPrice and redraws all rows. addById and clearAll do not redraw the list, so the caller must
 * do that after using them.
 */
package com.welvivia.guoshuoapp.ui.paycontract

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.UnPaidRecordBean
import java.math.BigDecimal

class  ContratAdapter(val ivAll:ImageView,val  tvTotalPrice:TextView)  : BaseQuickAdapter<UnPaidRecordBean,BaseViewHolder>(R.layout.item_break_contrat){

    /**
     * Holds the recordIds of checked rows; the adding methods check contains first, so an id is
     * never stored twice.
     */
    var idList = mutableListOf<String>()
    override  fun  convert(helper: BaseViewHolder?, item: UnPaidRecordBean?) {
        // Each row's check icon is set from idList, which is why the list is redrawn after every
        // selection change.
        if (idList.contains(item?.recordId)) {
            helper?.setImageResource(R.id.ivCheck, R.mipmap.iv_check_pay)
        } else {
            helper?.setImageResource(R.id.ivCheck, R.mipmap.iv_not_check)
        }

        item?.let {
            helper?.setText(R.id.tvPerType, item.fineTypeName)
                ?.setText(R.id.ivAll, "¥${item.amount}")
                ?.setText(R.id.tvCar, "车辆编号：${item.vehicleNo}")
                ?.setText(R.id.tvBrance, "品牌型号：${item.vehicleType}")
                ?.setText(R.id.tvTime, "生成时间：${item.createDate}")
                ?.addOnClickListener(R.id.ivCheck)
        }
    }

    fun  checkAll(){
        // Works as a toggle: with 1 of 3 rows checked, the 2 missing ids are added; with all 3
        // already checked, the list is cleared.
        if (idList.size < data.size){
            data.forEach {
                if(!idList.contains(it.recordId)){
                    idList.add(it.recordId)
                }
            }
        }else{
            idList.clear()
        }

        if (idList.size==data.size){
            ivAll.setImageResource(R.mipmap.iv_check_pay)
        }else{
            ivAll.setImageResource(R.mipmap.iv_not_check)
        }
        sumPrice()
        notifyDataSetChanged()
    }

    /**
     * The rows are not redrawn here, so they keep their old check icons until notifyDataSetChanged
     * is called.
     */
    fun  clearAll(){
        idList.clear()
        ivAll.setImageResource(R.mipmap.iv_not_check)
        tvTotalPrice.setText("0元")
    }

    /**
     * Adds up the amounts of rows whose recordId is in idList, using a nested loop over rows and
     * selected ids.
     */
    fun sumPrice() {
        if (idList.size > 0) {
            var totalPrice : BigDecimal = BigDecimal.ZERO
            data.forEach {
                idList.forEach {id->
                   if (it.recordId==id){
                       // The amount is turned into a Float and then into a String before the
                       // BigDecimal is made, so it carries float precision. For example, 12.5 and
                       // 3 sum to "15.5元".
                       totalPrice = totalPrice.add(BigDecimal(it.amount.toFloat().toString()))
                   }

                }

            }
            tvTotalPrice.setText("${totalPrice.toPlainString()}元")
        }else{
            tvTotalPrice.setText("0元")
        }
    }
    fun  removeOrAddById(id:String){
        if (idList.contains(id)){
            idList.remove(id)
        }else{
            idList.add(id)
        }
        if (idList.size == data.size) {
            ivAll.setImageResource(R.mipmap.iv_check_pay)
        } else {
            ivAll.setImageResource(R.mipmap.iv_not_check)
        }

        sumPrice()
        notifyDataSetChanged()
    }
    /**
     * This only records the id, leaving both icons, the total and the rows unchanged.
     */
    fun  addById(id:String){
        if (!idList.contains(id)){
            idList.add(id)
        }
    }
}
