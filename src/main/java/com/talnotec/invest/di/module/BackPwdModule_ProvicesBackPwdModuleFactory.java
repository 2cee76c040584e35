/*
 * Adapts BackPwdModule's presenter provider to Dagger's Factory interface. Both get() and the
 * static ProvicesBackPwdModule route to the module method, so each call yields a new presenter.
 * The module instance passed to create or the constructor is kept for the factory's lifetime.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.BackPwdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackPwdModule_ProvicesBackPwdModuleFactory implements Factory<BackPwdPresenter> {
    private final BackPwdModule module;

    public BackPwdModule_ProvicesBackPwdModuleFactory(BackPwdModule module) {

        this.module = module;
    }

    @Override
    public BackPwdPresenter get() {
        return ProvicesBackPwdModule(module);
    }

    public static BackPwdModule_ProvicesBackPwdModuleFactory create(BackPwdModule module) {

        return new BackPwdModule_ProvicesBackPwdModuleFactory(module);
    }

    public static BackPwdPresenter ProvicesBackPwdModule(BackPwdModule instance) {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so get() never hands out null.
        return Preconditions.checkNotNull(
                instance.ProvicesBackPwdModule(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
