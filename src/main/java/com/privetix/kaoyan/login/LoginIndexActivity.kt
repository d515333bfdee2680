/*
 * Landing screen that lists registration perks and offers register, login or skip-to-main choices.
 * initData asks LoginModel for the perk strings. crateObserve feeds each new list to the adapter
 * and writes a count headline. Login and skip close this screen, while register leaves it on the
 * back stack.
 */
package com.privetix.kaoyan.login

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.base.BaseVMActivity
import com.privetix.kaoyan.ui.MainActivity

import kotlinx.android.synthetic.main.activity_login_index.*

class LoginIndexActivity : BaseVMActivity<LoginModel>() {


    override fun getContentLayoutId(): Int = R.layout.activity_login_index 

    override fun getToolBarLayoutId(): Int = 0 

    // This is assigned only in initWidget. The observer below uses it, so initWidget must run
    // before any list is delivered.
    lateinit  var mAdaper:LoginGiftAdapter

    override fun onBackPressed() {
        MainActivity.restartActivity(this)
        finish()
    }


    override fun initWidget() {
        super.initWidget()
        mAdaper = LoginGiftAdapter()
        tvLoginGiftContent.layoutManager=LinearLayoutManager(this)
        tvLoginGiftContent.adapter=mAdaper

        tv_to_register.setOnClickListener {
            // Unlike the other two choices, this one does not call finish.
            RegisterActivity.show(this,RegisterActivity::class.java)
        }

        tv_to_login.setOnClickListener {
            LoginAndRegisterActivity.show(this)
            finish()
        }
        tv_to_main.setOnClickListener {
            BaseActivity.show(this,MainActivity::class.java)
            finish()
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getRegistAd(1)
    }

    override fun crateObserve() {
        super.crateObserve()
        mViewModel.listContent.observe(this, Observer {
            mAdaper.setNewData(it)
            // The label uses size-1 because getNumber takes an index. For example, a list of 3
            // gives index 2, which shows 三大福利. A list of 12 shows 12大福利. An empty list gives index
            // -1, which shows 0大福利.
            tvLoginGiftCount.text=getNumber(it.size-1)+"大福利"
        })
    }

    // Index 0..9 maps to 一..十; any other index gives the count index+1 in digits.
    fun getNumber(index: Int): String {

        return mutableListOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十").getOrElse(index) { (index + 1).toString() }
    }

    companion object {
        @JvmStatic
        fun show(context: Context) {
            context.startActivity(Intent(context, LoginIndexActivity::class.java))
        }
    }
}
