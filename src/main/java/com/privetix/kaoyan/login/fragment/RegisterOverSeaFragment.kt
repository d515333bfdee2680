/*
 * Runs the email registration screen, with the fragment itself acting as the click listener for
 * its views and as the text watcher for the email, code and password fields. Every text change and
 * every checkbox toggle calls checkEnable, so btnRegister is enabled only while all three fields
 * are filled and the agreement checkbox is checked. Requesting a code needs a non-empty email,
 * starts a 59-second countdown on tvGetCode and calls the presenter's getCode with false.
 * Registering sends the email, password and code.
 */
package com.privetix.kaoyan.login.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation

import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.rx.RxHelper
import com.privetix.factory.net.NetWorkUrl
import com.privetix.kaoyan.R
import com.privetix.kaoyan.helper.AnimationHelper
import com.privetix.kaoyan.ui.normal.DealActivity

import kotlinx.android.synthetic.main.fragment_register_oversea.*

class RegisterOverSeaFragment : RegisterFragment(), TextWatcher, View.OnClickListener {

    override fun initData() {
        super.initData()
        // The listener's arguments are unused; toggling only re-evaluates the register button.
        checkbox.setOnCheckedChangeListener { p0, p1 ->
            checkEnable()
        }
        addClick()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return AnimationHelper.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_register_oversea
    }

    private fun countDown() {
        tvGetCode.isEnabled = false
        tvGetCode.text = "59s"
        // The subscription is not stored, so only bindToLifecycle can end it early. At 0, the
        // label and the enabled state are restored.
        RxHelper.countDown(59).compose(bindToLifecycle()).subscribe {
            tvGetCode.text = "${it}s"
            if (it == 0) {
                tvGetCode.setText(R.string.get_code)
                tvGetCode.isEnabled = true
            }
        }
    }

    // Example: all three fields filled with the checkbox unchecked leaves btnRegister disabled,
    // and an empty code disables it whatever the checkbox state.
    private fun checkEnable() {
        val mailbox = etEmail.text.toString()
        val code = etCode.text.toString()
        val psw = etPassword.text.toString()
        if (TextUtils.isEmpty(mailbox) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psw)) {
            btnRegister.isEnabled = false
        } else btnRegister.isEnabled = checkbox.isChecked
    }

    private fun addClick() {

        tvGetCode.setOnClickListener(this)
        btnRegister.setOnClickListener(this)
        tvUserProtocol.setOnClickListener(this)
        etCode.addTextChangedListener(this)
        etEmail.addTextChangedListener(this)
        etPassword.addTextChangedListener(this)
        llToLogin.setOnClickListener(this)
        tvOSPraviteProtocol.setOnClickListener {
            DealActivity.show(context, "隐私协议", NetWorkUrl.DOCUMENT_PRIVATE_PROTOCOL)
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on view id; the private-protocol link has its own lambda and so never reaches
        // here.
        when (v!!.id) {
            R.id.tvGetCode -> {
                val mail = etEmail.text.toString()
                // Only emptiness is checked, not email format; an empty field shows a toast and
                // returns before any countdown or request.
                if (TextUtils.isEmpty(mail)) {
                    ToastUtils.showShort("请输入邮箱")
                    return
                }
                countDown()
                mPresenter.getCode(mail, false)
            }

            R.id.btnRegister -> {
                if (checkbox.isChecked) {
                    val mail = etEmail.text.toString()
                    val psw = etPassword.text.toString()
                    val code = etCode.text.toString()
                    mPresenter.register(mail, psw, code)
                } else ToastUtils.showShort("请先浏览并勾选隐私协议及用户协议")
            }
            R.id.llToLogin -> {
                activity!!.finish()
            }
            R.id.tvUserProtocol->{
                DealActivity.show(context, "用户协议", NetWorkUrl.DOCUMENT_USER_PROTOCOL)
            }
        }
    }

    // This method is shared by all three fields, so an edit in any of them re-runs checkEnable.
    override fun afterTextChanged(p0: Editable?) {
        checkEnable()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
