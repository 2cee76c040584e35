/*
 * Wraps a ret code, a benchmark, and a TDResponseBean response that defaults to null.
 */
package com.talnotec.invest.mvp.entity

data class NoviceTicketBean(
        var ret: Int,
        var response: TDResponseBean? = null,
        var benchmark: Int
)
