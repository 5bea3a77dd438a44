/*
 * Shows the user's current subscriptions as removable tags and opens the editor to add more. Each
 * time the screen resumes, it shows a full-screen popup and requests the list again, so changes
 * made in the editor appear on return. The list observer hides the popup and rebuilds the tag
 * views. Each delete icon triggers a delete request, and a successful delete triggers another
 * fetch.
 */
package com.welvivia.guoshuoapp.ui.subscription

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_dingyue.*

class SubscriptionActivity : BaseModelActivity<SubscriptionModel>() {
    // Rows are appended on every non-empty result and never cleared, so this grows across
    // refreshes while the tag views are rebuilt from scratch.
    var list: MutableList<BrandEntity> = arrayListOf()
    lateinit var inflater:LayoutInflater
    override fun setLayoutId(): Int {
       return R.layout.activity_dingyue
    }

    // The request is issued here rather than in init so that it also runs after returning from the
    // editor.
    override fun onResume() {
        super.onResume()
        showfullPop()
        model.getMySubstrciptionList()
    }
    override fun init() {
        inflater=LayoutInflater.from(this)
        model.mySubLive.observe(this, Observer {
            disfullPop()
            if(it!=null&&it.mySubscribe!=null&&it.mySubscribe.size>0){
                tagsLayout.visibility=View.VISIBLE
                emptyView.visibility=View.GONE
                // Old tags are removed first, so each result replaces the layout instead of adding
                // to it.
                if(tagsLayout.childCount>0){
                    tagsLayout.removeAllViews()
                }
                list.addAll(it.mySubscribe)
                for(i in 0 until it.mySubscribe.size){
                    val entity=it.mySubscribe[i]
                    val  tagView = inflater
                        .inflate(R.layout.view_tag_item, tagsLayout, false)
                    val icon=tagView.findViewById<ImageView>(R.id.icon)
                    val name=tagView.findViewById<TextView>(R.id.name)
                    val del=tagView.findViewById<ImageView>(R.id.del)
                    // The id is stored as a String because the click handler casts the tag back
                    // with as String.
                    del.tag=entity.id.toString()
                    name.text=entity.name
                    Glide.with(this).load(entity.icon).into(icon)
                    del.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            model.delMySubstrciption(v!!.tag as String)
                        }
                    })
                    tagsLayout.addView(tagView)
                }
            }else{
                tagsLayout.visibility=View.GONE
                emptyView.visibility=View.VISIBLE
            }
        })
        singleClick(commitBtn){
            startActivity(Intent(this,
                SubscriptionEditorActivity::class.java))
        }
        model.delSuc.observe(
            this, Observer {
                // A successful delete fetches the list again, which rebuilds the tags without the
                // removed brand.
                model.getMySubstrciptionList()
                ToastUtils.show(it)
            })
        model.errLive.observe(this, Observer {
            disfullPop()
            ToastUtils.show(it)
        })
    }


}
