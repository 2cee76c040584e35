/*
 * Template base for the app's activities. Subclasses supply the layout and data setup, and
 * onCreate runs them in a fixed order after the presenter and EventBus are wired, so both are
 * ready before initDatas. The presenter comes from injection or createPresenter and is attached
 * only if the activity implements IView. onDestroy undoes the registration and drops pending
 * handler work. The navigation helpers pair startActivity and finish with slide animations.
 */
package com.talnotec.invest.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotec.invest.R;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * onCreate: layout from setContentView(), then initInject() (or createPresenter() when nothing was
 * injected), the presenter attached when this activity is its view, EventBus registration,
 * initDatas(), setListensers(). onResume makes this the application's resumed context.
 * onDestroy detaches the presenter and unregisters from EventBus.
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity {
    // Static, so that a subclass's own companion TAG (a static field) is not read as this field.
    protected static final String TAG = "BaseActivity";
    /**
     * Set to this in onCreate, so subclasses can pass it wherever a Context is needed.
     */
    protected Context mContext;
    protected MyApplication myApplication;
    /**
     * Main-thread handler whose pending callbacks are all removed in onDestroy, so posted work
     * never runs after the activity is destroyed.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by BaseActivity_MembersInjector during initInject; it stays null when no component
     * injects it.
     */
    @Inject
    protected T mPresenter;

    protected abstract int setContentView();

    protected abstract void initDatas();

    protected void setListensers() {
    }

    /** Subclasses with a Dagger component inject themselves here (mPresenter included). */
    protected void initInject() {
    }

    /** Used when initInject set no presenter. */
    protected T createPresenter() {
        return null;
    }

    /** false: the subclass handles the back key itself instead of backActivity(). */
    protected boolean isExtendsBaseOnKeyDown() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        myApplication = (MyApplication) getApplication();
        // The layout is set before initInject and initDatas, so subclasses can find views in
        // either.
        setContentView(setContentView());
        initInject();
        // createPresenter is only a fallback; a presenter set by injection wins.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // A presenter is attached only when the activity implements IView; otherwise it is kept
        // but its mView stays null.
        if (mPresenter != null && this instanceof IView) {
            mPresenter.attachView((IView) this);
        }
        // Registered before initDatas, so events posted during setup reach this activity.
        EventBus.getDefault().register(this);
        initDatas();
        setListensers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume overwrites the application's resumed context, so it follows the foreground
        // activity.
        myApplication.setResumeContext(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching happen before super.onDestroy, so late events and presenter
        // results find no view to update.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isExtendsBaseOnKeyDown()) {
            // Returning true consumes the back key, so the default handling does not also run and
            // finish without the custom animation.
            backActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        // Must follow startActivity to apply the slide to that transition; it is called on this
        // activity even when context is a different one.
        overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }

    public void backActivity() {
        finish();
        // Must follow finish to apply the reverse slide to the closing transition.
        overridePendingTransition(R.anim.not_exit_push_left_in, R.anim.push_right_out);
    }

    /** Closes the soft keyboard of the focused view (before a picker opens). */
    protected void hideKeyboard() {
        View view = getCurrentFocus();
        // hideSoftInputFromWindow needs the focused view's window token; with no focused view
        // nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void completeRefresh(SwipeRefreshLayout swipeRefresh) {
        // Only stops a refresh that is running; a null layout or an idle one is ignored.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
