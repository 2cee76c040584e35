/*
 * Exposes WiseRankModule.providesWiseData as a Factory of List<FollowWiseData>. Each get() returns
 * a new empty ArrayList from the module.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowWiseData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class WiseRankModule_ProvidesWiseDataFactory implements Factory<List<FollowWiseData>> {
  private final WiseRankModule module;

  public WiseRankModule_ProvidesWiseDataFactory(WiseRankModule module) {
    this.module = module;
  }

  @Override
  public List<FollowWiseData> get() {
    return providesWiseData(module);
  }

  public static WiseRankModule_ProvidesWiseDataFactory create(WiseRankModule module) {
    return new WiseRankModule_ProvidesWiseDataFactory(module);
  }

  /**
   * Throws a NullPointerException with this message if the module method returns null; the shown
   * module always returns a new list.
   */
  public static List<FollowWiseData> providesWiseData(WiseRankModule instance) {
    return Preconditions.checkNotNull(instance.providesWiseData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
