/*
 * Builds a WiseRankPresenter, an empty FollowWiseData list and an adapter over a list. The adapter
 * method takes its list as a parameter, so the graph must first resolve a List<FollowWiseData>
 * binding, such as providesWiseData, and then pass that list to the WiseRankAdapter constructor.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.FollowWiseData;
import com.talnotec.invest.mvp.presenter.WiseRankPresenter;
import com.talnotec.invest.mvp.ui.adapter.WiseRankAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class WiseRankModule {

    @Provides
    public WiseRankPresenter providesWiseRankModule() {
        return new WiseRankPresenter();
    }

    @Provides
    public List<FollowWiseData> providesWiseData() {
        return new ArrayList<>();
    }

    @Provides
    public WiseRankAdapter providesWisAdapter(List<FollowWiseData> datas) {
        return new WiseRankAdapter(datas);
    }
}
