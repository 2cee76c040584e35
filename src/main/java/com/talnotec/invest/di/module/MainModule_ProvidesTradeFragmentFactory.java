/*
 * Bridges MainModule.providesTradeFragment() to Dagger's Factory interface. Each get() passes the
 * stored module to the static helper, which invokes it and throws a NullPointerException with the
 * given message if it returns null. The class holds no fragment, so every call asks the module
 * anew.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.ui.fragment.TradeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesTradeFragmentFactory implements Factory<TradeFragment> {
  private final MainModule module;

  public MainModule_ProvidesTradeFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public TradeFragment get() {
    return providesTradeFragment(module);
  }

  public static MainModule_ProvidesTradeFragmentFactory create(MainModule module) {
    return new MainModule_ProvidesTradeFragmentFactory(module);
  }

  public static TradeFragment providesTradeFragment(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesTradeFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
