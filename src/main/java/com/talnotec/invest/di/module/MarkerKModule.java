/*
 * Provides a MarketKPresenter, an empty ProGroupBean list, a MarketKProAdapter built on such a
 * list, and fresh ResAccountBean and ProGroupBean objects to Dagger. None of these methods is
 * scoped, so every request creates a new object.
 */
package com.talnotec.invest.di.module;

import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ResAccountBean;
import com.talnotec.invest.mvp.presenter.MarketKPresenter;
import com.talnotec.invest.mvp.ui.adapter.MarketKProAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class MarkerKModule {
    @Provides
    public MarketKPresenter providesMarketKPresenter(){
        return new MarketKPresenter();
    }

    @Provides
    public List<ProGroupBean> providesProGroupList(){
        return new ArrayList<>();
    }

    /**
     * The list argument is resolved from providesProGroupList, so each adapter is handed its own
     * new empty ArrayList.
     */
    @Provides
    public MarketKProAdapter providesMarketKProAdapter(List<ProGroupBean> list){
        return new MarketKProAdapter(list);
    }

    @Provides
    public ResAccountBean providesResAccountData(){
        return new ResAccountBean();
    }

    @Provides
    public ProGroupBean providesProGroupData(){
        return new ProGroupBean();
    }

}
