/*
 * Dagger implementation of MarkerKComponent that supplies a MarketKFragment with its presenter, a
 * ProGroup list and the adapter over it, a horizontal layout manager and an item decoration.
 * MarkerKModule provides the presenter, list and adapter; LayoutManagerModule provides the manager
 * and the decoration. The builder creates MarkerKModule by default but requires
 * LayoutManagerModule to be set. No value is cached, so each inject call invokes every module
 * method again.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.di.module.LayoutManagerModule_ProvidesHoriItemDecorationFactory;
import com.talnotec.invest.di.module.LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory;
import com.talnotec.invest.di.module.MarkerKModule;
import com.talnotec.invest.di.module.MarkerKModule_ProvidesMarketKPresenterFactory;
import com.talnotec.invest.di.module.MarkerKModule_ProvidesMarketKProAdapterFactory;
import com.talnotec.invest.di.module.MarkerKModule_ProvidesProGroupListFactory;
import com.talnotec.invest.mvp.ui.adapter.MarketKProAdapter;
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment;
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMarkerKComponent implements MarkerKComponent {
  private final MarkerKModule markerKModule;

  private final LayoutManagerModule layoutManagerModule;

  private DaggerMarkerKComponent(
      MarkerKModule markerKModuleParam, LayoutManagerModule layoutManagerModuleParam) {
    this.markerKModule = markerKModuleParam;
    this.layoutManagerModule = layoutManagerModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapter is built over the list from its own providesProGroupList call.
   */
  private MarketKProAdapter getMarketKProAdapter() {
    return MarkerKModule_ProvidesMarketKProAdapterFactory.providesMarketKProAdapter(
        markerKModule, MarkerKModule_ProvidesProGroupListFactory.providesProGroupList(markerKModule));
  }

  @Override
  public void inject(MarketKFragment fragment) {
    injectMarketKFragment(fragment);
  }

  private MarketKFragment injectMarketKFragment(MarketKFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, MarkerKModule_ProvidesMarketKPresenterFactory.providesMarketKPresenter(markerKModule));
    MarketKFragment_MembersInjector.injectMarketKProAdapter(instance, getMarketKProAdapter());
    // This list comes from another providesProGroupList call, so it is the adapter's list only if
    // MarkerKModule returns one shared instance.
    MarketKFragment_MembersInjector.injectListPro(
        instance, MarkerKModule_ProvidesProGroupListFactory.providesProGroupList(markerKModule));
    // The horizontal manager and the decoration are each requested from LayoutManagerModule on
    // every injection.
    MarketKFragment_MembersInjector.injectLinearLayoutManager(
        instance,
        LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory
            .providesHorizontalLinearLayoutManager(layoutManagerModule));
    MarketKFragment_MembersInjector.injectHoriItemDecoration(
        instance,
        LayoutManagerModule_ProvidesHoriItemDecorationFactory.providesHoriItemDecoration(
            layoutManagerModule));
    return instance;
  }

  public static final class Builder {
    private MarkerKModule markerKModule;

    private LayoutManagerModule layoutManagerModule;

    private Builder() {}

    public Builder markerKModule(MarkerKModule markerKModule) {
      // A null argument fails immediately; the default in build() applies only when this setter
      // was never called.
      this.markerKModule = Preconditions.checkNotNull(markerKModule);
      return this;
    }

    public Builder layoutManagerModule(LayoutManagerModule layoutManagerModule) {
      this.layoutManagerModule = Preconditions.checkNotNull(layoutManagerModule);
      return this;
    }

    public MarkerKComponent build() {
      if (markerKModule == null) {
        this.markerKModule = new MarkerKModule();
      }
      // With no LayoutManagerModule set this throws IllegalStateException, since that module has
      // no default and the component has no create().
      Preconditions.checkBuilderRequirement(layoutManagerModule, LayoutManagerModule.class);
      return new DaggerMarkerKComponent(markerKModule, layoutManagerModule);
    }
  }
}
