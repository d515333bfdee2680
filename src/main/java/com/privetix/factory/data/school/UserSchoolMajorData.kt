/*
 * Wrapper holding a list of MajorFirstBase first-level major nodes.
 */
package com.privetix.factory.data.school

data class UserSchoolMajorData(
    val data: List<MajorFirstBase>
)
