/*
 * Holds one failure's code, message and show flag; by default these are 0, empty and true.
 */
package com.privetix.factory.data.base

class ErrorResult @JvmOverloads constructor(
    var code: Int = 0,
    var errMsg: String? = "",
    var isShowMessage: Boolean = true
)
