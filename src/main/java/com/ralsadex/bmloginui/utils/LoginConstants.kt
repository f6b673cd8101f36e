/*
 * Groups constants shared by the login UI into nested objects by use: login types and methods,
 * Bundle keys, language, error codes, API request values and device values. The two
 * network-failure codes sit at the top level.
 */
package com.ralsadex.bmloginui.utils

object LoginConstants {

    /**
     * LoginType and LoginMethod hold the same strings, so a value from one group compares equal to
     * its twin in the other.
     */
    object LoginType {
        /** 登录类型：邮箱验证码登录 */
        const val EMAIL_CODE = "email_code"

        /** 登录类型：邮箱密码登录 */
        const val EMAIL_PASSWORD = "email_password"
    }

    object BundleKeys {
        /** Bundle key: 忘记密码标记 */
        const val KEY_IS_FORGOT_PASSWORD = "is_forgot_password"

        /** Bundle key: 预填充账号邮箱 */
        const val KEY_PREFILL_ACCOUNT = "prefill_account"

        /** Bundle key: 绑定账号邮箱 */
        const val KEY_ACCOUNT = "account"

        /** Bundle key: 验证码 */
        const val KEY_CODE = "code"
    }

    object LoginMethod {
        /** 登录方式：邮箱验证码 */
        const val EMAIL_CODE = "email_code"

        /** 登录方式：邮箱密码 */
        const val EMAIL_PASSWORD = "email_password"
    }

    object Language {
        /** 语言代码：英文 */
        const val ENGLISH = "en"
    }

    /**
     * LOGIN_SUCCESS_NULL_INFO is a text code, unlike the numeric strings DEFAULT_ERROR_CODE,
     * CONNECT_EXCEPTION_CODE and UNKNOWN_HOST_EXCEPTION_CODE.
     */
    object ErrorCode {
        /** 默认错误码 */
        const val DEFAULT_ERROR_CODE = "100"

        /** 登录成功但用户信息为空的错误码 */
        const val LOGIN_SUCCESS_NULL_INFO = "LOGIN_SUCCESS_NULL_INFO"

    }

    object Api {
        const val LOGIN_METHOD_EMPTY = ""
        const val CHANNEL_APP = "app"
        const val PASSWORD_MD5_FLAG = "Y"
        const val CAPTCHA_TYPE_SMS = "SMS"
        const val BUSINESS_TYPE_FIND_PASSWORD = "FIND_PASSWORD"
    }

    /**
     * EQUIPMENT_PHONE, SEND_TYPE_EMAIL and BIND_TYPE_EMAIL all equal 2, so the number alone does
     * not tell which field it came from. Refer to them by name.
     */
    object Device {
        /** 操作系统类型：Android */
        const val OS_TYPE_ANDROID = 1

        /** 设备类型：手机 */
        const val EQUIPMENT_PHONE = 2

        /** 发送类型：邮件 */
        const val SEND_TYPE_EMAIL = 2

        /** 绑定类型：邮箱 */
        const val BIND_TYPE_EMAIL = 2

        /** 客户端版本号 */
        const val CLIENT_VERSION = "1.0.2"
    }

    /**
     * 连接异常错误码
     */
    const val CONNECT_EXCEPTION_CODE = "6000"

    /**
     * 未知主机异常错误码
     */
    const val UNKNOWN_HOST_EXCEPTION_CODE = "7000"
}
