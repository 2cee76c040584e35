/*
 * Presents MainModule.providesIntentFilter() as a Factory. The module method is unscoped and the
 * factory caches nothing, so each get() returns a fresh IntentFilter with the module's 13 actions.
 * A null from the module raises a NullPointerException.
 */
package com.talnotec.invest.di.module;

import android.content.IntentFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesIntentFilterFactory implements Factory<IntentFilter> {
  private final MainModule module;

  public MainModule_ProvidesIntentFilterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IntentFilter get() {
    return providesIntentFilter(module);
  }

  public static MainModule_ProvidesIntentFilterFactory create(MainModule module) {
    return new MainModule_ProvidesIntentFilterFactory(module);
  }

  public static IntentFilter providesIntentFilter(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesIntentFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
