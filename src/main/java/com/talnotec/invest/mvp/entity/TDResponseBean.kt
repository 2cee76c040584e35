/*
 * Pairs an optional message with an optional TDDataBean payload, both null by default.
 */
package com.talnotec.invest.mvp.entity

data class TDResponseBean(
    val message: String? = null,
    val data: TDDataBean? = null
)
