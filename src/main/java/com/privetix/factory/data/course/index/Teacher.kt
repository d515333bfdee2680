/*
 * Teacher data whose video and video_name are typed Any, so they accept values of any type.
 */
package com.privetix.factory.data.course.index

data class Teacher(
    val detail: String,
    val headImg: String,
    val id: String,
    val introduce: String,
    val name: String,
    val sorts: String,
    val subject: String,
    val title: String,
    val video: Any,
    val video_name: Any
)
