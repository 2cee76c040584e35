/*
 * Binds a new RegisterLoginPresenter and a new empty org.json JSONObject for Dagger. Neither is
 * scoped, so each injection receives its own instance.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.presenter.RegisterLoginPresenter;

import dagger.Module;
import dagger.Provides;

import org.json.JSONObject;

@Module
public class RegisterLoginModule {
    @Provides
    public RegisterLoginPresenter providesRegisterLoginModule(){
        return new RegisterLoginPresenter();
    }

    @Provides
    public JSONObject providesJson(){
        return new JSONObject();
    }
}
