/*
 * Wraps one delivery record for the app's own package in a list and passes it to StatSender,
 * returning what that send reports.
 */
package app.push.stat;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;

import stat.StatSender;

/**
 * Title:消息至达率统计上报
 */
public abstract class MessageStatReporter {
    public static boolean reportMessageStat(Context context,String messageStatFrom, DataMessage dataMessage) {
        List<MessageStat> mls = new ArrayList<>();
        String packageName = context.getPackageName();
        // Without a message only the package name and source are recorded; with one, its type,
        // global id, task id and both extras are included.
        if(dataMessage == null){
            mls.add(new MessageStat(packageName, messageStatFrom));
        }else{
            //消息至达率上报
            MessageStat messageStat = new MessageStat(dataMessage.getMessageType(), packageName, dataMessage.getGlobalId(), dataMessage.getTaskID(), messageStatFrom, null, dataMessage.getStatisticsExtra(), dataMessage.getDataExtra());
            mls.add(messageStat);
        }
        return StatSender.sendMessageStats(context, mls);
    }
}
