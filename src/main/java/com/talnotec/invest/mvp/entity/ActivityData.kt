/*
 * Gson fills each activity entry from the JSON keys "title" and "url".
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class ActivityData(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String)
