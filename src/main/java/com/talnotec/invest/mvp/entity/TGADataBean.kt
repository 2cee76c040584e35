/*
 * Holds a mutable, nullable list of TakeGoodsAds that stays null unless assigned.
 */
package com.talnotec.invest.mvp.entity

data class TGADataBean(
    var list: List<TakeGoodsAds>? = null
)
