package com.fenvolin.operate.model

/**
 * Every field is mutable. isFromFx is the only optional argument and defaults to false.
 */
data class AppInfoBean(
    var app_id: String,
    var name: String,
    var remark: String,
    var isFromFx:Boolean = false
) {
    // The exchange list's ArrayAdapter shows this.
    override fun toString() = name
}
