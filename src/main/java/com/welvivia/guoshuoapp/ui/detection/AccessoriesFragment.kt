/*
 * Shows a two-column grid of DeteItemBean items and opens AccessoriesActivity when a tapped item
 * has status "1". The secondary constructor stores the list in the arguments as a Serializable
 * ArrayList, and listBean reads it back on each access. onAttach keeps the context that init later
 * uses for the divider color, so init relies on the fragment already being attached.
 */
package com.welvivia.guoshuoapp.ui.detection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.base.BaseFragment
import com.welvivia.guoshuoapp.model.bean.DeteItemBean
import com.welvivia.guoshuoapp.views.GridDividerItemDecoration

class AccessoriesFragment ():BaseFragment() {
    // The items travel in the arguments, so the system can re-create the fragment on a restore.
    constructor(listBean: MutableList<DeteItemBean>) : this() {
        arguments = Bundle().apply { putSerializable("listBean", ArrayList(listBean)) }
    }
    /**
     * requireArguments throws if the fragment was built with the no-argument constructor and never
     * given arguments.
     */
    val listBean: MutableList<DeteItemBean>
        get() = requireArguments().getSerializable("listBean") as MutableList<DeteItemBean>
    lateinit var mContext :Context

    override fun setLayoutId(): Int {
        return R.layout.layout_accessories_fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext =context
    }

    override fun init() {
        // Two columns, with a divider coloured from gray_e between cells.
        val layoutManager =  GridLayoutManager(activity,2)
        requireView().findViewById<RecyclerView>(R.id.recyclerGrid).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerGrid).addItemDecoration(GridDividerItemDecoration(1,
            ContextCompat.getColor(mContext, R.color.gray_e)))
        // The adapter takes the host activity for color lookups, so this cast requires the
        // fragment to live in an AppCompatActivity.
        val aAdapter =AccessoriesAdapter(activity as AppCompatActivity)
        requireView().findViewById<RecyclerView>(R.id.recyclerGrid).adapter = aAdapter
        aAdapter.setNewData(listBean)
        aAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                 // Reads the item from the adapter's current data at the clicked position; taps on
                 // items with any status other than "1" do nothing.
                 var itemBean= aAdapter.data!!.get(position)
                if ("1" == itemBean.status){
                    var intent =Intent (getActivity(), AccessoriesActivity::class.java)
                    // The bean is passed as a Serializable extra under the key that
                    // AccessoriesActivity reads back.
                    intent.putExtra("zypj_list",itemBean)
                    startActivity(intent)
                }
            }
        })
    }

}
