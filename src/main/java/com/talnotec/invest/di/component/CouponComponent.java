/*
 * Dagger component that injects a CouponActivity's fields, combining bindings from CouponModule
 * with the layout bindings of LayoutManagerModule.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.CouponModule;
import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.mvp.ui.activity.CouponActivity;

import dagger.Component;

@Component(modules = {CouponModule.class, LayoutManagerModule.class})
public interface CouponComponent {

    void inject(CouponActivity activity);
}
