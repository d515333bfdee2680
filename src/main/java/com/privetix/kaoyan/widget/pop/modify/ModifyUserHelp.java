/*
 * Holds shared helpers for the account editing popup. sendCode asks the server for a verification
 * code by phone or by email, and on success it runs a countdown on the given button. modifyAccount
 * wraps the phone, email or password change request in a single-item Flowable. Before it emits the
 * result, it updates the locally stored Account value and marks the user state as "UPDATE". The
 * TYPE_ constants are shared with ModifyUserPop, which handles TYPE_NICK_NAME itself, because
 * modifyAccount has no branch for it.
 */
package com.privetix.kaoyan.widget.pop.modify;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.factory.data.DataSource;
import com.privetix.common.rx.RxHelper;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.factory.presenter.login.LoginHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class ModifyUserHelp {
    public static final int TYPE_PHONE=101;
    public static final int TYPE_EMAIL=102;
    public static final int TYPE_PASSWORD=103;
    public static final int TYPE_NICK_NAME =104;
    /**
     * The phone parameter holds an email address when isModifyPhone is false. Both branches pass
     * "3" to LoginHelper and differ only in the call used to send the code.
     */
    public static void sendCode(TextView textView, String phone, boolean isModifyPhone){
        if(isModifyPhone){
            LoginHelper.getCode(phone, "3", new DataSource.Callback() {
                @Override
                public void onDataNotAvailable(@StringRes int strRes) {
                    // On failure only a toast is shown, and the button keeps its enabled state.
                    ToastUtils.showShort("验证码发送失败");
                }

                @Override
                public void onDataLoaded(Object data) {
                    ToastUtils.showShort("验证码发送成功");
                    // Each value other than 0 keeps the button disabled and shows the remaining
                    // seconds, for example "42秒重新获取". The value 0 turns it back on with its normal
                    // label, so the user can ask again only when the countdown ends.
                    RxHelper.countDown(60)
                            .subscribe(new BaseObserver<Integer>() {
                                @Override
                                protected void onSuccess(Integer integer) {
                                    if(integer!=0){
                                        textView.setEnabled(false);
                                        textView.setSelected(true);
                                        textView.setText(integer+"秒重新获取");
                                    }else {
                                        textView.setSelected(true);
                                        textView.setEnabled(true);
                                        textView.setText("获取验证码");
                                    }
                                }
                            });
                }
            });
        }else {
            // Email branch: the same success and failure handling and countdown as the phone
            // branch, but the code is sent to the address.
            LoginHelper.getEmailCode(phone, "3", new DataSource.Callback() {
                @Override
                public void onDataNotAvailable(@StringRes int strRes) {
                    ToastUtils.showShort("验证码发送失败");
                }

                @Override
                public void onDataLoaded(Object data) {
                    ToastUtils.showShort("验证码发送成功");
                    RxHelper.countDown(60)
                            .subscribe(new BaseObserver<Integer>() {
                                @Override
                                protected void onSuccess(Integer integer) {
                                    if(integer!=0){
                                        textView.setEnabled(false);
                                        textView.setSelected(true);
                                        textView.setText(integer+"秒重新获取");
                                    }else {
                                        textView.setSelected(true);
                                        textView.setEnabled(true);
                                        textView.setText("获取验证码");
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * For phones and emails, accpunt is the new address and code is the verification code. For
     * passwords, accpunt is the old password and code is the new one. The request starts only when
     * the Flowable is subscribed. At most one item is emitted, then completion, so
     * BackpressureStrategy.ERROR never triggers. Only TYPE_PHONE, TYPE_EMAIL and TYPE_PASSWORD
     * start a request.
     */
    public static Flowable<BaseResult> modifyAccount(final String accpunt, final String code, final int type){
        return Flowable.create(new FlowableOnSubscribe<BaseResult>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<BaseResult> emitter) throws Exception {
                //验证码修改手机号
                if(type==TYPE_PHONE){
                    HttpBBSUtil.modifyPhone(accpunt,code).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            // Local data changes only after the server succeeds. The RxBus
                            // "REFRESH_USER_DATA" post lets open screens reload the user info
                            // before the caller gets the result.
                            Account.setPhone(accpunt);
                            IdentSPUtil.setModifyUserNicknameState("UPDATE");
                            RxBus.getDefault().post(true,"REFRESH_USER_DATA");
                            emitter.onNext(baseResult);
                            emitter.onComplete();
                        }
                    });
                }else if(type==TYPE_EMAIL){
                    HttpBBSUtil.modifyEmail(accpunt,code).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            // The same order as the phone branch, but it stores the new email.
                            Account.setEmail(accpunt);
                            IdentSPUtil.setModifyUserNicknameState("UPDATE");
                            RxBus.getDefault().post(true,"REFRESH_USER_DATA");
                            emitter.onNext(baseResult);
                            emitter.onComplete();
                        }
                    });
                }else if(type==TYPE_PASSWORD){
                    //原密码、新密码
                    HttpBBSUtil.modifyPassword(accpunt,code).subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult baseResult) {
                            // The new password, code, is stored, not accpunt, which was the old
                            // one. Unlike the phone and email branches, no refresh event is posted
                            // here; ModifyUserPop posts one after it receives the result.
                            Account.setPassword(code);
                            IdentSPUtil.setModifyUserNicknameState("UPDATE");
                            emitter.onNext(baseResult);
                            emitter.onComplete();
                        }
                    });
                }
            }
        }, BackpressureStrategy.ERROR);
    }
}
