/*
 * Home list adapter that registers six item providers and picks the view type by position alone.
 * Positions 0 to 4 get types 0 to 4, and every later position gets type 5, the chance rows. The
 * list contents are never consulted.
 */
package com.talnotec.invest.mvp.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.talnotec.invest.mvp.entity.HomeDateBean

class HomeMultiAdapter : BaseProviderMultiAdapter<HomeDateBean>() {
    /**
     * These three providers are kept in fields so callers can reach them. The other three are
     * created inline and not kept.
     */
    var homeTicketProvider = HomeTicketProvider()
    var homeProProvider = HomeProProvider()
    var homeBannerProvider = HomeBannerProvider()

    init {
        addItemProvider(homeTicketProvider)
        addItemProvider(homeProProvider)
        addItemProvider(homeBannerProvider)
        addItemProvider(HomeProfitProvider())
        addItemProvider(HomePlazaProvider())
        addItemProvider(HomeChanceProvider())
    }

    override fun getItemType(data: List<HomeDateBean>, position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 5
        }
    }

}
