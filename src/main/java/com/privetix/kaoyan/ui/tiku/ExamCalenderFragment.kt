/*
 * Lists one exam-process timeline in a RecyclerView where one row at a time is expanded.
 * getInstance stores the list on the new fragment, initWidget hands it to ExamCalenderAdapter, and
 * child clicks change the adapter's selectPosition.
 */
package com.privetix.kaoyan.ui.tiku

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.ExamCalenderData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.adapter.ExamCalenderAdapter
import kotlinx.android.synthetic.main.fragment_exam_calender.*

class ExamCalenderFragment : BaseFragment<BaseContract.Presenter>() {
    companion object {
        fun getInstance(data: List<ExamCalenderData.ExaminationBean>): ExamCalenderFragment {
            val newInstance = ExamCalenderFragment()
            newInstance.data = data
            return newInstance
        }
    }

    private var data: List<ExamCalenderData.ExaminationBean> = mutableListOf()
    private var adapter = ExamCalenderAdapter()

    override fun initWidget(root: View) {
        super.initWidget(root)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        adapter.bindToRecyclerView(recycler)
        adapter.setNewData(data)
        // Tapping the expanded row collapses it by setting -1, unless the list has three or fewer
        // rows, in which case it stays open and the scroll is skipped. Tapping any other row
        // selects it. E.g. with 5 rows and row 2 selected, tapping 2 gives -1 and tapping 4 gives
        // 4.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.selectPosition =
                    if (adapter.selectPosition == position) {
                        // 条目较少时不允许收起
                        if (data.size <= 3) {
                            return@setOnItemChildClickListener
                        }
                        -1
                    } else {
                        position
                    }
            // Keeps the tapped row on screen after the selection changes.
            recycler.scrollToPosition(position)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_exam_calender
    }

}
