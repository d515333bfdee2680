/*
 * Lists the five school content views that SchoolViewTypeValue turns into codes and labels.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

enum class SchoolViewType {
    GUIDE, RATIO, SCORE, PROFILE,SENIOR
}
