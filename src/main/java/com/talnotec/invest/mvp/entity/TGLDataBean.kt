/*
 * Holds a mutable, nullable list of TakeGoodsList entries, null by default.
 */
package com.talnotec.invest.mvp.entity

data class TGLDataBean(
    var list: List<TakeGoodsList>? = null
)
