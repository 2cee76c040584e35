/*
 * Gson fills these two non-null properties from the JSON keys "data" and "message".
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class TBResponse(
    @SerializedName("data")
    val `data`: TBData,
    @SerializedName("message")
    val message: String
)
