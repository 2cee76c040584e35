/*
 * Exposes TradeModule.providesMap as a Factory of Map<String, AppInfoBean>. Every get() reaches
 * the module, which returns a new empty HashMap, so no two callers share a map through this
 * factory.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.AppInfoBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class TradeModule_ProvidesMapFactory implements Factory<Map<String, AppInfoBean>> {
  private final TradeModule module;

  public TradeModule_ProvidesMapFactory(TradeModule module) {
    this.module = module;
  }

  @Override
  public Map<String, AppInfoBean> get() {
    return providesMap(module);
  }

  public static TradeModule_ProvidesMapFactory create(TradeModule module) {
    return new TradeModule_ProvidesMapFactory(module);
  }

  /**
   * Same non-null rule as the other provider paths: a null return throws a NullPointerException
   * with the given message.
   */
  public static Map<String, AppInfoBean> providesMap(TradeModule instance) {
    return Preconditions.checkNotNull(instance.providesMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
