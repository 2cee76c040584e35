/*
 * Factory wrapper over MarkerKModule.providesResAccountData(). Each get() goes through the static
 * helper to the module, which creates a new ResAccountBean, and a null return is turned into a
 * NullPointerException. No bean is kept between calls.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.ResAccountBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarkerKModule_ProvidesResAccountDataFactory implements Factory<ResAccountBean> {
  private final MarkerKModule module;

  public MarkerKModule_ProvidesResAccountDataFactory(MarkerKModule module) {
    this.module = module;
  }

  @Override
  public ResAccountBean get() {
    return providesResAccountData(module);
  }

  public static MarkerKModule_ProvidesResAccountDataFactory create(MarkerKModule module) {
    return new MarkerKModule_ProvidesResAccountDataFactory(module);
  }

  public static ResAccountBean providesResAccountData(MarkerKModule instance) {
    return Preconditions.checkNotNull(instance.providesResAccountData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
