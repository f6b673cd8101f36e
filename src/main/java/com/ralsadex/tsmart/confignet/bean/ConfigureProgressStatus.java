package com.ralsadex.tsmart.confignet.bean;

/**
 * What the configuring screen shows: the state of the whole run (posted by
 * ConfigureNetworkViewModel, handled by ConfigureDeviceNetWorkActivity) and the state of one step
 * of the progress list (PROGRESS_STATUS_*).
 */
public enum ConfigureProgressStatus {
    UN_START,
    RESET,
    CONNECT_DEVICE,
    CONNECT_HOME_WIFI,
    CONFIGING_NET,
    SHOW_CONFIG_EXTRA_NET_WAIT,
    FIND_LOCAL_DEV,
    ONLINE_SUCCESS,
    SHOW_INPUT_HOME_PWD,
    SHOW_CONNECT_SELF,
    SHOW_CONNECT_DEVICE_WIFI_FOR_ERROR,
    TIP_DIALOG_SHOW,
    DEVICE_HAS_BIND,
    ADD_FAIL,
    RE_OPERATORION_NOT_FOUND_DEVICE,
    RE_OPERATOR_HOME_WIFI_NOT_FOUND,
    RE_OPERATOR_WIFI_PWD_ERROR,
    GET_BIND_CODE_FAIL,
    PROGRESS_STATUS_ING,
    PROGRESS_STATUS_SUC,
    PROGRESS_STATUS_FAIL,
    PROGRESS_STATUS_WAIT_EXTRA
}
