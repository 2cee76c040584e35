/*
 * Delegates to MainModule.providesMarketKFragment() behind the Factory interface. get() and the
 * static helper both reach the same module call, and a null result is turned into a
 * NullPointerException with the stated message. Each get() produces whatever the module returns,
 * with no caching in this class.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.ui.fragment.MarketKFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesMarketKFragmentFactory implements Factory<MarketKFragment> {
  private final MainModule module;

  public MainModule_ProvidesMarketKFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MarketKFragment get() {
    return providesMarketKFragment(module);
  }

  public static MainModule_ProvidesMarketKFragmentFactory create(MainModule module) {
    return new MainModule_ProvidesMarketKFragmentFactory(module);
  }

  public static MarketKFragment providesMarketKFragment(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesMarketKFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
