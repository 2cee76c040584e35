/*
 * Wraps MainModule.providesFollowFragment() as a Dagger Factory. Each get() goes through the
 * static helper, which calls the module and throws a NullPointerException with the given message
 * on a null result. The factory stores nothing but the module, so it does not reuse fragments
 * between calls.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.ui.fragment.FollowFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesFollowFragmentFactory implements Factory<FollowFragment> {
  private final MainModule module;

  public MainModule_ProvidesFollowFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public FollowFragment get() {
    return providesFollowFragment(module);
  }

  public static MainModule_ProvidesFollowFragmentFactory create(MainModule module) {
    return new MainModule_ProvidesFollowFragmentFactory(module);
  }

  public static FollowFragment providesFollowFragment(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesFollowFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
