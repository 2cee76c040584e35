/*
 * Describes one detail entry; every field is a nullable String defaulting to null.
 */
package com.fenvolin.operate.model

class IDListBean(
    val remark: String? = null,//备注名称
    val id: String? = null,
    val user_id: String? = null,
    val type: String? = null,//收支类型
    val integral: String? = null,//收支数量
    val add_time: String? = null
)
