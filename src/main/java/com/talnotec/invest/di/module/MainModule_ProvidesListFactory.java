/*
 * Turns MainModule.providesList() into a Factory whose get() calls the module every time, giving a
 * new empty ArrayList per call. Keeping one list for the @AScope lifetime is not done here, and a
 * null result raises a NullPointerException.
 */
package com.talnotec.invest.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class MainModule_ProvidesListFactory implements Factory<ArrayList<Fragment>> {
  private final MainModule module;

  public MainModule_ProvidesListFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Fragment> get() {
    return providesList(module);
  }

  public static MainModule_ProvidesListFactory create(MainModule module) {
    return new MainModule_ProvidesListFactory(module);
  }

  public static ArrayList<Fragment> providesList(MainModule instance) {
    return Preconditions.checkNotNull(instance.providesList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
