/*
 * Shows three learning-count rows in a vertical list. initWidget seeds words, sentence and
 * question rows with 0 so the list has rows before any data arrives. setMyData later replaces the
 * list with the counts the activity supplies.
 */
package com.privetix.kaoyan.ui.tiku

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.tiku.LearnCalenderLearnData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.adapter.LearnCalenderLearnDataAdapter
import kotlinx.android.synthetic.main.pop_recycler.*

class LearnCalenderLearnDataFragment : BaseFragment<BaseContract.Presenter>() {
    var instance: LearnCalenderLearnDataFragment? = null
    private var data: MutableList<LearnCalenderLearnData> = mutableListOf()
    // Created with the fragment, so setMyData can call it even before initWidget has run.
    var adapter = LearnCalenderLearnDataAdapter()

    override fun initWidget(root: View) {
        super.initWidget(root)
        data.add(LearnCalenderLearnData("单词", 0))
        data.add(LearnCalenderLearnData("长难句", 0))
        data.add(LearnCalenderLearnData("题库", 0))
        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recycler.adapter = adapter
        adapter.setNewData(data)
    }

    fun setMyData(datas: MutableList<LearnCalenderLearnData>) {
        // Keeps the caller's list instance itself and hands the same list to the adapter.
        data = datas
        adapter.setNewData(datas)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.pop_recycler
    }


}
