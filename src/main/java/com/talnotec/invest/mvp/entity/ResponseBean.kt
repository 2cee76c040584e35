/*
 * Holds a response's message text with its required, non-null DataBean payload.
 */
package com.talnotec.invest.mvp.entity

data class ResponseBean(var message: String,
    var data: DataBean)
