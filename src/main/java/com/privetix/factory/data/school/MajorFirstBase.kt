/*
 * First-level major node holding an id, name and MajorSecondBase children.
 */
package com.privetix.factory.data.school

data class MajorFirstBase(
    val `class`: List<MajorSecondBase>,
    val id: String,
    val name: String
)
