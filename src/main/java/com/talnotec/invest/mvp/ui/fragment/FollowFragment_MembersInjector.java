/*
 * Dagger MembersInjector that fills FollowFragment's injected fields from eight providers. The
 * constructor, or create, stores one provider per field. injectMembers then calls get() on each
 * provider in a fixed order and hands the result to a static setter that writes the field
 * directly. The presenter goes through BaseFragment_MembersInjector because that field is set by
 * the base fragment's injector. Because the setters assign fields directly, those fields must be
 * visible from this package.
 */
package com.talnotec.invest.mvp.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.custom.HoriItemDecoration;
import com.talnotec.invest.mvp.entity.FollowData;
import com.talnotec.invest.mvp.entity.FollowWiseData;
import com.talnotec.invest.mvp.presenter.FollowPresenter;
import com.talnotec.invest.mvp.ui.adapter.FollowAdapter;
import com.talnotec.invest.mvp.ui.adapter.FollowWiseAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FollowFragment_MembersInjector implements MembersInjector<FollowFragment> {
  private final Provider<FollowPresenter> mPresenterProvider;

  /**
   * Both layout-manager providers have the same type, so only their position in the argument list
   * tells them apart. Swapping them would compile and silently swap horManager and verManager.
   */
  private final Provider<LinearLayoutManager> horManagerProvider;

  private final Provider<LinearLayoutManager> verManagerProvider;

  private final Provider<HoriItemDecoration> horItemDecorProvider;

  private final Provider<List<FollowWiseData>> listWiseProvider;

  private final Provider<List<FollowData>> listFollowProvider;

  private final Provider<FollowAdapter> followAdapterProvider;

  private final Provider<FollowWiseAdapter> wiseAdapterProvider;

  /**
   * Parameter order must match create and every caller, since several providers share a type and a
   * mix-up is not caught at compile time.
   */
  public FollowFragment_MembersInjector(
      Provider<FollowPresenter> mPresenterProvider,
      Provider<LinearLayoutManager> horManagerProvider,
      Provider<LinearLayoutManager> verManagerProvider,
      Provider<HoriItemDecoration> horItemDecorProvider,
      Provider<List<FollowWiseData>> listWiseProvider,
      Provider<List<FollowData>> listFollowProvider,
      Provider<FollowAdapter> followAdapterProvider,
      Provider<FollowWiseAdapter> wiseAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.horManagerProvider = horManagerProvider;
    this.verManagerProvider = verManagerProvider;
    this.horItemDecorProvider = horItemDecorProvider;
    this.listWiseProvider = listWiseProvider;
    this.listFollowProvider = listFollowProvider;
    this.followAdapterProvider = followAdapterProvider;
    this.wiseAdapterProvider = wiseAdapterProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, in the same order.
   */
  public static MembersInjector<FollowFragment> create(
      Provider<FollowPresenter> mPresenterProvider,
      Provider<LinearLayoutManager> horManagerProvider,
      Provider<LinearLayoutManager> verManagerProvider,
      Provider<HoriItemDecoration> horItemDecorProvider,
      Provider<List<FollowWiseData>> listWiseProvider,
      Provider<List<FollowData>> listFollowProvider,
      Provider<FollowAdapter> followAdapterProvider,
      Provider<FollowWiseAdapter> wiseAdapterProvider) {
    return new FollowFragment_MembersInjector(mPresenterProvider, horManagerProvider, verManagerProvider, horItemDecorProvider, listWiseProvider, listFollowProvider, followAdapterProvider, wiseAdapterProvider);
  }

  @Override
  public void injectMembers(FollowFragment instance) {
    // Each get() runs once per injectMembers call. The provider's binding decides whether the
    // fragment receives a shared instance or a new one.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectHorManager(instance, horManagerProvider.get());
    injectVerManager(instance, verManagerProvider.get());
    injectHorItemDecor(instance, horItemDecorProvider.get());
    injectListWise(instance, listWiseProvider.get());
    injectListFollow(instance, listFollowProvider.get());
    injectFollowAdapter(instance, followAdapterProvider.get());
    injectWiseAdapter(instance, wiseAdapterProvider.get());
  }

  /**
   * Overwrites any value already in the field, and performs no null check.
   */
  public static void injectHorManager(FollowFragment instance,
      LinearLayoutManager horManager) {
    instance.horManager = horManager;
  }

  public static void injectVerManager(FollowFragment instance,
      LinearLayoutManager verManager) {
    instance.verManager = verManager;
  }

  public static void injectHorItemDecor(FollowFragment instance,
      HoriItemDecoration horItemDecor) {
    instance.horItemDecor = horItemDecor;
  }

  /**
   * The list is assigned as the provider returns it.
   */
  public static void injectListWise(FollowFragment instance, List<FollowWiseData> listWise) {
    instance.listWise = listWise;
  }

  public static void injectListFollow(FollowFragment instance, List<FollowData> listFollow) {
    instance.listFollow = listFollow;
  }

  public static void injectFollowAdapter(FollowFragment instance,
      FollowAdapter followAdapter) {
    instance.followAdapter = followAdapter;
  }

  public static void injectWiseAdapter(FollowFragment instance,
      FollowWiseAdapter wiseAdapter) {
    instance.wiseAdapter = wiseAdapter;
  }
}
