/*
 * Pairs an optional message with an optional WDataBean, both null by default.
 */
package com.talnotec.invest.mvp.entity

data class WResponseBean(
        val message: String? = null,
        val data: WDataBean? = null
)
