/*
 * Shared login success handling marks the protocol as agreed, posts true under the
 * REFRESH_LOGIN_SUCCESS tag on RxBus, restarts MainActivity and finishes the hosting activity.
 */
package com.privetix.kaoyan.login.fragment

import com.blankj.rxbus.RxBus
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.login.LoginContract
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.MainActivity

abstract class LoginFragment : BaseFragment<LoginContract.Presenter>(),
    LoginContract.View {
    override fun LoginSuccess() {
        IdentSPUtil.setIsAgreeProtocolNew(true)
        RxBus.getDefault().post(true, "REFRESH_LOGIN_SUCCESS")
        MainActivity.restartActivity(requireContext())
        requireActivity().finish()
    }

}
