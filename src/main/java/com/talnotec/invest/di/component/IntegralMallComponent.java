/*
 * Declares the Dagger component that injects an IntegralMallActivity from the single
 * IntegralMallModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.IntegralMallModule;
import com.talnotec.invest.mvp.ui.activity.IntegralMallActivity;

import dagger.Component;

@Component(modules = IntegralMallModule.class)
public interface IntegralMallComponent {
    void inject(IntegralMallActivity activity);
}
