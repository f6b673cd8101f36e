package com.ralsadex.libaccount.config;

/**
 * One server environment of the account service: the app's credentials there and its hosts.
 */
public interface AccountEnv {
    String getAppId();

    String getAppSecret();

    String getBaseUrl();

    String getQqAppId();

    String getServiceBaseUrl();

    String getTenantId();

    String getWeChatAppId();
}
