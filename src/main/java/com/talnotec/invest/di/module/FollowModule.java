/*
 * Dagger module for the follow screens: it supplies a FollowPresenter, two empty lists of
 * FollowWiseData and FollowData, and two adapters. Each adapter gets the list of its own element
 * type. Dagger matches each adapter's parameter to a list provider by its full generic type, so
 * FollowWiseAdapter receives the list from providesWiseData and FollowAdapter the one from
 * providesFollowData.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowData;
import com.talnotec.invest.mvp.entity.FollowWiseData;
import com.talnotec.invest.mvp.presenter.FollowPresenter;
import com.talnotec.invest.mvp.ui.adapter.FollowAdapter;
import com.talnotec.invest.mvp.ui.adapter.FollowWiseAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class FollowModule {
    @Provides
    public FollowPresenter providesFollowModule() {
        return new FollowPresenter();
    }

    @Provides
    public List<FollowWiseData> providesWiseData() {
        return new ArrayList<FollowWiseData>();
    }

    @Provides
    public List<FollowData> providesFollowData() {
        return new ArrayList<FollowData>();
    }

    @Provides
    public FollowWiseAdapter providesWisAdapter(List<FollowWiseData> list) {
        return new FollowWiseAdapter(list);
    }

    @Provides
    public FollowAdapter providesFollowAdapter(List<FollowData> list) {
        return new FollowAdapter(list);
    }


}
