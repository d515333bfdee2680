/*
 * Shows each LearnRecordDaysData as its time above a nested vertical list of LearnRecordLineData,
 * which is rebuilt on every bind. Tapping a nested row opens SentenceCollectLineDetailActivity
 * with that row's id, sentence and collect flag.
 */
package com.privetix.kaoyan.sentence.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.sentence.LearnRecordDaysData
import com.privetix.factory.data.sentence.LearnRecordLineData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.sentence.activity.SentenceCollectLineDetailActivity

//学习记录
class LearnRecordDetailAdapter : QuikRecyclerAdapter<LearnRecordDaysData>(R.layout.item_sentence_learn_record) {
    override fun convert(helper: BaseViewHolder, item: LearnRecordDaysData) {
        helper.setText(R.id.tv_time, item.time)

        // A new adapter and layout manager are attached on every bind, so a recycled row never
        // keeps the nested list of the day it showed before.
        val adapter = LearnRecordSentenceAdapter()
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        item.data?.run {
            adapter.setNewData(this)
        }
        // This runs after the data block, so when both lists are non-null the record list replaces
        // data; when both are null the nested list stays empty.
        item.record?.run {
            adapter.setNewData(this)
        }

        // The inner item shadows the outer one, and the cast relies on the nested adapter holding
        // only LearnRecordLineData.
        adapter.setOnItemClickListener { parent,_, position ->
            //进入循环
            val item = parent.data[position] as LearnRecordLineData
            //查看循环
            SentenceCollectLineDetailActivity.show(mContext, item.id, item.sentence,item.is_collect)
        }
    }


}
