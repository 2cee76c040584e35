/*
 * Wraps the TaskData entries that Gson fills from the JSON key "list".
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class TBData(
    @SerializedName("list")
    val list: List<TaskData>
)
