package com.privetix.kaoyan.ui.tiku.schoolbank.pop

interface SchoolFilterListener {
    /**
     * searchType:筛选类型
     * 1：地区
     * 2：隶属
     * 3：学历
     *
     * index：选中的下标值
     * select：筛选的值
     */
    fun onSchoolType(searchType: Int, index: Int, select: String)

    /**
     * Default empty bodies, so implementers only have to supply onSchoolType.
     */
    fun onDismiss() {}

    fun onShow() {}
}
