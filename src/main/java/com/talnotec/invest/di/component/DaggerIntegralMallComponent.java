/*
 * Dagger implementation of IntegralMallComponent. Its builder accepts an optional
 * IntegralMallModule and creates one when none is given. inject routes the activity to a helper
 * that sets only its presenter. Nothing apart from the module is held, so each injection calls the
 * module's provider method again.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.IntegralMallModule;
import com.talnotec.invest.di.module.IntegralMallModule_ProvidesIntegralMallModuleFactory;
import com.talnotec.invest.mvp.ui.activity.IntegralMallActivity;

import dagger.internal.Preconditions;

public final class DaggerIntegralMallComponent implements IntegralMallComponent {
  private final IntegralMallModule integralMallModule;

  private DaggerIntegralMallComponent(IntegralMallModule integralMallModuleParam) {
    this.integralMallModule = integralMallModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static IntegralMallComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(IntegralMallActivity activity) {
    injectIntegralMallActivity(activity);
  }

  private IntegralMallActivity injectIntegralMallActivity(IntegralMallActivity instance) {
    // The presenter is requested from the module on every inject call; no provider or scope caches
    // it.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        IntegralMallModule_ProvidesIntegralMallModuleFactory.providesIntegralMallModule(
            integralMallModule));
    return instance;
  }

  public static final class Builder {
    private IntegralMallModule integralMallModule;

    private Builder() {}

    public Builder integralMallModule(IntegralMallModule integralMallModule) {
      this.integralMallModule = Preconditions.checkNotNull(integralMallModule);
      return this;
    }

    public IntegralMallComponent build() {
      // This default is what lets create() work with no arguments.
      if (integralMallModule == null) {
        this.integralMallModule = new IntegralMallModule();
      }
      return new DaggerIntegralMallComponent(integralMallModule);
    }
  }
}
