/*
 * Drives the course order screen through two network flows. getLeidou refreshes the balance stored
 * in Account, then shows the value read back from Account's user. confirmOrder uses flatMap, so
 * the order submission starts only after buyNow emits. Loading is shown on subscribe and hidden on
 * error or completion of the whole chain.
 */
package com.privetix.factory.presenter.course

import com.blankj.rxbus.RxBus
import com.privetix.common.factory.presenter.BasePresenter
import com.privetix.common.utils.MapUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.constant.RxBusCon
import com.privetix.factory.data.leidou.LeiDouBaseBean
import com.privetix.factory.data.request.SubOrderRequestBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpRemarksUtil
import com.privetix.factory.net.HttpUtil
import com.privetix.factory.persistence.Account

import io.reactivex.disposables.Disposable

class PubClassOrderPresenter(view: PubClassOrderConstruct.View) : BasePresenter<PubClassOrderConstruct.View>(view), PubClassOrderConstruct.Presenter {
    override fun getLeidou() {
        HttpRemarksUtil.getMyLeiDouInfo(1, 0)
            .subscribe(object : BaseObserver<BaseResult<BaseResult<LeiDouBaseBean>>>() {
                override fun onSuccess(t: BaseResult<BaseResult<LeiDouBaseBean>>) {
                    // 刷新金豆
                    Account.setIntegral(t.data.data.integral)
                    // The value is read back through Account instead of from the response; if the
                    // user or its integral is null, the view gets "0".
                    val lei = if (Account.getUser() != null && Account.getUser().integral != null) {
                        Account.getUser().integral
                    } else {
                        "0"
                    }
                    view.setLeiDou(lei)
                }
            })
    }

    override fun confirmOrder(id: String,phone:String) {
        HttpUtil.buyNow(id, "1")
            .flatMap {
                // This cast throws if buyNow's data is not a String; RxJava routes that exception
                // to onError, which hides the loading state.
                val data = it.data as String
                val bean = SubOrderRequestBean()
                bean.uid = Account.getUid().toString() + ""
                bean.platform = "Android"
                bean.orderData = data
                HttpUtil.subPubOrder(MapUtil.objectToMap(bean))
            }
            .subscribe(object :BaseObserver<BaseResult<Int>>(){
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    view?.let { it.showLoading() }
                }

                override fun onSuccess(t: BaseResult<Int>) {
                    if (t.isSuccess){
                        view?.let { it.orderSuccess() }
                    }
                    // Runs on every onSuccess, whether or not isSuccess holds, so the course id is
                    // posted either way.
                    RxBus.getDefault().post(id,RxBusCon.BUY_COURSE_SUCCESS)
                    // Passes the returned Int data and the phone. Both callbacks are empty, so
                    // success and failure of this call are ignored.
                    HttpUtil.pubOrderSuccessInfo(t.data, phone).subscribe({}, {})
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.let { it.hideLoading() }
                }

                override fun onComplete() {
                    super.onComplete()
                    view?.let { it.hideLoading() }
                }
            })
    }

}
