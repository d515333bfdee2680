/*
 * Paged SchoolBean list; totalPage is Int while other counters are strings.
 */
package com.privetix.factory.data.school

data class School(
    val count: String,
    val currentPage: String,
    val data: List<SchoolBean>,
    val page: String,
    val totalPage: Int
)
