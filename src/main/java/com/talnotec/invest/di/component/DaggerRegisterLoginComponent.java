/*
 * Gives a RegisterLoginActivity its presenter from the RegisterLoginModule this component was
 * built with. The Builder either takes a caller's module or makes a default one, and each inject
 * call runs the module factory again before setting the BaseActivity presenter field.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.RegisterLoginModule;
import com.talnotec.invest.di.module.RegisterLoginModule_ProvidesRegisterLoginModuleFactory;
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity;

import dagger.internal.Preconditions;

public final class DaggerRegisterLoginComponent implements RegisterLoginComponent {
  private final RegisterLoginModule registerLoginModule;

  private DaggerRegisterLoginComponent(RegisterLoginModule registerLoginModuleParam) {
    this.registerLoginModule = registerLoginModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RegisterLoginComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(RegisterLoginActivity registerLoginActivity) {
    injectRegisterLoginActivity(registerLoginActivity);
  }

  private RegisterLoginActivity injectRegisterLoginActivity(RegisterLoginActivity instance) {
    // Nothing is cached, so injecting two activities with one component makes two separate factory
    // calls on the same module.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        RegisterLoginModule_ProvidesRegisterLoginModuleFactory.providesRegisterLoginModule(registerLoginModule));
    return instance;
  }

  public static final class Builder {
    private RegisterLoginModule registerLoginModule;

    private Builder() {}

    public Builder registerLoginModule(RegisterLoginModule registerLoginModule) {
      this.registerLoginModule = Preconditions.checkNotNull(registerLoginModule);
      return this;
    }

    /**
     * Calling build twice on one Builder reuses the module stored the first time, so both
     * components share that module.
     */
    public RegisterLoginComponent build() {
      if (registerLoginModule == null) {
        this.registerLoginModule = new RegisterLoginModule();
      }
      return new DaggerRegisterLoginComponent(registerLoginModule);
    }
  }
}
