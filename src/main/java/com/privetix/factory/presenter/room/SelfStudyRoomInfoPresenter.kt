/*
 * Loads the study room overview in one request, wrapped in the view's loading state.
 */
package com.privetix.factory.presenter.room

import com.privetix.common.factory.presenter.BasePresenter
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.room.SelfStudyMainInfoBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil

class SelfStudyRoomInfoPresenter(view: SelfStudyRoomInfoConstruct.View) :
    BasePresenter<SelfStudyRoomInfoConstruct.View>(view), SelfStudyRoomInfoConstruct.Presenter {
    override fun getData() {
        // Loading is shown before subscribing and hidden in both onSuccess and onError, so a
        // failed result still clears it.
        view.showLoading()
        HttpUtil.selfStudyMain()
            .subscribe(object : BaseObserver<BaseResult<SelfStudyMainInfoBean>>() {
                override fun onSuccess(t: BaseResult<SelfStudyMainInfoBean>) {
                    // setData runs only on isSuccess; a failed result just hides loading.
                    if (t.isSuccess) {
                        view.setData(t.data)
                    }
                    view.hideLoading()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoading()
                }
            })
    }

}
