/*
 * Turns any failure from a network call into a ResponseThrowable that carries an ERROR code and a
 * message for display. The Throwable is matched by type in one chain of checks, so earlier
 * branches win. HTTP failures are further sorted by status code, and for 406, 502 and 503 the
 * message comes from the server's JSON error body, read through ErrorBodyDTO. ServerException and
 * ApiException keep their own code and message, and anything unmatched becomes UNKNOWN and is
 * logged.
 */
package com.privetix.factory.net.exception;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privetix.common.utils.LogUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

	private static final int UNAUTHORIZED = 401;// 未授权
	private static final int FORBIDDEN = 403;// 禁止访问(服务器已经理解请求，但是拒绝执行它)
	private static final int NOT_FOUND = 404;// 资源不存在

	private static final int BAD_REQUEST = 400;// 请求的语法错误
	private static final int REQUEST_TIMEOUT = 408;// 请求超时
	private static final int FAIL_QUEST = 406;// 请求失败，请求所希望的响应头或数据体的条件错误
	private static final int INTERNAL_SERVER_ERROR = 500;// 服务器遇到了一个未曾预料的状况，无法完成对请求的处理
	private static final int BAD_GATEWAY = 502;// 作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应。
	private static final int SERVICE_UNAVAILABLE = 503;// 由于临时的服务器维护或者过载，服务器当前无法处理请求
	private static final int GATEWAY_TIMEOUT = 504;// 充当网关或代理的服务器，未及时从远端服务器获取请求

	/**
	 * Shared by every call to handleException and overwritten each time a 406, 502 or 503 error
	 * body is read; it serves only that read.
	 */
	private static ResponseBody body;

	public static ResponseThrowable handleException(Throwable e) {
		ResponseThrowable ex;
		if (e instanceof HttpException) {
			HttpException httpException = (HttpException) e;
			ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
			switch (httpException.code()) {
				case BAD_REQUEST:
				// 400 and 401 set no message here, so the ResponseThrowable keeps only what its
				// constructor gave it.
				case UNAUTHORIZED:
					break;
				case FORBIDDEN:
					ex.message = "服务器已经理解请求，但是拒绝执行它";
					break;
				case NOT_FOUND:
					ex.message = "服务器异常，请稍后再试";
					break;
				case REQUEST_TIMEOUT:
					ex.message = "请求超时";
					break;
				case GATEWAY_TIMEOUT:
					ex.message = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理";
					break;
				case INTERNAL_SERVER_ERROR:
					ex.message = "服务器遇到了一个未曾预料的状况，无法完成对请求的处理";
					break;
				case BAD_GATEWAY:
				case SERVICE_UNAVAILABLE:
				case FAIL_QUEST:
					// 从错误响应体中读取服务端返回的错误信息
					body = httpException.response().errorBody();
					try {
						// string() consumes the body once. If reading or JSON parsing fails, the
						// message is left unset, while a parsed body without errMsg gives an empty
						// message.
						String msg = body.string();
						ErrorBodyDTO bodyDTO = new Gson().fromJson(msg,ErrorBodyDTO.class);
						if(bodyDTO != null && bodyDTO.getErrMsg()!=null){
							ex.message = bodyDTO.getErrMsg();
						}else{
							ex.message = "";
						}
					} catch (IOException | JsonParseException ex1) {
						ex1.printStackTrace();
					}
					break;
				default:
					ex.message = "网络错误";  //均视为网络错误
					break;
			}
			return ex;
		} else if (e instanceof ServerException) {    //服务器返回的错误
			ServerException resultException = (ServerException) e;
			// The server's own code is kept instead of an ERROR constant.
			ex = new ResponseThrowable(resultException, resultException.code);
			ex.message = resultException.message;
			return ex;
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof ParseException) {
			ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
			ex.message = "解析错误";            //均视为解析错误
			return ex;
		} else if (e instanceof ConnectException) {
			ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
			ex.message = "连接失败";  //均视为网络错误
			return ex;
		} else if (e instanceof SSLHandshakeException) {
			ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
			ex.message = "证书验证失败";
			return ex;
		} else if (e instanceof SocketTimeoutException) {
			ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
			ex.message = "当前网络连接不顺畅，请稍后再试！";
			return ex;
		} else if (e instanceof UnknownHostException) {
			// Unknown host and generic SSL failures share TIMEOUT_ERROR (1006) but show the
			// disconnected-network message.
			ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
			ex.message = "网络中断，请检查网络状态！";
			return ex;
		} else if (e instanceof SSLException) {
			ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
			ex.message = "网络中断，请检查网络状态！";
			return ex;
		} else if (e instanceof EOFException) {
			ex = new ResponseThrowable(e, ERROR.CONTENT_ERROR);
			ex.message = "";
			return ex;
		} else if (e instanceof NullPointerException) {
			ex = new ResponseThrowable(e, ERROR.CONTENT_ERROR);
			ex.message = "数据为空，显示失败";
			return ex;
		} else if (e instanceof ApiException) {
			// ApiException is what RxHttpResponseCompact raises for unsuccessful results, so its
			// code and message pass through unchanged.
			ex = new ResponseThrowable(e, ((ApiException)e).getCode());
			ex.message = e.getMessage();
			return ex;
		}
		else {
			ex = new ResponseThrowable(e, ERROR.UNKNOWN);
			ex.message = "未知错误";          //未知错误
			// Only this fallback logs, because no branch above recognised the failure.
			LogUtil.logE("发生未知错误",ex.getCause().toString());
			return ex;
		}
	}



	/**
	 * 约定异常
	 */
	class ERROR {
		/**
		 * 未知错误
		 */
		public static final int UNKNOWN = 1000;

		public static final int PARSE_ERROR = 1001;  //解析错误

		public static final int NETWORK_ERROR = 1002;  //网络错误

		public static final int HTTP_ERROR = 1003;  //协议出错

		public static final int SSL_ERROR = 1005;  //证书出错

		public static final int TIMEOUT_ERROR = 1006;   //超时

		public static final int CONTENT_ERROR = 1007;  //数据异常


	}

}
