/*
 * Carries a TGLResponseBean plus ret and benchmark, which lack defaults.
 */
package com.talnotec.invest.mvp.entity

data class TakeGoodsListBean(
        var ret: Int,
        var response: TGLResponseBean? = null,
        var benchmark: Int
)
