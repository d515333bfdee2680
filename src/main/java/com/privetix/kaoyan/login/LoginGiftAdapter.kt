/*
 * Binds each string item to the fontContent view of one item_login_gift row.
 */
package com.privetix.kaoyan.login

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.kaoyan.R

class LoginGiftAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_login_gift) {

    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.setText(R.id.fontContent,item)
    }
}
