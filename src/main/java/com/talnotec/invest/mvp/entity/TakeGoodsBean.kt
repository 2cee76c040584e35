/*
 * Carries a TGResponseBean with ret and benchmark, which have no defaults.
 */
package com.talnotec.invest.mvp.entity

data class TakeGoodsBean(
        var ret: Int,
        var response: TGResponseBean? = null,
        var benchmark: Int
)
