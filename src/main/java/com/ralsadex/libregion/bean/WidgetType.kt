/*
 * Enumerates widgets by string id and description; companion helpers look up a type by id and sort
 * types into login and user-center groups.
 */
package com.ralsadex.libregion.bean

/**
 * Widget类型枚举
 *
 * 定义所有可用的Widget类型及其唯一标识符
 */
enum class WidgetType(val id: String, val description: String) {
    LOGIN_EMAIL_MULTI("email_multi", "邮箱注册登录（账号多租户方案）"),
    LOGIN_PHONE_CHINA("phone_china", "手机号注册登录（账号国内方案）"),
    USER_CENTER_EMAIL("email", "邮箱展示入口"),
    USER_CENTER_PHONE("phone", "手机号展示入口"),
    USER_CENTER_REGION_SWITCH("region_switch", "区域切换入口"),

    /**
     * IOT_TAB_DASH_SYSTEM falls in neither the login nor the user-center group.
     */
    IOT_TAB_DASH_SYSTEM("dash_system", "能耗统计入口");
    companion object {
        /**
         * 根据ID获取Widget类型
         */
        fun fromId(id: String): WidgetType? {
            // Linear scan over entries with exact, case-sensitive matching, so fromId("EMAIL") or
            // any unknown id returns null.
            return entries.find { it.id == id }
        }

        /**
         * 判断是否是登录相关的Widget
         */
        fun isLoginWidget(widgetType: WidgetType): Boolean {
            return widgetType == LOGIN_EMAIL_MULTI || widgetType == LOGIN_PHONE_CHINA
        }

        /**
         * 判断是否是用户中心相关的Widget
         */
        fun isUserCenterWidget(widgetType: WidgetType): Boolean {
            return widgetType == USER_CENTER_EMAIL || widgetType == USER_CENTER_PHONE || widgetType == USER_CENTER_REGION_SWITCH
        }
    }
}
