/*
 * Pairs an optional message with the IDDataBean payload; either may be null.
 */
package com.fenvolin.operate.model

class IDResponseBean(
    val message: String? = null,
    val data: IDDataBean? = null
)
