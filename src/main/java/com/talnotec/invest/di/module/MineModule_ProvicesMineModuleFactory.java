/*
 * Connects MineModule.ProvicesMineModule(), which returns a MinePresenter, to the Factory
 * interface. get() calls it through the static helper every time, so each call yields a new
 * presenter. A null result fails with a NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.MinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvicesMineModuleFactory implements Factory<MinePresenter> {
  private final MineModule module;

  public MineModule_ProvicesMineModuleFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MinePresenter get() {
    return ProvicesMineModule(module);
  }

  public static MineModule_ProvicesMineModuleFactory create(MineModule module) {
    return new MineModule_ProvicesMineModuleFactory(module);
  }

  public static MinePresenter ProvicesMineModule(MineModule instance) {
    return Preconditions.checkNotNull(instance.ProvicesMineModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
