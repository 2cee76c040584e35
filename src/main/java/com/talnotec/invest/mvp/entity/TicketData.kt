/*
 * Holds one ticket record as a mutable data class. Every property has a default, so an instance
 * can be built empty and filled in field by field.
 */
package com.talnotec.invest.mvp.entity

/**
 * Both Int fields start at 0 and all other fields at null. goods_id and pro_code each also have a
 * list form beside the single value.
 */
data class TicketData(
    var money: Int = 0,
    var des: String? = null,
    var pro_code: String? = null,
    var time_limit: String? = null,
    var target_profit: String? = null,
    var stop_loss: String? = null,
    var goods_id: Int = 0,
    var title_name: String? = null,
    var title_type: String? = null,
    var title_info: String? = null,
    var count_down: String? = null,
    var is_fixed: String? = null,
    var id: String? = null,
    var app_id: String? = null,
    var sum: String? = null,
    var end_date: String? = null,
    var add_date: String? = null,
    var type: String? = null,
    var ticket_type: String? = null,
    var ticket_name: String? = null,
    var goods_id_list: List<String>? = null,
    var pro_code_list: List<String>? = null
)
