/*
 * Loads the user's courses with one request and flattens them into one list for a sectioned view.
 * The system section comes first, then the activity section. Each section is a TITLE row followed
 * by one row per course, or by a single EMPTY row with a prompt. Only successful responses reach
 * contentData, and errors go to showError. For example, two system courses and no activity courses
 * produce five rows: TITLE, SYSTEM, SYSTEM, TITLE, EMPTY.
 */
package com.privetix.kaoyan.ui.course.viewModel

import androidx.lifecycle.MutableLiveData
import com.privetix.factory.data.course.index.CourseViewType
import com.privetix.factory.data.base.ErrorUtil
import com.privetix.factory.data.person.course.PersonCourseBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpCourseUtil
import com.privetix.kaoyan.base.BaseViewModel
import com.privetix.kaoyan.ui.course.index.CourseModel

class MyCourseViewModel : BaseViewModel() {
    /**
     * Each successful load replaces the whole list and never appends to it.
     */
    var contentData = MutableLiveData<List<CourseModel>>()

    fun getData() {
        HttpCourseUtil.getMyClass().subscribe(object : BaseObserver<PersonCourseBean>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                showError(ErrorUtil.getError(e))
            }

            override fun onSuccess(t: PersonCourseBean) {
                val result = mutableListOf<CourseModel>()
                result.add(CourseModel(CourseViewType.getType(CourseViewType.TITLE), "系统课", null))
                // isNullOrEmpty handles null and empty the same way. Each section therefore always
                // has a title plus at least one row, so every published list has at least four
                // items.
                if (t.systemData.isNullOrEmpty()) {
                    result.add(
                        CourseModel(
                            CourseViewType.getType(CourseViewType.EMPTY),
                            "暂无系统课，快去挑选吧",
                            null
                        )
                    )
                } else {
                    // Every system course becomes its own SYSTEM row, carrying the course as the
                    // row's data.
                    t.systemData.forEach {
                        result.add(
                            CourseModel(
                                CourseViewType.getType(CourseViewType.SYSTEM),
                                "系统课",
                                it
                            )
                        )
                    }
                }
                result.add(CourseModel(CourseViewType.getType(CourseViewType.TITLE), "活动课", null))
                if (t.activeData.isNullOrEmpty()) {
                    result.add(
                        CourseModel(
                            CourseViewType.getType(CourseViewType.EMPTY),
                            "暂无活动课，快去参加吧",
                            null
                        )
                    )
                } else {
                    // Activity courses are tagged with the PUB view type, the same tag
                    // CourseViewModel gives public courses.
                    t.activeData.forEach {
                        result.add(
                            CourseModel(
                                CourseViewType.getType(CourseViewType.PUB),
                                "活动课",
                                it
                            )
                        )
                    }
                }

                // The list is built in full before this single assignment, so observers never see
                // a half-filled list.
                contentData.value = result
            }
        })
    }

}
