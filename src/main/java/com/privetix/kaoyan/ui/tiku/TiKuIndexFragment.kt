/*
 * Shows a question-bank screen with a three-column grid of fixed category tabs above a list of
 * practice entries, and loads that list through the presenter. Tab clicks, pull-to-refresh and
 * onResume all reset page to 1 and call getData with the selected tab's catId and id. The
 * presenter answers through showIndexCatBean, which either replaces the list or appends a page to
 * it. List taps need a logged-in account and open practice, mock or result screens depending on
 * the row type and the child view tapped.
 */
package com.privetix.kaoyan.ui.tiku

import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.factory.data.tiku.IndexBean
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.TiKuIndexCatBean
import com.privetix.factory.persistence.Account
import com.privetix.factory.presenter.tiku.TiKuIndexConstruct
import com.privetix.factory.presenter.tiku.TiKuIndexPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.adapter.TikuIndexCatAdapter
import com.privetix.kaoyan.ui.tiku.adapter.TikuIndexContentAdapter
import com.privetix.kaoyan.ui.tiku.mock.MockIndexActivity
import kotlinx.android.synthetic.main.fragment_ti_ku_index.*

import kotlin.jvm.JvmStatic

class TiKuIndexFragment : BaseFragment<TiKuIndexConstruct.Presenter>(), TiKuIndexConstruct.View {
    var type = ""
    var page = 1
    var isManager: Boolean = false


    override fun onResume() {
        super.onResume()
        // selectCatData is lateinit and is only set in initTabTab, so this check skips the reload
        // when the tab grid has not been built yet.
        if(::selectCatData.isInitialized) {
            page = 1
            getData(selectCatData.catId, selectCatData.id.toInt(), page)
        }
    }

    override fun initArgs(bundle: Bundle?) {
        // getParam runs before the base call, so type and isManager are already set when the base
        // class continues.
        getParam()
        super.initArgs(bundle)
    }
    fun getParam() {
        val arguments = arguments
        if (arguments != null) {
            // Reads the same key that newInstance writes; the !! throws if arguments exist but
            // that key is missing.
            type = arguments.getString("android.nfc.extra.DATA")!!
            isManager = arguments.getBoolean("isManager", false)
        }
    }


    override fun initPresenter(): TiKuIndexConstruct.Presenter {
        return TiKuIndexPresenter(this)
    }

    override fun initData() {
        super.initData()
        initUI()
    }

    private fun initUI() {
        initTabTab()
        initTabContent()
        sw_refresh_tiku.isRefreshing = false
        // The first load uses the fragment's type with child type 3, the id of the first tab.
        getData(type, 3, page)
    }
    /**
     * For a manager viewing child type 3, the manage endpoint is called with type parsed as an
     * Int, so type must be numeric. For example, "5" gives getManageSingleSubject(5, 1) on the
     * first page. All other cases go to getIndexSubject, which is passed isManager.
     */
    private fun getData(type: String, typeChild: Int, page: Int) {
        if (isManager && typeChild == 3){
            mPresenter.getManageSingleSubject(type.toInt(), page)
        } else mPresenter.getIndexSubject(type, typeChild, page, isManager)
    }

    fun initTabTab() {
        val layoutManager = GridLayoutManager(context, 3)
        rvTiKuTab.layoutManager = layoutManager

        val tikuIndexCatAdapter = TikuIndexCatAdapter()
        rvTiKuTab.adapter = tikuIndexCatAdapter
        tikuIndexCatAdapter.setNewData(getTabSubject())
        // getTabSubject builds a new list on each call, so selectCatData is a separate instance
        // with the same values as the adapter's first item.
        selectCatData = getTabSubject()[0]
        tikuIndexCatAdapter.setOnItemClickListener { adapter, _, position ->
            selectCatData = adapter.data[position] as TiKuIndexCatBean
            tikuIndexCatAdapter.setSelectIndex(position);
            page =1;
            getData(selectCatData.catId, selectCatData.id.toInt(), page)
        }
        sw_refresh_tiku.setOnRefreshListener {
            page =1;
            getData(selectCatData.catId, selectCatData.id.toInt(), page)
            // The spinner is cleared again in showIndexCatBean once the presenter answers.
            sw_refresh_tiku.isRefreshing = true
        }
    }

    fun initTabContent() {

        val layoutManager = LinearLayoutManager(context)
        rvTiKuCat.layoutManager = layoutManager

        contentAdapter = TikuIndexContentAdapter(null)
        // Load-more starts disabled, so the listener below only advances page after something
        // enables it.
        contentAdapter.setEnableLoadMore(false)
        contentAdapter.emptyView = LayoutInflater.from(context).inflate(R.layout.lay_empty, null)
        rvTiKuCat.adapter = contentAdapter
        contentAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            if (contentAdapter.isLoadMoreEnable) {
                page++
                getData(selectCatData.catId, selectCatData.id.toInt(), page)
            }
        }, rvTiKuCat)
        // Logged-out taps fall through to the toast. Only rows with type 1 open
        // SinglePracticeListActivity; other row types do nothing on tap.
        contentAdapter.setOnItemClickListener { _, _, position ->
            this.takeIf { Account.isLogin() }?.apply {
                val tiKuIndexCatBean = contentAdapter.data[position]
                if (tiKuIndexCatBean.type == 1) {
                    activity?.run {
                        SinglePracticeListActivity.show(this, tiKuIndexCatBean.typeId.toInt(), tiKuIndexCatBean.catId.toInt(), tiKuIndexCatBean.name)
                    }
                }
            } ?: apply {
                ToastUtils.showShort("请先登录！")
            }
        }

        contentAdapter.setOnItemChildClickListener { _, view, position ->
            this.takeIf { Account.isLogin() }?.apply {
                val tiKuIndexCatBean = contentAdapter.data[position]
                // The continue and start buttons open MockIndexActivity with the same arguments;
                // only the result button differs.
                when (view!!.id) {
                    R.id.tvGoOn -> {//继续做题
                        activity?.run {
                            MockIndexActivity.show(this, tiKuIndexCatBean.typeId.toInt(), tiKuIndexCatBean.title, tiKuIndexCatBean.num.toInt(), tiKuIndexCatBean.score, tiKuIndexCatBean.id.toInt(), isManager)
                        }
                    }
                    R.id.tvSeeReuslt -> {//看结果
                        activity?.let {
                            PracticeResultActivity.show(it, SinglePracticeListBean().apply {
                                id = tiKuIndexCatBean.id.toInt()
                                type = tiKuIndexCatBean.typeId.toInt()
                                catId = 0
                                // The label is needed because a bare isManager inside apply would
                                // refer to the bean's own field.
                                isManager = this@TiKuIndexFragment.isManager
                                isMock = true
                            })
                        }
                    }
                    R.id.tvStart -> {//开始做题
                        activity?.run {
                            MockIndexActivity.show(this, tiKuIndexCatBean.typeId.toInt(), tiKuIndexCatBean.title, tiKuIndexCatBean.num.toInt(), tiKuIndexCatBean.score, tiKuIndexCatBean.id.toInt(), isManager)
                        }
                    }
                }
            } ?: apply {
                ToastUtils.showShort("请先登录！")
            }
        }
    }

    /*分类标签列表*/
    fun getTabSubject(): List<TiKuIndexCatBean> {
        return getTabSubject1()
    }

    /**
     * Each tab pairs the fragment's type with a fixed id: "3" for question-type practice, "1" for
     * past papers and "2" for mock papers. The grid shows them in that order.
     */
    fun getTabSubject1(): List<TiKuIndexCatBean> {
        val list = ArrayList<TiKuIndexCatBean>()
        list.add(TiKuIndexCatBean(type, "题型练习", "3"))
        list.add(TiKuIndexCatBean(type, "真题试卷", "1"))
        list.add(TiKuIndexCatBean(type, "模拟试卷", "2"))
        return list
    }

    lateinit var selectCatData : TiKuIndexCatBean
    override fun showIndex(indexBean: IndexBean) {
    }

    override fun showIndexCatBean(catBeans: List<TiKuIndexCatBean>?) {
        sw_refresh_tiku.isRefreshing = false
        // A response is appended only while load-more is enabled and this is not page 1. Then an
        // empty or null list ends paging, and a non-empty one marks the load complete before its
        // items are added. Any other response replaces the list, and null or empty data shows the
        // empty view.
        if (contentAdapter.isLoadMoreEnable && page != 1) {
            if (catBeans != null && catBeans.size != 0) {
                contentAdapter.loadMoreComplete()
            } else {
                contentAdapter.loadMoreEnd()
            }
            catBeans?.apply {
                contentAdapter.addData(this)
            }
        } else {
            contentAdapter.setNewData(catBeans)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_ti_ku_index
    }
    lateinit var contentAdapter : TikuIndexContentAdapter
    companion object {
        /**
         * Stores type and isManager under the keys getParam reads back.
         */
        @JvmStatic fun newInstance(type: String, isManager: Boolean): TiKuIndexFragment {
            val bundle = Bundle()
            bundle.putString("android.nfc.extra.DATA",type)
            bundle.putBoolean("isManager", isManager)
            val fragment = TiKuIndexFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
