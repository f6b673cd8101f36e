/*
 * Plain holder for a device's display name, icon URL and default flag, filled by BleMeshRepository
 * after the manual network lookup.
 */
package com.ralsadex.tsmart.confignet.blemesh;

public class BleMeshDevExtraInfo {

    private String devIcon;

    private String devName;
    /**
     * Set to false on every entry the repository builds.
     */
    private boolean isDefault;

    public String getDevIcon() {
        return devIcon;
    }

    public String getDevName() {
        return devName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDevIcon(String devIcon) {
        this.devIcon = devIcon;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
