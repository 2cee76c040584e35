/*
 * Top-level result: ret and benchmark default to 0, response to null.
 */
package com.fenvolin.operate.model

data class IntegralDetailsBean(
    val ret: Int = 0,
    val response: IDResponseBean? = null,
    val benchmark: Int = 0
)
