/*
 * Wraps CouponModule.providesList as a Factory of TicketData lists. Each get() calls the module
 * again, and the shown module returns a separate empty ArrayList every time.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.TicketData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class CouponModule_ProvidesListFactory implements Factory<List<TicketData>> {
    private final CouponModule module;

    public CouponModule_ProvidesListFactory(CouponModule module) {

        this.module = module;
    }

    @Override
    public List<TicketData> get() {
        return providesList(module);
    }

    public static CouponModule_ProvidesListFactory create(CouponModule module) {

        return new CouponModule_ProvidesListFactory(module);
    }

    public static List<TicketData> providesList(CouponModule instance) {
        // A null list fails here with NullPointerException instead of reaching the adapter
        // factory.
        return Preconditions.checkNotNull(
                instance.providesList(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
