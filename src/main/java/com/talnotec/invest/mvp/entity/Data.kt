/*
 * Holds a Gson-parsed payload whose snake_case JSON keys map onto camelCase properties through
 * @SerializedName, including activity entries, amount lists, payments, tips and recharge images.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName
import com.fenvolin.operate.model.ADInfo

/**
 * Gson can bypass this constructor, so a missing key may still leave a non-null property null.
 */
data class Data(
    @SerializedName("activities")
    val activities: List<ActivityData>,
    @SerializedName("ali_money")
    val aliMoney: Int,
    @SerializedName("amounts")
    val amounts: MutableList<PrehgAmounts>,
    @SerializedName("amounts_all")
    val amountsAll: MutableList<PrehgAmounts>,
    @SerializedName("payments")
    val payments: MutableList<PrehgPayAmounts>,
    @SerializedName("recharge_img")
    val rechargeImg: String,
    @SerializedName("tips")
    val tips: String,
    @SerializedName("recharge_imgs")
    val imageList :ArrayList<ADInfo>
)
