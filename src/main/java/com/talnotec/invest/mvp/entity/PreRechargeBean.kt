/*
 * Gson maps the JSON keys benchmark, response and ret onto these fields; response nests the
 * Response class.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class PreRechargeBean(
        @SerializedName("benchmark")
    val benchmark: Int,
        @SerializedName("response")
    val response: Response,
        @SerializedName("ret")
    val ret: Int
)
