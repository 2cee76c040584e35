/*
 * Contract implemented by DaggerMineComponent: one inject method for MineFragment, bound through
 * MineModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.MineModule;
import com.talnotec.invest.mvp.ui.fragment.MineFragment;

import dagger.Component;

@Component(modules = MineModule.class)
public interface MineComponent {
    void inject(MineFragment fragment);
}
