/*
 * Shows the driver's unpaid fine records and their summary counts, and lets the user pick records
 * to pay. The model's unPaid LiveData fills the list and the count fields, and errLive shows each
 * request error as a toast. Taps on items, select-all and the pay button all go through the
 * adapter's idList. The pay button passes the chosen ids to the payment screen, and a matching
 * result code triggers a reload.
 */
package com.welvivia.guoshuoapp.ui.paycontract

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.UnPaidRecordBean
import com.welvivia.guoshuoapp.ui.payforcontrat.PayContratActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.break_contrat_layout.*

class BreakContratActivity : BaseModelActivity<BreakContratModel>() {
    // Lazily built on first use in init. It is handed the select-all icon and the total-price
    // view.
    val contratAdapter by lazy {
        ContratAdapter(ivAll, tvTotalPrice)
    }

    override fun setLayoutId()= R.layout.break_contrat_layout

    override fun init() {
        ImmersionBar.with(this)
                .transparentBar()
                .flymeOSStatusBarFontColor(R.color.white)
                .statusBarColor(R.color.blue_4a71eb)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init()
        recyclerLayout.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        recyclerLayout.adapter = contratAdapter
        initViewClickLisenner()
        // The observers are registered after this request, but they still get its value, because
        // LiveData sends its latest value to a newly active observer.
        model.getunPaidFine()

        model.errLive.observe(this) {
            ToastUtils.show(it)
        }
        model.unPaid.observe(this){
            // A null value is skipped, so the list and counts keep what they showed before.
            it?.let {
                contratAdapter.setNewData(it.unPaidRecords)
                tvFineAmount.text = it.allNum
                tvOverPay.text = it.overDuePayNum
                tvOverCat.text = it.overDuePickNum
                tvOverPull.text = it.overDueTransferNum
                tvGiveUp.text = it.giveUpNum
            }
        }
        contratAdapter.setOnItemChildClickListener { _, _, position ->
           val item:UnPaidRecordBean = contratAdapter.data[position] as UnPaidRecordBean
            // Toggles this record's id in the selection.
            contratAdapter.removeOrAddById(item.recordId)
        }
    }

    private fun initViewClickLisenner() {
        layoutAll.singleClick {
            contratAdapter.checkAll()
        }
        rightBtn.singleClick {
            startActivity(Intent(this,PayListActivity::class.java))
        }
        btnPay.singleClick {
            // A tap with nothing selected does nothing and shows no message.
            if(contratAdapter.idList.size>0){
                val intent = Intent(this,PayContratActivity::class.java)
                // The ids are sent as one comma-separated string, for example ids "12" and "15"
                // become "12,15".
                intent.putExtra("record_ids",contratAdapter.idList.joinToString (","))
                // 888 is the request code that onActivityResult matches on.
                startActivityForResult(intent,888)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         // Payment screen reported success: reset the selection and reload the unpaid fines
         if(requestCode ==888 && resultCode==999){
             contratAdapter.clearAll()
             model.getunPaidFine()
         }
    }
}
