/*
 * Builds a WiseRankAdapter by first pulling a List<FollowWiseData> from datasProvider and then
 * handing it to WiseRankModule.providesWisAdapter. The list is fetched again on every get(), so
 * whether two adapters share a list depends on what datasProvider returns.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowWiseData;
import com.talnotec.invest.mvp.ui.adapter.WiseRankAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class WiseRankModule_ProvidesWisAdapterFactory implements Factory<WiseRankAdapter> {
  private final WiseRankModule module;

  /**
   * Queried inside get(), not at construction, so the list source is asked only when an adapter is
   * requested.
   */
  private final Provider<List<FollowWiseData>> datasProvider;

  public WiseRankModule_ProvidesWisAdapterFactory(
      WiseRankModule module, Provider<List<FollowWiseData>> datasProvider) {
    this.module = module;
    this.datasProvider = datasProvider;
  }

  @Override
  public WiseRankAdapter get() {
    return providesWisAdapter(module, datasProvider.get());
  }

  public static WiseRankModule_ProvidesWisAdapterFactory create(
      WiseRankModule module, Provider<List<FollowWiseData>> datasProvider) {
    return new WiseRankModule_ProvidesWisAdapterFactory(module, datasProvider);
  }

  public static WiseRankAdapter providesWisAdapter(
      WiseRankModule instance, List<FollowWiseData> datas) {
    return Preconditions.checkNotNull(instance.providesWisAdapter(datas), "Cannot return null from a non-@Nullable @Provides method");
  }
}
