/*
 * Wraps HomeModule.providesHomeData as a Factory of HomeDateBean lists. Each get() calls the
 * module, and the shown module returns a new empty ArrayList each time. A null result becomes a
 * NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.HomeDateBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class HomeModule_ProvidesHomeDataFactory implements Factory<List<HomeDateBean>> {
    private final HomeModule module;

    public HomeModule_ProvidesHomeDataFactory(HomeModule module) {

        this.module = module;
    }

    @Override
    public List<HomeDateBean> get() {
        return providesHomeData(module);
    }

    /**
     * Static equivalent of the constructor; the module is only dereferenced when get() runs.
     */
    public static HomeModule_ProvidesHomeDataFactory create(HomeModule module) {

        return new HomeModule_ProvidesHomeDataFactory(module);
    }

    public static List<HomeDateBean> providesHomeData(HomeModule instance) {
        return Preconditions.checkNotNull(
                instance.providesHomeData(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
