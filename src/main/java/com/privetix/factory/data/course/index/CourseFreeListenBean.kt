/*
 * Immutable model of one free-listen course item; it carries its full Teacher record, and each
 * text field is a non-null String.
 */
package com.privetix.factory.data.course.index

data class CourseFreeListenBean(
    val belong: String,
    val belongName: String,
    val createTime: String,
    val id: String,
    val image: String,
    val name: String,
    val subject: String,
    val subjectName: String,
    val teacher: Teacher,
    val url: String,
    val viewCount: String
)
