/*
 * Same benchmark, response and ret shape as PreRechargeBean, also nesting Response, under a
 * separate type.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class PrehgBean(
        @SerializedName("benchmark")
    val benchmark: Int,
        @SerializedName("response")
    val response: Response,
        @SerializedName("ret")
    val ret: Int
)
