package com.privetix.factory.data.person.index

/**
 * A row of the personal centre list. icon_id is a drawable resource; count, when not 0, is shown
 * in place of subTitle; isNeedLogin rows open the login screen for a guest.
 */
data class PersonItemBean(
    val icon_id: Int,
    val mainTitle: String,
    val subTitle: String,
    var count: Int = 0,
    val type: PersonItemViewType,
    val isNeedLogin: Boolean = true
)
