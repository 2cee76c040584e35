/*
 * One payment option read through Gson field mappings.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key bind_card maps to bindCard; default is the only var here, so only it can be changed
 * after parsing.
 */
data class PrehgPayAmounts(
        @SerializedName("bind_card")
    val bindCard: Int,
        @SerializedName("default")
        var default: Int,
        @SerializedName("desc")
    val desc: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("recommend")
        val recommend: String,
        @SerializedName("status")
    val status: Int,
        @SerializedName("title")
    val title: String,
        @SerializedName("type")
        val type: Int
)
