/*
 * Hosts the app's main screen, where a bottom navigation bar drives a five-page pager and each
 * menu id maps to a fixed page index that matches the order of the fragment list. initWidget
 * builds the pager and navigation before initData subscribes to a bus event that switches tabs by
 * selecting a menu item, so tab changes from the bus go through the same listener. onResume allows
 * SDK initialisation only after consent or login, and builds the consent dialog at most once if
 * neither holds. Each emission of the view model's listContent opens a popup, and a second back
 * press within two seconds closes every activity.
 */
package com.privetix.kaoyan.ui

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.blankj.rxbus.RxBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.common.common.app.Fragment
import com.privetix.common.common.widget.adapter.ViewPagerAdapter
import com.privetix.common.common.widget.helper.BottomNavigationViewHelper
import com.privetix.common.utils.MyStatusBarUtil
import com.privetix.factory.persistence.Account
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.AppSDKInitHelper
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseVMActivity
import com.privetix.kaoyan.jpush.PushProxy
import com.privetix.kaoyan.login.LoginModel
import com.privetix.kaoyan.ui.course.index.CourseIndexFragment
import com.privetix.kaoyan.ui.home.HomeFragment
import com.privetix.kaoyan.ui.normal.FirstRegisterPop
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseVMActivity<LoginModel>() {
    // Guards AppSDKInitHelper.sdkInit so that it runs at most once per activity instance; it is
    // set either in onResume directly or from the consent dialog's click.
    var isInit = false

    // Stays true for 2000 ms after a first back press; a second press inside that window finishes
    // all activities.
    private var isQuik = false
     override fun initWidget() {
        super.initWidget()
        //设置沉浸式状态栏
        MyStatusBarUtil.immersive(this)
        BottomNavigationViewHelper.disableShiftMode(navView) //禁止bottomNavigationView的默认效果。
        navView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // Pages are built in getFragmentList order, so indices 0 to 4 here must line up with the
        // branches of onNavigationItemSelected.
        setViewPager(ViewPagerAdapter(supportFragmentManager, getFragmentList()))
        // The push alias is registered only for a nonzero uid, in its decimal string form; for
        // example, uid 1024 becomes alias "1024".
        if (Account.getUid() != 0) {
            PushProxy.setAlias(Account.getUid().toString())
        }

    }

     override fun initData() {
        super.initData()
        addEvent()
    }

    private fun addEvent() {
        // The posted Int is ignored, and the event only selects the menu item at index 3. Setting
        // selectedItemId fires the selection listener, which moves the pager, and the currentItem
        // check skips this when page 3 is already shown.
        RxBus.getDefault().subscribe(this, "REFRESH_VIEW_PAGER_XIAZAI", object : RxBus.Callback<Int>() {
            override fun onEvent(integer: Int) {
                if (noScrollViewPager.currentItem != 3) {
                    navView.selectedItemId = navView.menu.getItem(3).itemId  //回答问题

                }
            }
        })
    }

    private fun setViewPager(adapter: ViewPagerAdapter) {
        // The limit equals the page count (5 here), so every page stays attached once created
        // instead of being rebuilt when the user switches tabs.
        noScrollViewPager.offscreenPageLimit = adapter.count
        noScrollViewPager.adapter = adapter
    }


    private fun getFragmentList(): MutableList<Fragment> {
        val mutableList = mutableListOf<Fragment>()
        mutableList.add(HomeFragment())
        mutableList.add(CourseIndexFragment())
        mutableList.add(CommunityFragment())
        mutableList.add(BeiKaoFragment())
        mutableList.add(PersonalCenterFragment())
        return mutableList
    }

    /**
     * 底部导航栏选择事件
     */
    private val onNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item -> onNavigationItemSelected(item) }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    // Returning true lets the navigation bar mark the item as selected; an unknown id returns
    // false and leaves the selection unchanged.
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_make_test -> {
                noScrollViewPager.currentItem = 0
                return true
            }
            R.id.navigation_course_act -> {
                noScrollViewPager.currentItem = 1
                return true
            }
            R.id.navigation_discuss_question -> {
                noScrollViewPager.currentItem = 2
                // The community tip toast appears only on the first visit, because the flag is
                // persisted right after it is shown.
                if (!IdentSPUtil.getIsShowedCommunityTip()) {
                    ToastUtils.showShort("每天前三次发帖可领雷豆，与万千研友共同进步。")
                    IdentSPUtil.setIsShowedCommunityTip()
                }
                return true
            }
            R.id.navigation_question_answer -> {
                noScrollViewPager.currentItem = 3
                return true
            }
            R.id.navigation_community_lgw -> {
                noScrollViewPager.currentItem = 4
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {

        if (!isQuik) {
            isQuik = true
            ToastUtils.showShort("再点击一次即退出应用")
            // The delayed Runnable is posted through navView and runs on the main thread, clearing
            // the flag after 2000 ms.
            navView.postDelayed(Runnable { isQuik = false}, 2000)
        } else {
            ActivityUtils.finishAllActivities()

        }
    }

    override fun crateObserve() {
        super.crateObserve()
        // Each emitted list opens a new FirstRegisterPop, which receives its own mutable copy of
        // the list.
        mViewModel.listContent.observe(this, Observer { list ->
            setGetInfoDia(list) }
        )

    }
    private fun setGetInfoDia(data: List<String>) {
        FirstRegisterPop(this, data.toMutableList()).showPop()
    }

    override fun onResume() {
        super.onResume()
        //同意最新隐私政策或已登录时才进行初始化
        if (!isInit && (IdentSPUtil.getIsAgreeProtocolNew() || Account.isLogin())) {
            isInit = true
            //初始化sdk
            AppSDKInitHelper.sdkInit(this)
        } else if (!isInit && userDialogPop == null) {
            // No consent yet and nobody logged in: ask for it once; "agree" goes on to the SDK init.
            userDialogPop = UserDialogPop(this)
            // The dialog is kept in userDialogPop, so a later onResume sees it as non-null and
            // does not build another one; the click path dismisses it before marking init as done.
            userDialogPop!!.setClickListener {
                userDialogPop!!.dismiss()
                isInit = true
                AppSDKInitHelper.sdkInit(this)
            }
            userDialogPop!!.showTiDialog()
        }

    }

    // This field is non-null from the first time the consent dialog is built, and onResume relies
    // on that to create the dialog only once.
    private var userDialogPop: UserDialogPop? = null
    companion object {
        fun restartActivity(context: Context) {
            val boot = Intent(context, MainActivity::class.java)
            // NEW_TASK lets callers pass a non-activity Context, such as the application context.
            boot.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(boot)

        }
    }

}
