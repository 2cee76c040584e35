/*
 * Declares the Dagger component that injects a MarketKFragment, drawing on MarkerKModule plus the
 * shared LayoutManagerModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.di.module.MarkerKModule;
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment;

import dagger.Component;

@Component(modules = {MarkerKModule.class, LayoutManagerModule.class})
public interface MarkerKComponent {
    void inject(MarketKFragment fragment);
}
