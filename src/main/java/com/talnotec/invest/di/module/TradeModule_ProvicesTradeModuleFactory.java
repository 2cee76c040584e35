/*
 * Wraps TradeModule.provicesTradeModule as a Factory of TradePresenter. get() and the static
 * method take the same path into the module, so the null check applies to both, and each call
 * returns a newly built presenter.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.TradePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradeModule_ProvicesTradeModuleFactory implements Factory<TradePresenter> {
  /**
   * The module whose provider method runs on every get().
   */
  private final TradeModule module;

  public TradeModule_ProvicesTradeModuleFactory(TradeModule module) {
    this.module = module;
  }

  @Override
  public TradePresenter get() {
    return provicesTradeModule(module);
  }

  public static TradeModule_ProvicesTradeModuleFactory create(TradeModule module) {
    return new TradeModule_ProvicesTradeModuleFactory(module);
  }

  public static TradePresenter provicesTradeModule(TradeModule instance) {
    return Preconditions.checkNotNull(instance.provicesTradeModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
