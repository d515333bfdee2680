/*
 * These are shared numeric result codes; ErrorUtil uses ERROR_CODE_JSON for JSON parse failures.
 */
package com.privetix.factory.data.base

object LGResultCode {

    const val ERROR_CODE_NO_DATA = 0

    const val ERROR_CODE_NO_RESPONSE = 500
    const val ERROR_CODE_JSON = -1000

    /**
     * 未登录
     */
    const val ERROR_CODE_UNLOGIN = 99
}
