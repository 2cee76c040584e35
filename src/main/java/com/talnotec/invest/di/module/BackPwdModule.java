/*
 * Dagger module whose one provider builds a new BackPwdPresenter with its no-argument constructor
 * on every request.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.BackPwdPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BackPwdModule {
    @Provides
    public BackPwdPresenter ProvicesBackPwdModule() {
        return new BackPwdPresenter();
    }

}
