/*
 * Chains two requests for a complete login. It first logs in by password or SMS through CoreApi,
 * then fetches the user info with the returned access token. Success is reported only after both
 * steps succeed, with the user info attached to the access info. A failure at either step goes to
 * the caller's onError, and a null caller callback is checked for at every point.
 */
package com.ralsadex.libaccount.openapi;

import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.callback.TclResult;

/**
 * 登录成功后再获取用户信息，并把结果通知回调
 */
public class LoginApi implements ApiService {

    private final CoreApi coreApi;

    public LoginApi(CoreApi coreApi) {
        this.coreApi = coreApi;
    }

    private void fetchUserInfoAndNotify(final TclAccessInfo accessInfo, final TclResult.LoginCallback loginCallback) {
        // Missing access info, or access info without user info, is treated as a failed token
        // parse and yields error 4000 without a second request.
        if (accessInfo == null || accessInfo.getUserInfo() == null) {
            if (loginCallback != null) {
                loginCallback.onError(new TclError("4000","token 解析失败"));
            }

            return;
        }

        coreApi.getUserInfo(accessInfo.accessToken, new TclResult.TclApiCallback<TclMnUserInfo, TclError>() {
            @Override
            public void onSucceed(TclMnUserInfo tclMnUserInfo) {
                if (loginCallback != null) {
                    // The fetched user info is stored on the same TclAccessInfo object that the
                    // login returned, so the caller receives one object holding both.
                    accessInfo.tclMnUserInfo = tclMnUserInfo;
                    loginCallback.onSucceed(accessInfo);
                }
            }

            @Override
            public void onError(TclError tclError) {
                if (loginCallback != null) {
                    loginCallback.onError(tclError);
                }
            }

        });
    }

    /**
     * 使用用户名密码登录，并获取用户信息
     *
     * @param loginBody      参数
     * @param loginCallback 通知回调
     */
    public void login(LoginBody loginBody, TclResult.LoginCallback loginCallback) {
        coreApi.loginWithPassword(loginBody, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo accessInfo) {
                fetchUserInfoAndNotify(accessInfo, loginCallback);
            }

            @Override
            public void onError(TclError tclError) {
                if (loginCallback != null) {
                    loginCallback.onError(tclError);
                }
            }
        });
    }

    /**
     * 快捷登录，并获取用户信息
     *
     * @param bType    业务代码
     * @param phone    手机号
     * @param code     验证码
     * @param loginCallback 登录回调
     */
    public void quickLogin(String bType, String phone, String code, TclResult.LoginCallback loginCallback) {
        // CoreApi delivers this callback on the main thread, so the follow-up user-info request
        // also starts from there.
        coreApi.quickLogin(bType, phone, code, new TclResult.LoginCallback() {
            @Override
            public void onSucceed(TclAccessInfo accessInfo) {
                fetchUserInfoAndNotify(accessInfo, loginCallback);
            }

            @Override
            public void onError(TclError tclError) {
                if (loginCallback != null) {
                    loginCallback.onError(tclError);
                }
            }
        });
    }
}
