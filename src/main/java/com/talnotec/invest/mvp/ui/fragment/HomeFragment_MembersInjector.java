/*
 * Dagger MembersInjector that fills HomeFragment's injected fields. The constructor stores five
 * providers. injectMembers sets the presenter through BaseFragment_MembersInjector, then calls
 * get() on the layout manager, adapter, list and intent filter providers in order. Each result is
 * written straight into a fragment field by a static setter.
 */
package com.talnotec.invest.mvp.ui.fragment;

import android.content.IntentFilter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.mvp.entity.HomeDateBean;
import com.talnotec.invest.mvp.presenter.HomePresenter;
import com.talnotec.invest.mvp.ui.adapter.HomeMultiAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<HomeMultiAdapter> homeAdapterProvider;

  private final Provider<List<HomeDateBean>> listProvider;

  /**
   * The IntentFilter comes from the dependency graph, so its actions are defined where it is
   * provided, not in the fragment.
   */
  private final Provider<IntentFilter> intentFilterProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> mPresenterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<HomeMultiAdapter> homeAdapterProvider,
      Provider<List<HomeDateBean>> listProvider,
      Provider<IntentFilter> intentFilterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    this.homeAdapterProvider = homeAdapterProvider;
    this.listProvider = listProvider;
    this.intentFilterProvider = intentFilterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<HomeMultiAdapter> homeAdapterProvider,
      Provider<List<HomeDateBean>> listProvider,
      Provider<IntentFilter> intentFilterProvider) {
    // Forwards the providers in the same order the constructor expects.
    return new HomeFragment_MembersInjector(mPresenterProvider, linearLayoutManagerProvider, homeAdapterProvider, listProvider, intentFilterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The presenter is assigned first, and the other fields follow in the order they are written
    // below.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    injectHomeAdapter(instance, homeAdapterProvider.get());
    injectList(instance, listProvider.get());
    injectIntentFilter(instance, intentFilterProvider.get());
  }

  /**
   * Each static setter writes one field directly and replaces any earlier value, which lets a
   * single field be set without running the whole injector.
   */
  public static void injectLinearLayoutManager(HomeFragment instance,
      LinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }

  public static void injectHomeAdapter(HomeFragment instance, HomeMultiAdapter homeAdapter) {
    instance.homeAdapter = homeAdapter;
  }

  public static void injectList(HomeFragment instance, List<HomeDateBean> list) {
    instance.list = list;
  }

  public static void injectIntentFilter(HomeFragment instance, IntentFilter intentFilter) {
    instance.intentFilter = intentFilter;
  }
}
