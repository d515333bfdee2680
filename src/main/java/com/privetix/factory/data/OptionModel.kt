/*
 * Plain value holder for one entry of LgwUserSuggestModel.option, with generated equality.
 */
package com.privetix.factory.data

data class OptionModel(
    val chr: String,
    val other: Int,
    val placeholder: String,
    val select: String
)
