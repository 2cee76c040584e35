/*
 * Dagger module that uses an Activity as the Context for list layout helpers. It supplies a
 * vertical and a horizontal LinearLayoutManager, told apart by their @Named qualifiers, and a
 * horizontal item decoration. The decoration's spacing comes from DisplayUtil.dip2px with the
 * value 10.
 */
package com.talnotec.invest.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.operate.utils.DisplayUtil;
import com.talnotec.invest.custom.HoriItemDecoration;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class LayoutManagerModule {

    /**
     * Holds the Activity given to the constructor; every provider reads it.
     */
    Context context;

    public LayoutManagerModule(Activity activity) {
        this.context = activity;
    }

    @Provides
    @Named("vertical")
    public LinearLayoutManager providesLinearLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Provides
    @Named("horizontal")
    public LinearLayoutManager providesHorizontalLinearLayoutManager() {
        // HORIZONTAL with reverseLayout false lays items out in adapter order, without reversing.
        return new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
    }

    /**
     * Sharing the name "horizontal" with a LinearLayoutManager does not clash, because Dagger keys
     * bindings by type and qualifier together.
     */
    @Provides
    @Named("horizontal")
    public HoriItemDecoration providesHoriItemDecoration(){
        // The spacing is computed from the module's context each time a decoration is built.
        return new HoriItemDecoration(DisplayUtil.dip2px(context,10));
    }
}
