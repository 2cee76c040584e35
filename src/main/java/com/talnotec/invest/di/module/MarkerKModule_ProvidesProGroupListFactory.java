/*
 * Presents MarkerKModule.providesProGroupList() through the Factory interface. The module builds a
 * new empty ArrayList per call and nothing is cached here, so each get() returns its own list. A
 * null result is rejected with a NullPointerException carrying the stated message.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.ProGroupBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MarkerKModule_ProvidesProGroupListFactory implements Factory<List<ProGroupBean>> {
  private final MarkerKModule module;

  public MarkerKModule_ProvidesProGroupListFactory(MarkerKModule module) {
    this.module = module;
  }

  @Override
  public List<ProGroupBean> get() {
    return providesProGroupList(module);
  }

  public static MarkerKModule_ProvidesProGroupListFactory create(MarkerKModule module) {
    return new MarkerKModule_ProvidesProGroupListFactory(module);
  }

  public static List<ProGroupBean> providesProGroupList(MarkerKModule instance) {
    return Preconditions.checkNotNull(instance.providesProGroupList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
