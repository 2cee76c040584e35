/*
 * Nests WResponseBean under the required Int fields ret and benchmark. The response defaults to
 * null.
 */
package com.talnotec.invest.mvp.entity

data class WelfareBean(
        val ret: Int,
        val response: WResponseBean? =null,
        val benchmark: Int)
