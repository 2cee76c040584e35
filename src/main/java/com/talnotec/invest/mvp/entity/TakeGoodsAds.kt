/*
 * Holds province code and name, name, contact info, address and order id, all as nullable strings.
 */
package com.talnotec.invest.mvp.entity

data class TakeGoodsAds(
        var provinceCode: String? = null,
        var provinceName: String? = null,
        var name: String? = null,
        var contact_info: String? = null,
        var address: String? = null,
        var order_id: String? = null
)
