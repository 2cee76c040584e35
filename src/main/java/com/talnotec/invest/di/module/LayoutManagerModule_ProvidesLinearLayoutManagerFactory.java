/*
 * Supplies the vertical LinearLayoutManager from LayoutManagerModule. get() delegates to the
 * static providesLinearLayoutManager, which calls the module and rejects null. The module builds
 * it with the context-only constructor, which defaults to vertical orientation. Each call returns
 * a new manager.
 */
package com.talnotec.invest.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerModule_ProvidesLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {

    private final LayoutManagerModule module;

    public LayoutManagerModule_ProvidesLinearLayoutManagerFactory(LayoutManagerModule module) {

        this.module = module;
    }

    @Override
    public LinearLayoutManager get() {
        return providesLinearLayoutManager(module);
    }

    public static LayoutManagerModule_ProvidesLinearLayoutManagerFactory create(LayoutManagerModule module) {
        return new LayoutManagerModule_ProvidesLinearLayoutManagerFactory(
                module);
    }

    public static LinearLayoutManager providesLinearLayoutManager(LayoutManagerModule instance) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                instance.providesLinearLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
