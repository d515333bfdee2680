/*
 * Chooses which entry ExamEnterPop labels and opens: sign-up or score lookup.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.pop

enum class ExamEnterType {
    SIGN_UP,
    SCORE
}
