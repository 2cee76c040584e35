/*
 * Supplies a RegisterLoginPresenter by calling the module's providesRegisterLoginModule. The
 * instance get() and the static helper take the same path, so both get the same null check.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.RegisterLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterLoginModule_ProvidesRegisterLoginModuleFactory implements Factory<RegisterLoginPresenter> {
  private final RegisterLoginModule module;

  public RegisterLoginModule_ProvidesRegisterLoginModuleFactory(RegisterLoginModule module) {
    this.module = module;
  }

  @Override
  public RegisterLoginPresenter get() {
    return providesRegisterLoginModule(module);
  }

  public static RegisterLoginModule_ProvidesRegisterLoginModuleFactory create(
      RegisterLoginModule module) {
    return new RegisterLoginModule_ProvidesRegisterLoginModuleFactory(module);
  }

  public static RegisterLoginPresenter providesRegisterLoginModule(RegisterLoginModule instance) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so null is never injected.
    return Preconditions.checkNotNull(instance.providesRegisterLoginModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
