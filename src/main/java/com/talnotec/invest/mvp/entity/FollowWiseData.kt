/*
 * Six string fields for one entry; only level and head_img can be reassigned.
 */
package com.talnotec.invest.mvp.entity

data class FollowWiseData(var level: String,var head_img: String,val nickname: String, val id: String, val profit_rate: String, val integral: String)
