/*
 * Contract implemented by DaggerRegisterLoginComponent; its single method injects a
 * RegisterLoginActivity using RegisterLoginModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.RegisterLoginModule;
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity;

import dagger.Component;

@Component(modules = RegisterLoginModule.class)
public interface RegisterLoginComponent {
    void inject(RegisterLoginActivity registerLoginActivity);
}
