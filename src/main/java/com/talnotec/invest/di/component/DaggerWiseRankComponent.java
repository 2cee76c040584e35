/*
 * Equips a WiseRankActivity with a presenter and a WiseRankAdapter, both derived from one
 * WiseRankModule. The adapter is built in two steps: the module's data factory produces the data,
 * which is then passed with the module into the adapter factory. inject routes to a helper that
 * sets the base-class presenter first and the activity's adapter second.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.WiseRankModule;
import com.talnotec.invest.di.module.WiseRankModule_ProvidesWisAdapterFactory;
import com.talnotec.invest.di.module.WiseRankModule_ProvidesWiseDataFactory;
import com.talnotec.invest.di.module.WiseRankModule_ProvidesWiseRankModuleFactory;
import com.talnotec.invest.mvp.ui.activity.WiseRankActivity;
import com.talnotec.invest.mvp.ui.activity.WiseRankActivity_MembersInjector;
import com.talnotec.invest.mvp.ui.adapter.WiseRankAdapter;

import dagger.internal.Preconditions;

public final class DaggerWiseRankComponent implements WiseRankComponent {
  private final WiseRankModule wiseRankModule;

  private DaggerWiseRankComponent(WiseRankModule wiseRankModuleParam) {
    this.wiseRankModule = wiseRankModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static WiseRankComponent create() {
    return new Builder().build();
  }

  /**
   * Called once per injection, so every injected activity gets an adapter built over newly
   * requested data rather than one held by the component.
   */
  private WiseRankAdapter getWiseRankAdapter() {
    return WiseRankModule_ProvidesWisAdapterFactory.providesWisAdapter(
        wiseRankModule, WiseRankModule_ProvidesWiseDataFactory.providesWiseData(wiseRankModule));
  }

  @Override
  public void inject(WiseRankActivity wiseRankActivity) {
    injectWiseRankActivity(wiseRankActivity);
  }

  private WiseRankActivity injectWiseRankActivity(WiseRankActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        WiseRankModule_ProvidesWiseRankModuleFactory.providesWiseRankModule(wiseRankModule));
    WiseRankActivity_MembersInjector.injectAdapter(instance, getWiseRankAdapter());
    return instance;
  }

  public static final class Builder {
    private WiseRankModule wiseRankModule;

    private Builder() {}

    public Builder wiseRankModule(WiseRankModule wiseRankModule) {
      this.wiseRankModule = Preconditions.checkNotNull(wiseRankModule);
      return this;
    }

    public WiseRankComponent build() {
      // Leaving the module unset yields a default WiseRankModule, which then feeds the presenter,
      // data and adapter alike.
      if (wiseRankModule == null) {
        this.wiseRankModule = new WiseRankModule();
      }
      return new DaggerWiseRankComponent(wiseRankModule);
    }
  }
}
