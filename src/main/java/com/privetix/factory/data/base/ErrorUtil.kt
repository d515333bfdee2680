/*
 * Turns any request failure into an ErrorResult, and always leaves it with a non-empty message.
 */
package com.privetix.factory.data.base

import com.google.gson.JsonParseException
import com.privetix.common.utils.LogUtil
import retrofit2.HttpException

object ErrorUtil {

    /**
     * Maps a request failure to an [ErrorResult], falling back to a generic message.
     */
    fun getError(e: Throwable): ErrorResult {
        val errorResult = ErrorResult()
        if (e is HttpException) {
            // HTTP failures keep the response status, so a 404 gives code 404.
            errorResult.code = e.code()
            errorResult.errMsg = e.message
        } else if (e is JsonParseException) {
            // JSON parse failures get code -1000 and a fixed message, and are logged.
            errorResult.code = LGResultCode.ERROR_CODE_JSON
            errorResult.errMsg = "解析错误"
            LogUtil.logE("ErrorUtil", e.toString())
        } else {
            // Other failures keep the default code 0.
            errorResult.errMsg = e.message
        }
        if (errorResult.errMsg.isNullOrEmpty()) {
            // A null or empty message falls back to a fixed retry prompt.
            errorResult.errMsg = "网络请求失败，请重试"
        }
        return errorResult
    }
}
