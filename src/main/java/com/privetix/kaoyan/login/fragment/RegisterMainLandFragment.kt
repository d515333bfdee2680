/*
 * Runs the phone-number registration screen. After initData, two text watchers keep btnRigist
 * enabled only while both the phone and password fields are non-empty, and click handlers cover
 * the code request, registration, the agreement pages and leaving the screen. Requesting a code
 * first passes a simple mobile-number check, then starts a 59-second countdown on btnGetCode and
 * calls the presenter's getCode with true. Registering needs the agreement checkbox and sends the
 * phone and password to the presenter. The countdown subscription is held in disposable, so each
 * new countdown replaces the last one, whether it starts from a click or from sendCodeOk.
 */
package com.privetix.kaoyan.login.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.animation.Animation

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.rx.RxHelper
import com.privetix.factory.net.NetWorkUrl
import com.privetix.factory.presenter.register.RegisterContract
import com.privetix.factory.presenter.register.RegisterPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.helper.AnimationHelper
import com.privetix.kaoyan.ui.normal.DealActivity

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_register_mainlan.*

class RegisterMainLandFragment : RegisterFragment() {

    // Creates a RegisterPresenter with this fragment as its view.
    override fun initPresenter(): RegisterContract.Presenter {
        return RegisterPresenter(this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return AnimationHelper.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_register_mainlan
    }

    override fun initData() {
        super.initData()
        addClick()
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Also checks the password field, so the button stays off until both are filled;
                // for example, phone "138" with an empty password leaves it disabled.
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(etPsw.text.toString())) {
                    btnRigist.isEnabled = false
                } else btnRigist.isEnabled = true

            }

            override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
            }
        })

        etPsw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Mirrors the phone watcher, so emptying either field disables the button again.
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(etPhone.text.toString())) {
                    btnRigist.isEnabled = false
                } else btnRigist.isEnabled = true
            }

            override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

        })

    }

    override fun sendCodeOk() {
        super.sendCodeOk()
        // Restarts the countdown when the code is reported sent; countDown disposes the one begun
        // by the click first.
        countDown()
    }

    fun addClick() {
        btnGetCode.setOnClickListener {
            // An invalid number only shows a toast; no countdown starts and no request is made.
            if (!RegexUtils.isMobileSimple(etPhone.text)) ToastUtils.showShort("请输入正确的手机号")
            else {
                countDown()
                mPresenter.getCode(etPhone.text.toString(), true)
            }
        }
        tvUserProtocol.setOnClickListener {
            DealActivity.show(activity, "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL)
        }
        btnRigist.setOnClickListener {
            if (checkboxRegistMain.isChecked) {
                mPresenter.register(etPhone.text.toString(), etPsw.text.toString())
            } else ToastUtils.showShort("请先浏览并勾选隐私协议及用户协议")
        }
        llToLogin.setOnClickListener {
            activity!!.finish()
        }
        tvPraviteProtocol.setOnClickListener {
            DealActivity.show(context, "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL)
        }
    }

    var disposable: Disposable? = null
    private fun countDown() {
        // Disposing any running countdown stops two subscriptions from writing to btnGetCode at
        // the same time.
        disposable?.dispose()
        btnGetCode.isEnabled = false
        btnGetCode.text = "59s"
        // Each emitted value is shown as seconds; at 0 the button gets its get_code label back and
        // is re-enabled. bindToLifecycle ties the subscription to the fragment's lifecycle.
        disposable = RxHelper.countDown(59).compose(bindToLifecycle()).subscribe {
            btnGetCode.text = "${it}s"
            if (it == 0) {
                btnGetCode.setText(R.string.get_code)
                btnGetCode.isEnabled = true
            }
        }
    }
}
