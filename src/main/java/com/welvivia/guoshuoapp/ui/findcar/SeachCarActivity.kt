/*
 * Lets the user pick a car brand, either from a full indexed list or from keyword search results,
 * and returns the chosen BranchBean to the calling screen. init builds two lists that share one
 * click listener: the full list, fed by model.branchData, with a side index bar and floating
 * section headers, and a result list, fed by model.searcData. Typing text requests a search, and
 * clearing the field shows the full list again, while a search response hides the full list and
 * shows the results. The keyboard is hidden when the field loses focus or the root layout is
 * touched.
 */
package com.welvivia.guoshuoapp.ui.findcar

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.BranchBean
import com.welvivia.guoshuoapp.ui.widget.MySuspensionDecoration
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.dp2px
import com.hjq.toast.ToastUtils

import kotlinx.android.synthetic.main.search_car_layout.*

import java.io.Serializable

/**
 * 搜索界面
 */
class SeachCarActivity : BaseModelActivity<FindCarModel>() {
    override fun setLayoutId(): Int {
        return R.layout.search_car_layout
    }

    /**
     * Adapter for the full brand list, created in initBranchRecycler, which init runs before any
     * observer can fill it.
     */
    lateinit var searchAdapter: SearchCarAdapter
    /**
     * Brands from every group in branchData, flattened into one list; the same list object is
     * handed to the decoration, the index bar and the adapter.
     */
    var list = arrayListOf<BranchBean>()
    lateinit var mDecoration: MySuspensionDecoration
    /**
     * Intent extra key under which the selected brand is returned to the caller.
     */
    val BRANCHBEAN = "beanch_bean"

    /**
     * Both lists use this listener: it reads the tapped row from whichever adapter fired, returns
     * it with result code 999 and closes the screen.
     */
    val onitemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val branchBean = adapter?.data?.get(position) as BranchBean

            var intent = Intent()
            intent.putExtra(BRANCHBEAN, branchBean as Serializable)
            setResult(999, intent)
            finish()
        }
    }


    /**
     * Must run before branchData delivers, since that observer uses mDecoration and searchAdapter,
     * which are lateinit and throw if read before assignment.
     */
    fun initBranchRecycler() {
        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        recyclerView.layoutManager = linearLayoutManager
        //初始化悬浮索引
        mDecoration =
            MySuspensionDecoration(this, list)
        recyclerView.addItemDecoration(mDecoration)

        //注意：可以根据自己需求，传入的数据是不是原始数据来决定这条语句是否生效
        indexBar
            .setmPressedShowTextView(tvSideBarHint)//设置HintTextView
            .setNeedRealIndex(true)//设置需要真实的索引
            .setmLayoutManager(linearLayoutManager)//设置RecyclerView的LayoutManager

        searchAdapter = SearchCarAdapter()
        recyclerView.adapter = searchAdapter
        searchAdapter.setOnItemClickListener(onitemClickListener)
    }

    override fun init() {
        initBranchRecycler()

        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerReslut.layoutManager = manager

        var branchAdapter = SearchCarAdapter()
        recyclerReslut.adapter = branchAdapter

        branchAdapter.setOnItemClickListener(onitemClickListener)

        // The request is started first, and its result reaches the branchData observer registered
        // just below.
        model.getAllCarBranch()
        model.branchData.observe(this, Observer {
            // Each entry's value is a list of brands, joined in iteration order; for example,
            // groups of 3 and 2 brands give 5 rows.
            for (m in it) {
                list.addAll(m.value)
            }
            //布局params
            val params = indexBar.layoutParams as ConstraintLayout.LayoutParams
            // Sizes the index bar to the screen height minus 175 dp converted to pixels.
            params.height = ScreenInfoUtils.getScreenHeight(this) - ScreenUtils.dpToPx(175)
            indexBar.layoutParams = params

            // The adapter, index bar and decoration all receive the same list, so the rows, index
            // letters and headers come from one source.
            searchAdapter.setNewData(list)
            indexBar.setmSourceDatas(list).invalidate()
            mDecoration.setmDatas(list)
        })


        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var text = s.toString()
                // Every non-empty edit sends a new search request, and an empty field restores the
                // full list without calling the model.
                if (!TextUtils.isEmpty(text)) {
                    model.getCarBranchbySearch(text)
                } else {
                    conLayout.visibility = View.VISIBLE
                    recyclerReslut.visibility = View.GONE
                }
            }
        })

        // Any search response switches to the result view, and a null or empty result clears the
        // list and shows the no-match view.
        model.searcData.observe(this, Observer {
            recyclerReslut.visibility = View.VISIBLE
            conLayout.visibility = View.GONE
            if (it != null && it.size > 0) {
                branchAdapter.setNewData(it)
            } else {
                branchAdapter.setNewData(null)
                initAdapterEmptyView(branchAdapter)
            }
        })

        // Model errors are shown as a toast.
        model.errorData.observe(this, Observer { ToastUtils.show(it) })

        //光标失去焦点收起键盘
        etSearch.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    hideKeyboard()
                }
            }
        }


        //点击空白隐藏键盘
        rootLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Acts only when some view has focus, and returns what hideSoftInputFromWindow
                // reports as the touch's handled flag.
                if (currentFocus != null) {
                    val mInputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    return mInputMethodManager.hideSoftInputFromWindow(
                        currentFocus?.windowToken,
                        0
                    )
                }
                return false
            }
        })
    }



    /**
     * 初始化adapter的缺省布局
     */
    fun initAdapterEmptyView(adapter: BaseQuickAdapter<BranchBean, BaseViewHolder>): Unit {
        // The empty view is built only once per adapter, and later empty results reuse it.
        if (adapter.emptyView == null) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.address_empty_layout, null, false)

            val ivEmpty: ImageView = view.findViewById(R.id.ivEmpty)
            val rootLayout: LinearLayout = view.findViewById(R.id.rootLayout)
            rootLayout.gravity = Gravity.CENTER_HORIZONTAL
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Places the image 30 dp below the top of the empty layout.
            params.setMargins(0, dp2px(this, 30), 0, 0)
            ivEmpty.layoutParams = params
            val tv1: TextView = view.findViewById(R.id.tv1)
            val tv2: TextView = view.findViewById(R.id.tv2)
            tv2.text = "请更换其他关键词查询"
            tv1.text = "未匹配到结果"

            ivEmpty.setImageResource(R.mipmap.iv_findcar_empty)
            adapter.emptyView = view
        }
    }

}
