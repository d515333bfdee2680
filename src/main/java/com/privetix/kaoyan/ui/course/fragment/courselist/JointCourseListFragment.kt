/*
 * Shows a vertical list of course items for combined enrollment and reports which ones are
 * checked. The host fills it through setJointCourseData, can register a price-change listener that
 * is handed straight to the adapter, and reads the checked items back with getChoiceData. The
 * RecyclerView is only attached to the adapter in initWidget.
 */
package com.privetix.kaoyan.ui.course.fragment.courselist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.course.JointCourseAdapter
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.listener.onCbCheckedNotifyPrice
import kotlinx.android.synthetic.main.fragment_joint_course_list_layout.*

class JointCourseListFragment : BaseFragment<BaseContract.Presenter>() {

    // Created together with the fragment, so setNotifyListener and setJointCourseData can be
    // called before initWidget has attached it to the list.
    var adapter = JointCourseAdapter()


    fun setNotifyListener(listener: onCbCheckedNotifyPrice) {
        adapter.run {
            setCheckedNotifyPrice(listener)
        }
    }

    override fun initWidget(root: View) {
        super.initWidget(root)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * 设置联报课数据
     */
    fun setJointCourseData(listData: MutableList<CourseItemBean>) {
        adapter.setNewData(listData)
    }

    /**
     * 获取当前勾选的数据
     */
    fun getChoiceData(): MutableList<CourseItemBean> {
        // Keeps the adapter's own item order; if nothing is checked or the list is empty, the
        // result is an empty list.
        var rslt = mutableListOf<CourseItemBean>()
        adapter.run {
            this.data.forEach {
                if (it.isChoice) {
                    rslt.add(it)
                }
            }
        }
        return rslt
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_joint_course_list_layout
    }

    companion object {
        /**
         * The bundle carries no values; it only makes arguments non-null.
         */
        fun newInstance(): JointCourseListFragment {
            var bundle = Bundle()
            val fragment = JointCourseListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
