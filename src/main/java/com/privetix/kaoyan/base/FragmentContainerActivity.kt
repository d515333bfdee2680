/*
 * Activity that hosts one fragment, chosen by the integer type extra that start puts on the
 * intent. It sets the toolbar title to match and adds the fragment to frameLayout unless one is
 * already there.
 */
package com.privetix.kaoyan.base

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.MyStatusBarUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.personal.course.fragment.PersonCourseFragment
import com.privetix.kaoyan.ui.remarks.fragment.DownDataFragment
import kotlinx.android.synthetic.main.activity_fragment_container_layout.*

/**
 * 描述：万能 加载Fragment的页面
 */
class FragmentContainerActivity : BaseActivity<BaseContract.Presenter>() {

    companion object {
        fun start(c: Context, type: Int) {
            val intent = Intent(c, FragmentContainerActivity::class.java)
            intent.putExtra("type", type)
            c.startActivity(intent)
        }
    }

    var mType = 0
    override fun initBefore() {
        super.initBefore()
        // A missing extra keeps the default 0, which selects the
        // PersonCourseFragment.newInstance(0) branch.
        mType = intent.getIntExtra("type", mType)
    }


    var fragment : Fragment? = null

    override fun initWidget() {
        super.initWidget()
        toolbar.setNavigationIcon(R.drawable.vector_drawable_black_left)
        MyStatusBarUtil.setPaddingSmart(this, toolbar);
        toolbar.setNavigationOnClickListener { backClick() }

        // Callers must pass 0, 1 or 3. Any other type leaves fragment null, and the !! below then
        // throws a NullPointerException when the container is empty.
        if (mType == 0){
            tv_new_title.text = "我的课程"
            fragment = PersonCourseFragment.newInstance(0)
        }else if (mType == 1){
            tv_new_title.text = "我的活动"
            fragment = PersonCourseFragment.newInstance(1)
        }else if (mType == 3){
            tv_new_title.text = "考研资料"
            fragment = DownDataFragment.getInstance(0)
        }
        // A screen rebuilt after a rotation already holds the restored fragment.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            // commit is asynchronous, so the fragment is attached on a later main-thread pass
            // rather than immediately.
            beginTransaction.add(R.id.frameLayout,fragment!!).commit()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_fragment_container_layout
    }

    override fun getToolBarLayoutId(): Int {
        return 0
    }
}
