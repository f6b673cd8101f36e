/*
 * Process-wide singleton that owns one CommonDialogQueue. handleDialog queues a node and shows the
 * next one when nothing is showing or when the new node outranks the current one. showNextDialog
 * hides the current node and shows the queue head.
 */
package com.syroza.mibemex.utils;

import com.ralsadex.liblog.TLog;
import com.syroza.mibemex.bean.IDialogNode;

public enum DialogHandle {
    INSTANCE;
    private final CommonDialogQueue mDialogQueue;
    private static final String TAG = DialogHandle.class.getSimpleName();
    DialogHandle(){
        mDialogQueue = new CommonDialogQueue();
    }
    public void clear() {
        mDialogQueue.release();
    }

    public IDialogNode getCurrentDialog() {
        return mDialogQueue.getCurrentDialog();
    }

    public void handleDialog(IDialogNode iDialogNode) {
        checkErrorMsg();
        // 去重+优先 队列
        boolean precedence = mDialogQueue.enqueueDialog(iDialogNode);
        TLog.i(TAG,"precedence:" + precedence + "     ," + "   " + (mDialogQueue.getCurrentDialog() == null));
        IDialogNode currentDialog = mDialogQueue.getCurrentDialog();
        // With precedence, the new node is at the head, so the current node is hidden and dropped,
        // not requeued. A rejected node still triggers a show here when nothing is showing.
        if (currentDialog == null || !currentDialog.isShowing() || precedence) {
            showNextDialog();
        }
    }

    private void checkErrorMsg() {

    }


    public void showNextDialog() {
        TLog.i(TAG,"showNext");
        IDialogNode iDialogNode = mDialogQueue.nextDialog();
        if (iDialogNode == null) {
            TLog.i(TAG,"nextDialog is empty");
            return;
        }
        iDialogNode.show();
    }

}
