/*
 * Holds one news entry as mutable, mostly nullable strings plus a vote percentage and a title
 * flag, and can be written out through Java object serialization.
 */
package com.fenvolin.operate.model

import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be built with no arguments, and up_percent is
 * not range-checked.
 */
data class NewsItemBean(var id: String? = null, var title: String? = null, var description: String? = null,
                        var tag: String? = null, var tag_color: String? = null,
                        var add_name: String? = null, var add_time: String? = null,
                        var data_type: String? = null, var vote: String? = null,var deadline: String? = null, var up_percent: Int=0,
                        var pro_name: String? = null, var pro_code: String? = null, var bshow_title: Boolean=false) : Serializable
