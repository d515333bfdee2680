/*
 * Callbacks that SearchMajorView uses to pass text searches, type changes and chosen majors to its
 * host.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

import com.privetix.factory.data.SchoolMajorListData

interface SearchMajorViewListener {
    fun searchMajor(key: String,page:Int)
    fun fixedMajor(majorPid: Int)
    fun selectMajor(data: SchoolMajorListData.DataBean)
}
