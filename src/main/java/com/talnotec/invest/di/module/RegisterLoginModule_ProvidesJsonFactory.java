/*
 * Supplies a JSONObject by delegating to the module's providesJson, through either get() or the
 * static helper. A null result is rejected with a NullPointerException instead of being passed on.
 */
package com.talnotec.invest.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.json.JSONObject;

public final class RegisterLoginModule_ProvidesJsonFactory implements Factory<JSONObject> {
  /**
   * Set at construction; every get() calls into this same module instance.
   */
  private final RegisterLoginModule module;

  public RegisterLoginModule_ProvidesJsonFactory(RegisterLoginModule module) {
    this.module = module;
  }

  @Override
  public JSONObject get() {
    return providesJson(module);
  }

  public static RegisterLoginModule_ProvidesJsonFactory create(RegisterLoginModule module) {
    return new RegisterLoginModule_ProvidesJsonFactory(module);
  }

  public static JSONObject providesJson(RegisterLoginModule instance) {
    return Preconditions.checkNotNull(instance.providesJson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
