/*
 * Starts and stops network configuration for a body fat scale. The model creates one repository
 * tied to the lifecycle owner and keeps it with the listener. Each startConfigNet wraps both in a
 * new data object, passes it to a new task flow with the device type and category, and starts that
 * flow. stopConfigNet cancels the flow from the latest start, so it needs startConfigNet to have
 * run first. release does nothing.
 */
package com.ralsadex.tsmart.confignet.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.tsmart.confignet.model.bodyfatscale.BodyFatScaleConfigNetModelListener;
import com.ralsadex.tsmart.confignet.model.bodyfatscale.BodyFatScaleConfigNetTaskFlow;
import com.ralsadex.tsmart.confignet.model.bodyfatscale.BodyFatScaleData;
import com.ralsadex.tsmart.confignet.model.repository.ConfigNetRepository;

/**
 * 体脂秤
 */
public class BodyFatScaleConfigNetModel {

    private ConfigNetRepository mConfigNetRepository;
    private BodyFatScaleConfigNetModelListener mListener;

    private BodyFatScaleConfigNetTaskFlow mTaskFlow;

    public BodyFatScaleConfigNetModel(LifecycleOwner owner, BodyFatScaleConfigNetModelListener listener) {

        // The repository is built once here and shared by every flow that this model starts later.
        mConfigNetRepository = new ConfigNetRepository(owner);
        mListener = listener;
    }

    public void startConfigNet(String deviceType, String category){
        BodyFatScaleData data = new BodyFatScaleData();
        data.setListener(mListener);
        data.setRepository(mConfigNetRepository);

        // Each start replaces the stored flow, so stopConfigNet only reaches the most recent one.
        mTaskFlow = new BodyFatScaleConfigNetTaskFlow(data);
        mTaskFlow.setDeviceType(deviceType);
        mTaskFlow.setCategory(category);

        mTaskFlow.onStart();
    }

    public void stopConfigNet(Context context) {
        mTaskFlow.cancel();
    }

    public void release() {
    }
}
