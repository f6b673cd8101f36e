/*
 * Builds a ViewBinding-backed dialog fragment. onCreateView inflates the binding, then runs a
 * fixed series of hooks that subclasses fill in: lifecycle owner, window setup, widget setup, view
 * models and data load. Window setup copies the fragment's dialog into the shared dialog field and
 * applies the cancel policy held in canceledOnTouchOutside. It then sizes the window from
 * initLayoutParams, or uses a centred wrap-content default. Lazily created providers hand out
 * activity-scoped and fragment-scoped view models.
 */
package com.syroza.mibemex.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.mibemex.R;
import com.comm.utils.ViewBindingInflater;
import com.ralsadex.raltavel.frame.BaseApplication;

import java.util.Objects;

import app.common.LocaleHelper;

public abstract class BaseDialogFragment<V extends ViewBinding> extends SuperDialogFragment {

    /**
     * Assigned in onCreateView before any hook runs, so initBinding and the later hooks can read
     * it.
     */
    public V mBinding;
    /**
     * 传递数据的key
     */
    public static final String DATA = "data";
    /**
     * Created on first request and cleared in onDestroy, so a later request builds a new provider
     * for this fragment.
     */
    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;


    /**
     * 设置点击外部弹窗消失
     */
    protected boolean canceledOnTouchOutside = true;

    /**
     * Scoped to the host activity, so view models obtained here are shared with that activity and
     * its other fragments.
     */
    public ViewModelProvider getActivityViewModelProvider() {
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(requireActivity());
        }
        return mActivityProvider;
    }

    public ViewModelProvider getFragmentViewModelProvider() {
        if (mFragmentProvider == null) {
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void forceDismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public ViewModelProvider getAppViewModelProvider() throws Exception {
        return BaseApplication.getInstance().getAppViewModelProvider();
    }




    /**
     * 在弹窗显示的时候会调用
     */
    public void loadData() {
    }


    /**
     * 加载ViewModel
     */
    public void initViewModel() {
    }

    /**
     * 初始化控件
     */
    protected abstract void initBinding();

    /**
     * 用于给子类重写去自定义控件
     */
    protected void bindLifecycleOwner() {
    }

    /**
     * 初始化dialog
     */
    public void initDialog() {
        // Fills the shared field that setBottomHeightLp, setCenterWH and the private cancel helper
        // read. getDialog is null for a fragment shown without a dialog, and setup stops there.
        dialog = getDialog();
        Log.i("TAG", "initDialog: " + dialog);
        if (dialog == null) return;

        Log.i("TAG", "initDialog: canceledOnTouchOutside  " + canceledOnTouchOutside);
        // Applies a false value that was stored before any dialog existed, when
        // canceledOnTouchOutside(boolean) had nothing to act on.
        if (!canceledOnTouchOutside) {
            canceledOnTouchOutside();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and zero decor padding let the layout's own shape and
            // margins define the visible dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Called after the dialog field is set, so subclasses can build their params here with
            // setBottomHeightLp or setCenterWH. Returning null falls through to the centred
            // wrap-content default below.
            WindowManager.LayoutParams lp = initLayoutParams();
            if (lp != null) {
                window.setAttributes(lp);
            } else {
                lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

    protected abstract WindowManager.LayoutParams initLayoutParams();

    /**
     * 获取底部弹窗的参数
     */
    public WindowManager.LayoutParams setBottomHeightLp(int height) {
        // Needs the dialog field, which is set from inside initLayoutParams onward. Example:
        // setBottomHeightLp(0) gives a full-width window with wrap-content height, pinned to the
        // bottom, with a 0.7 dim behind it.
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (height == 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = height;
        }
        //设置遮罩层
        window.setDimAmount(0.7f);
        //弹出动画
        window.setWindowAnimations(R.style.DialogAnimation);
        return lp;
    }


    /**
     * 获取居中弹窗的参数
     */
    public WindowManager.LayoutParams setCenterWH(int width, int height) {
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Zero in either dimension means wrap content. For example, setCenterWH(600, 0) gives a
        // window 600 px wide whose height follows its content.
        lp.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        return lp;
    }

    /**
     * 禁止点击外部及返回键关闭弹窗
     */
    private void canceledOnTouchOutside() {
        if (dialog == null) return;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so back presses never reach the dialog's
        // cancel handling; all other keys pass through.
        dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }


    /**
     * 设置点击外部弹窗消失
     */
    public void canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        // A false value reaches the dialog at once if it exists. Otherwise the stored field lets
        // initDialog apply it later.
        if (!canceledOnTouchOutside) {
            canceledOnTouchOutside();
        }
    }


    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 切换语言表层处理
     * */
    @Override
    public void onAttach(@NonNull Context context) {
        // The fragment attaches with the context returned by LocaleHelper instead of the one
        // passed in, so later resource lookups go through it.
        context = LocaleHelper.updateContextLocale(context);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: the binding must exist before bindLifecycleOwner and initBinding use it.
        // The window is also configured before subclasses touch widgets or load data.
        mBinding = getViewBinding(inflater, container);
        bindLifecycleOwner();
        initDialog();
        initBinding();
        initViewModel();
        loadData();
        return mBinding.getRoot();
    }

    protected V getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Generic inflation through ViewBindingInflater. The unchecked cast assumes it returns
        // this subclass's binding type V.
        return (V) ViewBindingInflater.inflate(this, inflater, container, false);
    }


    @Override public void onDestroy() {
        super.onDestroy();
        mFragmentProvider = null;
    }
}
