/*
 * Factory wrapper around MainModule.providesMineFragment(). get() forwards to the static helper,
 * which calls the module held since construction and rejects null with a NullPointerException. No
 * instance is cached here, so reuse under @AScope is left to the caller's wrapping.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.ui.fragment.MineFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesMineFragmentFactory implements Factory<MineFragment> {
  private final MainModule module;

  public MainModule_ProvidesMineFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MineFragment get() {
    return providesMineFragment(module);
  }

  public static MainModule_ProvidesMineFragmentFactory create(MainModule module) {
    return new MainModule_ProvidesMineFragmentFactory(module);
  }

  public static MineFragment providesMineFragment(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesMineFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
