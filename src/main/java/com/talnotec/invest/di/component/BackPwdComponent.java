/*
 * Dagger component that injects a BackPwdActivity's fields from BackPwdModule bindings.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.BackPwdModule;
import com.talnotec.invest.mvp.ui.activity.BackPwdActivity;

import dagger.Component;

@Component(modules = BackPwdModule.class)
public interface BackPwdComponent {
    void inject(BackPwdActivity activity);
}
