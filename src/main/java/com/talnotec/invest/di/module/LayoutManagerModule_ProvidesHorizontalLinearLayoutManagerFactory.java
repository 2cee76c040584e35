/*
 * Supplies the horizontal LinearLayoutManager from LayoutManagerModule. get() delegates to the
 * static method, which calls the module and rejects null. Each call yields a new manager, and that
 * matters because a LayoutManager can be attached to only one RecyclerView at a time.
 */
package com.talnotec.invest.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {

    private final LayoutManagerModule module;

    public LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory(LayoutManagerModule module) {

        this.module = module;
    }

    @Override
    public LinearLayoutManager get() {
        return providesHorizontalLinearLayoutManager(module);
    }

    public static LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory create(LayoutManagerModule module) {
        return new LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory(
                module);
    }

    public static LinearLayoutManager providesHorizontalLinearLayoutManager(LayoutManagerModule instance) {
        // A null manager fails here with NullPointerException and this message.
        return Preconditions.checkNotNull(
                instance.providesHorizontalLinearLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
