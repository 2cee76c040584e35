/*
 * Adapts MainModule.providesFragmentList into a Dagger Factory that gathers its six inputs from
 * Providers. Each get() asks the list provider first and then the five fragment providers in
 * parameter order, and passes the results to the module. The factory keeps no result of its own,
 * so whether the same list or fragments return across calls depends on those providers. The static
 * method makes the call and rejects a null result with a NullPointerException.
 */
package com.talnotec.invest.di.module;

import androidx.fragment.app.Fragment;

import com.talnotec.invest.mvp.ui.fragment.FollowFragment;
import com.talnotec.invest.mvp.ui.fragment.HomeFragment;
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment;
import com.talnotec.invest.mvp.ui.fragment.MineFragment;
import com.talnotec.invest.mvp.ui.fragment.TradeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class MainModule_ProvidesFragmentListFactory implements Factory<ArrayList<Fragment>> {
  private final MainModule module;

  /**
   * Source of the list the module fills. When it yields the same already filled instance, the
   * module hands it back unchanged.
   */
  private final Provider<ArrayList<Fragment>> listProvider;

  private final Provider<HomeFragment> homeFragmentProvider;

  private final Provider<MarketKFragment> marketKFragmentProvider;

  private final Provider<TradeFragment> tradeFragmentProvider;

  private final Provider<FollowFragment> followFragmentProvider;

  private final Provider<MineFragment> mineFragmentProvider;

  public MainModule_ProvidesFragmentListFactory(MainModule module,
      Provider<ArrayList<Fragment>> listProvider, Provider<HomeFragment> homeFragmentProvider,
      Provider<MarketKFragment> marketKFragmentProvider,
      Provider<TradeFragment> tradeFragmentProvider,
      Provider<FollowFragment> followFragmentProvider,
      Provider<MineFragment> mineFragmentProvider) {
    this.module = module;
    this.listProvider = listProvider;
    this.homeFragmentProvider = homeFragmentProvider;
    this.marketKFragmentProvider = marketKFragmentProvider;
    this.tradeFragmentProvider = tradeFragmentProvider;
    this.followFragmentProvider = followFragmentProvider;
    this.mineFragmentProvider = mineFragmentProvider;
  }

  @Override
  public ArrayList<Fragment> get() {
    // All six providers are queried before the module runs. The fragments are therefore obtained
    // even when the list turns out to be filled already and they are not added.
    return providesFragmentList(module, listProvider.get(), homeFragmentProvider.get(), marketKFragmentProvider.get(), tradeFragmentProvider.get(), followFragmentProvider.get(), mineFragmentProvider.get());
  }

  public static MainModule_ProvidesFragmentListFactory create(MainModule module,
      Provider<ArrayList<Fragment>> listProvider, Provider<HomeFragment> homeFragmentProvider,
      Provider<MarketKFragment> marketKFragmentProvider,
      Provider<TradeFragment> tradeFragmentProvider,
      Provider<FollowFragment> followFragmentProvider,
      Provider<MineFragment> mineFragmentProvider) {
    return new MainModule_ProvidesFragmentListFactory(module, listProvider, homeFragmentProvider, marketKFragmentProvider, tradeFragmentProvider, followFragmentProvider, mineFragmentProvider);
  }

  /**
   * Can be called without a factory instance. Arguments must follow the module's parameter order:
   * list, home, market, trade, follow, mine.
   */
  public static ArrayList<Fragment> providesFragmentList(MainModule instance,
      ArrayList<Fragment> list, HomeFragment homeFragment, MarketKFragment marketKFragment,
      TradeFragment tradeFragment, FollowFragment followFragment, MineFragment mineFragment) {
    return Preconditions.checkNotNull(instance.providesFragmentList(list, homeFragment, marketKFragment, tradeFragment, followFragment, mineFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
