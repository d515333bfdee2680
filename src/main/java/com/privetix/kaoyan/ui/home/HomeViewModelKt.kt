/*
 * Row type ids that HomeViewModel.getItemType returns for the home list.
 */
package com.privetix.kaoyan.ui.home

const val HOME_VIEW_TYPE_BANNER = 1
const val HOME_VIEW_TYPE_FUNCTION = 2
const val HOME_VIEW_TYPE_HOT_INFO = 3
