/*
 * Shows the practice record of one English mock paper as a five-column grid and opens the detail
 * screen for a tapped item. start passes the SinglePracticeListBean as the "data" extra, and
 * initBefore reads it. getData then queries PracticeManager by its mockId on an IO thread and
 * builds the grid on the main thread. initBefore must run before initWidget, because both getData
 * and the title read mPracticeBean.
 */
package com.privetix.kaoyan.ui.personal.record

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.db.PracticeManager
import com.privetix.factory.data.tiku.record.ActivityJumpBean
import com.privetix.factory.data.tiku.record.EnglishRecordListBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.person.recoder.EnglishRecorderChildAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.detail.EnglishDetailActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_record_layout_english.*
import kotlin.jvm.JvmStatic

class EnglishRecordActivity : BaseActivity<BaseContract.Presenter>() {
    lateinit var mPracticeBean: SinglePracticeListBean
    /**
     * Assigned only inside initRecycler, which runs after the query succeeds.
     */
    lateinit var mAdapter: EnglishRecorderChildAdapter

    companion object {
        @JvmStatic
        fun start(context: Context, practiceListBean: SinglePracticeListBean?) {
            context.startActivity(Intent(context, EnglishRecordActivity::class.java).apply {
                putExtra("data", practiceListBean)
            })
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_record_layout_english
    }

    override fun initBefore() {
        super.initBefore()
        mPracticeBean = intent.getSerializableExtra("data") as SinglePracticeListBean
    }

    override fun initWidget() {
        super.initWidget()
        getData()
        tv_title.text = mPracticeBean.title
    }

    fun initRecycler(data: MutableList<EnglishRecordListBean>) {
        // The grid has five spans per row, and the lookup below sizes each item from its spanSize.
        // For example, 5 takes a full row and 1 takes one of five cells.
        er_recycler.layoutManager = GridLayoutManager(this, 5)
        er_recycler.setHasFixedSize(true)
        mAdapter = EnglishRecorderChildAdapter(data)
        er_recycler.adapter = mAdapter
        mAdapter.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager: GridLayoutManager?, position: Int ->
            data[position].spanSize
        })
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter.data[position] as EnglishRecordListBean
            val jumpBean = ActivityJumpBean()
            // A tap on the llPosition child opens recordBean2 at its question number. Any other
            // child opens recordBean1 without a position and takes its type from the practice
            // bean, not from the record.
            if (view.id == R.id.llPosition) {
                jumpBean.catId = bean.recordBean2.catId
                jumpBean.type = bean.recordBean2.type
                jumpBean.mockId = bean.recordBean2.mockId
                jumpBean.readType = bean.recordBean2.readType//判断文章专项类型
                jumpBean.position = bean.recordBean2.num
            } else {
                jumpBean.catId = bean.recordBean1.catId
                jumpBean.type = mPracticeBean.type
                jumpBean.mockId = bean.recordBean1.mockId
                jumpBean.readType = bean.recordBean1.readType//判断文章专项类型
            }
            EnglishDetailActivity.show(this, jumpBean)
        }
    }


    fun getData() {
        showLoading()
        // BackpressureStrategy.ERROR does not come into play here, since the query emits a single
        // list.
        Flowable.create({ emitter: FlowableEmitter<MutableList<EnglishRecordListBean>> ->
            try {
                emitter.onNext(PracticeManager.getInstance().queryEnglishRecordList(mPracticeBean.mockId))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                hideLoading()
                // The adapter and click handling are built only when data arrives, so mAdapter
                // stays unset if the query fails.
                initRecycler(t)
            }, { e ->
                hideLoading()
                ToastUtils.showShort(e.message)
            })
    }

}
