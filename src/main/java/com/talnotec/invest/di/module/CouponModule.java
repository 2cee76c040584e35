/*
 * Dagger module for the coupon screen: it supplies a new CouponPresenter, a new empty ArrayList of
 * TicketData, and a CouponAdapter built over the list Dagger passes in.
 */
package com.talnotec.invest.di.module;

import com.talnotec.invest.mvp.entity.TicketData;
import com.talnotec.invest.mvp.presenter.CouponPresenter;
import com.talnotec.invest.mvp.ui.adapter.CouponAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class CouponModule {
    @Provides
    public CouponPresenter providesCouponPresenter(){
        return  new CouponPresenter();
    }
    @Provides
    public List<TicketData> providesList(){
        return  new ArrayList<>();
    }

    /**
     * Dagger fills ticketDataList from providesList, the only TicketData list binding here, so the
     * adapter starts with an empty list.
     */
    @Provides
    public CouponAdapter providesAdapter(List<TicketData> ticketDataList){
        return  new CouponAdapter(ticketDataList);
    }
}
