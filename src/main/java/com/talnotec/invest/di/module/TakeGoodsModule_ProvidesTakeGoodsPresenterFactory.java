/*
 * Adapts TakeGoodsModule's provider method to the Factory interface. get() forwards to the static
 * providesTakeGoodsPresenter, which calls the module and rejects null. Because the module builds a
 * new presenter on every call, each get() returns a distinct instance.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.TakeGoodsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakeGoodsModule_ProvidesTakeGoodsPresenterFactory implements Factory<TakeGoodsPresenter> {
  private final TakeGoodsModule module;

  public TakeGoodsModule_ProvidesTakeGoodsPresenterFactory(TakeGoodsModule module) {
    this.module = module;
  }

  @Override
  public TakeGoodsPresenter get() {
    return providesTakeGoodsPresenter(module);
  }

  public static TakeGoodsModule_ProvidesTakeGoodsPresenterFactory create(TakeGoodsModule module) {
    return new TakeGoodsModule_ProvidesTakeGoodsPresenterFactory(module);
  }

  /**
   * Callable without a factory instance. The null check can fire only if the module method returns
   * null, and the shown module never does.
   */
  public static TakeGoodsPresenter providesTakeGoodsPresenter(TakeGoodsModule instance) {
    return Preconditions.checkNotNull(instance.providesTakeGoodsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
