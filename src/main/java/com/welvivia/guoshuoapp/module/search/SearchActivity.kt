/*
 * Runs a search screen that shows up to ten saved keywords as tags and fetches paged results for a
 * keyword submitted from the keyboard or picked from a tag. Editing, the keyboard action and tag
 * clicks all write the shared `kw`. Refresh and load-more reuse `kw` with `pageIdx` and call
 * `model.searchResult`, and the `searchLive` observer reads `pageIdx` to either replace or append
 * the list. The screen switches between the history panel `ll_search_history` and the result list
 * `sl_pull`. A tapped result opens a detail screen chosen by its `type`, or the login screen when
 * there is no token.
 */
package com.welvivia.guoshuoapp.module.search

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import co.lujun.androidtagview.TagView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.SearchHomeBean
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.api.DbController
import com.welvivia.guoshuoapp.model.bean.SearchHistory
import com.welvivia.guoshuoapp.module.adapter.SearchAdapter
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity:BaseModelActivity<SearchModel>() {
    // The current keyword, which refresh and load-more send again unchanged.
    private var kw = ""
    override fun setLayoutId()= R.layout.activity_search

    lateinit var searchAdapter: SearchAdapter
    // The adapter must be created before `initListener` runs, because the observer and the item
    // click listener there read the `lateinit` `searchAdapter`.
    override fun init() {
        showKeyboard(findViewById<EditText>(R.id.searchEditText))
        searchAdapter = SearchAdapter(this)
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.adapter = searchAdapter
        getSeachHistory()
        initListener()
        onViewClick()
    }

    // Holds at most ten history records, rebuilt on each call to `getSeachHistory`.
    private val list: MutableList<SearchHistory> = ArrayList<SearchHistory>()

    // Copies indices 0..9 when the store holds more than ten records, otherwise all of them; for
    // example, 15 stored records give the first 10 in the order `historyList()` returns. It then
    // rebuilds the tags from scratch.
    private fun getSeachHistory() {
        if (list.size > 0) {
            list.clear()
        }
        if (DbController.getInstance().historyList().size > 10) {
            for (i in 0..9) {
                list.add(DbController.getInstance().historyList()[i])
            }
        } else {
            list.addAll(DbController.getInstance().historyList())
        }
        tagLayout.removeAllTags()
        for (i in list.indices) {
            // A blank keyword gets no tag but still takes a slot in `list`, so fewer than ten tags
            // can appear.
            if (!TextUtils.isEmpty(list[i].keyWord.trim { it <= ' ' })) {
                tagLayout.addTag(list[i].keyWord)
            }
        }
    }

    // A 1-based page number; only page 1 replaces the adapter data.
    private var pageIdx = 1
    private fun initListener() {
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                ll_search_history.visibility = View.VISIBLE
                sl_pull.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Spaces are stripped by splitting on " " and joining the pieces, so "a b" becomes
                // "ab". The `setText` call fires this watcher again, and that second pass finds no
                // space.
                if (s.toString().contains(" ")) {
                    val str = s.toString().split(" ").toTypedArray()
                    val content = StringBuffer()
                    for (i in str.indices) {
                        content.append(str[i])
                    }
                    searchEditText.setText(content.toString())
                    searchEditText.setSelection(start)
                } else {
                    ll_search_history.visibility = View.VISIBLE
                    sl_pull.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, so `kw` follows the field. The clear button shows only
                // while text is present.
                kw = searchEditText.getText().toString()
                cleanText.setVisibility(if (kw.length > 0) View.VISIBLE else View.INVISIBLE)
            }
        })
        // Only the search action is consumed by returning true. Blank or whitespace-only input is
        // ignored without searching.
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = searchEditText.getText().toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(content)) {
                    kw = content
                    doSearch(kw)
                }
                true
            } else {
                false
            }
        }
        tagLayout.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagCrossClick(position: Int) {}
            override fun onTagClick(position: Int, text: String) {
                if (!TextUtils.isEmpty(text)) {
                    kw = text
                    // `setText` makes the watcher show the history panel, and the later `doSearch`
                    // switches back to results, so this order matters.
                    searchEditText!!.setText(kw.trim { it <= ' ' })
                    searchEditText!!.setSelection(kw.trim { it <= ' ' }.length)
                    doSearch(kw)
                }
            }

            override fun onTagLongClick(position: Int, text: String) {}
            override fun onSelectedTagDrag(position: Int, text: String) {}
        })
        // Refresh restarts at page 1, while load-more advances one page, both for the current
        // `kw`.
        sl_pull.setOnRefreshListener {
            pageIdx = 1
            model.searchResult(kw, pageIdx)
        }
        sl_pull.setOnLoadMoreListener {
            pageIdx++
            model.searchResult(kw, pageIdx)
        }
        // For page 1 this replaces the data, ends any refresh, and shows the empty view when
        // nothing came back. For later pages it appends the data and ends the load-more state.
        model.searchLive.observe(this, Observer<List<SearchHomeBean>> {
            if (pageIdx == 1) {
                searchAdapter.setNewData(it)
                if (sl_pull.isRefreshing) {
                    sl_pull.finishRefresh()
                }
                if (searchAdapter.data.size <= 0) {
                    EmptyListUtils.setAdapterEmpty(
                            searchAdapter as BaseQuickAdapter<*, *>?, "")
                }
            } else {
                searchAdapter.addData(it)
                if (sl_pull.isLoading) {
                    sl_pull.finishLoadMore()
                }
            }
        })
        searchAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            //首先判断用户是否已经登录
            if (TextUtils.isEmpty(Api.getLoginToken())) {
                val intentLogin = Intent(this@SearchActivity, LoginActivity::class.java)
                intentLogin.putExtra("back_to_main", true)
                intentLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentLogin)
            } else {
                val searchHomeBean = searchAdapter.data[position] as SearchHomeBean
                // Countdown items pass only `vehicleId`, auction items also pass `groupId`, and
                // any other type does nothing.
                when (searchHomeBean.type) {
                    "countdownAuction" -> {
                        val intent = Intent(this@SearchActivity, CarDetail2Activity::class.java)
                        intent.putExtra("vehicleId", searchHomeBean.vehicleId)
                        startActivity(intent)
                    }
                    "auctions" -> {
                        val intent = Intent(this@SearchActivity, AuctionCarDeatil2Activity::class.java)
                        intent.putExtra("vehicleId", searchHomeBean.vehicleId)
                        intent.putExtra("groupId", searchHomeBean.groupId)
                        startActivity(intent)
                    }
                    else -> {}
                }
            }
        }
    }

    fun onViewClick() {
        singleClick(back) { finish() }
        // clean his
        singleClick(cleanHis) {
            ToastUtils.show("清除搜索记录")
            // Reloading after the clear empties the tag layout.
            DbController.getInstance().cleanHistory()
            getSeachHistory()
        }

        // clean text
        singleClick(cleanText) {
            // Setting empty text also fires the watcher; reloading the history makes keywords
            // saved by recent searches appear as tags.
            searchEditText.setText("")
            getSeachHistory()
            ll_search_history!!.setVisibility(View.VISIBLE)
            sl_pull!!.setVisibility(View.GONE)
        }
    }

    // Switches to the result view and saves the keyword before checking it. An existing record
    // found by keyword is reused, otherwise a new one is created, and either way its `updateTime`
    // is refreshed.
    fun doSearch(kw: String) {
        ll_search_history!!.setVisibility(View.GONE)
        sl_pull!!.setVisibility(View.VISIBLE)

        // save history
        var searchHistory: SearchHistory? = DbController.getInstance().getByKW(kw)
        if (null == searchHistory) {
            searchHistory = SearchHistory()
            // New records take the current time in milliseconds as their id.
            searchHistory.id = TimeUtils.getNowMills()
            searchHistory.keyWord = kw
        }
        searchHistory.updateTime = TimeUtils.getNowMills()
        DbController.getInstance().saveHistory(searchHistory)
        EmptyListUtils.setAdapterLoading(searchAdapter as BaseQuickAdapter<*, *>?, "")
        hideKeyboard()
        // A blank keyword shows a toast and returns without sending a request.
        if (kw.trim { it <= ' ' }.length == 0) {
            ToastUtils.show("请输入关键词")
            return
        }
        // a new search always starts from the first page
        pageIdx = 1
        model.searchResult(kw, pageIdx)
    }

}
