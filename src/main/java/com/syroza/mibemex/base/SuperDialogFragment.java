/*
 * Extends DialogFragment with a priority-based show path and dismissal callbacks. With a negative
 * priority, show() displays the dialog at once. Otherwise it wraps this fragment in a
 * CommonDialogNode for DialogHandle to schedule, and that node later calls dialogShow, which
 * displays directly. Show and dismiss fall back to variants that tolerate state loss when the
 * normal call throws. onDismiss notifies the internal listener, which the node uses to advance the
 * queue, and then the caller's listener.
 */
package com.syroza.mibemex.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.liblog.TLog;
import com.syroza.mibemex.bean.CommonDialogNode;
import com.syroza.mibemex.bean.IDialogNode;
import com.syroza.mibemex.utils.DialogHandle;

public class SuperDialogFragment extends DialogFragment {
    public Dialog dialog;
    /**
     * The default of 8 routes show() through DialogHandle; any negative value bypasses the queue.
     */
    private int priority = 8;

    /**
     * 弹窗显示关闭的监听
     */
    private  OnDismissListener onDismissListener;
    /**
     * 用于弹窗自定义业务逻辑的监听
     */
    private  OnBaseDismissListener onBaseDismissListener;


    public ViewModelProvider getAppViewModelProvider() throws Exception {
        return BaseApplication.getInstance().getAppViewModelProvider();
    }

    /**
     * 设置监听
     */
    public void setOnBaseOnDismissListener(OnBaseDismissListener onBaseDismissListener) {
        this.onBaseDismissListener = onBaseDismissListener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }
    /**
     *设置弹窗的优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 获取弹窗的优先级
     */
    public int getPriority() {
        return priority;
    }

    public interface OnDismissListener {
        void OnDismiss();
    }

    public interface OnBaseDismissListener {
        void baseOnDismiss();
    }



    /**
     * 初始化dialog
     */
    public void initDialog(Dialog dialog) {
        // A dialog stored here is returned by onCreateDialog instead of a default one.
        this.dialog = dialog;
    }

    /**
     * 弹窗是否显示
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dialogShow(@NonNull FragmentManager manager) {
        try {
            // Always uses the fixed tag "builder.tag". If the normal show throws, the fragment is
            // added through a transaction that tolerates state loss.
            super.show(manager, "builder.tag");
        } catch (Exception exception) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, "builder.tag");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skips a second show while this instance is already added and its tag is present in the
        // manager.
        if (isAdded() && (manager.findFragmentByTag(tag) != null)) return;

        try {
            Log.i("SuperDialogFragment", "show: " + priority);
            // Example: after setPriority(-1) the dialog shows immediately, while the default 8
            // creates a node with priority 8 and leaves the timing to DialogHandle.
            if (priority < 0) {
                super.show(manager, tag);
            } else {
                IDialogNode dialogNode = new CommonDialogNode(this, manager);
                dialogNode.setPriority(priority);
                DialogHandle.INSTANCE.handleDialog(dialogNode);
            }
        } catch (Exception exception) {
            if (manager == null) return;
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The field is never cleared here, so a dialog passed to initDialog(Dialog) is reused; it
        // is cleared when the view is destroyed.
        if (dialog != null) {
            return dialog;
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same window styling as BaseDialogFragment.initDialog, for subclasses that keep this
        // onCreateView.
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so isShowing reports false once the view is gone.
        dialog = null;
    }

    public void dismiss() {
        try {
            // If a normal dismiss throws, falls back to dismissAllowingStateLoss.
            super.dismiss();
        } catch (Exception e) {
            super.dismissAllowingStateLoss();
        }
    }

    public void dismissAllowingStateLoss(){
        super.dismissAllowingStateLoss();
    }

    public void forceDismissAllowingStateLoss(){
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        TLog.d("SuperDialogFragment","onDismiss:"+this +":"+onBaseDismissListener);
        // The internal listener runs first, since the queue node uses it to show the next dialog,
        // and then the caller's listener; either may be null.
        if (onBaseDismissListener != null) {
            onBaseDismissListener.baseOnDismiss();
        }
        if (onDismissListener != null) {
            onDismissListener.OnDismiss();
        }
    }
}
