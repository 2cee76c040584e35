/*
 * Describes one record with required integer type and num, nullable image and name, fee and price
 * amounts kept as nullable strings, and optional TakeGoodsAds logistics details.
 */
package com.talnotec.invest.mvp.entity

data class TGDataBean(
    var type: Int,
    var num: Int,
    var img: String? = null,
    var name: String? = null,
    var process_fee: String? = null,
    var goods_deposit: String? = null,
    var total_price: String? = null,
    var advance_fee: String? = null,
    var freight: String? = null,
    var transit_fee: String? = null,
    var tail_money: String? = null,
    var logistics_info: TakeGoodsAds? = null
)
