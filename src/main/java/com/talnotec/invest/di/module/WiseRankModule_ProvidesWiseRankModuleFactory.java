/*
 * Wraps WiseRankModule.providesWiseRankModule as a Factory of WiseRankPresenter. get() delegates
 * to the static method, which calls the module and rejects a null result. Each call returns a
 * newly constructed presenter.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.WiseRankPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WiseRankModule_ProvidesWiseRankModuleFactory implements Factory<WiseRankPresenter> {
  /**
   * Fixed at construction and used for every get().
   */
  private final WiseRankModule module;

  public WiseRankModule_ProvidesWiseRankModuleFactory(WiseRankModule module) {
    this.module = module;
  }

  @Override
  public WiseRankPresenter get() {
    return providesWiseRankModule(module);
  }

  public static WiseRankModule_ProvidesWiseRankModuleFactory create(WiseRankModule module) {
    return new WiseRankModule_ProvidesWiseRankModuleFactory(module);
  }

  public static WiseRankPresenter providesWiseRankModule(WiseRankModule instance) {
    return Preconditions.checkNotNull(instance.providesWiseRankModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
