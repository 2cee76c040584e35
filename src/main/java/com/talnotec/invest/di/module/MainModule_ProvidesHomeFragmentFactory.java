/*
 * Exposes MainModule.providesHomeFragment() through the Factory interface. Every get() calls the
 * module again via the static helper, and a null result raises a NullPointerException. Any
 * single-instance reuse implied by @AScope has to come from whatever wraps this factory.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.ui.fragment.HomeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesHomeFragmentFactory implements Factory<HomeFragment> {
  private final MainModule module;

  public MainModule_ProvidesHomeFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public HomeFragment get() {
    return providesHomeFragment(module);
  }

  public static MainModule_ProvidesHomeFragmentFactory create(MainModule module) {
    return new MainModule_ProvidesHomeFragmentFactory(module);
  }

  public static HomeFragment providesHomeFragment(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesHomeFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
