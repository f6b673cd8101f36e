/*
 * A task that only logs when it starts; it stores a listener but never calls it.
 */
package com.ralsadex.tsmart.confignet.model.bodyfatscale;

import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.model.task.BaseTask;

public class WeightTask extends BaseTask {

    private static final String TAG = "WeightTask";

    private BodyFatScaleConfigNetModelListener mListener;

    public WeightTask(BodyFatScaleConfigNetModelListener listener) {
        mListener = listener;
    }

    @Override
    protected String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        TLog.i(TAG, TAG + " start");

    }

    @Override
    public void onCancel() {
        // Cancelling is left entirely to BaseTask's handling.
        super.onCancel();

    }
}
