/*
 * Injects presenters into two screens, TakeGoodsActivity and TakeGoodsListActivity, from one
 * TakeGoodsModule. Each overload of inject goes to its own helper, and both helpers call the same
 * presenter factory method on that module, so the two screens get the same kind of presenter. The
 * module is chosen once in the Builder, defaulting to a new TakeGoodsModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.TakeGoodsModule;
import com.talnotec.invest.di.module.TakeGoodsModule_ProvidesTakeGoodsPresenterFactory;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsActivity;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsListActivity;

import dagger.internal.Preconditions;

public final class DaggerTakeGoodsComponent implements TakeGoodsComponent {
  private final TakeGoodsModule takeGoodsModule;

  private DaggerTakeGoodsComponent(TakeGoodsModule takeGoodsModuleParam) {
    this.takeGoodsModule = takeGoodsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static TakeGoodsComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(TakeGoodsActivity takeGoodsActivity) {
    injectTakeGoodsActivity(takeGoodsActivity);
  }

  @Override
  public void inject(TakeGoodsListActivity takeGoodsListActivity) {
    injectTakeGoodsListActivity(takeGoodsListActivity);
  }

  private TakeGoodsActivity injectTakeGoodsActivity(TakeGoodsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        TakeGoodsModule_ProvidesTakeGoodsPresenterFactory.providesTakeGoodsPresenter(takeGoodsModule));
    return instance;
  }

  /**
   * Same steps as the TakeGoodsActivity helper; a change to how the presenter is obtained in one
   * should be matched in the other.
   */
  private TakeGoodsListActivity injectTakeGoodsListActivity(TakeGoodsListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        TakeGoodsModule_ProvidesTakeGoodsPresenterFactory.providesTakeGoodsPresenter(takeGoodsModule));
    return instance;
  }

  public static final class Builder {
    private TakeGoodsModule takeGoodsModule;

    private Builder() {}

    public Builder takeGoodsModule(TakeGoodsModule takeGoodsModule) {
      this.takeGoodsModule = Preconditions.checkNotNull(takeGoodsModule);
      return this;
    }

    public TakeGoodsComponent build() {
      if (takeGoodsModule == null) {
        this.takeGoodsModule = new TakeGoodsModule();
      }
      return new DaggerTakeGoodsComponent(takeGoodsModule);
    }
  }
}
