/*
 * Groups the TaskChildData entries that Gson reads from the JSON "data" array under one category.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

data class TaskData(
    @SerializedName("category")
    val category: String,
    @SerializedName("data")
    val data: List<TaskChildData>
)
