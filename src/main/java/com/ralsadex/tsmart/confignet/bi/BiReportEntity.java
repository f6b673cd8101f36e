/*
 * Carries one analytics event: its name, a parameter map, a finished flag and a log string.
 */
package com.ralsadex.tsmart.confignet.bi;

import java.util.Map;

public class BiReportEntity {
    private String eventName;
    private Map<String, Object> params;
    private boolean finish;
    private String log;

    public void addParam(Map<String, Object> param) {
        // A null argument is ignored.
        if (param == null) {
            return;
        }
        // Values are merged only into a map already supplied by setParams; without one the call
        // does nothing. Existing keys are overwritten by the values in param.
        if (params == null){
            return;
        }
        params.putAll(param);
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
