/*
 * One home-list row. viewType picks its layout through getItemType, and bannerList or infoList
 * carries that row's data.
 */
package com.privetix.kaoyan.ui.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.factory.data.base.BannerBean
import com.privetix.factory.data.remarks.index.RemarksItemBean

data class HomeViewModel(var viewType:Int,var bannerList:List<BannerBean>?=null,var infoList: RemarksItemBean? =null) : MultiItemEntity {
    override fun getItemType(): Int {
        return viewType
    }
}
