/*
 * Shows a payment success or failure screen chosen by a boolean in the starting Intent, then
 * closes itself after a short countdown or when any of its buttons is pressed. show starts the
 * screen and finishes the caller. initArgs reads the flag, and initToolbar and initWidget use it
 * to set the title and pick the visible layout. Every exit goes through the overridden
 * onBackPressed.
 */
package com.privetix.kaoyan.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.common.app.Activity;
import com.privetix.common.rx.RxHelper;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import io.reactivex.functions.Consumer;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.btn_pay_fail_and_repay)
    Button btnPayFailAndRepay;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.btnBackF)
    Button btnBackF;
    @BindView(R.id.layoutFail)
    View failView;
    @BindView(R.id.layoutSuccess)
    View successView;

    /**
     * Defaults to false when the extra is missing, so an absent flag shows the failure screen.
     */
    private boolean isSuccess;

    /**
     * Closes the calling screen, so context must be a com.privetix.common.common.app.Activity or the
     * cast throws. The key "result" must match the one read in initArgs.
     */
    public static void show(Context context,boolean isSuccess){
        Intent intent=new Intent(context,PayResultActivity.class);
        intent.putExtra("result",isSuccess);
        context.startActivity(intent);
        ((Activity)context).finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Reads isSuccess, which is set only in initArgs, so initArgs must run before this.
        if (isSuccess){
            tv_title.setText("支付成功");
        }else {
            tv_title.setText("支付失败");

        }
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        isSuccess = getIntent().getBooleanExtra("result", false);
        return super.initArgs(bundle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了支付结果界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        emptyMethod("离开了支付结果界面");
    }

    @Override
    protected void backClick() {
        onBackPressed();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Exactly one of the two layouts is visible, and GONE also takes the hidden one out of
        // layout.
        if (isSuccess){
            successView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
        }else {
            successView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        }
        // Each emitted value n is written as n followed by "s" on both back buttons, and when n
        // reaches 0 the screen finishes. Composing with provider.bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        RxHelper.countDown(2)
                .compose(provider.bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        btnBack.setText(integer+"s");
                        btnBackF.setText(integer+"s");
                        if (integer==0){
                            onBackPressed();
                        }
                    }
                });

    }




    @OnClick({R.id.btn_pay_fail_and_repay, R.id.btnBack, R.id.btnBackF})
    public void onViewClicked(View view) {
        // All three buttons do the same thing: the repay button starts no new payment here and
        // only finishes this screen.
        switch (view.getId()) {
            case R.id.btn_pay_fail_and_repay:
                onBackPressed();

                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnBackF:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling with a plain finish, so the countdown, the buttons
        // and backClick all close the screen the same way.
        finish();
    }
}
