/*
 * Wraps a single CourseFreeListenBean under the field banner.
 */
package com.privetix.factory.data.course.index

data class CourseTopBanner(
    val banner: CourseFreeListenBean
)
