/*
 * Binds a dialog's view through Android data binding. The layout id comes from the subclass's
 * getLayoutId. The binding's lifecycle owner is the fragment's view lifecycle, so LiveData bound
 * in the layout is observed only while the view exists.
 */
package com.syroza.mibemex.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding 基类
 */
public abstract class BaseDataBindingDialogFragment<V extends ViewDataBinding>  extends BaseDialogFragment<V> {


    @Override
    protected void bindLifecycleOwner() {
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    protected V getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
            // Inflated without attaching to container, and always from the fragment's own inflater
            // rather than the inflater argument.
            return DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), container, false);
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    @LayoutRes
    protected abstract int getLayoutId();

}
