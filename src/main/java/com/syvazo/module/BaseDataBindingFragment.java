/*
 * Builds a fragment's view from a data-binding layout. onCreateView inflates getContentLayoutId
 * into binding, binds ButterKnife views on its root, then runs initView and initData before
 * returning the root. onDestroyView releases the ButterKnife binding, and the other overrides only
 * add logging.
 */
package com.syvazo.module;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvazo.commondata.LogUtil;

public abstract class BaseDataBindingFragment<V extends ViewDataBinding> extends BaseFragment{
    protected V binding;
    protected boolean viewCreated = false;
    protected Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG,"onCreateView()");
        // A zero id means the subclass gave no layout, so it fails early with
        // IllegalArgumentException instead of inflating nothing.
        if (getContentLayoutId() == 0)
            throw new IllegalArgumentException("provideContentViewLayoutId(): you should provide a layout id!");
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getContentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this,binding.getRoot());
        initView(binding.getRoot(),savedInstanceState);
        initData();
        return binding.getRoot();
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG,"onResume()");
    }



    protected abstract int getContentLayoutId();



    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        LogUtil.d(TAG,"onFinishAnim()");
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG,"setUserVisibleHint():"+isVisibleToUser);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(TAG,"onDestroyView()");
        // The null check and reset make a repeated onDestroyView call do nothing.
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }
}
