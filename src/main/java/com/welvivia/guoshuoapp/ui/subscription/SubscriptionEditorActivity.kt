/*
 * Lists all brands grouped under index headings, with a hot-brands header above them, and lets the
 * user check brands and save them as subscriptions. initActionMenu registers the observers and the
 * save button. initBrandData then builds the header holder, adapter, decoration and index bar
 * before it requests the data. The brand observer relies on those lateinit fields, so the request
 * must come after they are set. One list instance is shared by the adapter, the suspension
 * decoration and the index bar, and the observer fills it in place.
 */
package com.welvivia.guoshuoapp.ui.subscription

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.adapter.BrandAdapter
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity
import com.welvivia.guoshuoapp.ui.widget.MySuspensionDecoration
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_dingyue_editor.*

class SubscriptionEditorActivity : BaseModelActivity<SubscriptionModel>() {
    // This same instance is handed to BrandAdapter and MySuspensionDecoration, so adding to it
    // here updates what they display.
    var list: MutableList<BrandEntity> = arrayListOf()
    lateinit var adapter: BrandAdapter
    lateinit var hotBrandLayout:View
    lateinit var hotBrandHolder:HotBrandHolder

    override fun setLayoutId(): Int {
        return R.layout.activity_dingyue_editor
    }

    override fun init() {
        initActionMenu()
        initBrandData()
    }
    fun initActionMenu(){
        rightBtn.text="保存"
        singleClick(rightBtn){
          // The checked ids from the list adapter and from the hot-brands holder are joined into
          // one string before they are sent.
          var ids=adapter.checkedList.toString()+hotBrandHolder.checkedList.toString()
            // Drops the first character of the joined text whenever it is non-empty. If nothing is
            // left, the user is told nothing was subscribed.
            if(ids.length>0)ids=ids.substring(1)
            if(TextUtils.isEmpty(ids)){
              ToastUtils.show("您未订阅任何车型")
            }else{
                model.addMySubstrciption(ids)
            }
        }
        // After a successful save the screen closes, and the subscription screen refetches in its
        // onResume.
        model.addSuc.observe(this, Observer {
            finish()
        })
        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.subBranchLive.observe(this, Observer {
            hotBrandHolder.setData(it.hotTypes)
            val params=indexBar.layoutParams as ConstraintLayout.LayoutParams
            // The index bar is sized to 25dp per group, so 20 groups give a 500dp bar, converted
            // to pixels.
            params.height=ScreenUtils.dpToPx(25)*it.allTypes.size
            indexBar.layoutParams=params
            // The groups are flattened into the shared list in their original order, which is the
            // order the index bar and decoration read.
            for (i in 0 until it.allTypes.size) {
                list.addAll(it.allTypes[i].list)
            }
            adapter.notifyDataSetChanged()
            // The index bar and decoration receive the same list again after it is filled, so
            // their headings match the adapter rows.
            indexBar.setmSourceDatas(list).invalidate()
            mDecoration.run {
                setmDatas(list)
            }
        })
    }
    fun initBrandData(){
        hotBrandLayout= layoutInflater.inflate(R.layout.view_hotbrand_layout, null)
        hotBrandHolder= HotBrandHolder(this,layoutInflater,hotBrandLayout)
        val manager= LinearLayoutManager(this)
        adapter=BrandAdapter(list,1)
        recyclerView.layoutManager=manager
        recyclerView.adapter=adapter
        adapter.setHeaderView(hotBrandLayout)
        mDecoration= MySuspensionDecoration(this, list)
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setHeaderViewCount(1)
        // The decoration and the index bar both count one header view, which is the hot-brands
        // layout added at setHeaderView.
        indexBar.setHeaderViewCount(1)
        recyclerView.addItemDecoration(mDecoration)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        //indexBar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
            .setNeedRealIndex(true)//设置需要真实的索引
            .setmLayoutManager(manager)
        // This request runs only after adapter, hotBrandHolder and mDecoration are assigned,
        // because the observer set in initActionMenu uses all three.
        model.getSubstrciptionBranch()
        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The position passed to toggleCheck is shifted by one, the same one-row offset as
                // the single header view, while the id is read from the unshifted data index.
                this@SubscriptionEditorActivity.adapter.toggleCheck(position+1,(this@SubscriptionEditorActivity.adapter.data[position] as BrandEntity).id)
            }
        })

    }
   // Assigned in initBrandData and also used by the brand observer, so it must not be read before
   // init has run.
   lateinit var mDecoration: MySuspensionDecoration
}
