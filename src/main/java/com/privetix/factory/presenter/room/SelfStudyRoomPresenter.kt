/*
 * Drives a timed study session and the classmate list, with one request per action. startStudy
 * opens the session and hands the resulting id to the view. pause and stop take an id and a
 * duration, while finish and continue take an id alone. Classmates load inside the view's loading
 * state.
 */
package com.privetix.factory.presenter.room

import com.privetix.common.factory.presenter.BasePresenter
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.room.SelfStudyUserBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil

class SelfStudyRoomPresenter(view: SelfStudyRoomConstruct.View) :
    BasePresenter<SelfStudyRoomConstruct.View>(view), SelfStudyRoomConstruct.Presenter {
    override fun getClassMates() {
        view.showLoading()
        HttpUtil.selfStudyClassMates()
            .subscribe(object : BaseObserver<BaseResult<SelfStudyUserBean>?>() {
                override fun onSuccess(t: BaseResult<SelfStudyUserBean>?) {
                    // A null body and a failed result both skip setClassMates but still hide
                    // loading.
                    if (t != null && t.isSuccess()) {
                        view.setClassMates(t.data.user)
                    }
                    view.hideLoading()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoading()
                }
            })
    }

    override fun startStudy(secondsTime: Int) {
        // Integer division drops leftover seconds: 150 becomes 2 minutes, and anything under 60
        // sends 0.
        val minutes = secondsTime / 60
        HttpUtil.startStudy(minutes)
            .subscribe(object : BaseObserver<BaseResult<Any>?>() {
                override fun onSuccess(t: BaseResult<Any>?) {
                    if (t != null && t.isSuccess()) {
                        // showOnStart gets the id from the result, only when the body is non-null
                        // and succeeded.
                        view.showOnStart(t.getId())
                    }
                }
            })
    }

    override fun pauseStudy(id: Int, duration: Int) {
        HttpUtil.pauseStudy(id, duration)
            .subscribe(object : BaseObserver<BaseResult<Any>?>() {
                override fun onSuccess(t: BaseResult<Any>?) {
                    // Called for any response that reaches onSuccess, without checking null or
                    // isSuccess; stop and finish below follow the same pattern.
                    view.showOnPause()
                }
            })
    }

    override fun stopStudy(id: Int, duration: Int) {
        HttpUtil.stopStudy(id, duration)
            .subscribe(object : BaseObserver<BaseResult<Any>?>() {
                override fun onSuccess(t: BaseResult<Any>?) {
                    view.showOnStop()
                }
            })
    }

    override fun finishStudy(id: Int) {
        HttpUtil.finishStudy(id)
            .subscribe(object : BaseObserver<BaseResult<Any>?>() {
                override fun onSuccess(t: BaseResult<Any>?) {
                    view.showOnFinish()
                }
            })
    }

    override fun continueStudy(id: Int) {
        HttpUtil.continueStudy(id)
            .subscribe(object : BaseObserver<BaseResult<Any>?>() {
                override fun onSuccess(t: BaseResult<Any>?) {
                }
            })
    }

}
