/*
 * Pairs an optional message with an optional TGADataBean; both are mutable and null by default.
 */
package com.talnotec.invest.mvp.entity

data class TGAResponseBean(
    var message: String? = null,
    var data: TGADataBean? = null
)
