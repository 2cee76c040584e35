/*
 * Binds the response and ret JSON keys to fields with Gson SerializedName; response is
 * non-nullable.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class TaskBean(
        @SerializedName("response")
        val response: TBResponse,
        @SerializedName("ret")
        val ret: Int

)
