/*
 * Dagger implementation of FollowComponent that fills a FollowFragment with its presenter, a
 * horizontal and a vertical layout manager, a horizontal item decoration, two data lists and the
 * two adapters over them. FollowModule supplies the presenter, lists and adapters;
 * LayoutManagerModule supplies the layout managers and the decoration. The builder defaults
 * FollowModule but requires LayoutManagerModule. No binding is scoped, so every value comes from a
 * new call to its module method on each injection.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.app.base.BaseFragment_MembersInjector;
import com.talnotec.invest.di.module.FollowModule;
import com.talnotec.invest.di.module.FollowModule_ProvidesFollowAdapterFactory;
import com.talnotec.invest.di.module.FollowModule_ProvidesFollowDataFactory;
import com.talnotec.invest.di.module.FollowModule_ProvidesFollowModuleFactory;
import com.talnotec.invest.di.module.FollowModule_ProvidesWisAdapterFactory;
import com.talnotec.invest.di.module.FollowModule_ProvidesWiseDataFactory;
import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.di.module.LayoutManagerModule_ProvidesHoriItemDecorationFactory;
import com.talnotec.invest.di.module.LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory;
import com.talnotec.invest.di.module.LayoutManagerModule_ProvidesLinearLayoutManagerFactory;
import com.talnotec.invest.mvp.ui.adapter.FollowAdapter;
import com.talnotec.invest.mvp.ui.adapter.FollowWiseAdapter;
import com.talnotec.invest.mvp.ui.fragment.FollowFragment;
import com.talnotec.invest.mvp.ui.fragment.FollowFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFollowComponent implements FollowComponent {
  private final FollowModule followModule;

  private final LayoutManagerModule layoutManagerModule;

  private DaggerFollowComponent(
      FollowModule followModuleParam, LayoutManagerModule layoutManagerModuleParam) {
    this.followModule = followModuleParam;
    this.layoutManagerModule = layoutManagerModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the follow adapter over the result of its own providesFollowData call; the list is not
   * kept by the component.
   */
  private FollowAdapter getFollowAdapter() {
    return FollowModule_ProvidesFollowAdapterFactory.providesFollowAdapter(
        followModule, FollowModule_ProvidesFollowDataFactory.providesFollowData(followModule));
  }

  /**
   * Same pattern as getFollowAdapter, pairing the wise adapter with the result of a separate
   * providesWiseData call.
   */
  private FollowWiseAdapter getFollowWiseAdapter() {
    return FollowModule_ProvidesWisAdapterFactory.providesWisAdapter(
        followModule, FollowModule_ProvidesWiseDataFactory.providesWiseData(followModule));
  }

  @Override
  public void inject(FollowFragment fragment) {
    injectFollowFragment(fragment);
  }

  /**
   * The presenter is set first through the base fragment injector, then the layout objects, then
   * the lists, and finally the adapters, each requested at the point it is set.
   */
  private FollowFragment injectFollowFragment(FollowFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, FollowModule_ProvidesFollowModuleFactory.providesFollowModule(followModule));
    FollowFragment_MembersInjector.injectHorManager(
        instance,
        LayoutManagerModule_ProvidesHorizontalLinearLayoutManagerFactory
            .providesHorizontalLinearLayoutManager(layoutManagerModule));
    FollowFragment_MembersInjector.injectVerManager(
        instance,
        LayoutManagerModule_ProvidesLinearLayoutManagerFactory.providesLinearLayoutManager(
            layoutManagerModule));
    FollowFragment_MembersInjector.injectHorItemDecor(
        instance,
        LayoutManagerModule_ProvidesHoriItemDecorationFactory.providesHoriItemDecoration(
            layoutManagerModule));
    // Both lists here come from their own calls to providesWiseData and providesFollowData,
    // separate from the calls made for the adapters, so the fragment's list and its adapter's list
    // are the same object only if FollowModule returns one shared instance.
    FollowFragment_MembersInjector.injectListWise(
        instance, FollowModule_ProvidesWiseDataFactory.providesWiseData(followModule));
    FollowFragment_MembersInjector.injectListFollow(
        instance, FollowModule_ProvidesFollowDataFactory.providesFollowData(followModule));
    FollowFragment_MembersInjector.injectFollowAdapter(instance, getFollowAdapter());
    FollowFragment_MembersInjector.injectWiseAdapter(instance, getFollowWiseAdapter());
    return instance;
  }

  public static final class Builder {
    private FollowModule followModule;

    private LayoutManagerModule layoutManagerModule;

    private Builder() {}

    public Builder followModule(FollowModule followModule) {
      // A null argument fails here instead of falling back to the default, because build() only
      // fills a FollowModule that was never set.
      this.followModule = Preconditions.checkNotNull(followModule);
      return this;
    }

    public Builder layoutManagerModule(LayoutManagerModule layoutManagerModule) {
      this.layoutManagerModule = Preconditions.checkNotNull(layoutManagerModule);
      return this;
    }

    public FollowComponent build() {
      if (followModule == null) {
        this.followModule = new FollowModule();
      }
      // Throws IllegalStateException when no LayoutManagerModule was set; unlike FollowModule it
      // has no default, so this component has no create().
      Preconditions.checkBuilderRequirement(layoutManagerModule, LayoutManagerModule.class);
      return new DaggerFollowComponent(followModule, layoutManagerModule);
    }
  }
}
