/*
 * Groups a ret integer, a FollowResBean response and an integer benchmark.
 */
package com.talnotec.invest.mvp.entity

data class FollowBean(
    var ret: Int,
    var response: FollowResBean,
    var benchmark:Int
)
