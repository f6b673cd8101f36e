/*
 * Adapts a SuperDialogFragment and its FragmentManager to the IDialogNode form that DialogHandle
 * schedules, so the queue can show the dialog and learn when it closes.
 */
package com.syroza.mibemex.bean;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.syroza.mibemex.base.SuperDialogFragment;
import com.syroza.mibemex.utils.DialogHandle;

public class CommonDialogNode extends IDialogNode {
    private SuperDialogFragment mDialog;
    private FragmentManager mFragmentManager;

    public CommonDialogNode(SuperDialogFragment mDialog, FragmentManager mFragmentManager) {
        this.mDialog = mDialog;
        this.mFragmentManager = mFragmentManager;
    }

    public SuperDialogFragment getDialog() {
        return mDialog;
    }

    public void setDialog(SuperDialogFragment mDialog) {
        this.mDialog = mDialog;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    public boolean isShowing() {
       // A dialog that is being removed counts as not showing, so the queue does not wait on one
       // already on its way out.
       return mDialog.isShowing()&&!mDialog.isRemoving();
    }

    @Override
    public void show() {
        // dialogShow displays the dialog directly instead of going through show(), which would
        // wrap the fragment in a new node again. The dismiss listener then hands control back to
        // DialogHandle for the next dialog.
        mDialog.dialogShow(mFragmentManager);
        mDialog.setOnBaseOnDismissListener(DialogHandle.INSTANCE::showNextDialog);
    }

    @Override
    public void hideDialog() {

    }

    @NonNull
    @Override
    public String toString() {
        // Identifies the node by its dialog's class.
        return mDialog.getClass().toString();
    }
}
