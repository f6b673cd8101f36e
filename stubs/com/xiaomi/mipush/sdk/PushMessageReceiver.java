// Stand-in for Xiaomi's MiPush SDK: the receiver the app extends. A command result
// (EXTRA_COMMAND) goes to onReceiveRegisterResult (register only) and onCommandResult; a message
// (EXTRA_MESSAGE) to onReceivePassThroughMessage, onNotificationMessageArrived or
// onNotificationMessageClicked by its kind.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Here the callbacks run straight from onReceive, whereas the MiPush SDK passes the intent
        // on to its own message-handling service and calls them from there.
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (command != null) {
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            switch (message.getKind()) {
                case MiPushMessage.KIND_ARRIVED:
                    onNotificationMessageArrived(context, message);
                    break;
                case MiPushMessage.KIND_CLICKED:
                    onNotificationMessageClicked(context, message);
                    break;
                default:
                    onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
