/*
 * Carries an optional TicketData list and a separate single TicketData; both default to null.
 */
package com.talnotec.invest.mvp.entity

data class TDDataBean(
    val list: List<TicketData>? = null,
    val part: TicketData? = null
)
