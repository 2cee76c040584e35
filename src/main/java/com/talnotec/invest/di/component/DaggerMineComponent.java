/*
 * Wires a MineFragment by handing it a presenter from the single MineModule this component holds.
 * Callers get an instance through create() or builder(), and inject passes the fragment to a
 * private helper that sets the base-class presenter field.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.di.module.MineModule;
import com.talnotec.invest.di.module.MineModule_ProvicesMineModuleFactory;
import com.talnotec.invest.mvp.ui.fragment.MineFragment;

import dagger.internal.Preconditions;

public final class DaggerMineComponent implements MineComponent {
  private final MineModule mineModule;

  private DaggerMineComponent(MineModule mineModuleParam) {
    this.mineModule = mineModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MineComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  /**
   * Asks the module's factory for a presenter on every call, since the component keeps no cached
   * copy, then stores it through the BaseFragment field injector.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        MineModule_ProvicesMineModuleFactory.ProvicesMineModule(mineModule));
    return instance;
  }

  public static final class Builder {
    private MineModule mineModule;

    private Builder() {}

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    /**
     * Falls back to a default MineModule when none was supplied.
     */
    public MineComponent build() {
      if (mineModule == null) {
        this.mineModule = new MineModule();
      }
      return new DaggerMineComponent(mineModule);
    }
  }
}
