/*
 * Login screen with two tabs: account login and phone login. Both fragments are hosted in a
 * ViewPager that is linked to a TabLayout. Leaving, by the back arrow or the system back action,
 * reopens MainActivity and closes this screen.
 */
package com.privetix.kaoyan.login

import android.content.Context
import android.content.Intent

import com.privetix.common.common.app.Fragment
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.login.fragment.LoginAccountFragment
import com.privetix.kaoyan.login.fragment.LoginPhoneFragment
import com.privetix.kaoyan.ui.MainActivity

import kotlinx.android.synthetic.main.login_and_regist.*

class LoginAndRegisterActivity : BaseActivity<BaseContract.Presenter?>() {

    override fun getContentLayoutId(): Int {
        return R.layout.login_and_regist
    }

    // This returns 0 instead of a toolbar layout id, because the layout supplies its own back
    // arrow.
    override fun getToolBarLayoutId(): Int {
        return 0
    }

    override fun initWidget() {
        super.initWidget()
        val fragments = arrayListOf<Fragment>()
        fragments.add(LoginAccountFragment())
        fragments.add(LoginPhoneFragment())

        // Titles must stay in the same order as the fragments list, because the adapter pairs them
        // by position.
        val title = mutableListOf<String>()
        title.add(resources.getString(R.string.account_login))
        title.add(resources.getString(R.string.phone_login))

        val adapter = ViewPagerAdapter(supportFragmentManager, fragments, title)
        viewPage.adapter=adapter
        // A limit equal to the page count keeps both login fragments alive, so switching tabs does
        // not recreate them.
        viewPage.setOffscreenPageLimit(fragments.size)
        tabLayout.setupWithViewPager(viewPage)
        // The arrow goes through onBackPressed, so both exits take the same MainActivity path.
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }


    override fun onBackPressed() {
        MainActivity.restartActivity(this)
        finish()
    }

    companion object {
        @JvmStatic
        fun show(context: Context) {
            context.startActivity(Intent(context, LoginAndRegisterActivity::class.java))
        }
    }
}
