/*
 * Process-wide entry point of the account library. It is a lazily created singleton that builds
 * one CoreApi, shares it with LoginApi and WeChatApi, and hands these out by class through getApi.
 * It also keeps the config, the application context and the login and forgot-password callbacks.
 * init must run before any request or initQuickLogin, because it stores the config that CoreApi
 * and AccountNetwork read and creates the Retrofit service inside CoreApi. Callbacks stay strongly
 * referenced until their release method clears them.
 */
package com.ralsadex.libaccount.openapi;

import android.content.Context;

import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.IEasy;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.utils.NetEaseQuickLoginReflectUtil;
import com.ralsadex.libaccount.utils.SpUtil;

public class AccountBuilder {

    private static volatile AccountBuilder mInstance;
    private CoreApi serviceApi;         //兼容多种api

    private TclConfig mConfig;
    private TclResult.LoginCallback mLoginCallback;
    private TclResult.LoginCallback mForgetCallback;
    private LoginApi serviceApiV2;
    private Context appContext;
    public boolean loginSuccess;
    private WeChatApi weChatApi;
    private UiRouterApi uiRouterApi;
    public final String TAG = "AccountBuilder";

    private AccountBuilder() {
        this.uiRouterApi = new UiRouterApi(this);
        this.serviceApi = new CoreApi();
        this.serviceApiV2 = new LoginApi(serviceApi);
        this.weChatApi = new WeChatApi(serviceApi);
    }

    /**
     * Double-checked locking; the field is volatile, so another thread cannot see a partly built
     * instance.
     */
    public static AccountBuilder getInstance() {
        if (mInstance == null) {
            synchronized (AccountBuilder.class) {
                if (mInstance == null) {
                    mInstance = new AccountBuilder();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取对应api
     *
     * @param clazz 类型
     * @return 返回ApiService
     */
    @SuppressWarnings("unchecked")
    public <T extends ApiService> T getApi(final Class<T> clazz) {
        ApiService result = serviceApi;
        // isAssignableFrom matches the requested class or any supertype of it, so the order of the
        // branches matters: getApi(ApiService.class) hits this first branch and returns the
        // UiRouterApi. A class that matches no branch falls back to the CoreApi, and the unchecked
        // cast can then fail with ClassCastException where the caller assigns the result.
        if (clazz.isAssignableFrom(UiRouterApi.class)) {
            result = uiRouterApi;

        } else if (clazz.isAssignableFrom(LoginApi.class)) {
            result = serviceApiV2;

        } else if (clazz.isAssignableFrom(WeChatApi.class)) {
            result = weChatApi;

        } else if (clazz.isAssignableFrom(CoreApi.class)) {
            result = serviceApi;

        }

        return (T) result;
    }

    /**
     * 获取appContext
     *
     * @return appContext
     */
    public Context getAppContext() {
        return appContext;
    }

    public TclConfig getConfig() {
        return mConfig;
    }

    public TclResult.LoginCallback getForgetPwdCallback() {
        return mForgetCallback;
    }

    public TclResult.LoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public String getVersion() {
        return "1.2.0";
    }

    public void init(TclConfig mConfig, Context appContext) {
        this.mConfig = mConfig;
        this.appContext = appContext;
        serviceApi.init(mConfig);

        NetEaseQuickLoginReflectUtil.registerActivityLifecycleCallbacks();
    }

    /**
     * 初始化网易一键登录组件
     */
    public void initQuickLogin() {
        // Calling this before init throws, since getConfig() is still null; if the config has no
        // IEasy, nothing is initialized.
        IEasy iEasy = getConfig().getIEasy();
        if (iEasy != null) {
            String oneToken = iEasy.getOnePassBusinessId();
            String twoToken = iEasy.getMobileVerifyBusinessId();
            NetEaseQuickLoginReflectUtil.init(appContext, oneToken, twoToken);
        }
    }

    public void releaseForgetPwdCallback() {
        mForgetCallback = null;
    }

    public void releaseLoginCallback() {
        mLoginCallback = null;
    }

    public void saveLocalPhone(String phone) {
        SpUtil.getInstance().savePhone(phone);
    }

    public void setForgetPwdCallback(TclResult.LoginCallback mForgetCallback) {
        this.mForgetCallback = mForgetCallback;
    }

    public void setLoginCallback(TclResult.LoginCallback mLoginCallback) {
        this.mLoginCallback = mLoginCallback;
    }

}
