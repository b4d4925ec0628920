/*
 * Abstract base fragment that inflates its layout once and keeps that view until onDestroy, so a
 * return from the back stack hands out the same view again. The host is captured in onAttach, and
 * initDataBeforeView runs in onCreate, before any view exists. onViewCreated binds ButterKnife,
 * applies ImmersionBar to the view with id toolbar, then calls initView, initData and setListener
 * with the view. onDestroyView releases the binding, and onDestroy drops the cached view.
 */
package com.fenrenix.blaze.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrenix.blaze.R;

/**
 * fragment基类
 */

public abstract class BaseFragment extends Fragment {
    private View view;
    private Unbinder unbinder;
    protected Activity mActivity;
    protected Toolbar toolbar;

    /**
     * 获取布局资源id
     *
     * @return
     */
    public abstract int setLayoutId();

    public abstract void initView(View view);

    public abstract void initData(View view);

    public abstract void setListener(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforeView(savedInstanceState);
    }

    /**
     * 初始化视图前初始化参数等方法
     *
     * @param savedInstanceState
     */
    protected void initDataBeforeView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only while no cached view exists; passing false for attachToRoot leaves adding
        // the view to the container to the fragment manager.
        if (view == null) {
            view = inflater.inflate(setLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds on every onViewCreated, so the unbinder stored here is the one onDestroyView
        // releases.
        unbinder = ButterKnife.bind(this, view);
        //初始化沉浸式
        toolbar = view.findViewById(R.id.toolbar);
        // toolbar is null when the layout has no view with id toolbar.
        ImmersionBar.with(mActivity).titleBar(toolbar).init();
        initView(view);
        initData(view);
        setListener(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.view = null;
    }
}
