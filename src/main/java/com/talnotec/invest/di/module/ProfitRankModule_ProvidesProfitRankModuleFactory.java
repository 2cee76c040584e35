/*
 * Turns ProfitRankModule.providesProfitRankModule(), which returns a ProfitRankPresenter, into a
 * Factory. Each get() hands the stored module to the static helper, which calls it and throws a
 * NullPointerException with the given message on null. Nothing is cached, so every call gives a
 * new presenter.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.ProfitRankPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfitRankModule_ProvidesProfitRankModuleFactory implements Factory<ProfitRankPresenter> {
  private final ProfitRankModule module;

  public ProfitRankModule_ProvidesProfitRankModuleFactory(ProfitRankModule module) {
    this.module = module;
  }

  @Override
  public ProfitRankPresenter get() {
    return providesProfitRankModule(module);
  }

  public static ProfitRankModule_ProvidesProfitRankModuleFactory create(ProfitRankModule module) {
    return new ProfitRankModule_ProvidesProfitRankModuleFactory(module);
  }

  public static ProfitRankPresenter providesProfitRankModule(ProfitRankModule instance) {
    return Preconditions.checkNotNull(instance.providesProfitRankModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
