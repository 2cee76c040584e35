/*
 * Declares the Dagger component for MainActivity, backed by MainModule and annotated with @AScope
 * alongside @Component.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.AScope;
import com.talnotec.invest.di.module.MainModule;
import com.talnotec.invest.mvp.ui.activity.MainActivity;

import dagger.Component;

@AScope
@Component(modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity activity);
}
