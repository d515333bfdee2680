/*
 * Base for registration fragments, pairing RegisterPresenter with this view. On registerSuccess it
 * runs the same steps as a login success: it marks the protocol as agreed, posts to
 * REFRESH_LOGIN_SUCCESS, restarts MainActivity and finishes the activity.
 */
package com.privetix.kaoyan.login.fragment

import com.blankj.rxbus.RxBus
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.register.RegisterContract
import com.privetix.factory.presenter.register.RegisterPresenter
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.MainActivity

open class RegisterFragment : BaseFragment<RegisterContract.Presenter>(),
    RegisterContract.View {

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun initPresenter(): RegisterContract.Presenter {
        return RegisterPresenter(
            this
        )
    }

    /**
     * Empty hook that subclasses can override.
     */
    open fun sendCodeOk() {
    }

    override fun registerSuccess() {
        IdentSPUtil.setIsAgreeProtocolNew(true)
        RxBus.getDefault().post(true, "REFRESH_LOGIN_SUCCESS")
        MainActivity.restartActivity(requireContext())
        requireActivity().finish()
    }

}
