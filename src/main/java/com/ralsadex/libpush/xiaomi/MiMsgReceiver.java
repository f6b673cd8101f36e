/*
 * Xiaomi push receiver that keeps the latest command and message results in instance fields. Both
 * onCommandResult and onReceiveRegisterResult take the first argument of a successful "register"
 * command as the registration id and hand it to MiPushHolder's listener as the token. Other
 * successful commands update alias, topic or the accept-time window. Message callbacks record the
 * content and the first non-empty value among topic, alias and user account. The fields belong to
 * each receiver instance, so stored values last only as long as that instance.
 */
package com.ralsadex.libpush.xiaomi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import mipush.MiPushHolder;

public class MiMsgReceiver extends PushMessageReceiver {

    /**
     * regId stays null until a successful register result arrives; content always holds the body
     * of the most recent message.
     */
    private String regId, content;
    private String topic, alias, userAccount;
    private long messageId = -1;
    /**
     * Start and end of the accept-time window, taken from the first and second arguments of a
     * successful accept-time command.
     */
    private String acceptStartTime, acceptEndTime;


    private static String tag = "MiMsgReceiver";


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        Log.i(tag, "onCommandResult::::" + command);
        List<String> args = message.getCommandArguments();
        // A missing or short argument list gives null: for example, a one-element list sets
        // cmdArg1 to that element and cmdArg2 to null.
        String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
        String cmdArg2 = ((args != null && args.size() > 1) ? args.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 counts as success; a failed command leaves every field unchanged.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                Log.i(tag, "onCommandResult.SUCCESS:::" + regId);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // Unsetting also writes the argument into alias, so alias holds the last alias named
            // by either command.
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        }
        // Runs only after a successful register command, so the listener receives the new regId.
        if ("register".equals(command) && message.getResultCode() == 0L
                && MiPushHolder.getInstance() != null && MiPushHolder.getInstance().getPushListener() != null) {
            MiPushHolder.getInstance().getPushListener().onTokenReceived(regId);
        }
        // This runs for every command, so it logs whatever regId is stored at that moment.
        Log.i(tag, "mRegId::::" + regId);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        content = message.getContent();
        Log.i(tag, "onNotificationMessageArrived::::" + content);
        // Only the first non-empty value is recorded: a message with both a topic and an alias
        // updates topic only.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        content = message.getContent();
        Log.i(tag, "onNotificationMessageClicked::::" + content);
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages change content only; topic, alias and userAccount keep their
        // values.
        content = message.getContent();
        Log.i(tag, "onReceivePassThroughMessage::::" + content);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> args = message.getCommandArguments();
        // A null argument list ends the call before the listener step, so no token is delivered.
        if (args == null) {
            return;
        }
        String cmdArg1 = ((args.size() > 0) ? args.get(0) : null);
        String cmdArg2 = ((args.size() > 1) ? args.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;

            }
        }
        // The rule matches onCommandResult: only a successful register reaches the listener, and
        // it gets null when the argument list was empty.
        if ("register".equals(command) && message.getResultCode() == 0L
                && MiPushHolder.getInstance() != null && MiPushHolder.getInstance().getPushListener() != null) {
            MiPushHolder.getInstance().getPushListener().onTokenReceived(regId);
        }
        // This logs the raw first argument, which differs from regId when the command failed or
        // was not register.
        Log.i(tag, "mRegId2::::" + cmdArg1);
    }

}
