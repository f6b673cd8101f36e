/*
 * Orders dialog nodes by priority, with a smaller number coming first, and hands them out one at a
 * time as the current dialog. Pending nodes form a singly linked list that starts at headDialog
 * and runs through each node's next pointer. dialogList keeps every accepted node, the current one
 * included, for duplicate checks. Callers add nodes with enqueueDialog and advance with
 * nextDialog.
 */
package com.syroza.mibemex.utils;

import android.util.Log;

import com.syroza.mibemex.bean.IDialogNode;

import java.util.ArrayList;
import java.util.List;

public class CommonDialogQueue {
    private static final String TAG = "CommonDialogQueue";
    private final List<IDialogNode> dialogList = new ArrayList<>();
    private IDialogNode headDialog;
    private IDialogNode currentDialog;


    /**
     * 校验弹窗有无重复数据，为去重服务
     */
    private boolean checkRepetitive(IDialogNode dialog) {
        if (dialog == null) {
            return false;
        }

        // Returns true to accept. When a current dialog exists, a smaller priority number is
        // accepted without the duplicate scan and a larger one is rejected outright. Otherwise a
        // node is rejected when hasCheckRepetitive matches any listed node, and the current node
        // can be one of those.
        if (currentDialog != null) {
            if (dialog.getPriority() > currentDialog.getPriority()) {
                return false;
            }
            if (dialog.getPriority() < currentDialog.getPriority()) {
                return true;
            }
        }

        for (IDialogNode dialogNode : dialogList) {
            if (dialogNode == null) {
                continue;
            }
            if (dialog.hasCheckRepetitive(dialogNode)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true only when the node outranks the current dialog; it then goes to the head, ahead
     * of every queued node whatever their priorities. Otherwise the walk passes each node whose
     * number is at or below its own, so equal priorities keep arrival order. For example, with 1,
     * 3, 3, 5 queued, a new 3 lands between the second 3 and the 5.
     */
    private boolean enqueue(IDialogNode dialog) {
        dialogList.add(dialog);
        Log.i(TAG, "enqueueDialog enqueue: "+dialogList);
        IDialogNode node = headDialog;
        IDialogNode preNode = null;
        if (currentDialog != null) {
            if (dialog.getPriority() < currentDialog.getPriority()) {
                IDialogNode currentNext = headDialog;
                dialog.setNext(currentNext);
                headDialog = dialog;
                return true;
            }
        }

        if (node != null && dialog.getPriority() >= node.getPriority()) {
            while (node != null && dialog.getPriority() >= node.getPriority()) {
                preNode = node;
                node = node.getNext();
            }

            if (preNode != null) {
                dialog.setNext(node);
                preNode.setNext(dialog);
            }
            return false;
        } else {
            dialog.setNext(node);
            headDialog = dialog;
            return false;
        }
    }

    /**
     * Hides the current node and removes it from dialogList so it stops counting in duplicate
     * checks, then pops the head as the new current. On an empty list, current becomes null.
     */
    private IDialogNode next() {
        if (currentDialog != null) {
            currentDialog.hideDialog();
            dialogList.remove(currentDialog);
        }

        IDialogNode head = headDialog;
        if (head != null) {
            headDialog = head.getNext();
            currentDialog = head;
            return head;
        } else {
            currentDialog = null;
            return null;
        }
    }

    // 去重校验后按优先级入队，优先于当前弹窗时返回true
    public boolean enqueueDialog(IDialogNode dialog) {
        if (checkRepetitive(dialog)) {
            return enqueue(dialog);
        } else {
            return false;
        }
    }

    public IDialogNode getCurrentDialog() {
        return currentDialog;
    }

    public IDialogNode nextDialog() {
        return next();
    }

    /**
     * Drops all nodes without calling hideDialog on the current one.
     */
    public void release(){
        headDialog = null;
        currentDialog = null;
        dialogList.clear();

    }
}
