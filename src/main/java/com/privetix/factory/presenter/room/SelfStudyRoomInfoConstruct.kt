/*
 * Declares the contract for the study room overview screen, where one data request fills the view
 * with a single info bean.
 */
package com.privetix.factory.presenter.room

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.room.SelfStudyMainInfoBean

interface SelfStudyRoomInfoConstruct {
    interface View : BaseContract.View<Presenter> {
        fun setData(data: SelfStudyMainInfoBean)
    }

    interface Presenter : BaseContract.Presenter {
        fun getData()
    }
}
