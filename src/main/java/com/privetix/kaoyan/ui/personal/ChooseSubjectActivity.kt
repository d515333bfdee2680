/*
 * Lets a signed-in user choose a study mode, fill in exam profile details and submit both. Tapping
 * llSubject1 sets survey to 1 and shows the subject grid. Tapping llSubject2 sets it to 2 and
 * hides the grid, and onResume restores this choice from the stored account survey. The profile
 * strings come from subjectInfo, the two ChooseSubjectTypePop pickers and the school text box, and
 * setChooseTextUi mirrors them into the views. tvStartStudy is enabled only while a mode is chosen
 * and all six profile strings are non-empty; its click submits the survey, stores the picked
 * subjects locally on success, saves the profile through the presenter and closes the screen.
 */
package com.privetix.kaoyan.ui.personal

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.ChooseSubjectInfoData
import com.privetix.factory.data.school.MajorFirstBase
import com.privetix.factory.data.tiku.TiKuIndexCatBean
import com.privetix.factory.data.tiku.db.DBUtil
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.factory.persistence.Account
import com.privetix.factory.presenter.person.ChooseSubjectConstruct
import com.privetix.factory.presenter.person.ChooseSubjectPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.ui.personal.pop.ChooseSubjectTypePop
import kotlinx.android.synthetic.main.activity_choose_subject.*

class ChooseSubjectActivity : BaseActivity<ChooseSubjectConstruct.Presenter>(),ChooseSubjectConstruct.View {

    // 0 means no mode is chosen, 1 the mode with the subject grid and 2 the mode without it. This
    // value is sent by submitSurvey and saved with Account.setUserSurvey.
    var survey = 0
    // Only subjectInfo fills this; otherwise it stays empty and is passed unchanged to submitInfo.
    private var subjectId = ""
    private var tvBase = ""
    private  var tvGrade = ""
    var mCity = ""
    var mSchool = ""
    var mSubject = ""
    var mMajor = ""
    // Replaced with an empty list whenever the typed school text differs from mSchool.
    var majorList: MutableList<MajorFirstBase> = ArrayList()
    var subjectAdapter = ChooseSubjectAdapter()
    override fun getContentLayoutId(): Int {
        return R.layout.activity_choose_subject
    }

    override fun getToolBarLayoutId(): Int {
       return 0
    }

    override fun initPresenter(): ChooseSubjectConstruct.Presenter {
        return ChooseSubjectPresenter(this)
    }

    override fun setSuccess() {


    }

    override fun onResume() {
        super.onResume()
        // Disabled again on every resume. The branches below change the selection without calling
        // setCommitBtnStatus, so the button stays off until a later tap or field update checks it
        // again.
        tvStartStudy.isEnabled = false
        if (Account.isLogin()) {
            // Any stored value other than 1 or 2 clears both selections and resets survey to 0.
            when (Account.getUserSurvey()){
                1 ->{
                    llSubject1.isSelected = true
                    llSubject2.isSelected = false
                    survey = 1
                    setListVisiable(true)
                }
                2->{
                    llSubject1.isSelected = false
                    llSubject2.isSelected = true
                    survey = 2
                    setListVisiable(false)
                }
                else->{
                    llSubject1.isSelected = false
                    llSubject2.isSelected = false
                    survey = 0
                    setListVisiable(false)
                }
            }
        }
    }

    /**
     * 初始化
     */
    override fun initWidget() {
        super.initWidget()
        setCommonSubjectUi()
        tvStartStudy.isEnabled = false
        iv_back.setOnClickListener { finish() }
        llSubject1.setOnClickListener {
            llSubject1.isSelected = true
            llSubject2.isSelected = false
            survey = 1
            setListVisiable(true)
            setCommitBtnStatus()
        }
        llSubject2.setOnClickListener {
            llSubject1.isSelected = false
            llSubject2.isSelected = true
            survey = 2
            setListVisiable(false)
            setCommitBtnStatus()
        }
        tvStartStudy.setOnClickListener {
            // The loading indicator is hidden by doOnComplete, doOnError and the observer's
            // onSuccess.
            showLoading()
            HttpUtil.submitSurvey(survey)
                .doOnNext {
                    // This runs before the observer's onSuccess, so the local subject selection is
                    // written before the account survey is updated. A failed result writes
                    // nothing.
                    if (!it.isSuccess) return@doOnNext
                    if (survey == 1) {
                        DBUtil.getInstance().saveSelectSubject(subjectAdapter.selectData)
                    }else{
                        // Mode 2 saves an empty selection map instead of the grid's picks.
                        DBUtil.getInstance().saveSelectSubject(mapOf())
                    }
                }
                .doOnComplete {
                    hideLoading()
                }
                .doOnError {
                    hideLoading()
                }
                .subscribe(object : BaseObserver<BaseResult<*>>() {
                    override fun onSuccess(t: BaseResult<*>) {
                        hideLoading()
                        if (t.isSuccess) {
                            Account.setUserSurvey(survey)

                            // finish is called whether or not submitInfo runs; only a failed
                            // survey result keeps the screen open.
                            if (tvBase.isNotEmpty() || tvGrade.isNotEmpty() || mCity.isNotEmpty() || mSchool.isNotEmpty()
                                || mSubject.isNotEmpty() || mMajor.isNotEmpty()){
                                mPresenter.submitInfo(tvBase,tvGrade,subjectId,mCity,mSchool,mSubject,mMajor)
                            }
                            finish()
                        } else {
                            // On failure the screen stays open, showing the server message.
                            ToastUtils.showShort(t.message)
                        }
                    }
                })
        }


        tv_base.setOnClickListener {
            // Opens picker type 0 preset with the current tvBase. The chosen string replaces
            // tvBase and refreshes every view and the button state.
            ChooseSubjectTypePop(this,0,tvBase,object : OnNormalCallBack{
                override fun onSuccess(value: Any) {
                    tvBase = value as String
                    setChooseTextUi()
                }

                override fun onFailed() {

                }

            }).showPop()
        }
        tv_grade.setOnClickListener {
            // Picker type 1 does the same for tvGrade.
            ChooseSubjectTypePop(this,1,tvGrade,object : OnNormalCallBack{
                override fun onSuccess(value: Any) {
                    tvGrade = value as String
                    setChooseTextUi()
                }
                override fun onFailed() {
                }
            }).showPop()
        }


        tv_exam_place.setOnClickListener {
            //地域选择
            showChoiceCity()
        }

        tv_exam_major.setOnClickListener {
            // 专业选择
            showChoiceMajor()
        }

        // Asks the presenter for saved profile data; subjectInfo below applies such data to the
        // fields.
        mPresenter.getSubjectInfo()
        et_exam_school.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Keeps mSchool in step with typed input so the button state follows edits. Majors
            // cached for another school are dropped.
            override fun afterTextChanged(s: Editable?) {
                if (mSchool != s.toString()) majorList = ArrayList()
                mSchool = s.toString()
                setCommitBtnStatus()
            }
        })
    }

    // Each empty value shows "请选择" unselected, and each set value shows itself selected. The major
    // view depends only on mSubject being set and reads subject-major; for example, subject A with
    // major B gives "A-B".
    fun setChooseTextUi(){
        if (tvBase.isEmpty()){
            tv_base.text = "请选择"
            tv_base.isSelected = false
        }else{
            tv_base.text = tvBase
            tv_base.isSelected = true
        }
        if (tvGrade.isEmpty()){
            tv_grade.text = "请选择"
            tv_grade.isSelected = false
        }else{
            tv_grade.text = tvGrade
            tv_grade.isSelected = true
        }
        if (mCity.isEmpty()){
            tv_exam_place.text = "请选择"
            tv_exam_place.isSelected = false
        }else{
            tv_exam_place.text = mCity
            tv_exam_place.isSelected = true
        }
        if (mSubject.isEmpty()){
            tv_exam_major.text = "请选择"
            tv_exam_major.isSelected = false
        }else{
            tv_exam_major.text = mSubject +"-"+mMajor
            tv_exam_major.isSelected = true
        }
        // setText fires afterTextChanged, but because the text equals mSchool, majorList is kept.
        et_exam_school.setText(mSchool)

        setCommitBtnStatus()
    }





    // Builds a two-column grid of subjects read from DBUtil, reordered and defaulted by
    // checkDefaultChoose. Tapping an item moves the adapter's selection to that position.
    private fun setCommonSubjectUi(){
        setListVisiable(true)
        val manager = GridLayoutManager(this,2)
        rv_list_subject.layoutManager = manager
        rv_list_subject.adapter = subjectAdapter
        val list = DBUtil.getInstance().queryAllCatName()
        subjectAdapter.setNewData(checkDefaultChoose(list))
        subjectAdapter.setOnItemClickListener { _, _, position ->
            subjectAdapter.setSelectIndex(position)
        }
        setCommitBtnStatus()
    }

    private fun setCommitBtnStatus(){
        // Requires a chosen mode plus all six profile strings. The grid's subject selection is not
        // checked.
        tvStartStudy.isEnabled =(llSubject1.isSelected || llSubject2.isSelected)
                &&mCity.isNotEmpty()&&mSubject.isNotEmpty()&&mMajor.isNotEmpty()
                &&mSchool.isNotEmpty()&&tvGrade.isNotEmpty()&&tvBase.isNotEmpty()
    }



    fun setListVisiable(isShow:Boolean){
        if (isShow){
           rv_list_subject.visibility = View.VISIBLE
            // Redraws the grid when it becomes visible again.
            subjectAdapter.notifyDataSetChanged()
        }else{
            rv_list_subject.visibility = View.GONE
        }
    }

    // Mutates the isSelect flag of the given beans and returns a new list holding at most six of
    // them in a fixed order. Beans with any other name are dropped.
    private fun checkDefaultChoose(data:List<TiKuIndexCatBean>):List<TiKuIndexCatBean>{
        // If any "政治" bean is unselected, every "数学1" and "英语1" bean is marked selected. If the
        // only "政治" beans are selected, or there are none, the flags stay as given.
        for (pos in data.indices){
            if (data[pos].name.equals("政治") && data[pos].isSelect){
                continue
            }
            if (data[pos].name.equals("政治")){
                for (pos1 in data.indices){
                    if (data[pos1].name.equals("数学1") || data[pos1].name.equals("英语1")){
                        data[pos1].isSelect = true
                    }
                }
                break
            }
        }

        val list = ArrayList<TiKuIndexCatBean>()
        // Keys 0 to 5 are display slots for "英语1", "英语2", "政治", "数学1", "数学2" and "数学3". A repeated
        // name keeps its last bean. For example, the input 数学2, 政治, 英语1 comes out as 英语1, 政治, 数学2.
        val map = linkedMapOf<Int,TiKuIndexCatBean>()
        for (index in data){
            when(index.name){
                "数学1"->{
                   map[3] = index
                }
                "数学2"->{
                    map[4] = index
                }
                "数学3"->{
                    map[5] = index
                }
                "英语1"->{
                    map[0] = index
                }
                "英语2"->{
                    map[1] = index
                }
                "政治"->{
                    map[2] = index
                }
                else->{
                }
            }
        }
        // Missing slots are skipped, so the returned list has no gaps.
        map[0]?.let { list.add(it) }
        map[1]?.let { list.add(it) }
        map[2]?.let { list.add(it) }
        map[3]?.let { list.add(it) }
        map[4]?.let { list.add(it) }
        map[5]?.let { list.add(it) }

        return list
    }

    // A null payload leaves every field unchanged. tvBase takes the grade field, tvGrade takes
    // classX, and mCity takes ip.
    override fun subjectInfo(data: ChooseSubjectInfoData) {
        data.data?.let {
            tvBase = it.grade
            tvGrade = it.classX
            mCity = it.ip
            mSchool = it.school
            mSubject = it.subject
            mMajor = it.major
            subjectId = it.id
            setChooseTextUi()
        }
    }


}
