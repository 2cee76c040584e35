/*
 * Wraps MarkerKModule.providesMarketKProAdapter as a Factory with one dependency. Each get() first
 * takes a list from the list provider, then passes it to the module through the static helper,
 * which rejects a null adapter with a NullPointerException. Whether two adapters share a list
 * depends on that provider.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.ProGroupBean;
import com.talnotec.invest.mvp.ui.adapter.MarketKProAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class MarkerKModule_ProvidesMarketKProAdapterFactory implements Factory<MarketKProAdapter> {
  private final MarkerKModule module;

  /**
   * Yields the List<ProGroupBean> handed to each adapter. Bound to the unscoped
   * providesProGroupList, it gives a new empty list per call.
   */
  private final Provider<List<ProGroupBean>> listProProvider;

  public MarkerKModule_ProvidesMarketKProAdapterFactory(MarkerKModule module,
      Provider<List<ProGroupBean>> listProProvider) {
    this.module = module;
    this.listProProvider = listProProvider;
  }

  @Override
  public MarketKProAdapter get() {
    return providesMarketKProAdapter(module, listProProvider.get());
  }

  public static MarkerKModule_ProvidesMarketKProAdapterFactory create(MarkerKModule module,
      Provider<List<ProGroupBean>> listProProvider) {
    return new MarkerKModule_ProvidesMarketKProAdapterFactory(module, listProProvider);
  }

  public static MarketKProAdapter providesMarketKProAdapter(MarkerKModule instance,
      List<ProGroupBean> list) {
    return Preconditions.checkNotNull(instance.providesMarketKProAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
