/*
 * Pairs a message string with the FollowDataBean that holds the record list.
 */
package com.talnotec.invest.mvp.entity

data class FollowResBean(var message: String, var data: FollowDataBean)
