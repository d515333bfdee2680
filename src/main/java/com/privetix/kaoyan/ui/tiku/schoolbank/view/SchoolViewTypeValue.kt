/*
 * Maps each SchoolViewType to a number and to a Chinese display label, using chains of equality
 * checks.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

object SchoolViewTypeValue {

    /**
     * Only GUIDE, SCORE and PROFILE get codes, 1 to 3. RATIO and SENIOR fall through to -1.
     */
    fun getValue(viewType: SchoolViewType): Int {
        if (viewType==SchoolViewType.GUIDE)
            return 1
        if (viewType==SchoolViewType.SCORE)
            return 2
        if (viewType==SchoolViewType.PROFILE)
            return 3
        return -1
    }
    /**
     * Every current constant has its own branch, so the final return is reached only by a constant
     * that has no branch.
     */
    fun getCNValue(viewType: SchoolViewType): String {
        if (viewType==SchoolViewType.GUIDE)
            return "招生简章"
        if (viewType==SchoolViewType.SCORE)
            return "分数线"
        if (viewType==SchoolViewType.PROFILE)
            return "专业资料"
        if (viewType==SchoolViewType.SENIOR)
            return "学长学姐"
        if (viewType==SchoolViewType.RATIO)
            return "报录比"
        return "示例学堂"
    }
}
