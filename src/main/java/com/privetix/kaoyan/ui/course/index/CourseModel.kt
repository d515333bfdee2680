/*
 * Wraps a personal course item with a view type and name; getItemType returns viewType for
 * multi-type adapters.
 */
package com.privetix.kaoyan.ui.course.index

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.factory.data.person.course.PersonCourseItemBean

class CourseModel(
        var viewType: Int = 0,
        var viewName: String = "",
        var data: PersonCourseItemBean? = null
) : MultiItemEntity {
    override fun getItemType() = viewType

}
