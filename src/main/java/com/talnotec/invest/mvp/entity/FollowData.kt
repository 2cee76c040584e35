/*
 * Holds one mutable record of the follow list; FollowDataBean gathers these in a list, and
 * FollowResBean wraps that bean under data.
 */
package com.talnotec.invest.mvp.entity

/**
 * Only build_price, latest_price and float_num are Doubles; the other fields are Strings, so
 * numbers such as amount must be parsed before arithmetic.
 */
data class FollowData(var order_id: String,
                      var target_profit_money: String,
                      var stop_loss_money: String,
                      var build_price: Double,
                      var goods_id: String,
                      var amount: String,
                      var trade_type: String,
                      var buy_type: String,
                      var build_time: String,
                      var pro_name: String,
                      var pro_code: String,
                      var unit_price: String,
                      var follow_num: String,
                      var integral: String,
                      var profit_rate: String,
                      var head_img: String,
                      var level: String,
                      var nickname: String,
                      var latest_price: Double,
                      var float_num: Double)
