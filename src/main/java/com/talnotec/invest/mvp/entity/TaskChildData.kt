/*
 * Describes one task entry read from JSON by Gson, with @SerializedName binding each snake_case
 * key to a Kotlin property.
 */
package com.talnotec.invest.mvp.entity

import com.google.gson.annotations.SerializedName

/**
 * Only buttonType is numeric: integral and percentage arrive as text, so any arithmetic on them
 * needs explicit parsing. Gson fills the fields reflectively, so a missing key can leave null in a
 * non-null property.
 */
data class TaskChildData(
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("button_type")
    val buttonType: Int,
    @SerializedName("category")
    val category: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("integral")
    val integral: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("name_icon")
    val nameIcon: String,
    @SerializedName("percentage")
    val percentage: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("task_description")
    val taskDescription: String,
    @SerializedName("task_icon")
    val taskIcon: String,
    @SerializedName("url")
    val url: String
)
