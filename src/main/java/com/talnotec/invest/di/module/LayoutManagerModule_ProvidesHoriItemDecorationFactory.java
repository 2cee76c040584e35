/*
 * Exposes LayoutManagerModule.providesHoriItemDecoration as a Dagger Factory. Each get() calls the
 * module, which sizes the spacing with the module's Activity context. A null decoration is
 * rejected with NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.custom.HoriItemDecoration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerModule_ProvidesHoriItemDecorationFactory implements Factory<HoriItemDecoration> {

    private final LayoutManagerModule module;

    public LayoutManagerModule_ProvidesHoriItemDecorationFactory(LayoutManagerModule module) {

        this.module = module;
    }

    @Override
    public HoriItemDecoration get() {
        return providesHoriItemDecoration(module);
    }

    /**
     * Static equivalent of the constructor; the module must carry the context before get() is
     * called.
     */
    public static LayoutManagerModule_ProvidesHoriItemDecorationFactory create(LayoutManagerModule module) {
        return new LayoutManagerModule_ProvidesHoriItemDecorationFactory(
                module);
    }

    public static HoriItemDecoration providesHoriItemDecoration(LayoutManagerModule instance) {
        return Preconditions.checkNotNull(
                instance.providesHoriItemDecoration(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
