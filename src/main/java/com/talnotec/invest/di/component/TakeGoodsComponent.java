/*
 * Contract implemented by DaggerTakeGoodsComponent, with two inject overloads so both take-goods
 * screens draw on one TakeGoodsModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.TakeGoodsModule;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsActivity;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsListActivity;

import dagger.Component;

@Component(modules = TakeGoodsModule.class)
public interface TakeGoodsComponent {
    void inject(TakeGoodsActivity takeGoodsActivity);

    void inject(TakeGoodsListActivity takeGoodsListActivity);
}
