/*
 * Makes MainModule.providesMainPresent() available as a Factory. Since neither the module method
 * nor this class keeps an instance, every get() yields a newly built MainPresenter. The static
 * helper throws a NullPointerException if the module returns null.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesMainPresentFactory implements Factory<MainPresenter> {
  private final MainModule module;

  public MainModule_ProvidesMainPresentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    return providesMainPresent(module);
  }

  public static MainModule_ProvidesMainPresentFactory create(MainModule module) {
    return new MainModule_ProvidesMainPresentFactory(module);
  }

  public static MainPresenter providesMainPresent(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesMainPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
