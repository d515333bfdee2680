/*
 * Screen for resetting or changing a password by verification code, sent to a phone number or an
 * email address. Tapping get-code classifies the account with accountType, which sets type. It
 * then starts a 59-second button countdown and requests the code through the phone or email path
 * that type selects. A failed request cancels the countdown. Submitting sends type, account,
 * password and code to LoginHelper.findPassword. The isUpdatePassWord extra only changes the title
 * and the success message.
 */
package com.privetix.kaoyan.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.factory.data.DataSource
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.rx.RxHelper
import com.privetix.factory.presenter.login.LoginHelper
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_forget_pass.*

class ForgetPassActivity : BaseActivity<BaseContract.Presenter>(), TextWatcher, View.OnClickListener {

    /**
     * 1 手机号  2 邮箱
     */
    private var type = 1

    // This is read from the launching intent under the key that show writes. It must be set before
    // initToolbar reads it.
    private var isUpdatePassWord = false

    private var countDownDisposable: Disposable? = null
    override fun getContentLayoutId(): Int = R.layout.activity_forget_pass
    override fun initArgs(extras: Bundle?): Boolean {
        intent?.let {
            isUpdatePassWord = it.getBooleanExtra("isUpdatePassWord", false)
        }
        return super.initArgs(extras)
    }

    override fun initToolbar() {
        super.initToolbar()
        if (isUpdatePassWord) {
            tv_title.text = "修改密码"
        } else {
            tv_title.text = "忘记密码"
        }
    }

    override fun initWidget() {
        super.initWidget()
        etEmail.addTextChangedListener(this)
        etCode.addTextChangedListener(this)
        // The submit button is enabled only while the trimmed password has at least 6 characters.
        // For example, "  abc12 " trims to 5 characters, so the button stays disabled.
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val password = s.toString().trim()
                btnRegister.isEnabled = !TextUtils.isEmpty(password) && password.length >= 6
            }

        })
        tvGetCode.setOnClickListener(this)
        btnRegister.setOnClickListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvGetCode -> {
                val email = etEmail.text.toString()
                //判断类型
                accountType()
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort("请输入账户")
                    return
                } else {
                    // The countdown starts before the request and is reset if the code request fails.
                    countDown()
                    getCode()
                }
            }
            R.id.btnRegister -> {
                // The password is sent untrimmed here, even though the enable rule above measures
                // it trimmed.
                val password = etPassword.text.toString()

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("密码不能为空哦")
                    return
                }
                findPass(etEmail.text.toString(), etCode.text.toString(), password,isUpdatePassWord)

            }
        }
    }

    // The isUpdatePassWord parameter shadows the field. Only it chooses the toast. On success the
    // screen closes. On failure nothing is shown and the screen stays open.
    private fun findPass(
        account: String,
        code: String,
        password: String,
        isUpdatePassWord: Boolean
    ) {
        // LoginHelper takes its arguments in the order password, then code. This differs from the
        // order of this method's parameters.
        LoginHelper.findPassword(type, account, password, code, object : DataSource.Callback<Any> {

            override fun onDataLoaded(t: Any?) {
                if (isUpdatePassWord) {
                    ToastUtils.showShort("密码修改成功")
                } else {
                    ToastUtils.showShort("成功找回密码，请登陆")
                }
                finish()
            }

            override fun onDataNotAvailable(strRes: Int) {
            }

        })

    }

    // The button is disabled and shows 59s immediately. Each tick rewrites the label, and a tick
    // of 0 re-enables it with the default text. The disposable is kept so onCodeFailed can stop
    // the countdown early. The subscription is also tied to the activity lifecycle through
    // provider.
    private fun countDown() {
        tvGetCode.isEnabled = false
        tvGetCode.text = "${59}s"
        countDownDisposable = RxHelper.countDown(59).compose(provider.bindToLifecycle<Int>()).subscribe(object : Consumer<Int> {
            override fun accept(t: Int?) {
                if (t == 0) {
                    tvGetCode.isEnabled = true
                    tvGetCode.setText(R.string.get_code)
                } else
                    tvGetCode.text = "${t}s"
            }

        })

    }

    private fun getCode() {
        // Type 2 comes from an email-shaped account. Anything else goes to the phone-code request.
        // A success does nothing because the countdown is already running.
        if (type == 2) {
            LoginHelper.getEmailCode(
                etEmail.text.toString(),
                "2",
                object : DataSource.Callback<Any> {
                    override fun onDataLoaded(t: Any?) {
                    }

                    override fun onDataNotAvailable(strRes: Int) {
                        onCodeFailed()
                    }


                })
        } else {
            LoginHelper.getCode(
                etEmail.text.toString(),
                "2",
                object : DataSource.Callback<Any> {
                    override fun onDataLoaded(t: Any?) {
                    }

                    override fun onDataNotAvailable(strRes: Int) {
                        onCodeFailed()
                    }


                })
        }

    }

    // This undoes countDown. It disposes the timer and restores the button, so the user can retry
    // at once instead of waiting out the 59 seconds.
    private fun onCodeFailed() {
        countDownDisposable?.dispose()
        tvGetCode.isEnabled = true
        tvGetCode.setText(R.string.get_code)
    }

    private fun accountType() {
        val account = etEmail.text
        // A value that fails the email check is treated as a phone number. No phone format is
        // checked here.
        type = if (RegexUtils.isEmail(account)) {
            2
        } else {
            //手机号
            1
        }
    }


    companion object {
        /**
         * The flag written here is read back in initArgs under the same key.
         */
        fun show(context: Context, isUpdatePassWord: Boolean) {
            val intent = Intent(context, ForgetPassActivity::class.java).also {
                it.putExtra("isUpdatePassWord", isUpdatePassWord)
            }

            context.startActivity(intent)
        }
    }

}
