/*
 * Base for presenters: attachView and detachView set and clear the single view reference, which
 * subclasses read through mView.
 */
package com.talnotec.invest.app.base;

/**
 * Holds the attached view. It is null before attachView and after detachView, so presenters
 * reach it with ?. and results arriving after the screen is gone are dropped.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
