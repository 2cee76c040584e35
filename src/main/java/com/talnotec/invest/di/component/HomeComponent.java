/*
 * Declares the Dagger component for HomeFragment, combining HomeModule with LayoutManagerModule,
 * which the Follow and MarkerK components also list.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.HomeModule;
import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.mvp.ui.fragment.HomeFragment;

import dagger.Component;

@Component(modules = {HomeModule.class, LayoutManagerModule.class})
public interface HomeComponent {
    void inject(HomeFragment fragment);
}
