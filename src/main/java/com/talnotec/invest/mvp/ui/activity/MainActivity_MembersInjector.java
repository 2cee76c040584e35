/*
 * Injects seven fields into a MainActivity from Dagger providers. The presenter goes through the
 * base-activity injector. Four tab fragments, a fragment list and an IntentFilter go through this
 * class's static setters. injectMembers calls get() once on each provider, in field declaration
 * order. Each static setter is a plain field assignment, so it can also be called on its own.
 * Nothing here links the list to the four fragment fields. Whether the list holds those same
 * fragment instances depends on how the providers are bound.
 */
package com.talnotec.invest.mvp.ui.activity;

import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

import com.talnotec.invest.app.base.BaseActivity_MembersInjector;
import com.talnotec.invest.mvp.presenter.MainPresenter;
import com.talnotec.invest.mvp.ui.fragment.HomeFragment;
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment;
import com.talnotec.invest.mvp.ui.fragment.MineFragment;
import com.talnotec.invest.mvp.ui.fragment.TradeFragment;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> mPresenterProvider;
    private final Provider<HomeFragment> mHomeFragmentProvider;
    private final Provider<MarketKFragment> marketFragmentProvider;
    private final Provider<TradeFragment> mTradeFragmentProvider;
    private final Provider<MineFragment> mineFragmentProvider;
    private final Provider<ArrayList<Fragment>> mFragmentListProvider;
    private final Provider<IntentFilter> filterProvider;

    /**
     * Stores providers rather than instances, so nothing is created until injectMembers calls
     * get().
     */
    public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider, Provider<HomeFragment> mHomeFragmentProvider, Provider<MarketKFragment> marketFragmentProvider, Provider<TradeFragment> mTradeFragmentProvider, Provider<MineFragment> mineFragmentProvider, Provider<ArrayList<Fragment>> mFragmentListProvider, Provider<IntentFilter> filterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mHomeFragmentProvider = mHomeFragmentProvider;
        this.marketFragmentProvider = marketFragmentProvider;
        this.mTradeFragmentProvider = mTradeFragmentProvider;
        this.mineFragmentProvider = mineFragmentProvider;
        this.mFragmentListProvider = mFragmentListProvider;
        this.filterProvider = filterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter> mPresenterProvider, Provider<HomeFragment> mHomeFragmentProvider, Provider<MarketKFragment> marketFragmentProvider, Provider<TradeFragment> mTradeFragmentProvider, Provider<MineFragment> mineFragmentProvider, Provider<ArrayList<Fragment>> mFragmentListProvider, Provider<IntentFilter> filterProvider) {
        return new MainActivity_MembersInjector(mPresenterProvider, mHomeFragmentProvider, marketFragmentProvider, mTradeFragmentProvider, mineFragmentProvider, mFragmentListProvider, filterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Seven get() calls, one for each field. Adding an injected field needs a provider, a
        // matching parameter in both the constructor and create, and a call here.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMHomeFragment(instance, mHomeFragmentProvider.get());
        injectMarketFragment(instance, marketFragmentProvider.get());
        injectMTradeFragment(instance, mTradeFragmentProvider.get());
        injectMineFragment(instance, mineFragmentProvider.get());
        // The list comes from its own provider, apart from the four fragment providers. If those
        // bindings are unscoped, the list's contents and the fragment fields can be different
        // objects.
        injectMFragmentList(instance, mFragmentListProvider.get());
        // The filter is only stored here. Nothing in this class registers it with a receiver.
        injectFilter(instance, filterProvider.get());
    }

    public static void injectMHomeFragment(MainActivity instance, HomeFragment mHomeFragment) {
        instance.mHomeFragment = mHomeFragment;
    }

    public static void injectMarketFragment(MainActivity instance, MarketKFragment marketFragment) {
        instance.marketFragment = marketFragment;
    }

    public static void injectMTradeFragment(MainActivity instance, TradeFragment mTradeFragment) {
        instance.mTradeFragment = mTradeFragment;
    }

    public static void injectMineFragment(MainActivity instance, MineFragment mineFragment) {
        instance.mineFragment = mineFragment;
    }

    public static void injectMFragmentList(MainActivity instance, ArrayList<Fragment> mFragmentList) {
        instance.mFragmentList = mFragmentList;
    }

    public static void injectFilter(MainActivity instance, IntentFilter filter) {
        instance.filter = filter;
    }
}
