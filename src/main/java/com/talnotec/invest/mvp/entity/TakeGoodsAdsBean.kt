/*
 * Wraps a TGAResponseBean with ret and benchmark integers that default to zero.
 */
package com.talnotec.invest.mvp.entity

data class TakeGoodsAdsBean(
        var ret: Int = 0,
        var response: TGAResponseBean? = null,
        var benchmark: Int = 0
)
