/*
 * Backs the course home page with three independent LiveData streams. The free-listen banner comes
 * from one request, the course list from either the system-course or the public-course request,
 * and the tab section is built locally. getSystemCourseData and getPubCourse both write
 * courseModel, so whichever response comes last replaces the other. Each item they publish is
 * tagged with a CourseViewType naming the request that produced it. Only these two list requests
 * override onError to call showError.
 */
package com.privetix.kaoyan.ui.course.viewModel

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.base.ErrorUtil
import com.privetix.factory.data.course.index.CourseCatBean
import com.privetix.factory.data.course.index.CourseFreeListenBean
import com.privetix.factory.data.course.index.CourseTabBean
import com.privetix.factory.data.course.index.CourseTitleBean
import com.privetix.factory.data.course.index.CourseTopBanner
import com.privetix.factory.data.course.index.CourseType
import com.privetix.factory.data.course.index.CourseViewType
import com.privetix.factory.data.course.live.CoursePagenationBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpCourseUtil
import com.privetix.kaoyan.base.BaseViewModel

class CourseViewModel : BaseViewModel() {
    /**
     * Holds the banner of the latest successful free-listen response.
     */
    var topCourse = MutableLiveData<CourseFreeListenBean>()
    /**
     * Shared by the system and public course requests, and always holds at most four tagged items.
     */
    var courseModel = MutableLiveData<List<MultiItemEntity>>()
    /**
     * Set synchronously by getCourseTabData, with no network involved.
     */
    var courseTabData = MutableLiveData<List<MultiItemEntity>>()
    fun getFreeListenCourse(subject: Int) {
        HttpCourseUtil.getFreeListenCourse(subject)
            .subscribe(object : BaseObserver<BaseResult<CourseTopBanner>>() {
                override fun onSuccess(t: BaseResult<CourseTopBanner>?) {
                    // A null result or null data leaves the previous banner in place.
                    t?.data?.let {
                        topCourse.value = it.banner
                    }
                }
            })
    }

    fun getSystemCourseData(type: Int) {
        // Only type comes from the caller. The 1 and the empty string are sent unchanged on every
        // call.
        HttpCourseUtil.getOnlineCenterCourses(1, type, "")
            .subscribe(object : BaseObserver<BaseResult<CoursePagenationBean>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showError((ErrorUtil.getError(e)))
                }

                override fun onSuccess(t: BaseResult<CoursePagenationBean>?) {
                    // onEach sets courseType on the same objects and returns that list. For
                    // example, a response of ten courses publishes four items, all tagged SYSTEM.
                    // A response of two publishes both.
                    t?.data?.let {
                        // at most the first four courses are shown
                        courseModel.value = it.data.take(4).onEach { courseItemBean ->
                            courseItemBean.courseType = CourseViewType.SYSTEM
                        }
                    }
                }

            })
    }

    //公开课
    fun getPubCourse() {
        HttpCourseUtil.getLiveCourses(1).subscribe(object :
            BaseObserver<BaseResult<CoursePagenationBean>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                showError(ErrorUtil.getError(e))
            }

            override fun onSuccess(t: BaseResult<CoursePagenationBean>?) {
                // Same shaping as the system request, but items are tagged PUB. Calling both
                // requests leaves courseModel with only one kind of item.
                t?.data?.let {
                    // at most the first four courses are shown
                    courseModel.value = it.data.take(4).onEach { courseItemBean ->
                        courseItemBean.courseType = CourseViewType.PUB
                    }
                }
            }

        })
    }

    /**
     * Always publishes exactly two items: a title row with view type 1, then a single tab row that
     * holds every category.
     */
    fun getCourseTabData() {
        val data = mutableListOf<MultiItemEntity>()
        data.add(addRvTitle("课程推荐", 1))
        data.add(addRvTab())
        courseTabData.value = data
    }

    private fun addRvTitle(title: String, viewType: Int): CourseTitleBean {
        val courseTitleBean = CourseTitleBean()
        courseTitleBean.title = title
        courseTitleBean.type = viewType
        return courseTitleBean
    }

    /**
     * The six categories keep this fixed order. Each label is paired with the CourseType.getType
     * value of its constant, which is the value stored in the bean.
     */
    private fun addRvTab(): CourseTabBean {
        return CourseTabBean(
            arrayListOf(
                CourseCatBean("全科", CourseType.getType(CourseType.ALLCourse)),
                CourseCatBean("英语", CourseType.getType(CourseType.EnglishCourse)),
                CourseCatBean("数学", CourseType.getType(CourseType.MathCourse)),
                CourseCatBean("专业课", CourseType.getType(CourseType.ProfessionalCourse)),
                CourseCatBean("公开课", CourseType.getType(CourseType.PubCourse)),
                CourseCatBean("政治", CourseType.getType(CourseType.PoliticalCourse))
            )
        )
    }


}
