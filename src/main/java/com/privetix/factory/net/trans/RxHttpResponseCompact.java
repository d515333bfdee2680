/*
 * Provides Rx transformers that unwrap BaseResult responses. Each one runs the upstream on the io
 * scheduler and delivers to the Android main thread. Each one also turns unsuccessful results into
 * an ApiException, so that ExceptionHandle can report the server's code and message.
 */
package com.privetix.factory.net.trans;

import android.text.TextUtils;

import com.blankj.rxbus.RxBus;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.RxBusCon;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.persistence.Account;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHttpResponseCompact {
	/**
	 * 该转换器用于取出BaseResult中的data，data为空时不发射任何数据
	 * @param <T> 返回的Observable的泛型
	 * @return 返回一个新的Observable可能是错误或者正确的响应
	 */
	public static <T> ObservableTransformer<BaseResult<T>, T> compactResultWithNull() {
		// A successful result with null data completes without emitting, so callers see onComplete
		// but never onNext. A success with data emits it once and then completes.
		return upstream -> upstream.flatMap(result -> {
			if (result.isSuccess()) {
				return Observable.create((ObservableOnSubscribe<T>) emitter -> {
					if(result.getData() == null) {
						result.setMessage("暂无数据");
						emitter.onComplete();
					} else {
						try  {
							emitter.onNext(result.getData());
							emitter.onComplete();
						} catch (Exception e) {
							e.printStackTrace();
							emitter.onError(e);
						}
					}
				});
			} else {
				// An empty server message is replaced by a default so the ApiException always
				// carries text.
				if (TextUtils.isEmpty(result.getMessage())) {
					result.setMessage("暂无数据");
				}
				return Observable.error(new ApiException(result.getCode(), result.getMessage()));
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	/**
	 * Emits the whole BaseResult rather than its data, so a success with null data still reaches
	 * onNext.
	 */
	public static <T> ObservableTransformer<BaseResult<T>, BaseResult<T>> compactResult() {
		return upstream -> upstream.flatMap(result -> {

			//2.返回可能的错误Observable，和正确的Observable
			if (result.isSuccess()) {
				return Observable.create((ObservableOnSubscribe<BaseResult<T>>) emitter -> {
					try {
						emitter.onNext(result);
						emitter.onComplete();
					} catch (Exception e) {
						e.printStackTrace();
						emitter.onError(e);
					}
				});
			} else {
				if (TextUtils.isEmpty(result.getMessage())) {
					result.setMessage("暂无数据");
				}
				return Observable.error(new ApiException(result.getCode(), result.getMessage()));
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	/**
	 *  输出结果转化
	 * @param <T> 转换类型
	 * @return 转换结果
	 */
	public static <T extends BaseResult> ObservableTransformer<T, T> compactOldResult() {
		// A success is emitted. Code 0 or 99 fails with ApiException, and 99 first logs the
		// account out and posts RE_LOGIN on RxBus. Any other failing code is emitted like a
		// success, so a result with code 2, for example, reaches the caller's onNext to be checked
		// there.
		return
				upstream -> upstream.flatMap(result ->
						Observable.create((ObservableOnSubscribe<T>) emitter -> {
							try {
								if (result.isSuccess()) {
									emitter.onNext(result);
									emitter.onComplete();
								} else if (result.getCode() == 0 || result.getCode() == 99) {
									if(result.getCode()==99) {
										Account.setLogout();
										RxBus.getDefault().post(true,RxBusCon.RE_LOGIN);
									}
									emitter.onError(new ApiException(result.getCode(),result.getMessage()));
								}else {
									emitter.onNext(result);
									emitter.onComplete();
								}
							} catch (Exception e) {
								emitter.onError(e);
							}
						})).observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io());
	}


}
