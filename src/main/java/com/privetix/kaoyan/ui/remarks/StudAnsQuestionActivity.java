/*
 * A screen that sets its toolbar title and places a StudAnsQuestionFragment in its frame layout.
 * start launches it, initToolbar sets the title, and initData adds the fragment.
 */
package com.privetix.kaoyan.ui.remarks;

import android.content.Context;
import android.content.Intent;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.community.StudAnsQuestionFragment;

public class StudAnsQuestionActivity extends BaseActivity<BaseContract.Presenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, StudAnsQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("学员答疑");
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment is added only when the container is empty. A recreated activity whose
        // fragment manager has already restored the fragment therefore does not get a second copy
        // stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved. If
            // the activity is then restored, this transaction can be lost.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new StudAnsQuestionFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_stu_ans_question_layout;
    }

}
