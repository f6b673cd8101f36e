package com.ralsadex.tsmart.confignet.model.bodyfatscale;

import com.ralsadex.bmiot_device_search.beans.CombineResult;

/**
 * The end of a body-fat scale pairing.
 */
public interface BodyFatScaleConfigNetModelListener {
    void bindBodyFatScaleSuccess(CombineResult result);

    void bindBodyFatScaleFail();
}
