/*
 * Dagger implementation of MainComponent that supplies MainActivity with its presenter, four
 * fragment fields, a fragment list and an intent filter. The five fragments and the raw list come
 * through DoubleCheck providers built once in the constructor, so each is created on its first
 * get() and then reused for the life of this component. Because of that caching, the fragments
 * injected into the activity's fields are the same instances handed to providesFragmentList, and
 * repeated inject calls reuse them. The presenter, the filled list and the filter are not cached.
 */
package com.talnotec.invest.di.component;

import androidx.fragment.app.Fragment;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.di.module.MainModule;
import com.talnotec.invest.di.module.MainModule_ProvidesFollowFragmentFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesFragmentListFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesHomeFragmentFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesIntentFilterFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesListFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesMainPresentFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesMarketKFragmentFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesMineFragmentFactory;
import com.talnotec.invest.di.module.MainModule_ProvidesTradeFragmentFactory;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.MainActivity_MembersInjector;
import com.talnotec.invest.mvp.ui.fragment.FollowFragment;
import com.talnotec.invest.mvp.ui.fragment.HomeFragment;
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment;
import com.talnotec.invest.mvp.ui.fragment.MineFragment;
import com.talnotec.invest.mvp.ui.fragment.TradeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Each provider field is assigned once in initialize() and wraps a MainModule factory in
   * DoubleCheck.
   */
  private Provider<HomeFragment> providesHomeFragmentProvider;

  private Provider<MarketKFragment> providesMarketKFragmentProvider;

  private Provider<TradeFragment> providesTradeFragmentProvider;

  private Provider<FollowFragment> providesFollowFragmentProvider;

  private Provider<MineFragment> providesMineFragmentProvider;

  private Provider<ArrayList<Fragment>> providesListProvider;

  private final MainModule mainModule;

  private DaggerMainComponent(MainModule mainModuleParam) {
    this.mainModule = mainModuleParam;
    // initialize runs in the constructor so all six provider fields are set before any inject call
    // dereferences them.
    initialize(mainModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return new Builder().build();
  }

  /**
   * Passes the cached raw list and all five cached fragments, including the follow fragment that
   * the activity gets no separate field for, to providesFragmentList. That call is unscoped, so
   * every injection passes the same list and fragments to it again.
   */
  private ArrayList<Fragment> getNamedArrayListOfFragment() {
    return MainModule_ProvidesFragmentListFactory.providesFragmentList(
        mainModule,
        providesListProvider.get(),
        providesHomeFragmentProvider.get(),
        providesMarketKFragmentProvider.get(),
        providesTradeFragmentProvider.get(),
        providesFollowFragmentProvider.get(),
        providesMineFragmentProvider.get());
  }

  /**
   * DoubleCheck.provider stores the first get() result and returns it thereafter, with locking for
   * concurrent first calls. Each factory takes only the module, so the order of these assignments
   * does not matter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MainModule mainModuleParam) {
    this.providesHomeFragmentProvider =
        DoubleCheck.provider(MainModule_ProvidesHomeFragmentFactory.create(mainModuleParam));
    this.providesMarketKFragmentProvider =
        DoubleCheck.provider(MainModule_ProvidesMarketKFragmentFactory.create(mainModuleParam));
    this.providesTradeFragmentProvider =
        DoubleCheck.provider(MainModule_ProvidesTradeFragmentFactory.create(mainModuleParam));
    this.providesMineFragmentProvider =
        DoubleCheck.provider(MainModule_ProvidesMineFragmentFactory.create(mainModuleParam));
    this.providesListProvider =
        DoubleCheck.provider(MainModule_ProvidesListFactory.create(mainModuleParam));
    this.providesFollowFragmentProvider =
        DoubleCheck.provider(MainModule_ProvidesFollowFragmentFactory.create(mainModuleParam));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, MainModule_ProvidesMainPresentFactory.providesMainPresent(mainModule));
    // Fetching the fragments here creates them on the first injection, so the later list call
    // receives these same objects.
    MainActivity_MembersInjector.injectMHomeFragment(instance, providesHomeFragmentProvider.get());
    MainActivity_MembersInjector.injectMarketFragment(
        instance, providesMarketKFragmentProvider.get());
    MainActivity_MembersInjector.injectMTradeFragment(
        instance, providesTradeFragmentProvider.get());
    MainActivity_MembersInjector.injectMineFragment(instance, providesMineFragmentProvider.get());
    MainActivity_MembersInjector.injectMFragmentList(instance, getNamedArrayListOfFragment());
    MainActivity_MembersInjector.injectFilter(
        instance, MainModule_ProvidesIntentFilterFactory.providesIntentFilter(mainModule));
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {}

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public MainComponent build() {
      // A default MainModule lets create() build the component with no arguments.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(mainModule);
    }
  }
}
