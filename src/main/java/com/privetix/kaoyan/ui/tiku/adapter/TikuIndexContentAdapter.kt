/*
 * Mixes three row kinds in one list. Type 1 shows a progress bar. Type 2 is a mock exam with
 * start, continue and result buttons that report clicks through the child-click callback. Type 3
 * is a practice row whose own buttons open the practice or result screen, using a
 * SinglePracticeListBean built from the item on each bind.
 */
package com.privetix.kaoyan.ui.tiku.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.TiKuIndexCatBean
import com.privetix.factory.persistence.Account
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.tiku.PracticeActivity
import com.privetix.kaoyan.ui.tiku.PracticeResultActivity

class TikuIndexContentAdapter(data: MutableList<TiKuIndexCatBean>?)
    : BaseMultiItemQuickAdapter<TiKuIndexCatBean, BaseViewHolder>(data) {
    init {
        // Registers one layout per type number; convert branches on item.type with the same three
        // numbers.
        addItemType(1, R.layout.item_ti_ku_index_content);
        addItemType(2, R.layout.item_ti_ku_index_content_mock);
        addItemType(3, R.layout.item_ti_ku_single_practice_list);

    }


    override fun convert(helper: BaseViewHolder, item: TiKuIndexCatBean) {
        when (item.type) {
            1 -> {
                helper.setText(R.id.tvIndexTitle, if (item.name.isNullOrEmpty()) item.title else item.name)
                helper.setText(R.id.tvIndexProgress, item.done + "/" + item.num)
                val pbProgress = helper.getView<ProgressBar>(R.id.pbProgress)
                pbProgress.max = 100
                // Percentage of done over num: done 3 of num 12 gives 0.25, which becomes 25 on a
                // 0–100 bar.
                pbProgress.progress = ((item.done.toFloat() / item.num.toInt()) * 100).toInt()
            }
            2 -> {
                helper.setText(R.id.tvIndexTitle, if (item.name.isNullOrEmpty()) item.title else item.name)
                helper.addOnClickListener(R.id.tvStart)
                helper.addOnClickListener(R.id.tvGoOn)
                helper.addOnClickListener(R.id.tvSeeReuslt)
                // Here done counts people who attempted the mock: num 50 and done 120 read 共计50题,
                // two tabs, then 120人已做.
                helper.setText(R.id.tvIndexProgress, "共计" + item.num + "题" + "\t\t" + item.done + "人已做")

                // do_sign picks exactly one visible button: 0 shows start, 1 shows continue, and
                // any other value shows the result button.
                if (item.do_sign == 0) {
                    helper.setGone(R.id.tvStart, true)
                    helper.setGone(R.id.tvGoOn, false)
                    helper.setGone(R.id.tvSeeReuslt, false)

                } else if (item.do_sign == 1) {
                    helper.setGone(R.id.tvStart, false)
                    helper.setGone(R.id.tvGoOn, true)
                    helper.setGone(R.id.tvSeeReuslt, false)


                } else {
                    helper.setGone(R.id.tvStart, false)
                    helper.setGone(R.id.tvGoOn, false)
                    helper.setGone(R.id.tvSeeReuslt, true)

                }
            }
            3 -> {
                helper.setText(R.id.tvMockitle, item.name)
                helper.setText(R.id.tvMocProgress, "已做" + item.done + "/" + item.num)
                // Rebuilt on each bind as a non-mock, managed practice carrying the item's typeId
                // and manageId, so the click handlers below open this row's practice.
                val singleBean = SinglePracticeListBean()
                singleBean.type = item.typeId.toInt()
                singleBean.isManager = true
                singleBean.manageId = item.manageId
                singleBean.isMock = false

                if (item.isFinish) {
                    helper.getView<TextView>(R.id.tvStart).visibility = View.GONE

                    helper.getView<TextView>(R.id.tvResult).visibility = View.VISIBLE

                } else {
                    helper.getView<TextView>(R.id.tvStart).visibility = View.VISIBLE

                    helper.getView<TextView>(R.id.tvResult).visibility = View.GONE

                    // An unfinished row with some progress shows both buttons and the continue
                    // label; otherwise it shows only the start button with the start label.
                    if (item.done.toInt() > 0) {
                        helper.getView<TextView>(R.id.tvResult).visibility = View.VISIBLE
                        helper.setText(R.id.tvStart, "继续做题")
                    } else {
                        helper.setText(R.id.tvStart, "开始做题")
                        helper.getView<TextView>(R.id.tvResult).visibility = View.GONE
                    }
                }
                // Set on the views and replaced on each bind, so a recycled row launches with the
                // bean of the item it now shows.
                helper.getView<TextView>(R.id.tvStart).setOnClickListener {
                    PracticeActivity.show(mContext, singleBean)
                }
                helper.getView<TextView>(R.id.tvResult).setOnClickListener {
                    // Results need a signed-in account; otherwise a short toast asks the user to
                    // log in.
                    if (!Account.isLogin()) {
                        ToastUtils.showShort("请先登录！")
                    } else {
                        PracticeResultActivity.show(mContext, singleBean)
                    }

                }
            }
        }
    }
}
