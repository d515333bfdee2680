/*
 * Declares the contract for the course order screen: the presenter loads a balance or confirms an
 * order, and the view shows either result.
 */
package com.privetix.factory.presenter.course

import com.privetix.common.factory.presenter.BaseContract

interface PubClassOrderConstruct {
    interface View : BaseContract.View<Presenter> {
        fun setLeiDou(lei: String)

        fun orderSuccess()
    }

    interface Presenter : BaseContract.Presenter {
        fun getLeidou()

        fun confirmOrder(id: String,phone:String)
    }
}
