/*
 * Adapts MainModule.providesTradesFragment(), which returns a Trade2Fragment, to the Factory
 * interface. get() calls the module through the static helper each time. A null return fails with
 * a NullPointerException, and no fragment is cached in this class.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.ui.fragment.Trade2Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesTradesFragmentFactory implements Factory<Trade2Fragment> {
  private final MainModule module;

  public MainModule_ProvidesTradesFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Trade2Fragment get() {
    return providesTradesFragment(module);
  }

  public static MainModule_ProvidesTradesFragmentFactory create(MainModule module) {
    return new MainModule_ProvidesTradesFragmentFactory(module);
  }

  public static Trade2Fragment providesTradesFragment(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesTradesFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
