/*
 * Shows each bound CardBean as a row with its bank name, branch and accountNo1. It also registers
 * tvMore as a child click target, so the adapter's item-child click listener receives taps on it.
 */
package com.welvivia.guoshuoapp.ui.bankmanager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.CardBean

class BankAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.bank_list_item) {
    override fun convert(helper: BaseViewHolder, item: CardBean) {
        helper.setText(R.id.tvBankName, item.bankName)
                .setText(R.id.tvBank, item.bankBranchName)
                .setText(R.id.tvBankNum, item.accountNo1)
                .addOnClickListener(R.id.tvMore)
    }
}
