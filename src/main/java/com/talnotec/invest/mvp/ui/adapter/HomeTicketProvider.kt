/*
 * Binds the home-list row of type 0. It greets the user according to login state and, when a
 * novice ticket part is present, fills the ticket block. The button label comes from title_type,
 * but a positive count_down replaces that label, disables the button and starts a countdown.
 * Tapping the button branches on title_type: when logged out, types "0" and "1" call logout, a
 * logged-in "1" sets the novice-ticket flag and posts the ticket, and every other type posts a
 * product code under "POST_BUS_K_VIEW".
 */
package com.talnotec.invest.mvp.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.utils.UserUtil
import com.talnotec.invest.R
import com.talnotec.invest.app.base.MyApplication
import com.talnotec.invest.mvp.entity.HomeDateBean
import com.talnotec.invest.view.CountDownView
import org.simple.eventbus.EventBus

class HomeTicketProvider : BaseItemProvider<HomeDateBean>() {
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.item_home_ticket

    override fun convert(helper: BaseViewHolder, data: HomeDateBean) {
        val tvIsLogin = helper.getView<TextView>(R.id.tv_isLogin)
        // The greeting is recomputed on every bind, so a login change shows up the next time the
        // row is bound.
        val textLogin = if (!UserUtil.getIsLogin(context)) {
            // 如果没有登录
            "您好，请登录"
        } else {
            // 如果已经登录了 显示客户名称
            "您好," + UserUtil.getNickName(context)
        }
        tvIsLogin.text = textLogin
        val tdData = data.noviceTicketBean?.response?.data?.part
        if (tdData != null) {
            helper.getView<View>(R.id.rl_ticket).visibility = View.VISIBLE
            helper.getView<View>(R.id.view_line).visibility = View.VISIBLE
            helper.setText(R.id.tv_ticket_money, tdData.title_name)
                .setText(R.id.tv_ticket_2sc, tdData.des)
                .setText(R.id.tv_ticket_3th, tdData.title_info)

            val tvTicketButton =
                helper.getView<TextView>(R.id.tv_ticket_button)
            var textButton = "立即领取"

            // Any type other than "0", "1" or "4" keeps the default label, which is the same as
            // the label for "0".
            when (tdData.title_type) {
                "0" -> {
                    textButton = "立即领取"
                }
                "1" -> {
                    textButton = "试一把"
                }
                "4" -> {
                    textButton = "去下单"
                }
            }
            tvTicketButton.text = textButton

            var countDownTxt: CountDownView? =
                helper.getView(R.id.tv_ticket_4th)
            val textDaoJiShi = "倒计时："
            // A null count_down counts as "0", so the row takes the no-countdown branch.
            var seconds = tdData.count_down
            if (seconds == null) {
                seconds = "0"
            }
            // toLong throws NumberFormatException if count_down is not numeric text.
            if (seconds.toLong() > 0) {
                countDownTxt?.run {
                    this.visibility = View.VISIBLE
                    this.setNormalText("")
                        .setBeforeIndex(textDaoJiShi.length)
                        .setCountDownClickable(false)
                        .setIsShowComplete(false)
                        .setShowFormatTime(true)
                        .setOnCountDownTickListener(object : CountDownView.OnCountDownTickListener {
                            override fun onTick(
                                millisUntilFinished: Long,
                                format: String?,
                                view: CountDownView?
                            ) {
                                // Each tick rewrites the whole text as the fixed prefix followed
                                // by the formatted remaining time.
                                view?.setText(textDaoJiShi + format)
                            }
                        })
                        .setOnCountDownFinishListener {
                            // When the countdown ends it only hides the countdown view.
                            countDownTxt?.visibility = View.INVISIBLE
                        }
                }

                countDownTxt?.startCountDown(seconds.toLong())
                // A running countdown overrides the label chosen from title_type.
                tvTicketButton.text = "明天再来"
                tvTicketButton.isEnabled = false
            } else {
                countDownTxt?.run {
                    this.visibility = View.INVISIBLE
                }
                // The button is re-enabled explicitly, because a recycled view may still be
                // disabled from an earlier bind that had a countdown.
                tvTicketButton.isEnabled = true
            }

            // A new listener replaces the previous one on every bind, and it reads the tdData
            // captured from this bind.
            tvTicketButton.setOnClickListener {
                when (tdData.title_type) {
                    "0" -> {
                        // A logged-in user tapping a type "0" ticket triggers nothing here.
                        if (!UserUtil.getIsLogin(context)) {
                            val myApplication = context.applicationContext as MyApplication
                            myApplication.logout(context)
                        }
                    }
                    "1" -> {
                        if (!UserUtil.getIsLogin(context)) {
                            val myApplication: MyApplication =
                                context.applicationContext as MyApplication
                            myApplication.logout(context)
                        } else {
                            UserUtil.setHasNoviceTicket(context, true)
                            EventBus.getDefault().post(tdData)
                        }
                    }
                    else -> {
                        // If pro_code is null, the fixed code "5CU" is posted instead.
                        EventBus.getDefault().post(tdData.pro_code ?: "5CU", "POST_BUS_K_VIEW")
                    }
                }

            }
        } else {
            // Without ticket data, both the ticket block and its divider are hidden.
            helper.getView<View>(R.id.rl_ticket).visibility = View.GONE
            helper.getView<View>(R.id.view_line).visibility = View.GONE
        }

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeDateBean, position: Int) {

    }

    fun notifyTicket() {

    }
}
