/*
 * Shows the order screen for a course paid in 雷豆, using the course passed in by show(). It fills
 * the course card, turns the course's price string into a whole 雷豆 count, and fills in the contact
 * phone saved from an earlier order. The presenter is asked for the user's 雷豆 balance, which comes
 * back through setLeiDou. When the buy button is pressed with a non-blank phone, the presenter is
 * asked to confirm the order for the course id. On orderSuccess the phone is saved, the
 * group-joining screen opens and this screen closes. initWidget dereferences data with !!, so it
 * relies on initBefore having set it.
 */
package com.privetix.kaoyan.ui.course

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.utils.TimeUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.course.PubClassOrderConstruct
import com.privetix.factory.presenter.course.PubClassOrderPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.personal.ChargeBeanActivity
import kotlinx.android.synthetic.main.acativity_pub_class_order.*
import kotlin.math.roundToInt

class PubClassOrderActivity : BaseActivity<PubClassOrderConstruct.Presenter>(),
    PubClassOrderConstruct.View {

    companion object {
        /**
         * The course travels under the "data" key, which initBefore reads back with
         * getSerializableExtra under the same key.
         */
        fun show(context: Context, data: CourseItemBean) {
            val intent = Intent(context, PubClassOrderActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    /**
     * 课程详情
     */
    private var data: CourseItemBean? = null
    /**
     * Balance last reported by setLeiDou, shown in tv_my_all_leidou.
     */
    private var myLeiDou: Int = 0
    /**
     * Price in whole 雷豆, set while initWidget builds the price label; stays 0 for every free case.
     */
    private var money: Int = 0

    override fun initBefore() {
        super.initBefore()
        data = intent.getSerializableExtra("data") as CourseItemBean
        if (data == null) {
            finish()
        }
    }

    override fun initPresenter(): PubClassOrderConstruct.Presenter {
        return PubClassOrderPresenter(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.acativity_pub_class_order
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = "雷豆兑换"

        IdentSPUtil.setIsShowedCommunityTip()

        tv_type.text = data!!.type
        item_course_live_course_name.text = data!!.title
        GlideUtil.load(
            "https://course.example" + data!!.thumbImg,
            item_course_live_img
        )

        // Teacher names are joined with commas, e.g. teachers A and B give "老师：A,B"; a null or
        // empty list leaves the label unset.
        val teacher = data!!.teacherId
        if (teacher != null && teacher.size > 0) {
            var teacherName = ""
            teacher.forEach {
                if (TextUtils.equals("", teacherName)) {
                    teacherName = it.name!!
                } else {
                    teacherName += "," + it.name
                }
            }
            item_course_teacher_name.text = "老师：$teacherName"
        }
        item_course_live_time.text = "时间：" + TimeUtil.getMMDDHHmmBySecond(data!!.classOpenTime)

        // A price of "0", null, empty or "0.0" shows 免费 with money 0; any other string is parsed
        // as a price.
        item_course_live_leidou.text =
            if (TextUtils.equals(data!!.money, "0")) {
                //免费
                money = 0
                "免费"
            } else {
                if (data!!.money.isNullOrEmpty()) {
                    //为空
                    money = 0
                    "免费"
                } else {
                    if (TextUtils.equals(data!!.money, "0.0")) {
                        //等于0
                        money = 0
                        "免费"
                    } else {
                        //有价格
                        if (data!!.money.contains("元")) {
                            // When the string contains 元, its last character is dropped so it
                            // parses, e.g. "1.5元" becomes "1.5"; this also rewrites the price
                            // stored on data.
                            data!!.money = data!!.money.substring(0, data!!.money.length - 1)
                        }

                        // The price is scaled by 100 into 雷豆, e.g. "1.5" gives 150. roundToInt
                        // rounds to the nearest whole 雷豆.
                        money = (data!!.money.toDouble() * 100).roundToInt()
                        "$money" + "雷豆"
                    }
                }
            }

        // Prefills the phone that orderSuccess saved after an earlier order.
        val phone = IdentSPUtil.getPubClassOrderPhone()
        if (!phone.isNullOrEmpty()) {
            et_phone.setText(IdentSPUtil.getPubClassOrderPhone())
        }

        // The needed amount shows the bare number without the 雷豆 suffix.
        tv_need_leidou.text = "$money"

        tv_buy_leidou.setOnClickListener {
            BaseActivity.show(this@PubClassOrderActivity, ChargeBeanActivity::class.java)
        }

        // An order is sent only with a non-blank phone and a non-null course id; the phone is sent
        // as typed, without trimming.
        tv_buy_class.setOnClickListener {
            val phone: String = et_phone.text.toString()
            if (phone.trim().isNotEmpty()) {
                //订单
                data?.let { data ->
                    data.id?.let { id ->
                        mPresenter.confirmOrder(id, et_phone.text.toString())
                    }
                }
            } else {
                ToastUtils.showShort("请填写联系方式哦")
            }
        }

        // The reply arrives through setLeiDou.
        mPresenter.getLeidou()
    }

    /**
     * The presenter passes the balance as text, which must be a plain integer for toInt to parse
     * it.
     */
    override fun setLeiDou(leiDou: String) {
        //获取雷豆
        myLeiDou = leiDou.toInt()
        tv_my_all_leidou?.text = "$myLeiDou"
    }

    /**
     * The phone is stored only after a successful order, so the next form opens prefilled; finish
     * removes this screen from the back stack.
     */
    override fun orderSuccess() {
        IdentSPUtil.setPubClassOrderPhone(et_phone.text.toString())
        //跳转群页面
        BaseActivity.show(this@PubClassOrderActivity, JoinGroupActivity::class.java)
        finish()
    }
}
