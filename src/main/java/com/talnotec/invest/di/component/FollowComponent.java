/*
 * Declares the Dagger component that injects a FollowFragment using bindings from FollowModule and
 * LayoutManagerModule together.
 */
package com.talnotec.invest.di.component;

import com.talnotec.invest.di.module.FollowModule;
import com.talnotec.invest.di.module.LayoutManagerModule;
import com.talnotec.invest.mvp.ui.fragment.FollowFragment;

import dagger.Component;

@Component(modules = {FollowModule.class, LayoutManagerModule.class})
public interface FollowComponent {
    void inject(FollowFragment fragment);
}
