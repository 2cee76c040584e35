/*
 * Wraps an optional mutable list of FollowWiseData that stays null until assigned.
 */
package com.talnotec.invest.mvp.entity

data class DataBean(
    var list: MutableList<FollowWiseData>? = null
)
