/*
 * Turns a pushed message-box entry into a dialog node for DialogHandle. postDialog builds the node
 * and hands it over, and show and hideDialog route to MsgBoxManager and DialogController. The
 * priority is parsed from the push info during construction. hasCheckRepetitive compares the node
 * against an existing one: for non-urgent pushes with equal topics, it copies the newer content
 * into that node and reports a repeat. Otherwise it counts same-device, same-requirement matches
 * on the older node.
 */
package com.ralsadex.bmreact.msgbox;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.bmreact.beans.IPushInfo;
import com.ralsadex.bmreact.beans.MsgBoxBean;
import com.ralsadex.liblog.TLog;
import com.syroza.mibemex.bean.IDialogNode;
import com.syroza.mibemex.utils.DialogHandle;

public class PushDialogNode extends IDialogNode implements Parcelable {
    public boolean shouldShow; //是否显示
    public String topic; //弹窗主题
    public String message; //弹窗内容
    public IPushInfo pushInfo;
    public boolean isUrgent; //是否是紧急消息

    /**
     * Counts same-type matches made against this node. Only isSameTypeDialog raises it, and it is
     * not written to the parcel, so a node rebuilt from a parcel starts again at zero.
     */
    private int mergeCount = 0; //消息合并计数

    public PushDialogNode(MsgBoxBean msgBean, boolean isUrgent) {
        pushInfo = msgBean;
        // Needs pushInfo assigned on the line above; with a null pushInfo the inherited priority
        // is left as it is. A null msgBean would already throw on the line above.
        applyPriority();
        message = msgBean.getData();
        shouldShow = true;
        this.isUrgent = isUrgent;
        this.topic = msgBean.getTopic();
    }

    public static void postDialog(MsgBoxBean msgBox, boolean isUrgent) {
        PushDialogNode dialogNode = new PushDialogNode(msgBox, isUrgent);
        // Builds the node and passes it straight to DialogHandle.handleDialog; nothing is kept
        // here.
        DialogHandle.INSTANCE.handleDialog(dialogNode);
    }

    /**
     * Same type means the deviceId + requirementCode strings are equal; a null part on either side
     * gives false. Each match increments the older node's mergeCount, and true comes only once the
     * count reaches mergeTimes. With mergeTimes "3", the first two matches return false and the
     * third returns true.
     */
    private boolean isSameTypeDialog(PushDialogNode oldDialog, PushDialogNode newDialog) {
        boolean isSameDialog = false;
        if (oldDialog != null && newDialog != null) {
            if (oldDialog.pushInfo == null || newDialog.pushInfo == null) {
                return false;
            }
            if (oldDialog.pushInfo.getDeviceId() == null
                    || oldDialog.pushInfo.getRequirementCode() == null
                    || newDialog.pushInfo.getDeviceId() == null
                    || newDialog.pushInfo.getRequirementCode() == null) {
                return false;
            }
            //获取新旧弹窗deviceId+needCode = uuid 判断uuid是否一致，就能判断是否是同类型弹窗。
            isSameDialog = TextUtils.equals(oldDialog.pushInfo.getDeviceId() + oldDialog.pushInfo.getRequirementCode(),
                    newDialog.pushInfo.getDeviceId() + newDialog.pushInfo.getRequirementCode());
            TLog.i("PushDialogNode", "isSameTypeDialog:" + isSameDialog);
            if (isSameDialog) {
                // The count lives on the older node, so repeated checks against the same node
                // accumulate across calls.
                oldDialog.mergeCount++; // 消息合并次数累加
                // A null or non-numeric mergeTimes is treated as not yet mergeable.
                try {
                    // Uses >=, so a mergeTimes of "0" or a negative number returns true on the
                    // very first match.
                    if (oldDialog.mergeCount >= Integer.parseInt(newDialog.pushInfo.getMergeTimes())) {
                        return true;
                    }
                } catch (NumberFormatException numberFormatException) {
                    return false;
                }
            }
        }

        // 合并次数未达到要求时不视为同类弹窗
        return false;
    }

    private boolean isMergeable(PushDialogNode oldDialog, PushDialogNode newDialog) {
        boolean isMergeable = false;

        return isMergeable;
    }

    //解析优先级
    public void applyPriority() {
        // A null priority string skips parsing and keeps the inherited value. "3" gives
        // setPriority(3), while a value such as "high" falls through to 8.
        if (pushInfo != null && pushInfo.getPriority() != null) {
            try {
                int priority = Integer.parseInt(pushInfo.getPriority());
                setPriority(priority);
            } catch (NumberFormatException numberFormatException) {
                //优先级不是有效数字时使用默认值
                setPriority(8);
            }
        }
    }

    @Override
    public boolean hasCheckRepetitive(IDialogNode idialogNode) {
        // A node of any other type is never treated as a repeat.
        if (!(idialogNode instanceof PushDialogNode)) {
            return false;
        }
        Log.i("pushDialogNode", "hasCheckRepetitive: ");

        PushDialogNode node = (PushDialogNode) idialogNode;

        //不是紧急推送 且 topic相同则认为是重复推送
        if (!isUrgent && TextUtils.equals(topic, node.topic)) {
            TLog.i("pushDialogNode", "old same topic");
            // Updates the existing node in place, so it carries the newest message and push info.
            node.message = message;//设置最新消息
            node.pushInfo = pushInfo;
            return true;
        }

        // Reached when the topics differ or this push is urgent. The argument is passed as the
        // older node, so its mergeCount is the one that grows.
        boolean isSameDialogType = isSameTypeDialog(node, PushDialogNode.this);
        if (isSameDialogType) {
            boolean isMergeDialog = isMergeable(node, PushDialogNode.this);
            if (isMergeDialog) {
                TLog.i("pushDialogNode", "node.message :" + node.message);
                TLog.i("pushDialogNode", "dialogNode.message :" + PushDialogNode.this.message);
                node.message = message;//设置最新消息
                return true;
            }
        }
        Log.i("pushDialogNode", "hasCheckRepetitive: end ");
        return false;
    }

    @Override
    public void hideDialog() {
        // Goes through the shared DialogController singleton rather than any per-node dialog.
        DialogController.getInstance().hide();
    }

    @Override
    public void show() {
        MsgBoxManager.INSTANCE.showRnDialog(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: shouldShow, topic, message,
        // isUrgent, pushInfo. mergeCount and priority are not written.
        dest.writeByte(this.shouldShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.topic);
        dest.writeString(this.message);
        dest.writeByte(this.isUrgent ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.pushInfo, flags);
    }

    protected PushDialogNode(Parcel in) {
        this.shouldShow = in.readByte() != 0;
        this.topic = in.readString();
        this.message = in.readString();
        this.isUrgent = in.readByte() != 0;
        // Reads with IPushInfo's class loader, so the concrete type written there must be loadable
        // through it.
        this.pushInfo = in.readParcelable(IPushInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PushDialogNode> CREATOR = new Parcelable.Creator<PushDialogNode>() {
        @Override
        public PushDialogNode createFromParcel(Parcel source) {
            return new PushDialogNode(source);
        }

        @Override
        public PushDialogNode[] newArray(int size) {
            return new PushDialogNode[size];
        }
    };
}
