/*
 * Lets a user report an error against an item identified by a string id, using up to ten check
 * boxes for error types and a text field for the description. show starts the screen with the id
 * and a source code, and initArgs reads them into id and type. type then picks the toolbar title,
 * the visible check-box group and the request sent. Each box change or text edit re-runs check to
 * enable the commit button, and a click goes through checkContent, getMapStr and subError, which
 * sends one request and closes the screen on success.
 */
package com.privetix.kaoyan.ui.remarks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PagerReportErrorActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.cb_5)
    CheckBox cb5;
    @BindView(R.id.cb_6)
    CheckBox cb6;
    @BindView(R.id.et_report_error)
    EditText etReportError;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.cb_7)
    CheckBox cb7;
    @BindView(R.id.cb_8)
    CheckBox cb8;
    @BindView(R.id.cb_9)
    CheckBox cb9;
    @BindView(R.id.cb_10)
    CheckBox cb10;
    @BindView(R.id.practice_content)
    LinearLayout practiceContent;
    @BindView(R.id.arcticle_content)
    LinearLayout arcticleContent;

    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_FROM = "EXTRA_FROM";
    /**
     * Any from value other than 0, 1 or 2, this one included, hides both check-box groups and is
     * submitted through submitProblem.
     */
    public static final int FROM_BBS = 1000;

    private String id;
    // checked box id -> its tag (the error type)
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Launch source read from EXTRA_FROM, 0 when the extra is missing; 0 and 2 show
     * arcticleContent, 1 shows practiceContent, and it also selects the request in subError.
     */
    private int type = 0;

    /**
     * from is stored as EXTRA_FROM and becomes type once initArgs reads it, so it should be one of
     * the codes handled in initWidget and subError.
     */
    public static void show(Context context, String id, int from) {
        Intent intent = new Intent(context, PagerReportErrorActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title reads type, so it reflects the launch extra only if initArgs has already run;
        // 0 gets the first title and every other value the second.
        if (type == 0){
            tv_title.setText("我要报错");
        }else {
            tv_title.setText("报错");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyMethod("进入了文章报错界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        emptyMethod("离开了文章报错界面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_error;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Without an intent, id stays null and type stays 0.
        if (getIntent() != null) {
            id = getIntent().getStringExtra(EXTRA_ID);
            type = getIntent().getIntExtra(EXTRA_FROM, 0);
        }
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Every box reports to onCheckedChanged, which keeps map in step with the checked set.
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        cb4.setOnCheckedChangeListener(this);
        cb5.setOnCheckedChangeListener(this);
        cb6.setOnCheckedChangeListener(this);
        cb7.setOnCheckedChangeListener(this);
        cb8.setOnCheckedChangeListener(this);
        cb9.setOnCheckedChangeListener(this);
        cb10.setOnCheckedChangeListener(this);
        // Worked cases: type 1 shows only practiceContent, 0 or 2 only arcticleContent, and a
        // value such as 1000 hides both, leaving only the text field.
        practiceContent.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        arcticleContent.setVisibility(type == 0 || type == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        etReportError.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the button after every edit, including one that deletes all text.
                check();
            }
        });
    }

    /**
     * True when there is text or at least one checked box; either alone is enough here, while
     * subError later requires both.
     */
    private boolean checkContent() {
        if (TextUtils.isEmpty(etReportError.getText().toString()) && map.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    private void check() {
        if (checkContent()) {
            changeButtonStatus(true);
        } else {
            changeButtonStatus(false);
        }
    }

    /**
     * Selected mirrors enabled, so a background selector keyed on either state follows the same
     * flag.
     */
    private void changeButtonStatus(boolean enable) {
        btnCommit.setEnabled(enable);
        btnCommit.setSelected(enable);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The joined tags are passed on even when empty; subError then shows the error-type
        // message instead of sending.
        if (checkContent()) {
            String s = getMapStr();
            subError(s);
        } else {
            ToastUtils.showShort("请选择内容或者填写错误内容");
        }
    }

    /**
     * Guards run in order, error type first and then text, so a user who filled only the text sees
     * the error-type message.
     */
    private void subError(String errorType) {
        if (TextUtils.isEmpty(errorType)) {
            ToastUtils.showShort("请选择错误类型");
            return;
        }
        if (TextUtils.isEmpty(etReportError.getText().toString())) {
            ToastUtils.showShort("请填写错误信息");
            return;
        }
        if (type == 0) {
            Log.e("报错", "subError: " + errorType);
            // onSubscribe shows the loading view before the response; onSuccess and onFail both
            // hide it, and only success finishes the screen, so the form stays filled after a
            // failure. The two branches below follow the same pattern.
            HttpRemarksUtil.articleError(id, errorType, etReportError.getText().toString()).subscribe(new BaseObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult result) {
                    Log.e("报错成功", "onSuccess: " + result);
                    hideLoading();
                    ToastUtils.showShort("提交成功");
                    finish();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    showLoading();
                }

                @Override
                public void onFail(ResponseThrowable responseThrowable) {
                    super.onFail(responseThrowable);
                    hideLoading();
                    ToastUtils.showShort(responseThrowable.getMessage());
                }
            });
        } else if (type == 2) {
            // Integer.parseInt throws NumberFormatException before any request if id is null or
            // not a decimal integer, so type 2 needs a numeric id.
            HttpUtil.collageArticleReport(Integer.parseInt(id), errorType, etReportError.getText().toString()).subscribe(new BaseObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult result) {
                    Log.e("报错成功", "onSuccess: " + result);
                    hideLoading();
                    ToastUtils.showShort("提交成功");
                    finish();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    showLoading();
                }

                @Override
                public void onFail(ResponseThrowable responseThrowable) {
                    super.onFail(responseThrowable);
                    hideLoading();
                    ToastUtils.showShort(responseThrowable.getMessage());
                }
            });
        } else {
            Log.e("报错", "subError: " + errorType);
            Log.e("报错", "id: " + id);
            // Reached for every type other than 0 and 2, including 1 and FROM_BBS.
            HttpUtil.submitProblem(id, errorType, etReportError.getText().toString()).subscribe(new BaseObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult result) {
                    Log.e("报错成功", "onSuccess: " + result);
                    hideLoading();
                    ToastUtils.showShort("提交成功");
                    finish();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    showLoading();
                }

                @Override
                public void onFail(ResponseThrowable responseThrowable) {
                    super.onFail(responseThrowable);
                    hideLoading();
                    ToastUtils.showShort(responseThrowable.getMessage());
                    Log.e("题目报错", "onFail: "+responseThrowable.getMessage() );
                }
            });
        }
    }

    /**
     * Joins the checked tags with commas and drops the trailing one; an empty map gives an empty
     * string. Order follows HashMap iteration, not checking order, so boxes tagged a and b may
     * yield a,b or b,a, and a box without a tag adds the text null.
     */
    private String getMapStr() {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String value = entry.getValue();
            sb.append(value + ",");
        }
        String s = sb.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keyed by view id, so a box has at most one entry and unchecking removes it; the tag is
        // cast to String and becomes the error type sent in the request.
        int id = buttonView.getId();
        String tag = (String) buttonView.getTag();
        if (isChecked) {
            map.put(id, tag);
        } else {
            map.remove(id);
        }
        check();
    }
}
