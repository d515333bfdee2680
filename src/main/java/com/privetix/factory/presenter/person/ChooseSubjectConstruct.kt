/*
 * Declares the contract for the subject choice screen: the presenter submits seven profile fields
 * or loads the saved info, and the view hears of success or receives that info.
 */
package com.privetix.factory.presenter.person

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.ChooseSubjectInfoData

interface ChooseSubjectConstruct {
    interface View : BaseContract.View<Presenter> {
        fun setSuccess()

        fun subjectInfo(data: ChooseSubjectInfoData)
    }

    interface Presenter : BaseContract.Presenter {

        fun submitInfo(
            grade: String, classX: String, id: String,
            city: String, school: String, subject: String, major: String
        )

        fun getSubjectInfo()
    }
}
