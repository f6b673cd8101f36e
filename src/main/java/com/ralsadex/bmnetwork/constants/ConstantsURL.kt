/*
 * Holds the relative endpoint paths used for the app's server requests. Only the paths are kept
 * here: the host is joined on elsewhere, as the comment on URL_V3 notes. Every member is a const
 * val, so Kotlin copies each value into every place that uses it, and callers must be rebuilt when
 * a path changes. @Keep stops the shrinker from removing or renaming the object. Most paths start
 * with a slash. A few, such as the tcast discover paths, MSG_PAGE_QUERY and CMS_MSG_READ, do not,
 * and each must be joined exactly as it is written.
 */
package com.ralsadex.bmnetwork.constants

import androidx.annotation.Keep

/**
 * 这里添加了请求服务器的URL地址
 *
 */
@Keep
object ConstantsURL {
    /**
     * 请求所带的头-前面还有一个域名（服务器的IP地址）
     */
    const val URL_V3 = "/v3"
    /**
     * Plain /account path with no version prefix. QUICK_REGISTER below is this same path under
     * URL_V3, so the two differ only by the leading "/v3".
     */
    const val ODM_QUICK_REGISTER = "/account/quickRegister"
    /**
     * Unprefixed twin of QUICK_LOGIN. The resulting values are "/account/quickLogin" here and
     * "/v3/account/quickLogin" there.
     */
    const val ODM_QUICK_LOGIN = "/account/quickLogin"
    /**
     * This path and the three after it share the /protocol root with GET_PROTOCOL_NOT_AGREE and
     * POST_PROTOCOL_AGREE further down. Any change to that root has to be made in all six.
     */
    const val POST_PROTOCOL_SEARCH_ODM = "/protocol/user/search"
    /**
     * Same /protocol/user root as the search path above, ending in "execute" instead of "search".
     */
    const val POST_PROTOCOL_EXECUTE_ODM = "/protocol/user/execute"
    /**
     * Protocol path that ends in "agreeAll", a different value from POST_PROTOCOL_AGREE's
     * "/protocol/agree". Keep the two apart when editing.
     */
    const val POST_PROTOCOL_AGREE_ALL = "/protocol/agreeAll"
    /**
     * Protocol list path. It sits directly under /protocol, with no /user segment, unlike the
     * search and execute paths.
     */
    const val POST_PROTOCOL_LIST_ODM = "/protocol/list"
    /**
     * Resolves to "/account/quickForgetPwd". It is separate from FORGET_PWD
     * ("/account/forgetPwd"), and unlike the quick register and login paths it has no "/v3"
     * variant here.
     */
    const val QUICK_FOR_GET_PWD =
        "/account/quickForgetPwd"
    /**
     * A const val may use a template only over other consts, which URL_V3 is. This value resolves
     * to "/v3/account/quickRegister". Editing URL_V3 moves this path and QUICK_LOGIN, but not
     * GET_SPLASH_ADV, CMS_HOME_BANNER_NEW, GET_CONTACT_US_INFO or GET_ROOM_LIST, which spell "/v3"
     * out literally.
     */
    const val QUICK_REGISTER = "$URL_V3/account/quickRegister"
    /**
     * Built from URL_V3 like the line above, so it resolves to "/v3/account/quickLogin".
     */
    const val QUICK_LOGIN = "$URL_V3/account/quickLogin"
    /**
     * Token check path in the /account group, with no version prefix, beside LOGIN_URL,
     * REFRESH_TOKEN and the other /account paths.
     */
    const val ACCOUNT_CHECKTOKEN = "/account/checkToken"

    /**
     * 登陆请求url
     */
    const val LOGIN_URL = "/account/login"

    /**
     * 获取账号信息接口Url
     */
    const val GET_USER_INFO = "/user/getUserInfo"

    /**
     * 登出
     */
    const val OUT_LOGIN_URL = "/account/logout"

    /**
     * 获取用户扩展信息接口Url
     */
    const val GET_USER_EXTEND_INFO = "/user/getUserExtendInfo"

    /**
     * 扫码登录请求url
     */
    const val QR_CODE_LOGIN = "/account/autorQRCodeLogin"

    /**
     * 检测用户昵称合法性
     */
    const val CHECK_USER_NAME = "/user/checkUsername"

    /**
     * 获取验证码地址
     */
    const val GET_CAPTCHA = "/common/getCaptcha"

    /**
     * 发送短信验证码
     */
    const val SEND_VERIFY_CODE = "/common/sendVerifyCode"

    /**
     * 校验验证码合法性
     */
    const val CHECK_VERIFY_CODE = "/common/checkVerifyCode"

    /**
     * 修改手机号
     */
    const val CHANGE_BINDING = "/user/changeBinding"

    /**
     * 检测图形验证码
     */
    const val CHECK_CAPTCHA = "/common/checkCaptcha"

    /**
     * 检测原密码是否正确
     */
    const val CHECK_ORIGINAL_PWD = "/common/checkOriginalPwd"

    /**
     * 忘记密码
     */
    const val FORGET_PWD = "/account/forgetPwd"

    /***修改密码*/
    const val UPDATE_PWD = "/account/updatePwd"

    /***刷新token*/
    const val REFRESH_TOKEN = "/account/refreshToken"

    /**查询手机号绑定信息*/
    const val BIND_INFO = "/relay/bind/bindInfo"

    /**申请不带验证码的绑定请求*/
    const val APPLY_BIND_NO_CAPTCHA = "/relay/bind/applyBindNoCaptcha"

    /**
     * 修改头像
     */
    const val UPDATE_USER_ICON = "/user/uploadHeadpic"

    /**
     * 更新用户信息
     */
    const val UPDATE_USER_INFO = "/user/updateUserInfo"

    /**
     * 更新用户扩展信息
     */
    const val UPDATE_USER_EXTEND_INFO = "/user/updateUserExtendInfo"

    /**
     * 获取所有城市信息
     */
    const val CITY_URL = "/api/City/GetList"

    /**
     * 获取所有国家信息
     */
    const val COUNTRY_URL = "/api/Country/GetList"

    /**
     * 获取所有省信息
     */
    const val PROVINCE_URL = "/api/Province/GetList"

    /**
     * 获取所有产品类别信息
     */
    const val PRODUCT_CATEGORY_LIST = "/api/Category/GetList"

    /**
     * 获取语言
     */
    const val LANGUAGE = "/api/Language/GetList"

    /**
     * 根据经纬度定位国家和语言
     */
    const val GET_COUNTRY_INFO = "/common/getCountryInfo"

    /**
     * 城市和省
     */
    const val CITY_WITH_PROVINCE_URL = "/api/City/GetCityProvinceStr"

    /**
     * Member path under /app/members. ADD_MEMBER_AGREEMENT, MEMBER_AGREEMENT_STATUS and
     * REMIND_LEVEL further down use the same root, each followed by a different sub-path.
     */
    const val MEMBER_INFO_URL = "/app/members/privileges/memberuptask"

    /**
     * The value is the /api/app/GetTLifeAppVersion path. It is not one of the /cms
     * message-firebase paths that the message-related constants further down use.
     */
    const val MESSAGE_URL = "/api/app/GetTLifeAppVersion"

    /**
     * 退出登录
     */
    const val EXIT_PASSWORD = "/user/exitPassword"

    /**
     * 获取启动页广告
     */
    const val GET_SPLASH_ADV = "/v3/cms/flash/show"

    /**
     * 推送开关接口
     */
    const val UPDATE_ACCEPT_PUSH = "/user/updateAcceptPush"

    /**
     *
     * 获取购买来源
     */
    const val IN_GET_PURCHASE_FROM = "/api/Incident/GetPurchaseFrom"

    /**
     * 根据序列号获取产品信息
     *
     */
    const val GET_ONE_BY_SN = "/api/Product/GetOneBySerialNumber"

    /**
     * Save address
     */
    const val SAVE_ADDRESS = "/user/address/save"

    /**
     * Update address
     */
    const val UPDATE_ADDRESS = "/user/address/update"

    /**
     * Delete address
     */
    const val DELETE_ADDRESS = "/user/address/delete"

    /**
     * Find addresses by user name
     */
    const val FIND_ADDRESS_BY_USERNAME = "/user/address/findByUsername"

    /**
     * TV Connect get recommander result by region
     */
    const val TVCONNECT_DISCOVER_RECOMMEND = "tcast/v1/recommended"

    /**
     * TV Connect get banner result by region
     */
    const val TVCONNECT_DISCOVER_BANNER = "tcast/v1/carousel"

    /**
     * TV Connect get tabs result
     */
    const val TVCONNECT_DISCOVER_TABS = "tcast/v1/config"

    /**
     *
     * TV Connect get tchannel search result by keyword
     */
    const val TVCONNECT_TCHANNEL_SEARCH = "/overseas-search/api/v2/search"

    /**
     * TV Connect get waterfall resources
     */
    const val TVCONNECT_WATERFALL_RESOURCES = "/api/v4/waterfall/resources"

    /**
     * TV Connect get discover search result by keyword
     */
    const val TVCONNECT_DISCOVER_SEARCH = "/tcast/v1/search"

    /**
     * TV Connect get discover detail result
     */
    const val TVCONNECT_DISCOVER_DETAIL = "/tcast/v1/detail"

    /**
     * TV Connect get videoResource result by id
     */
    const val TVCONNECT_VIDEORESOURCE = "/tcast/v1/videoresource"

    /**
     * Video detail
     */
    const val VIDEO_DETAIL_URL = "/tcast/v1/detail"

    /**
     * Video player resource
     */
    const val VIDEO_PLAYER_URL = "/tcast/v1/videoresource"

    /**
     * Get recommend list from tchannel
     */
    const val TVCONNECT_LEVELPREVIEW = "/overseas-search/video/v1/levelPreview"

    /**
     * 服务信息
     */
    const val IN_GET_MY_REPAIR_LIST = "/api/Incident/GetMyAPPRepairList"

    /**
     * 注册产品
     */
    const val PRODUCT_REGISTER = "/api/AccountModel/RegisterOne"

    /**
     * 根据SN或ID查询产品信息
     */
    const val PH_GET_PRODUCT_BY_SN_OR_ID = "/api/AccountModel/GetMyProductBySNOrId"

    /**
     *  通过SN 获取产品
     */
    const val PRODUCT_GET_SN = "/api/AccountModel/GetMyProductBySN"

    /**
     * 根据SN获取产品型号信息
     */
    const val GET_MODEL_INFO_BY_SN = "/api/Product/GetModelInfoBySN"

    /**
     * 删除Model产品
     */
    const val PRODUCT_DELETE = "/api/AccountModel/DeleteMyProduct"

    /**
     * 修改产品信息
     */
    const val PRODUCT_UPDATE = "/api/AccountModel/UpdateOne"

    /**
     * 根据产品型号获取产品ID
     */
    const val PRODUCT_GET_MODEL_ID = "/api/Product/GetIdByProductNumber"

    /**
     * 获取账号下的产品
     */
    const val GET_ACCOUNT_MY_PRODUCT = "/api/AccountModel/GetMyProduct"

    /**
     * 提交服务单
     */
    const val SUBMIT_REPAIR = "/api/Incident/SubmitService"

    /**
     * 维修记录列表
     */
    const val REPAIR_LIST = "/api/Incident/GetMyRepairList"

    /**
     * 维修记录列表
     */
    const val REPAIR_LIST_APP = "/api/Incident/GetMyRepairList_APP"

    /**
     * 维修记录详情
     */
    const val INCIDENT_REPAIR_DETAIL = "/api/Incident/GetMyRepairDetail"
    /**
     * Chronology path in the /api/Incident group. Like REPAIR_LIST and REPAIR_LIST_APP, it has a
     * twin that differs only by the "_APP" suffix.
     */
    const val INCIDENT_REPAIR_CHRONOLOGY = "/api/Incident/GetRepairChronology"
    /**
     * "_APP" variant of the chronology path above. The two values differ only in that suffix, so
     * editing one leaves the other unchanged.
     */
    const val INCIDENT_REPAIR_CHRONOLOGY_APP = "/api/Incident/GetRepairChronology_APP"
    /**
     * Cancel path in the same /api/Incident group as SUBMIT_REPAIR and the repair list and detail
     * paths.
     */
    const val INCIDENT_CANCEL_SERVICE = "/api/Incident/CancelService"

    /**
     * 获取父类型
     */
    const val MAIN_CONCERN_LIST = "/api/MainConcern/GetList"

    /**
     * 获取子类型
     */
    const val SUB_CONCERN_LIST = "/api/SubConcern/GetList"

    /**
     * 获取保修卡信息
     */
    const val WARY_CARD_GET_INFO = "/api/warranty/getinformation"

    /**
     * 更新保修卡信息
     */
    const val WARY_CARD_UPDATE_INFO = "/api/warranty/updateinformation"

    /**
     * 删除保修卡信息
     */
    const val WARY_CARD_DEL_INFO = "/api/warranty/deleteinformation"

    /**
     *根据电话号码获取已激活的保修卡
     */
    const val WARY_CARD_GET_BY_PHONE = "/api/warranty/GetwarrantyActivedBytelephone"

    /**
     * Follows the "/api/<name>/GetList" pattern shared with MAIN_CONCERN_LIST, SUB_CONCERN_LIST
     * and the city, country and province list paths.
     */
    const val CALL_CONCERN_LIST = "/api/CallConcern/GetList"

    /**
     * 获取缩略图
     */
    const val GET_THUMBNAIL = "/api/Annotation/GetThumbnail"

    /**
     * 根据原图id获取原图信息
     */
    const val GET_ORIGINAL_IMAGE = "/api/Annotation/GetOriginalAttachmentById"
    /**
     * CMS 获取注册设备信息接口路径
     * 注:由于Notification和BGW2不是统一个项目
     * 所以CMS需要取Notification的userId获取
     * 设备Id给CMS,发通知消息时使用到
     */
    const val CMS_PUSH_USER_INFO = "/app-user/add"
    /**
     * CMS 获取未读消息数 服务端实现 （以Device Id为标记获取）
     */
    const val CMS_MESSAGE_UNREAD_DEVICE = "/cms/api/message-firebase/getUnreadCount"
    /**
     * CMS 获取未读消息数 服务端实现 （以Account Id为标记获取）
     */
    const val CMS_MESSAGE_UNREAD_TYPE = "/cms/api/message-firebase/getUnreadWithType"
    /**
     * CMS 获取未读消息数 （以用户Id为标记获取）
     */
    const val GET_UNREAD_COUNT_BY_UID = "/cms/api/message-firebase/getUnreadCountByUid"
    /**
     * CMS 及Notification通知将消息变为已读
     */
    const val CMS_MSG_READ = "message-firebase/tagRead"
    /**
     * CMS 及Notification通知将消息变为已读
     */
    const val TAG_READ_BY_DEVICE_ID = "/cms/api/message-firebase/tagReadByDeviceId"
    /**
     * CMS 首页活动宫格 banner
     */
    const val CMS_HOME_ACTIVITIES = "/information/page/query"
    /**
     * CMS 首页推广banner
     */
    const val CMS_HOME_BANNER = "/cms/api/advertising/getByCountryAndLanguage"
    /**
     * CMS 新接口首页banner
     */
    const val CMS_HOME_BANNER_NEW = "/v3/cms/banner"
    /**
     * CMS 新接口查询当前语言和国家下的推荐视频
     */
    const val CMS_RECOMMEND_VIDEO = "/recommend-video/queryByRegion"
    /**
     * CMS 推送接收列表
     */
    const val MSG_PAGE_QUERY = "message-user/pageQuery"
    /**
     * 查询生日优惠券活动信息
     */
    const val QUERY_BIRTHDAY = "/promotion/coupon/couponInfo/queryBirthday"
    /**
     * 活动页面 - 服务协议 - 上传token,已签名时同意和撤回签名
     */
    const val ADD_MEMBER_AGREEMENT = "/app/members/infos/addmemberagreement"
    /**
     * 活动页面 - 服务协议 - 查询用户签名状态（是否已签名）
     */
    const val MEMBER_AGREEMENT_STATUS = "/app/members/infos/memberagreementstatus"
    /**
     * 活动页面 - 任务积分提醒
     */
    const val REMIND_LEVEL = "/app/members/growth/reminduplevel"

    /**
     * 获取文档列表
     */
    const val DOCUMENT_LIST = "/webservices/documentlistrequest"

    /**
     * 用户删除账号地址
     */
    const val GET_DELETE_ACCOUNT_URL = "/region/deleteDomain"

    /**
     * 提交意见反馈数据
     */
    const val FEEDBACK_ADD = "/feedback/add"

    /**
     * 获取各国家contact-us的信息
     */
    const val GET_CONTACT_US_INFO = "/v3/tenant/contact_us"

    /**
     * 获取房间列表
     */
    const val GET_ROOM_LIST = "/v3/thing/label/get"
    /**
     * 获取积分
     */
    const val GET_TASK_POINTS = "/app/promotion/task/submit"

    /**
     * get all coins
     */
    const val GET_TASK_ALL_COINS = "/app/points/account/details"
    /**
     * 获取同意协议弹窗信息
     */
    const val GET_PROTOCOL_NOT_AGREE = "/protocol/notAgree"
    /**
     * 同意协议
     */
    const val POST_PROTOCOL_AGREE = "/protocol/agree"
    /**
     * app 版本升级检查
     */
    const val VERSION_UPGRADE = "/version-manager/app/upgrade"

    /**
     * 直接修改密码,不需要重新登录
     */
    const val UPDATE_PWD_NO_RE_LOGIN = "/account/updatePwdNoReLogin"

    /**
     * 不需要原密码直接修改密码,不需要重新登录
     */
    const val UPDATE_PWD_WITHOUT_OLD = "/account/updatePwdNoOldPassword"

    /**
     * 根据验证码修改密码
     */
    const val UPDATE_PWD_BY_CODE = "/account/updatePwdByCode"
    /**
     * OAuth 授权码授权
     *
     */
    const val OAUTH_CODE_AUTHORIZE = "/oauth2/code/authorize"

}
