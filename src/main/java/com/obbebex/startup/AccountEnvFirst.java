/*
 * Supplies one account environment's configuration to the account library. The app, secret,
 * tenant, WeChat and QQ identifiers are held in final fields. The base URL is read from
 * HostHelper's CN product host on each call. AccountSdkInitializer registers this class under
 * index 0.
 */
package com.obbebex.startup;

import com.ralsadex.libaccount.config.AccountEnv;
import com.ralsadex.libregion.HostHelper;

public class AccountEnvFirst implements AccountEnv {

    final private String appId="YOUR_FIRST_ENV_APP_ID";
    final private String appSecret="YOUR_FIRST_ENV_APP_SECRET";
    final private String tenantId = "tcl";
    final private String weChatAppId ="YOUR_FIRST_ENV_WECHAT_APP_ID";
    final private String qqAppId = "YOUR_QQ_APP_ID";

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String getBaseUrl() {
        // Looked up on every call rather than stored, so it returns whatever HostHelper gives at
        // call time.
        return HostHelper.getAccountCnProductHost();
    }

    @Override
    public String getQqAppId() {
        return qqAppId;
    }

    @Override
    public String getServiceBaseUrl() {
        return "";
    }

    @Override
    public String getTenantId() {
        return tenantId;
    }

    @Override
    public String getWeChatAppId() {
        return weChatAppId;
    }
}
