/*
 * Relative endpoint paths for the set-up, bind, class, share and user calls, passed as the first
 * argument to DeviceNetworkApi methods rather than built into them. Fields of an interface are
 * implicitly public static final, so these are compile-time constants. BIND_DEV_URL is the
 * form-post target of the bind in RouterTaskManager, while GET_CLASS_INFO_NEW and
 * GET_MANUAL_NETWORK are used by NetworkRequests.
 */
package com.ralsadex.tsmart.confignet.sdk;

public interface ConfigNetApiPath {
    String BIND_DEV_URL = "/v1/thing/bind";
    String GET_DEVICE = "/v1/user/get_device";
    String GET_DEVICE_INFO = "/ac-commerce/app/network/thing/get_device_info";
    String GET_NETWORK_INFO =  "/ac-commerce/app/network/thing/get_network_info";
    String GET_MANUAL_NETWORK =  "/ac-commerce/app/network/thing/get_manual_network";
    String BIND_CODE = "/ac-commerce/app/network/get_bind_code";
    String GET_BIND_INFO =  "/ac-commerce/app/network/thing/get_bind_info";
    String GET_CLASS_INFO_NEW = "/ac-commerce/app/network/thing/get_class_info";
    String GET_BIG_CLASS = "/v1/thing/get_big_class";
    String GET_SMALL_CLASS = "/v1/thing/get_small_class";
    String GET_CUSTOMIZE_LOCATION = "/v1/thing/get_customize_location";
    String GET_PRODUCT_INFO = "/v1/thing/product_info";
    String SET_DEV_INFO_URL = "/ac-commerce/app/device/set_device_info";
    String FEEDBACK = "/v1/common/feedback";
    String MASTER_SHARER_DEVICE_URL = "/v1/share/master_share";
    String MASTER_SHARE_MANY = "/v1/share/master_share_many";
    String REQUEST_SHARE = "/v1/share/request_share";
    String GET_SHARER_RECENT_URL = "/v1/user/get_user_list";
    String GET_XMPP_DEVICE_ID = "/v1/thing/deviceId";
}
