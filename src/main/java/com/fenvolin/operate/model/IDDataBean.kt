/*
 * Groups detail entries with a remark; both fields default to null.
 */
package com.fenvolin.operate.model

class IDDataBean(
    val list: List<IDListBean>? = null,
    val remark: String? = null
)
