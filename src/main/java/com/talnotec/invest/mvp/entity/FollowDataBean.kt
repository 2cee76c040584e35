/*
 * Wraps the mutable list of FollowData records that FollowResBean carries.
 */
package com.talnotec.invest.mvp.entity

data class FollowDataBean(var list: MutableList<FollowData>)
