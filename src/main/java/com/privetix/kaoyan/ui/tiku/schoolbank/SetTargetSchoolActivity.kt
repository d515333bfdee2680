/*
 * Lets the user pick a target major and then a school, and save the pair as their goal. Each pick
 * opens ChooseSchoolActivity for a result. onActivityResult stores the choice in selectMajor or
 * selectSchool and updates the labels and the confirm button. The major must come first, because
 * the school picker receives it as an extra, and changing the major clears the chosen school.
 * Confirming posts both ids through HttpUtil.setCollageGoal and, on success, opens
 * SearchSchoolActivity in its already-set mode; skipping records a flag and opens it in skip mode.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.SchoolMajorListData
import com.privetix.factory.data.school.SchoolBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.view.ToastCustom

class SetTargetSchoolActivity : BaseActivity<BaseContract.Presenter>() {

    /**
     * Set only from a request-2000 result and reset to null when a different major is picked, so a
     * non-null value always belongs to the current major.
     */
    private var selectSchool: SchoolBean? = null
    private var selectMajor: SchoolMajorListData.DataBean? = null

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, SetTargetSchoolActivity::class.java))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_choose_school_tip
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }

    override fun initWidget() {
        super.initWidget()
        ScreenUtils.setFullScreen(this)
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<ImageView>(R.id.iv_back))
        // The confirm button starts disabled and is enabled only once a school result arrives; a
        // major change disables it again.
        findViewById<TextView>(R.id.btn_choose).isEnabled = false
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            backClick()
        }
        findViewById<TextView>(R.id.tvSkip).setOnClickListener {
            // The skip flag is stored before navigating, so it is already persisted when
            // SearchSchoolActivity opens in skip mode.
            IdentSPUtil.setSkipChooseSchool()
            SearchSchoolActivity.show(this, SearchSchoolActivity.PAGE_FLAG_SKIP_SETTING)
            finish()
        }
        findViewById<LinearLayout>(R.id.layout_major).setOnClickListener {
            toChoose(true)
        }
        findViewById<LinearLayout>(R.id.layout_school).setOnClickListener {
            toChoose(false)
        }
        findViewById<TextView>(R.id.btn_choose).setOnClickListener {
            val schoolId = selectSchool?.id
            val majorId = selectMajor?.id
            // Both ids are read at click time; the button is enabled only after a school was
            // picked, which itself required a major. A response whose isSuccess is not true stays
            // on this screen and toasts the server message if there is one.
            HttpUtil.setCollageGoal(schoolId, majorId).subscribe(object : BaseObserver<BaseResult<Any>>() {
                override fun onSuccess(t: BaseResult<Any>?) {
                    if (t?.isSuccess == true) {
                        SearchSchoolActivity.show(this@SetTargetSchoolActivity, SearchSchoolActivity.PAGE_FLAG_ALREADY_SET)
                        finish()
                    } else {
                        t?.let {
                            it.message?.let { it1 -> ToastCustom(it1, this@SetTargetSchoolActivity).showPop() }
                        }
                    }
                }
            })
        }
    }

    private fun toChoose(isSelectMajor: Boolean) {
        // Picking a school without a major is refused with a toast, since the school picker needs
        // the major passed as INTENT_MAJOR.
        if (!isSelectMajor && selectMajor == null) {
            ToastCustom("请先选择专业", this).showPop()
            return
        }
        val intent = Intent(this, ChooseSchoolActivity::class.java)
        if (isSelectMajor) {
            // Request codes 1000 (major) and 2000 (school) are the keys onActivityResult switches
            // on.
            startActivityForResult(intent, 1000)
        } else {
            selectMajor?.let {
                intent.putExtra(ChooseSchoolActivity.INTENT_MAJOR, it)
                startActivityForResult(intent, 2000)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no Intent, such as a cancelled picker, leaves all state unchanged;
        // resultCode itself is not checked.
        data ?: return
        when (requestCode) {
            1000 -> {
                val major = data.getSerializableExtra(ChooseSchoolActivity.INTENT_MAJOR) as SchoolMajorListData.DataBean?
                if (major != null && major.id != selectMajor?.id) {
                    selectSchool = null
                    findViewById<TextView>(R.id.tv_choose_school).text = "选择目标院校"
                    findViewById<TextView>(R.id.btn_choose).isEnabled = false
                }
                selectMajor = major
                selectMajor?.let {
                    findViewById<TextView>(R.id.tv_choose_major).text = it.name
                }
            }
            2000 -> {
                // Only a non-null school updates the label and enables the confirm button.
                selectSchool = data.getSerializableExtra(ChooseSchoolActivity.INTENT_SCHOOL) as SchoolBean?
                selectSchool?.let {
                    findViewById<TextView>(R.id.tv_choose_school).text = it.name
                    findViewById<TextView>(R.id.btn_choose).isEnabled = true
                }
            }
        }
    }

}
