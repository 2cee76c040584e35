/*
 * Supplies MarkerKModule.providesMarketKPresenter() through the Factory interface. The module
 * method is unscoped and nothing is cached here, so each get() produces a separate
 * MarketKPresenter. The static helper turns a null result into a NullPointerException carrying the
 * stated message.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.MarketKPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarkerKModule_ProvidesMarketKPresenterFactory implements Factory<MarketKPresenter> {
  private final MarkerKModule module;

  public MarkerKModule_ProvidesMarketKPresenterFactory(MarkerKModule module) {
    this.module = module;
  }

  @Override
  public MarketKPresenter get() {
    return providesMarketKPresenter(module);
  }

  public static MarkerKModule_ProvidesMarketKPresenterFactory create(MarkerKModule module) {
    return new MarkerKModule_ProvidesMarketKPresenterFactory(module);
  }

  public static MarketKPresenter providesMarketKPresenter(MarkerKModule instance) {
    return Preconditions.checkNotNull(instance.providesMarketKPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
