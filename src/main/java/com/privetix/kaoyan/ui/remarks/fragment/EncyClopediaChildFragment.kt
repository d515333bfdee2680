/*
 * Lists encyclopedia articles of one category, page by page, and opens an article when a row is
 * tapped. The base list fragment calls bindData for each page. The category label from the
 * constructor is turned into a numeric id by strTypeChangeNum and sent with the page number to
 * HttpRemarksUtil. The response is then unwrapped to its data list, which EncyClopediaAdapter
 * shows in a vertical list.
 */
package com.privetix.kaoyan.ui.remarks.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.remarks.encyclopedia.EncyclopediaBean
import com.privetix.factory.net.HttpRemarksUtil
import com.privetix.kaoyan.adapter.remarks.EncyClopediaAdapter
import com.privetix.kaoyan.base.BaseListFragment
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity

import io.reactivex.Observable

class EncyClopediaChildFragment(var type:String = "院校库"): BaseListFragment<EncyclopediaBean>(){

    override fun getBaseAdapter(): QuikRecyclerAdapter<EncyclopediaBean> {
        return EncyClopediaAdapter()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun bindData(page: Int): Observable<MutableList<EncyclopediaBean>> {
        // The label is mapped again on every page request, so a new value of the mutable type
        // field is used by later loads.
        return HttpRemarksUtil.getEncyclopediaData(strTypeChangeNum(type), page).map {
            // Only the data list reaches the base fragment; the rest of the response is dropped.
            return@map it.data
        }
    }

    override fun setOnListItemClickListener(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.setOnListItemClickListener(adapter, view, position)
        // The tapped item's id is passed as a string. The adapter must be non-null and the
        // position in range, or the !! or the list index throws.
        ArticleDetailActivity.start(context,""+(adapter!!.data[position] as EncyclopediaBean).id,0)
    }

    /**
     * The default label "院校库" gives "619". Any label not matched below falls through to "616".
     */
    private fun strTypeChangeNum(type:String):String{
        when(type){
            "院校库" ->{
                return "619"
            }
            "报录比" ->{
                return "618"
            }
            "分数线" ->{
                return "621"
            }
            "择专业" ->{
                return "620"
            }
            "最新资讯" ->{
                return "596"
            }
            "考研报名" ->{
                return "617"
            }
            else ->{
                return "616"
            }
        }
    }
}
