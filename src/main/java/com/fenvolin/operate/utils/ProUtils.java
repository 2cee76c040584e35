/*
 * Posts a market id on the default event bus under the "POST_BUS_K_VIEW" tag.
 */
package com.fenvolin.operate.utils;

import org.simple.eventbus.EventBus;

public class ProUtils {

    public void gotoMarketActivity(String marketId) {
        EventBus.getDefault().post(marketId, "POST_BUS_K_VIEW");
    }
}
