/*
 * Supplies the main screen's presenter, its fragments, an ordered fragment list and a broadcast
 * IntentFilter to Dagger. The fragment methods and the bare list carry @AScope, while the
 * presenter, the named list and the filter have no scope annotation and are rebuilt on each
 * request. providesFragmentList takes the scoped list and five of the fragments and fills the
 * list, so the named list is put together from the other bindings.
 */
package com.talnotec.invest.di.module;

import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

import com.talnotec.invest.app.base.AScope;
import com.talnotec.invest.mvp.presenter.MainPresenter;
import com.talnotec.invest.mvp.ui.fragment.FollowFragment;
import com.talnotec.invest.mvp.ui.fragment.HomeFragment;
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment;
import com.talnotec.invest.mvp.ui.fragment.MineFragment;
import com.talnotec.invest.mvp.ui.fragment.Trade2Fragment;
import com.talnotec.invest.mvp.ui.fragment.TradeFragment;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Named;

@Module
public class MainModule {

    /**
     * Unscoped, so each injection point gets a separate MainPresenter.
     */
    @Provides
    public MainPresenter providesMainPresent(){
        return new MainPresenter();
    }

    @AScope
    @Provides
    HomeFragment providesHomeFragment(){
        return HomeFragment.newInstance();
    }

    @AScope
    @Provides
    MarketKFragment providesMarketKFragment(){
        return MarketKFragment.newInstance();
    }
    @AScope
    @Provides
    MineFragment providesMineFragment(){
        return MineFragment.newInstance();
    }

    /**
     * Built with the constructor, unlike the other fragments here, which go through newInstance().
     */
    @AScope
    @Provides
    TradeFragment providesTradeFragment(){
        return new TradeFragment();
    }

    @AScope
    @Provides
    FollowFragment providesFollowFragment(){
        return FollowFragment.newInstance();
    }

    /**
     * Trade2Fragment is bound on its own and is not one of the five entries placed in the named
     * fragment list.
     */
    @AScope
    @Provides
    Trade2Fragment providesTradesFragment(){
        return Trade2Fragment.newInstance();
    }
    @AScope
    @Provides
    ArrayList<Fragment> providesList() {
        return new ArrayList<>();
    }
    @Provides
    @Named("FragmentList")
    ArrayList<Fragment> providesFragmentList(ArrayList<Fragment> list,HomeFragment homeFragment,
                                             MarketKFragment marketKFragment,
                                             TradeFragment tradeFragment,
                                             FollowFragment followFragment,
                                             MineFragment mineFragment
                                             ){
        // The list is filled only while it is empty. If the same list instance comes back already
        // filled, nothing is appended again, so the size stays 5: index 0 Home, 1 MarketK, 2
        // Trade, 3 Follow, 4 Mine.
        if (list.isEmpty()){
            list.add(homeFragment);
            list.add(marketKFragment);
            list.add(tradeFragment);
            list.add(followFragment);
            list.add(mineFragment);
        }
        return list;
    }
    @Provides
    public IntentFilter providesIntentFilter(){
        IntentFilter intentFilter = new IntentFilter("go_to_trade_action");
        intentFilter.addAction("to_my_order_action");
        intentFilter.addAction("go_to_live_action");
        intentFilter.addAction("go_to_live_action_mall");
        intentFilter.addAction("go_to_market_action");
        intentFilter.addAction("to_order_hang_action");
        intentFilter.addAction("guide_novice_ticket_action");
        intentFilter.addAction("tcp_price_change_action");
        intentFilter.addAction("login_updata_action");
        intentFilter.addAction("logout_updata_action");
        intentFilter.addAction("web_go_to_trade_action");
        intentFilter.addAction("web_go_to_mine_action");
        intentFilter.addAction("net_event_new_userwin");
        // Twelve actions are added to the one passed at construction, 13 in all. The copy
        // constructor then returns a separate IntentFilter with the same actions.
        return new IntentFilter(intentFilter);
    }
}
