/*
 * Taps the home list adapter reports back to HomeFragment.
 */
package com.privetix.kaoyan.ui.home

import com.privetix.factory.data.remarks.index.RemarksItemBean

interface HomeViewClickListener {
    fun onClickSchool()
    fun onClickHotInfo(data: RemarksItemBean)

}
