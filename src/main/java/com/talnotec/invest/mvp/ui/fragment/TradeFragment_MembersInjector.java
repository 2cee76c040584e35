/*
 * Dagger MembersInjector that fills TradeFragment's injected fields. injectMembers sets the
 * presenter through BaseFragment_MembersInjector, then assigns an AppInfoBean list and a map keyed
 * by String, each fetched once per call from its provider.
 */
package com.talnotec.invest.mvp.ui.fragment;

import com.fenvolin.operate.model.AppInfoBean;
import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.mvp.presenter.TradePresenter;

import dagger.MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class TradeFragment_MembersInjector implements MembersInjector<TradeFragment> {
  private final Provider<TradePresenter> mPresenterProvider;

  private final Provider<List<AppInfoBean>> mAppListProvider;

  /**
   * The map and the list come from separate providers, so nothing here links their contents.
   */
  private final Provider<Map<String, AppInfoBean>> mAppMapProvider;

  public TradeFragment_MembersInjector(Provider<TradePresenter> mPresenterProvider,
      Provider<List<AppInfoBean>> mAppListProvider,
      Provider<Map<String, AppInfoBean>> mAppMapProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAppListProvider = mAppListProvider;
    this.mAppMapProvider = mAppMapProvider;
  }

  public static MembersInjector<TradeFragment> create(Provider<TradePresenter> mPresenterProvider,
      Provider<List<AppInfoBean>> mAppListProvider,
      Provider<Map<String, AppInfoBean>> mAppMapProvider) {
    return new TradeFragment_MembersInjector(mPresenterProvider, mAppListProvider, mAppMapProvider);
  }

  @Override
  public void injectMembers(TradeFragment instance) {
    // The presenter is set first, then the list, then the map.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAppList(instance, mAppListProvider.get());
    injectMAppMap(instance, mAppMapProvider.get());
  }

  public static void injectMAppList(TradeFragment instance, List<AppInfoBean> mAppList) {
    instance.mAppList = mAppList;
  }

  /**
   * Assigns the map directly and replaces any earlier value.
   */
  public static void injectMAppMap(TradeFragment instance, Map<String, AppInfoBean> mAppMap) {
    instance.mAppMap = mAppMap;
  }
}
