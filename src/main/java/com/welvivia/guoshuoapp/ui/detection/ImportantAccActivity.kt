/*
 * Reads the "zypj_list" extra as DeteItemBean items and flattens them into OptImporValBean rows.
 * Each row is shown in a vertical list through ImportAccAdapter. Tapping a row with status "1"
 * opens AccessoriesActivity for each source item whose name matches the row. The original listdata
 * is kept in the click listener so a row can be mapped back to its source item.
 */
package com.welvivia.guoshuoapp.ui.detection

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.DeteItemBean
import com.welvivia.guoshuoapp.model.bean.OptImporValBean
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import kotlinx.android.synthetic.main.important_accessories_layout.*
import java.io.Serializable

class ImportantAccActivity : BaseModelActivity<DetectionModel>() {


    override fun setLayoutId(): Int {
        return R.layout.important_accessories_layout
    }

    lateinit var carAdapter: ImportAccAdapter
    override fun init() {
        var listdata = intent.getStringArrayListExtra("zypj_list") as List<DeteItemBean>
        var list = arrayListOf<OptImporValBean>()
        // For example, an item with three optVals gives three rows that share its name and status.
        // An item whose optVals is null or empty gives a single row with blank optVal, optUrl and
        // optTxt.
        for (data in listdata) {

            if (data.optVals != null && data.optVals.size > 0) {
                for (subData in data.optVals) {
                    var mode = OptImporValBean(data.name, data.status, subData.optVal, subData.optUrl, subData.optTxt)
                    list.add(mode)
                }
                // Skips the fallback row so that an item with optVals is never listed twice.
                continue
            }
            var mode = OptImporValBean(data.name, data.status, "", "", "")
            list.add(mode)

        }

        val carManager = LinearLayoutManager(this)
        carManager.orientation = LinearLayoutManager.VERTICAL
        recycler.layoutManager = carManager
        recycler.addItemDecoration(DividerItemDecoration(this, 1, R.color.gray_e))
        carAdapter = ImportAccAdapter(this)
        recycler.adapter = carAdapter
        // Replaces the adapter's data with the flattened list built above.
        carAdapter.setNewData(list)


        carAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val itemData: OptImporValBean = carAdapter.data[position] as OptImporValBean
                // Matching is done by name only. If several source items share that name, each one
                // launches its own AccessoriesActivity. The status test reads the clicked row,
                // which copies the status of its source item.
                for (data in listdata) {
                    if (data.name == itemData.name && "1" == itemData.status) {
                        val intent = Intent(this@ImportantAccActivity, AccessoriesActivity::class.java)
                        // Passes the whole source item under the same key, not just the optVals
                        // entry that was tapped.
                        intent.putExtra("zypj_list", data as Serializable)
                        startActivity(intent)
                    }
                }
            }
        })

    }




}
