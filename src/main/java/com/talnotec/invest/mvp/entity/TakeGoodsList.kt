/*
 * Describes an order row: id, image, product name, delivery number, price and status, all nullable
 * strings.
 */
package com.talnotec.invest.mvp.entity

data class TakeGoodsList(
        var order_id: String? = null,
        var img: String? = null,
        var product_name: String? = null,
        var delivery_no: String? = null,
        var price: String? = null,
        var status: String? = null
)
