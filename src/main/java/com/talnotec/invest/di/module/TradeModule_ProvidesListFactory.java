/*
 * Exposes TradeModule.providesList as a Factory of List<AppInfoBean>. The module returns a new
 * ArrayList on each call, so each get() hands out a separate, empty, mutable list.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.AppInfoBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class TradeModule_ProvidesListFactory implements Factory<List<AppInfoBean>> {
  private final TradeModule module;

  public TradeModule_ProvidesListFactory(TradeModule module) {
    this.module = module;
  }

  @Override
  public List<AppInfoBean> get() {
    return providesList(module);
  }

  public static TradeModule_ProvidesListFactory create(TradeModule module) {
    return new TradeModule_ProvidesListFactory(module);
  }

  /**
   * A null from the module would throw a NullPointerException with this message; the shown module
   * never returns null.
   */
  public static List<AppInfoBean> providesList(TradeModule instance) {
    return Preconditions.checkNotNull(instance.providesList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
