package com.talnotec.invest.mvp.entity

/**
 * @Description:    新手中大奖实体
 */
data class NewUserWinData(val name: Int =0, val act_value: Int=0)
