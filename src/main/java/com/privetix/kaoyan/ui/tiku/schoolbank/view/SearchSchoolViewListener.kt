/*
 * Callbacks that SearchSchoolView uses to hand search requests, paging, item clicks and major
 * resets to its host; every search method gets a 1-based page, reset to 1 for each new query.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

import com.privetix.factory.data.school.SchoolBean

interface SearchSchoolViewListener {

    /**
     * 模糊查询
     */
    fun fuzzySearch(key : String , page : Int)

    /**
     * 固定查询
     */
    fun fixedSearch( area : String , belong : String , level : String, page : Int)

    fun searchSchoolByMajor(area: String, belong: String, level: String, page: Int)

    /**
     * 条目被点击了的回调
     */
    fun itemOnClick(data : SchoolBean)

    /**
     * 加载更多
     */
    fun loadMoreData(page : Int)

    /**
     * 清除了专业搜索
     */
    fun onResetMajor()
}
