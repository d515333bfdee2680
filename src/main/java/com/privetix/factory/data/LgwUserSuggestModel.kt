/*
 * A question entry for a multi-type list adapter; getItemType returns type, so each type value
 * selects its own item layout.
 */
package com.privetix.factory.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LgwUserSuggestModel(
    val num: Int,
    val option: List<OptionModel>,
    val title: String,
    val type: Int
): MultiItemEntity {
    override fun getItemType(): Int {
       return type
    }
}
