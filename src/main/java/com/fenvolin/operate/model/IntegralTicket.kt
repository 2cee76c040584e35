/*
 * Describes one ticket; every field is a nullable String, so money, integral and exchange_count
 * need parsing before arithmetic.
 */
package com.fenvolin.operate.model

data class IntegralTicket(
    val id: String? = null,
    val app_id: String? = null,
    val title: String? = null,//券标题
    val type: String? = null,//券类型
    val money: String? = null,//面值
    val integral: String? = null,//所需积分
    val exchange_count: String? = null,//兑换数量
    val status: String? = null,//状态
    val add_time: String? = null
)
