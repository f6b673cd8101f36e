// Stand-in for OPPO's HeyTap MSP push SDK: a data message as it arrived, with the ids and extras
// its arrival statistic reports.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final int messageType;
    private final String globalId;
    private final String taskID;
    private final String statisticsExtra;
    private final String dataExtra;

    public DataMessage(int messageType, String globalId, String taskID, String statisticsExtra, String dataExtra) {
        this.messageType = messageType;
        this.globalId = globalId;
        this.taskID = taskID;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public String getDataExtra() {
        return dataExtra;
    }
}
