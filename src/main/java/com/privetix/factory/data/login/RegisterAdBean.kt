/*
 * Holds a registration ad record; courseId and timeLimit are typed Any.
 */
package com.privetix.factory.data.login

data class RegisterAdBean(
    val courseId: Any,
    val createTime: String,
    val flow_type: String,
    val id: String,
    val sub_title: List<String>,
    val timeLimit: Any,
    val title: String,
    val type: String
)
