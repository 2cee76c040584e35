/*
 * Template base for the app's ViewPager fragments, following BaseActivity: the presenter and
 * EventBus are wired in onCreate, the views in onViewCreated, and teardown happens in onDestroy.
 * It adds visibility tracking through changeVisible, which both onViewCreated and
 * setUserVisibleHint call. A page therefore counts as visible only when it is the current page and
 * its view exists.
 */
package com.talnotec.invest.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talnotec.invest.R;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * onAttach sets mContext and myApplication. onCreate: initInject() (or createPresenter()), the
 * presenter attached when this fragment is its view, EventBus registration. onCreateView inflates
 * setContentView(); onViewCreated runs findViews, initVariable, setListensers, then the visibility
 * callbacks if the pager already shows this page. Visibility follows setUserVisibleHint (the
 * ViewPager's current page) and is only reported while the view exists; onFragmentFirstVisible
 * runs once, before the first onFragmentVisibleChange(true).
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected Context mContext;
    protected MyApplication myApplication;
    /**
     * Its pending callbacks are removed in onDestroy.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by BaseFragment_MembersInjector during initInject; it stays null when no component
     * injects it.
     */
    @Inject
    protected T mPresenter;
    /**
     * True until the first visible report and never reset, so a recreated view does not fire
     * onFragmentFirstVisible again.
     */
    private boolean isFirstVisible = true;
    /**
     * The last visibility reported; onDestroyView forces it to false without a callback.
     */
    private boolean isFragmentVisible;

    protected abstract int setContentView();

    protected void initInject() {
    }

    protected T createPresenter() {
        return null;
    }

    protected void findViews(View rootView) {
    }

    protected void initVariable() {
    }

    protected void setListensers() {
    }

    /** Once, the first time the page is shown with its view created. */
    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Set in onAttach, which runs before onCreate, so initInject and createPresenter can
        // already use both fields.
        myApplication = (MyApplication) context.getApplicationContext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null && this instanceof IView) {
            mPresenter.attachView((IView) this);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initVariable();
        setListensers();
        // Reports a hint that was set before the view existed, which setUserVisibleHint could only
        // store.
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; it is then only stored and reported later from
        // onViewCreated.
        if (getView() != null) {
            changeVisible(isVisibleToUser);
        }
    }

    private void changeVisible(boolean visible) {
        // Example: the first show calls onFragmentFirstVisible and then
        // onFragmentVisibleChange(true); swiping away calls onFragmentVisibleChange(false); a
        // false report while already hidden is dropped, so the hidden change never repeats.
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        if (visible || isFragmentVisible) {
            isFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    @Override
    public void onDestroyView() {
        // No onFragmentVisibleChange(false) is sent here. With a new view, the next visible report
        // calls onFragmentVisibleChange(true) again but not the first-visible hook.
        isFragmentVisible = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering and detaching here match the registration in onCreate, so both last for
        // the whole fragment, not just its view.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        // getActivity is null once the fragment is detached; the activity is then still started,
        // only without the slide animation.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
        }
    }

    protected void completeRefresh(SwipeRefreshLayout swipeRefresh) {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
