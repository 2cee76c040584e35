/*
 * Supplies a ProfitRankActivity with its presenter, taken from a ProfitRankModule fixed when the
 * component is built. create() is builder().build() with no module set, so it uses a default
 * module; inject forwards to a helper that writes the presenter through the BaseActivity injector.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.ProfitRankModule;
import com.talnotec.invest.di.module.ProfitRankModule_ProvidesProfitRankModuleFactory;
import com.talnotec.invest.mvp.ui.activity.ProfitRankActivity;

import dagger.internal.Preconditions;

public final class DaggerProfitRankComponent implements ProfitRankComponent {
  /**
   * Set once at construction and shared by every inject call on this component.
   */
  private final ProfitRankModule profitRankModule;

  private DaggerProfitRankComponent(ProfitRankModule profitRankModuleParam) {
    this.profitRankModule = profitRankModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ProfitRankComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(ProfitRankActivity profitRankActivity) {
    injectProfitRankActivity(profitRankActivity);
  }

  private ProfitRankActivity injectProfitRankActivity(ProfitRankActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        ProfitRankModule_ProvidesProfitRankModuleFactory.providesProfitRankModule(profitRankModule));
    return instance;
  }

  public static final class Builder {
    private ProfitRankModule profitRankModule;

    private Builder() {}

    public Builder profitRankModule(ProfitRankModule profitRankModule) {
      // A null module is rejected here with a NullPointerException instead of quietly falling back
      // to the default later in build.
      this.profitRankModule = Preconditions.checkNotNull(profitRankModule);
      return this;
    }

    public ProfitRankComponent build() {
      if (profitRankModule == null) {
        this.profitRankModule = new ProfitRankModule();
      }
      return new DaggerProfitRankComponent(profitRankModule);
    }
  }
}
