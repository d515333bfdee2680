/*
 * Phone-and-SMS-code login screen built on LoginPresenter. The get-code button starts a 59 second
 * countdown that disables it, then asks the presenter for a code. The login button stays enabled
 * only while both fields hold text, and it sends loginSMS only when the agreement checkbox is
 * ticked.
 */
package com.privetix.kaoyan.login.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.rx.RxHelper
import com.privetix.factory.net.NetWorkUrl
import com.privetix.factory.presenter.login.LoginContract
import com.privetix.factory.presenter.login.LoginPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.normal.DealActivity

import kotlinx.android.synthetic.main.fragment_login_phone.*

class LoginPhoneFragment : LoginFragment(), TextWatcher {
    override fun initPresenter(): LoginContract.Presenter {
        return LoginPresenter(
            this
        )
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_login_phone
    }

    override fun initData() {
        super.initData()
        etPhone.addTextChangedListener(this)
        etCode.addTextChangedListener(this)
        tvGetCode.setOnClickListener {
            val phone = etPhone.text.toString()
            // An empty phone number stops here, so neither the countdown nor the request starts.
            if (phone.isEmpty()) {
                ToastUtils.showShort(R.string.please_input_phone_no)
            } else {
                // 倒计时
                cuntDown()
                // The countdown has already disabled the button, so further taps can't send
                // another request until it is re-enabled.
                mPresenter.getVerifyCode(phone)
            }
        }

        tvLogin.setOnClickListener {
            if (checkboxLoginPhone.isChecked) {
                mPresenter.loginSMS(
                    etPhone.text.toString(),
                    etCode.text.toString()
                )
            } else {
                ToastUtils.showShort("请先浏览并勾选隐私协议及用户协议")
            }
        }

        tvUserProtocol.setOnClickListener {
            DealActivity.show(
                context,
                "用户协议",
                NetWorkUrl.DOCUMENT_USER_PROTOCOL
            )
        }
        tvPraviteProtocol.setOnClickListener {
            DealActivity.show(
                context,
                "隐私协议",
                NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL
            )
        }
    }

    /**
     * 开始倒计时
     */
    fun cuntDown() {
        // The label is set to 59s at once so the button shows the countdown before the first
        // emission arrives.
        tvGetCode.isEnabled = false
        tvGetCode.text = "59s"

        // Each value emitted by RxHelper.countDown becomes the label, and bindToLifecycle ties the
        // subscription to the fragment's lifecycle.
        RxHelper.countDown(59)
            .compose(bindToLifecycle())
            .subscribe { t ->
                tvGetCode.text = "${t}s";
                // At 0 the label returns to the get-code text and the button can be tapped again.
                if (t == 0) {
                    tvGetCode.setText(R.string.get_code)
                    tvGetCode.isEnabled = true
                }
            }
    }

    override fun afterTextChanged(s: Editable?) {
        tvLogin.isEnabled =
            (!TextUtils.isEmpty(etCode.text.toString())
                    && !TextUtils.isEmpty(etPhone.text.toString()))
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
