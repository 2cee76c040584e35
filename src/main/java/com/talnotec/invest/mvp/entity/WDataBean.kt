/*
 * Wraps a nullable list of WelfareData items, which defaults to null.
 */
package com.talnotec.invest.mvp.entity

data class WDataBean(
        val list: List<WelfareData>? = null
)
