/*
 * Receives the left and right names confirmed by ChooseMajorTypePop's OK button.
 */
package com.privetix.kaoyan.ui.personal.pop

interface OnMajorCallBack {

    fun onMajor(leftString: String, rightString: String)
}
