/*
 * Mutable state that the pairing steps share. BodyFatScaleConfigNetTaskFlow fills the type and
 * category through its setters, and WeightTask receives the listener. Once a scale is found, the
 * flow stores its weighing here before handing the whole object to BindBodyFatScaleTask. Fields
 * are plain get/set pairs with no checks, so each is null until set.
 */
package com.ralsadex.tsmart.confignet.model.bodyfatscale;

import com.ralsadex.bmiot_object_model.beans.WeightBean;
import com.ralsadex.tsmart.confignet.model.repository.IConfigNetRepository;

/**
 * What the steps of a body-fat scale pairing share: the scale found (its weighing), its type and
 * category, the repository and the listener.
 */
public class BodyFatScaleData {
    /**
     * May be null; the flow then skips the failure callback.
     */
    private BodyFatScaleConfigNetModelListener listener;
    private IConfigNetRepository repository;
    private WeightBean weightBean;
    private String deviceType;
    private String category;

    public BodyFatScaleConfigNetModelListener getListener() {
        return listener;
    }

    public void setListener(BodyFatScaleConfigNetModelListener listener) {
        this.listener = listener;
    }

    public IConfigNetRepository getRepository() {
        return repository;
    }

    public void setRepository(IConfigNetRepository repository) {
        this.repository = repository;
    }

    public WeightBean getWeightBean() {
        return weightBean;
    }

    public void setWeightBean(WeightBean weightBean) {
        this.weightBean = weightBean;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
