/*
 * Gson-mapped amount settings; payment is a nullable list of integers.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor, and JSON keys that are
 * absent keep 0 or null.
 */
data class PrehgAmounts(
        @SerializedName("amount")
    val amount: Int = 0,
        @SerializedName("coupon")
        var coupon: Int = 0,
        @SerializedName("default")
        var default: Int = 0,
        @SerializedName("payment")
        val payment: MutableList<Int>? = null
)
