/*
 * Account-and-password login screen built on LoginPresenter. Stored credentials from Account
 * prefill the fields, and afterTextChanged keeps the login button enabled only while both fields
 * hold text. The button calls loginAccount only when the agreement checkbox is ticked. When
 * QuickLoginHelper's check reports data, a QuickLoginPop is shown whose login action reaches the
 * same loginAccount call. Success handling is inherited from LoginFragment.LoginSuccess.
 */
package com.privetix.kaoyan.login.fragment

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.blankj.utilcode.util.ToastUtils
import com.privetix.factory.net.NetWorkUrl
import com.privetix.factory.persistence.Account
import com.privetix.factory.presenter.login.LoginContract
import com.privetix.factory.presenter.login.LoginPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.login.ForgetPassActivity
import com.privetix.kaoyan.login.RegisterActivity
import com.privetix.kaoyan.login.quickLogin.QuickLoginData
import com.privetix.kaoyan.login.quickLogin.QuickLoginHelper
import com.privetix.kaoyan.login.quickLogin.QuickLoginPop
import com.privetix.kaoyan.ui.normal.DealActivity

import kotlinx.android.synthetic.main.fragment_login_account.*

class LoginAccountFragment : LoginFragment(),
    LoginContract.View,
    TextWatcher {
    override fun initPresenter(): LoginContract.Presenter {
        // Binds a new presenter to this fragment as its view.
        return LoginPresenter(
            this
        )
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_login_account
    }

    override fun initData() {
        super.initData()

        // Watchers are attached before the prefill below, so setText fires afterTextChanged and
        // the login button is already enabled when both stored values are non-empty.
        etAccount.addTextChangedListener(this)
        etPassword.addTextChangedListener(this)
        if (!TextUtils.isEmpty(Account.getAccount())) {
            etAccount.setText(Account.getAccount())
        }
        if (!TextUtils.isEmpty(Account.getPassword())) {
            etPassword.setText(Account.getPassword())
        }

        tvLogin.setOnClickListener {
            // With the box unticked no request is sent; a toast only asks the user to read and
            // accept the agreements.
            if (checkboxLogin.isChecked) {
                mPresenter.loginAccount(
                    etAccount.text.toString(),
                    etPassword.text.toString()
                )
            } else {
                ToastUtils.showShort("请先浏览并勾选隐私协议及用户协议")
            }
        }
        tvRegister.setOnClickListener {
            RegisterActivity.show(
                requireActivity(),
                RegisterActivity::class.java
            )
        }
        tvFindPassword.setOnClickListener { ForgetPassActivity.show(requireActivity(), false) }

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

        //快捷登陆
        context?.apply {
            // context is null when the fragment is not attached, and then no quick-login check is
            // made.
            tryQuickLogic(this)
        }
    }

    private fun tryQuickLogic(context: Context) {
        QuickLoginHelper(context)
            .check(object : QuickLoginHelper.OnCheckCallback {
                // Called with the data for the popup. The popup's login callback passes its
                // account and password straight to the presenter, and its two agreement links open
                // the same documents as the links on this screen.
                override fun onNext(loginData: QuickLoginData) {
                    QuickLoginPop(context)
                        .setData(loginData)
                        .action(object : QuickLoginPop.OnActionCallback {
                            override fun login(account: String, password: String) {
                                mPresenter.loginAccount(account, password)
                            }

                            override fun onUserAgreement() {
                                DealActivity.show(
                                    context,
                                    "用户协议",
                                    NetWorkUrl.DOCUMENT_USER_PROTOCOL
                                )
                            }

                            override fun onPrivacyAgreement() {
                                DealActivity.show(
                                    context,
                                    "隐私协议",
                                    NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL
                                )
                            }

                        })
                        .showPop()
                }
            })
    }

    override fun afterTextChanged(s: Editable?) {
        val account = etAccount.text.toString()
        val password = etPassword.text.toString()
        // Example: account "abc" with an empty password leaves the button disabled; typing any
        // password character enables it.
        tvLogin.isEnabled = !(TextUtils.isEmpty(account) || TextUtils.isEmpty(password))
    }

    // Required by TextWatcher; only afterTextChanged does work in this fragment.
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
