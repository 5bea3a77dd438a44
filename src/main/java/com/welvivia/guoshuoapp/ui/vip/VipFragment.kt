/*
 * Shows the membership center: it asks the view model for the member state, then either opens the
 * activation screen or loads the details and redraws the card and action buttons from the returned
 * VipCenter. Observers registered in init connect the model's live data to navigation: vipFlag
 * chooses activation or detail loading, vipdata feeds updateView, canUpgrade gates the
 * activate/upgrade/renew screen, isCanLive opens package purchase, and signModel's link opens
 * contract signing. updateView stores mVipCenter and sets currentOfficeType from recordState, and
 * the click handlers read both. Until a load completes, handlers guarded by mVipCenter do nothing
 * and the others send the default type 0. The state is re-requested on init, on resume while
 * visible, when un-hidden and on pull-to-refresh.
 */
package com.welvivia.guoshuoapp.ui.vip

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welvivia.guoshuoapp.MyApp
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.VipCenter
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.ui.activity.SignContractActivity
import com.welvivia.guoshuoapp.ui.addpackage.AddPackageActivity
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.welvivia.guoshuoapp.ui.selttement.SettlementActivity
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordActivity
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordModel
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordRepository
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.singleClick
import kotlinx.android.synthetic.main.fragment_vip.*
import kotlinx.android.synthetic.main.fragment_vip.view.*
import org.koin.android.ext.android.get

class VipFragment : BaseModelFragmet<VipModel>() {

    var isRefrreshing = false
    var mVipCenter: VipCenter? = null

    val signModel by lazy { SignRecordModel(get<SignRecordRepository>()) }

    /**
     * Operation type sent to judgeOpt and passed as "officeType". updateView sets it only for
     * recordState 3, 6 and 8, and go_renew sets it to 2. Any other state keeps the previous value.
     */
    var currentOfficeType =TYPE_OFFICE_0

    /**
     * These codes travel as the int extra "officeType", and as strings through judgeOpt, e.g.
     * TYPE_OFFICE_1 becomes "1".
     */
    companion object {
        val TYPE_OFFICE_0=0 //开通
        val TYPE_OFFICE_1=1 //升级
        val TYPE_OFFICE_2=2  //续签

        fun newInstance(): VipFragment {
            val fragment = VipFragment()
            return fragment
        }
    }


    override fun setLayoutId(): Int = R.layout.fragment_vip

    override fun onResume() {
        super.onResume()
        // Refreshes only while visible, so a hidden fragment does not fetch; onHiddenChanged
        // covers the moment it is shown again.
        if (isVisible) {
            model.getVipState()
        }
    }

    override fun init() {
        sl_pull.apply {
            setOnRefreshListener {
                // The spinner is stopped at once rather than waiting for the response; the vipdata
                // observer also calls finishRefresh when data arrives.
                requireView().sl_pull.finishRefresh()
                model.getVipState()
            }
        }

        model.errData.observe(this, Observer {
            ToastUtils.showShort(it + "")
        })

        model.apply {
            vipFlag.observe(this@VipFragment, Observer {
                it?.apply {
                    // With no contract, the details are not loaded; the user goes straight to
                    // activation with contractId "0". This is the only path that also sends "from"
                    // with this fragment's class name.
                    if (it.contractFlag) {
                        getVipInfo()
                    } else {
                        Intent(activity, VipActivatedActivity::class.java).run {
                            putExtra("title", "开通")
                            putExtra("officeType", TYPE_OFFICE_0)
                            putExtra("contractId", "0")
                            putExtra("from", this@VipFragment.javaClass.simpleName)
                            startActivity(this)
                        }
                    }
                }
            })

            vipdata.observe(this@VipFragment, Observer {
                requireView().sl_pull.finishRefresh()
                this@VipFragment.updateView(it)
            })

            canUpgrade.observe(this@VipFragment, Observer {
                it?.apply {
                    // A false optFlag means the operation is refused and the server message is
                    // toasted. Otherwise the title follows currentOfficeType, e.g. type 1 gives
                    // "升级". Nothing opens while mVipCenter is still null.
                    if (!it.optFlag) {
                        ToastUtils.showShort(it.msg)
                    } else {
                        mVipCenter?.apply {
                            val title = when (currentOfficeType) {
                                TYPE_OFFICE_0 -> "开通"
                                TYPE_OFFICE_1 -> "升级"
                                TYPE_OFFICE_2 -> "续签"
                                else -> ""
                            }
                            Intent(activity, VipActivatedActivity::class.java).run {
                                putExtra("title", title)
                                putExtra("officeType", currentOfficeType)
                                putExtra("contractId", this@apply.contractId)
                                startActivity(this)
                            }
                        }
                    }
                }
            })
        }

        signModel.signLiveData.observe(this, Observer {
            // Hides the loading shown by go_sign_contract; the cast assumes the host activity is
            // MainActivity.
            if (activity != null) (activity as MainActivity).disProgressNotDelayed()
            val intent = Intent(activity, SignContractActivity::class.java)
            intent.apply {
                putExtra("url", it)
                putExtra("type", 1)
                startActivity(intent)
            }
        })

        // Any emission opens AddPackageActivity; the emitted value itself is not read.
        model.isCanLive.observe(this, Observer {
            activity?.let { it?.startActivity(Intent(it, AddPackageActivity::class.java)) }
        })

        ivAddPackage.singleClick {
            model.checkCanBuyPackage()
        }

        // vip_action, go_update and go_activited all go through judgeOpt, so the canUpgrade
        // observer decides whether the activation screen opens.
        vip_action.singleClick {
            model.judgeOpt(currentOfficeType.toString())
        }

        sign_history.singleClick {
            val intent = Intent(activity, SignRecordActivity::class.java)
            startActivity(intent)
        }

        go_check.singleClick {
            mVipCenter?.let {
                Intent(activity, SettlementActivity::class.java).apply {
                    putExtra("contract_id", it.contractId)
                    startActivity(this)
                }
            }
        }

        go_update.singleClick {
            model.judgeOpt(currentOfficeType.toString())
        }

        go_renew.singleClick {
            // Renewal skips the judgeOpt check and opens the activation screen directly with type
            // 2 and the stored contractId.
            currentOfficeType = TYPE_OFFICE_2
            mVipCenter?.let {
                val intent = Intent(activity, VipActivatedActivity::class.java)
                intent.apply {
                    putExtra("title", "续签")
                    putExtra("officeType", TYPE_OFFICE_2)
                    putExtra("contractId", it.contractId)
                    startActivity(intent)
                }
            }
        }

        go_sign_contract.singleClick {
            mVipCenter?.let {
                // The loading shown here is hidden when signLiveData delivers the link.
                if (activity != null) (activity as MainActivity).showLoading(
                    "正在加载，请稍候..."
                )
                signModel.getSignLink(it.contractId)
            }
        }

        go_activited.singleClick {
            model.judgeOpt(currentOfficeType.toString())
        }
        // 网络请求 初始化数据
        model.getVipState()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            model.getVipState()
        }
    }

    fun showVerifyDialog() {
        DialogUtils.coustomPopupWindow(
            activity,
            "提示",
            "审核中原套餐权益不可使用",
            "知道了",
            false,
            "取消"
        ) {

        }

    }

    /**
     * Every action button is hidden first and then only those for the current recordState are
     * shown, so a state outside 1, 2, 3, 6 and 8 leaves all of them hidden. Example: recordState 6
     * shows vip_action labelled "续签", go_check and go_renew, and sets type 2.
     */
    fun updateView(data: VipCenter) {

        // Uses the application context for the card background and falls back to ic_vip_def if
        // loading fails.
        Glide.with(MyApp.instance())
            .load(data.bgUrl)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(R.mipmap.ic_vip_def)
            .dontAnimate()
            .into(requireView().vip_card_bg)

        // An empty end time shows a blank field instead of the bare "到期" suffix.
        requireView().vip_time.text =
            (if (TextUtils.isEmpty(data.endTimeStr)) "" else data.endTimeStr + "到期")
        requireView().margin_price_txt.text = DisplayUtil.formatDouble(data.contractAmountTotal)
        requireView().frozen_num_txt.text = data.freezeCountTotal
        requireView().join_num_txt.text = data.remaindCountTotal
        requireView().period_num_txt.text = data.futureCountTotal.toString()
        requireView().vip_action.visibility = View.GONE
        requireView().go_check.visibility = View.GONE
        requireView().go_update.visibility = View.GONE
        requireView().go_renew.visibility = View.GONE
        requireView().go_sign_contract.visibility = View.GONE
        requireView().go_activited.visibility = View.GONE
        requireView().go_verify.visibility = View.GONE

        when (data.recordState) {
            1 -> {//审核中
                // The dialog appears on every refresh that returns state 1, not only the first.
                showVerifyDialog()
                requireView().go_verify.visibility = View.VISIBLE
            }
            2 -> {//待签约
                requireView().go_sign_contract.visibility = View.VISIBLE
            }

            3 -> {//升级
                currentOfficeType = TYPE_OFFICE_1
                requireView().vip_action.text = "升级"
                requireView().vip_action.visibility = View.VISIBLE
                requireView().go_update.visibility = View.VISIBLE
            }
            6 -> {//续签
                requireView().vip_action.text = "续签"
                requireView().vip_action.visibility = View.VISIBLE
                requireView().go_check.visibility = View.VISIBLE
                requireView().go_renew.visibility = View.VISIBLE
                currentOfficeType = TYPE_OFFICE_2
            }

            8 -> {//去开通
                currentOfficeType = TYPE_OFFICE_0
                requireView().vip_action.text = "开通"
                requireView().vip_action.visibility = View.VISIBLE
                requireView().go_activited.visibility = View.VISIBLE
            }
        }

        // Stored after the view is drawn; the contractId used by the click handlers comes from
        // here.
        mVipCenter = data

        Api.getSpUserInfo()?.apply {
            // The avatar is loaded only for a non-empty URL, while the name is set whenever stored
            // user info exists.
            if (!TextUtils.isEmpty(this.userUrl)) {
                Glide.with(this@VipFragment).load(this.userUrl).into(requireView().vip_avatar)
            }
            requireView().vip_name.text = this.username
        }
    }
}
