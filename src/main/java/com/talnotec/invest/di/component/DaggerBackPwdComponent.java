/*
 * Dagger implementation of BackPwdComponent. The builder holds an optional BackPwdModule and
 * supplies a default one when none is given. inject hands the activity to a helper that sets its
 * presenter. Nothing is stored besides the module, so every inject call runs the module's provider
 * method again.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.BackPwdModule;
import com.talnotec.invest.di.module.BackPwdModule_ProvicesBackPwdModuleFactory;
import com.talnotec.invest.mvp.ui.activity.BackPwdActivity;

import dagger.internal.Preconditions;

public final class DaggerBackPwdComponent implements BackPwdComponent {
  private final BackPwdModule backPwdModule;

  private DaggerBackPwdComponent(BackPwdModule backPwdModuleParam) {
    this.backPwdModule = backPwdModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BackPwdComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(BackPwdActivity activity) {
    injectBackPwdActivity(activity);
  }

  private BackPwdActivity injectBackPwdActivity(BackPwdActivity instance) {
    // The presenter comes straight from the module method on each call; no provider field or scope
    // keeps it.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, BackPwdModule_ProvicesBackPwdModuleFactory.ProvicesBackPwdModule(backPwdModule));
    return instance;
  }

  public static final class Builder {
    private BackPwdModule backPwdModule;

    private Builder() {}

    public Builder backPwdModule(BackPwdModule backPwdModule) {
      this.backPwdModule = Preconditions.checkNotNull(backPwdModule);
      return this;
    }

    public BackPwdComponent build() {
      // Because the module has a usable default, create() can build this component with no
      // arguments.
      if (backPwdModule == null) {
        this.backPwdModule = new BackPwdModule();
      }
      return new DaggerBackPwdComponent(backPwdModule);
    }
  }
}
