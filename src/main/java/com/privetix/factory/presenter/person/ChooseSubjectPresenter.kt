/*
 * Sends the user's subject choices and loads the saved ones. Each is a single request keyed by
 * Account's uid, with no loading indicator.
 */
package com.privetix.factory.presenter.person

import com.privetix.common.factory.presenter.BasePresenter
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.ChooseSubjectInfoData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.factory.persistence.Account

class ChooseSubjectPresenter(view: ChooseSubjectConstruct.View) : BasePresenter<ChooseSubjectConstruct.View>(view),
    ChooseSubjectConstruct.Presenter {
    override fun submitInfo(
        grade: String,
        classX: String,
        id: String,
        city: String,
        school: String,
        subject: String,
        major: String
    ) {
        // Account's uid is inserted as the third argument, between classX and id; the other
        // parameters keep their declared order.
        HttpUtil.submitSubjectInfo(
            grade,
            classX,
            Account.getUid().toString(),
            id,
            city,
            school,
            subject,
            major
        )
            .subscribe(object : BaseObserver<BaseResult<Any>>() {
                // setSuccess is called only when isSuccess holds; a failed result gets no view
                // callback here.
                override fun onSuccess(t: BaseResult<Any>) {
                    if (t.isSuccess) {
                        view?.let { it.setSuccess() }
                    }
                }
            })
    }

    override fun getSubjectInfo() {
        HttpUtil.chooseSubjectInfo(Account.getUid().toString())
            .subscribe(object : BaseObserver<BaseResult<ChooseSubjectInfoData?>>() {
                override fun onSuccess(t: BaseResult<ChooseSubjectInfoData?>) {
                    // subjectInfo is called only when the result succeeded and carries non-null
                    // data, so a missing record leaves the view unchanged.
                    if (t.isSuccess) {
                        if (t.data != null) {
                            view?.let { it.subjectInfo(t.data!!) }
                        }
                    }
                }
            })
    }
}
