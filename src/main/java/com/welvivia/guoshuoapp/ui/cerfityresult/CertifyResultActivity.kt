/*
 * Shows the outcome of a personal or company certification. The "soucese" extra picks the title
 * and which model request runs, and LiveData observers fill and show or hide the cards when a
 * result arrives. If the extra matches neither value, no request is made and the title stays as
 * the layout defines it. Failures from either request appear as a toast through errorData.
 */
package com.welvivia.guoshuoapp.ui.cerfityresult

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.certify_result_layout.*

class CertifyResultActivity :BaseModelActivity<CertifyResultModel>(){
    override fun setLayoutId(): Int  = R.layout.certify_result_layout

    override fun init() {

        when(intent.getStringExtra("soucese")){
            "personal"->{
                tvTitle.text="个人认证"
                model.getCertifyResult()
            }
            "company"->{
                tvTitle.text="企业认证"
                model.getCompanyResult()
            }
        }

        // Registering observers after the request starts is fine, because LiveData hands its
        // latest value to a newly active observer.
        model.resultData.observe(this, Observer {
            // Only the exact string "verifiedSucc" shows the personal card; any other status,
            // including null, hides it.
            if("verifiedSucc" == it.realNameVerifiedVal){
                tvName.text = it.actualName
                tvCardNo.text = it.idNumber
                cardPersenal.visibility = View.VISIBLE
            }else{
                cardPersenal.visibility = View.GONE
            }
        })
        model.resultCompany.observe(this, Observer {
            // A verified company fills both cards, and the personal card then shows the legal
            // person or the handler.
            if ("verified" == it.verifiedStatus) {
                tvCompanyName.text = it.companyName
                tvCompanyId.text = it.companyId
                tvlegalName.text = it.personName
                // A "handler" verification shows the handler's identity instead of the legal person's
                tvName.text = if (!TextUtils.isEmpty(it.verifiedType) && it.verifiedType.contains("handler")) it.handlerName else it.personName
                // The ID number uses the same handler test as the name, so the name and the number
                // always belong to the same person.
                tvCardNo.text = if (!TextUtils.isEmpty(it.verifiedType) && it.verifiedType.contains("handler")) it.handlerId else it.personId
                companyCard.visibility = View.VISIBLE
                cardPersenal.visibility = View.VISIBLE
            } else {
                // Any other status hides both cards, including the personal card that the personal
                // path also uses.
                companyCard.visibility = View.GONE
                cardPersenal.visibility = View.GONE
            }
        })
        model.errorData.observe(this, Observer { ToastUtils.show(it) })

    }
}
