/*
 * Dagger implementation of CouponComponent that fills three CouponActivity fields: the presenter
 * and adapter come from CouponModule, and the linear layout manager from LayoutManagerModule. The
 * builder makes a default CouponModule if none is set but demands a LayoutManagerModule, so
 * callers must pass one before build(). Nothing is scoped, so each inject call invokes the module
 * methods again instead of reusing earlier results.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.CouponModule;
import com.talnotec.invest.di.module.CouponModule_ProvidesAdapterFactory;
import com.talnotec.invest.di.module.CouponModule_ProvidesCouponPresenterFactory;
import com.talnotec.invest.di.module.CouponModule_ProvidesListFactory;
import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.di.module.LayoutManagerModule_ProvidesLinearLayoutManagerFactory;
import com.talnotec.invest.mvp.ui.activity.CouponActivity;
import com.talnotec.invest.mvp.ui.activity.CouponActivity_MembersInjector;
import com.talnotec.invest.mvp.ui.adapter.CouponAdapter;

import dagger.internal.Preconditions;

public final class DaggerCouponComponent implements CouponComponent {
  private final CouponModule couponModule;

  private final LayoutManagerModule layoutManagerModule;

  private DaggerCouponComponent(
      CouponModule couponModuleParam, LayoutManagerModule layoutManagerModuleParam) {
    this.couponModule = couponModuleParam;
    this.layoutManagerModule = layoutManagerModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapter is built over whatever providesList returns for this call; the component keeps no
   * reference to that list afterwards.
   */
  private CouponAdapter getCouponAdapter() {
    return CouponModule_ProvidesAdapterFactory.providesAdapter(
        couponModule, CouponModule_ProvidesListFactory.providesList(couponModule));
  }

  @Override
  public void inject(CouponActivity activity) {
    injectCouponActivity(activity);
  }

  private CouponActivity injectCouponActivity(CouponActivity instance) {
    // Values are requested and set in order: presenter, then adapter, then layout manager, each
    // obtained at the moment it is injected.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, CouponModule_ProvidesCouponPresenterFactory.providesCouponPresenter(couponModule));
    CouponActivity_MembersInjector.injectMAdapter(instance, getCouponAdapter());
    CouponActivity_MembersInjector.injectLinearLayoutManager(
        instance,
        LayoutManagerModule_ProvidesLinearLayoutManagerFactory.providesLinearLayoutManager(
            layoutManagerModule));
    return instance;
  }

  public static final class Builder {
    private CouponModule couponModule;

    private LayoutManagerModule layoutManagerModule;

    private Builder() {}

    public Builder couponModule(CouponModule couponModule) {
      // A null argument fails here with an exception rather than being replaced by the default in
      // build(), which only fills a module that was never set.
      this.couponModule = Preconditions.checkNotNull(couponModule);
      return this;
    }

    public Builder layoutManagerModule(LayoutManagerModule layoutManagerModule) {
      this.layoutManagerModule = Preconditions.checkNotNull(layoutManagerModule);
      return this;
    }

    public CouponComponent build() {
      if (couponModule == null) {
        this.couponModule = new CouponModule();
      }
      // LayoutManagerModule gets no default instance, so this throws IllegalStateException when
      // layoutManagerModule(...) was never called; that is also why this component offers no
      // create().
      Preconditions.checkBuilderRequirement(layoutManagerModule, LayoutManagerModule.class);
      return new DaggerCouponComponent(couponModule, layoutManagerModule);
    }
  }
}
