/*
 * Static setter for BaseFragment.mPresenter; being in the same package lets it write the protected
 * field directly.
 */
package com.talnotec.invest.app.base;

/**
 * Sets BaseFragment's injected presenter; the generated injectors and components beside the
 * fragments call it.
 */
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {}

  public static <T extends BasePresenter> void injectMPresenter(BaseFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
