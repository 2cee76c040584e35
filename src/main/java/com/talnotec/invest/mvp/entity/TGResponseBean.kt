/*
 * Pairs an optional message with an optional TGDataBean payload, both defaulting to null.
 */
package com.talnotec.invest.mvp.entity

data class TGResponseBean(
        var message: String? = null,
        var data: TGDataBean? = null
)
