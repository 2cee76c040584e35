/*
 * Dagger MembersInjector that fills MarketKFragment's injected fields. Five providers are captured
 * at construction. On each injectMembers call, the presenter is set through
 * BaseFragment_MembersInjector, then the adapter, product group list, layout manager and item
 * decoration are fetched and assigned in that order by static setters. Each get() runs once per
 * injection, so whether two fragments share an instance depends on how each provider is bound.
 */
package com.talnotec.invest.mvp.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvolin.operate.model.ProGroupBean;
import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.custom.HoriItemDecoration;
import com.talnotec.invest.mvp.presenter.MarketKPresenter;
import com.talnotec.invest.mvp.ui.adapter.MarketKProAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class MarketKFragment_MembersInjector implements MembersInjector<MarketKFragment> {
  private final Provider<MarketKPresenter> mPresenterProvider;

  private final Provider<MarketKProAdapter> marketKProAdapterProvider;

  /**
   * Supplies the ProGroupBean list that the fragment receives as its listPro field.
   */
  private final Provider<List<ProGroupBean>> listProProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<HoriItemDecoration> horiItemDecorationProvider;

  /**
   * Each provider has a distinct type here, but the order must still match create and its callers.
   */
  public MarketKFragment_MembersInjector(
      Provider<MarketKPresenter> mPresenterProvider,
      Provider<MarketKProAdapter> marketKProAdapterProvider,
      Provider<List<ProGroupBean>> listProProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<HoriItemDecoration> horiItemDecorationProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.marketKProAdapterProvider = marketKProAdapterProvider;
    this.listProProvider = listProProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    this.horiItemDecorationProvider = horiItemDecorationProvider;
  }

  public static MembersInjector<MarketKFragment> create(
      Provider<MarketKPresenter> mPresenterProvider,
      Provider<MarketKProAdapter> marketKProAdapterProvider,
      Provider<List<ProGroupBean>> listProProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<HoriItemDecoration> horiItemDecorationProvider) {
    return new MarketKFragment_MembersInjector(mPresenterProvider, marketKProAdapterProvider, listProProvider, linearLayoutManagerProvider, horiItemDecorationProvider);
  }

  @Override
  public void injectMembers(MarketKFragment instance) {
    // The presenter is set through the base fragment's injector, which keeps it in the field
    // declared by the base class.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMarketKProAdapter(instance, marketKProAdapterProvider.get());
    injectListPro(instance, listProProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    injectHoriItemDecoration(instance, horiItemDecorationProvider.get());
  }

  /**
   * The static setter assigns the field directly, so the field must be reachable from this
   * package.
   */
  public static void injectMarketKProAdapter(MarketKFragment instance,
      MarketKProAdapter marketKProAdapter) {
    instance.marketKProAdapter = marketKProAdapter;
  }

  public static void injectListPro(MarketKFragment instance, List<ProGroupBean> listPro) {
    instance.listPro = listPro;
  }

  public static void injectLinearLayoutManager(MarketKFragment instance,
      LinearLayoutManager linearLayoutManager) {
    // Replaces any layout manager already held by the fragment.
    instance.linearLayoutManager = linearLayoutManager;
  }

  public static void injectHoriItemDecoration(MarketKFragment instance,
      HoriItemDecoration horiItemDecoration) {
    instance.horiItemDecoration = horiItemDecoration;
  }
}
