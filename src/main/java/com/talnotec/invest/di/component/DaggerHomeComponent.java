/*
 * Dagger implementation of HomeComponent that gives a HomeFragment its presenter, a linear layout
 * manager, a multi-type adapter, the home data list and an intent filter. HomeModule provides
 * everything except the layout manager, which comes from LayoutManagerModule. The builder defaults
 * only HomeModule, so a LayoutManagerModule must be supplied. Each inject call invokes the module
 * methods anew, with nothing cached in the component.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.di.module.HomeModule;
import com.talnotec.invest.di.module.HomeModule_ProvidesHomeAdapterFactory;
import com.talnotec.invest.di.module.HomeModule_ProvidesHomeDataFactory;
import com.talnotec.invest.di.module.HomeModule_ProvidesHomeModuleFactory;
import com.talnotec.invest.di.module.HomeModule_ProvidesIntentFactory;
import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.di.module.LayoutManagerModule_ProvidesLinearLayoutManagerFactory;
import com.talnotec.invest.mvp.ui.adapter.HomeMultiAdapter;
import com.talnotec.invest.mvp.ui.fragment.HomeFragment;
import com.talnotec.invest.mvp.ui.fragment.HomeFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerHomeComponent implements HomeComponent {
  private final HomeModule homeModule;

  private final LayoutManagerModule layoutManagerModule;

  private DaggerHomeComponent(
      HomeModule homeModuleParam, LayoutManagerModule layoutManagerModuleParam) {
    this.homeModule = homeModuleParam;
    this.layoutManagerModule = layoutManagerModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapter receives the list from its own providesHomeData call made just for it.
   */
  private HomeMultiAdapter getHomeMultiAdapter() {
    return HomeModule_ProvidesHomeAdapterFactory.providesHomeAdapter(
        homeModule, HomeModule_ProvidesHomeDataFactory.providesHomeData(homeModule));
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, HomeModule_ProvidesHomeModuleFactory.providesHomeModule(homeModule));
    HomeFragment_MembersInjector.injectLinearLayoutManager(
        instance,
        LayoutManagerModule_ProvidesLinearLayoutManagerFactory.providesLinearLayoutManager(
            layoutManagerModule));
    HomeFragment_MembersInjector.injectHomeAdapter(instance, getHomeMultiAdapter());
    // A second, separate providesHomeData call supplies the fragment's list; it matches the
    // adapter's list only if HomeModule hands back a single shared instance.
    HomeFragment_MembersInjector.injectList(
        instance, HomeModule_ProvidesHomeDataFactory.providesHomeData(homeModule));
    // The filter is injected last and obtained from providesIntent on every inject call.
    HomeFragment_MembersInjector.injectIntentFilter(
        instance, HomeModule_ProvidesIntentFactory.providesIntent(homeModule));
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private LayoutManagerModule layoutManagerModule;

    private Builder() {}

    public Builder homeModule(HomeModule homeModule) {
      // A null argument is rejected with an exception here; build() applies its default only when
      // this method was never called.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder layoutManagerModule(LayoutManagerModule layoutManagerModule) {
      this.layoutManagerModule = Preconditions.checkNotNull(layoutManagerModule);
      return this;
    }

    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      // There is no default LayoutManagerModule, so a missing one makes build() throw
      // IllegalStateException and no create() shortcut exists.
      Preconditions.checkBuilderRequirement(layoutManagerModule, LayoutManagerModule.class);
      return new DaggerHomeComponent(homeModule, layoutManagerModule);
    }
  }
}
