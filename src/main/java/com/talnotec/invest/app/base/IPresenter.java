/*
 * Presenter contract: attachView binds the view and detachView releases it.
 */
package com.talnotec.invest.app.base;

public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
