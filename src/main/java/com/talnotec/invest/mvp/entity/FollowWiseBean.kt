/*
 * Bundles an integer ret, a ResponseBean and a benchmark string.
 */
package com.talnotec.invest.mvp.entity

data class FollowWiseBean(var ret: Int, var response: ResponseBean, var benchmark: String)
