/*
 * Static setter for BaseActivity.mPresenter; being in the same package lets it write the protected
 * field directly.
 */
package com.talnotec.invest.app.base;

/**
 * Sets BaseActivity's injected presenter; the generated injectors and components beside the
 * activities call it.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {}

  public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
