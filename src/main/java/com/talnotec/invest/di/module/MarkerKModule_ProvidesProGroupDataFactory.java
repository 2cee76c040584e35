/*
 * Exposes MarkerKModule.providesProGroupData() as a Factory. Since the module creates a
 * ProGroupBean on each call and this class keeps none, every get() returns a distinct object. A
 * null from the module raises a NullPointerException.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.ProGroupBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarkerKModule_ProvidesProGroupDataFactory implements Factory<ProGroupBean> {
  private final MarkerKModule module;

  public MarkerKModule_ProvidesProGroupDataFactory(MarkerKModule module) {
    this.module = module;
  }

  @Override
  public ProGroupBean get() {
    return providesProGroupData(module);
  }

  public static MarkerKModule_ProvidesProGroupDataFactory create(MarkerKModule module) {
    return new MarkerKModule_ProvidesProGroupDataFactory(module);
  }

  public static ProGroupBean providesProGroupData(MarkerKModule instance) {
    return Preconditions.checkNotNull(instance.providesProGroupData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
