/*
 * Fills a TradeFragment with three dependencies drawn from one TradeModule: the presenter declared
 * on the base fragment, and the fragment's own list and map fields. The Builder fixes the module,
 * creating a default one when none is given, and inject hands the fragment to a helper that sets
 * all three in turn.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.di.module.TradeModule;
import com.talnotec.invest.di.module.TradeModule_ProvicesTradeModuleFactory;
import com.talnotec.invest.di.module.TradeModule_ProvidesListFactory;
import com.talnotec.invest.di.module.TradeModule_ProvidesMapFactory;
import com.talnotec.invest.mvp.ui.fragment.TradeFragment;
import com.talnotec.invest.mvp.ui.fragment.TradeFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerTradeComponent implements TradeComponent {
  private final TradeModule tradeModule;

  private DaggerTradeComponent(TradeModule tradeModuleParam) {
    this.tradeModule = tradeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static TradeComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(TradeFragment fragment) {
    injectTradeFragment(fragment);
  }

  /**
   * The base-class presenter is set before the TradeFragment fields; each value comes from a fresh
   * factory call on the shared module, so nothing is kept between inject calls.
   */
  private TradeFragment injectTradeFragment(TradeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        TradeModule_ProvicesTradeModuleFactory.provicesTradeModule(tradeModule));
    TradeFragment_MembersInjector.injectMAppList(
        instance,
        TradeModule_ProvidesListFactory.providesList(tradeModule));
    TradeFragment_MembersInjector.injectMAppMap(
        instance,
        TradeModule_ProvidesMapFactory.providesMap(tradeModule));
    return instance;
  }

  public static final class Builder {
    private TradeModule tradeModule;

    private Builder() {}

    public Builder tradeModule(TradeModule tradeModule) {
      this.tradeModule = Preconditions.checkNotNull(tradeModule);
      return this;
    }

    public TradeComponent build() {
      // Reached when tradeModule(...) was never called, which includes every create() call.
      if (tradeModule == null) {
        this.tradeModule = new TradeModule();
      }
      return new DaggerTradeComponent(tradeModule);
    }
  }
}
