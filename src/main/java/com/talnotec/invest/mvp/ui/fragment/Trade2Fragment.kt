/*
 * Adds only a static newInstance factory; every behaviour is inherited unchanged from
 * TradeFragment.
 */
package com.talnotec.invest.mvp.ui.fragment

/**
 * The trade screen under the name MainModule.providesTradesFragment gives it; it is TradeFragment.
 */
class Trade2Fragment : TradeFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Trade2Fragment = Trade2Fragment()
    }
}
