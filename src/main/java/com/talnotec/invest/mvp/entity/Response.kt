/*
 * Gson-mapped payload holding a data object of type Data and a message string.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class Response(
        @SerializedName("data")
        val data: Data,
        @SerializedName("message")
        val message: String
)
