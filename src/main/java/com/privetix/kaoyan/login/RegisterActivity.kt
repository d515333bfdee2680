/*
 * Hosts the registration screen and swaps between a mainland and an overseas registration fragment
 * inside registerFrameLayout. initWidget must run before any switch, because it creates map.
 * showMainLandUI and showOverSeaUI fill map lazily with one fragment per tag before calling
 * showFragment. showFragment reuses a fragment the fragment manager already holds under that tag,
 * adds a new one otherwise, and hides the other tag's fragment. The toolbar's right button drives
 * the toggle through rightClick, and curTag records which fragment is in front.
 */
package com.privetix.kaoyan.login

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.helper.AnimationHelper
import com.privetix.kaoyan.login.fragment.RegisterMainLandFragment
import com.privetix.kaoyan.login.fragment.RegisterOverSeaFragment

import java.util.HashMap
import java.util.TimeZone

/**
 * 注册界面
 */
class RegisterActivity : BaseActivity<BaseContract.Presenter>() {

    // 当前显示的UI
    var curTag = TAG_MAINLAND

    // fragment管理集合
    lateinit var map: MutableMap<String, Fragment>

    override fun getContentLayoutId(): Int = R.layout.activity_register

    override fun initToolbar() {
        super.initToolbar()
        val id = TimeZone.getDefault().id
        // The right button is the only way to reach the overseas form, and it is hidden when the
        // device's default time zone id matches an entry in zoneIds.
        if (id in zoneIds) {
            tv_right.visibility = View.GONE
        } else {
            tv_right.visibility = View.VISIBLE
        }

        tv_right.setText(R.string.user_oversea)
        tv_title.setText(R.string.register)
    }

    // 处于这些时区时隐藏海外注册入口
    private val zoneIds = arrayOf(
        "Asia/Urumqi",
        "Asia/Shanghai"
    )

    override fun initWidget() {
        super.initWidget()
        // Created here before showMainLandUI, since showFragment dereferences map[showTag] with
        // !!.
        map = HashMap()

        showMainLandUI()
    }

    // 设置显示'海外'注册
    private fun showOverSeaUI() {
        curTag = TAG_OVERSEA

        if (!map.containsKey(TAG_OVERSEA)) {
            // 没有添加
            map[TAG_OVERSEA] = RegisterOverSeaFragment()
        }

        showFragment(TAG_OVERSEA, TAG_MAINLAND)
    }

    // 设置显示'大陆'注册
    private fun showMainLandUI() {
        curTag = TAG_MAINLAND

        if (!map.containsKey(TAG_MAINLAND)) {
            // 没有添加
            map[TAG_MAINLAND] = RegisterMainLandFragment()
        }

        showFragment(TAG_MAINLAND, TAG_OVERSEA)
    }

    // 将需要显示的自动显示，之前的隐藏
    fun showFragment(showTag: String, hideTag: String) {
        // 切换Fragment
        val transaction = supportFragmentManager.beginTransaction()
        // 设置动画
        AnimationHelper.setUpRotate3dAnimation(transaction)
        // 显示的Fragment
        val showFragment = supportFragmentManager.findFragmentByTag(showTag)
        // The first time a tag is shown, the instance stored in map is added under that tag so
        // later lookups find it. For example, the first switch to oversea adds that fragment, and
        // switching back only shows the existing mainland fragment and hides oversea.
        if (showFragment == null) {
            // 需要显示的界面没有被添加过
            transaction.add(
                R.id.registerFrameLayout,
                map[showTag]!!,
                showTag
            )
        } else {
            transaction.show(showFragment)
        }
        // 隐藏的Fragment
        supportFragmentManager.findFragmentByTag(hideTag)?.also {
            transaction.hide(it)
        }

        transaction.commit()
    }

    override fun rightClick() {
        super.rightClick()
        // The label names the form the button would switch to next; a curTag other than these two
        // tags just blanks it.
        if (curTag == TAG_MAINLAND) {
            tv_right.setText(R.string.user_mainland)
            showOverSeaUI()
        } else if (curTag == TAG_OVERSEA) {
            tv_right.setText(R.string.user_oversea)
            showMainLandUI()
        } else {
            tv_right.text = ""
        }
    }

    companion object {
        // 注册界面 - 注册码
        const val TAG_CODE = "TAG_CODE"

        // 注册界面 - 大陆注册
        const val TAG_MAINLAND = "TAG_MAINLAND"

        // 注册界面 - 海外注册
        const val TAG_OVERSEA = "TAG_OVERSEA"

        fun show(context: Context, clazz: Class<*>) {
            context.startActivity(Intent(context, clazz))
        }
    }
}
