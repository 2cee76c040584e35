/*
 * Wraps a message string and a TGLDataBean payload; either may be null.
 */
package com.talnotec.invest.mvp.entity

data class TGLResponseBean(
        var message: String? = null,
        var data: TGLDataBean? = null
)
