/*
 * Performs the account requests. init copies appId, appSecret, tenantId and deviceId from the
 * config, and the request methods pass these to the AccountService proxy. Each resulting
 * Observable goes through an AccountNetwork transformer, then subscribes the matching
 * DispatchResult observer, which forwards the outcome to the caller's TclResult callback. init
 * must run first, since every request that reaches the network uses the proxy it creates.
 * Callbacks arrive on the main thread, except for refreshToken, which delivers them on an io
 * thread.
 */
package com.ralsadex.libaccount.openapi;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.ChangeInfoBody;
import com.ralsadex.libaccount.bean.ForgetBody;
import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.net.AccountService;
import com.ralsadex.libaccount.net.DispatchResult;
import com.ralsadex.libaccount.utils.DeviceUtil;
import com.ralsadex.libaccount.utils.JWTHelper;
import com.ralsadex.libaccount.utils.SignUtil;
import com.ralsadex.libaccount.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableTransformer;

public class CoreApi implements ApiService {
    private String tenantId;
    private String appId;
    private String appSecret;
    private String deviceId;
    /**
     * Maps agreement type ("1", "2" or "3") to its Agreement.Pact; on a miss this map is handed to
     * DispatchResult.agreementList.
     */
    private final Map pactCache = new ArrayMap();
    private AccountService accountApi;

    /**
     * One dispatcher instance builds the result observer for every request.
     */
    private final DispatchResult dispatchResult = new DispatchResult();

    private void getCachedAgreement(String pactType, TclResult.AgreementCallback callback) {
        // A null callback returns before any lookup or request. A cached Pact is delivered
        // synchronously on the caller's thread; a miss fetches the configure list and passes the
        // type and the cache on.
        if (callback == null) {
            return;
        }
        Agreement.Pact data = (Agreement.Pact) pactCache.get(pactType);
        if (data != null) {
             callback.pact(data);
            return;
        }
        fetchAgreementList(pactType, callback, pactCache);
    }

    private String getConfigureListUrl() {
        String baseUrl = AccountBuilder.getInstance().getConfig().getServiceBaseUrl();
        String url;
        // Only one trailing slash is removed before the path is appended, so a base of "x/" and a
        // base of "x" both produce "x/member/link/configure/list".
        if (baseUrl.endsWith("/")) {
            url = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        } else {
            url = baseUrl;
        }

        url += "/member/link/configure/list";
        return url;
    }

    public void checkCaptcha(String bType, String thirdLoginUid, String captcha, String json, TclResult.LoginCallback callback) {
        // thirdLoginUid is sent as the key query parameter.
        accountApi.verifyForgetCode(bType, thirdLoginUid, captcha, appId, appSecret, tenantId)
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.checkCaptcha(callback));
    }

    /**
     * 重置密码(忘记密码)
     *
     * @param body params
     * @param apiCallback  通知回调
     */
    public void forgetPassword(ForgetBody body, TclResult.TclApiCallback apiCallback) {
        // A null or empty new password is rejected locally with code 4000 and no request is sent;
        // a null body throws here.
        if (TextUtils.isEmpty(body.newPassword)) {
            if (apiCallback != null) {
                apiCallback.onError(new TclError("4000","密码规则不符合"));
            }
            return;
        }

        accountApi.resetPassword(body, appId, appSecret, tenantId)
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.forgetPassword(apiCallback));
    }

    /**
     * 获取用户协议
     *
     * @param agreementCallback    协议回调
     */
    public void getUserAgreement(TclResult.AgreementCallback agreementCallback) {
        getCachedAgreement("1", agreementCallback);
    }

    /**
     * 获取隐私政策
     *
     * @param agreementCallback 协议回调
     */
    public void getPrivacyAgreement(TclResult.AgreementCallback agreementCallback) {
        getCachedAgreement("3", agreementCallback);
    }

    /**
     * 获取服务协议
     *
     * @param agreementCallback 协议回调
     */
    public void getServiceAgreement(TclResult.AgreementCallback agreementCallback) {
        getCachedAgreement("2", agreementCallback);
    }

    /**
     * 发起发送短信验证码请求
     *
     * @param phone                     手机号
     * @param bType                     业务代码
     * @param smsCodeCallback         验证码回调
     */
    public void getSmsCode(String phone, String bType, TclResult.SmsCodeCallback smsCodeCallback) {
        // timestamp is epoch milliseconds and nonce is "02" followed by a SignUtil salt; both go
        // into the signed map and are sent unchanged as query parameters, so the signed values and
        // the sent values match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = "02" + SignUtil.getSaltString(8);
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appSecret", appSecret);
        map.put("tenantId", tenantId);
        map.put("mobile", phone);
        map.put("bType", bType);
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);

        // The signing key is whatever JWTHelper holds at this moment; fetchPublicKey replaces it
        // with the fetched key.
        String signUtil = SignUtil.getSign(map, JWTHelper.getSecret());
        accountApi.sendSmsCode(bType, appId, tenantId, appSecret, timestamp, nonce, phone, signUtil)
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.getSmsCode(smsCodeCallback));
    }

    /**
     * 获取用户信息
     *
     * @param token    access token
     * @param apiCallback 其他回调
     */
    public void getUserInfo(String token, TclResult.TclApiCallback apiCallback) {
        accountApi.getUserInfoByToken(appId, tenantId, appSecret, token)
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.getUserInfo(apiCallback));
    }

    /**
     * Called from AccountBuilder.init; the values are copied once, so later changes to the config
     * object do not reach requests unless init runs again.
     */
    public void init(TclConfig config) {
        config.checkLegitimacy();
        this.appId = config.getTclAppId();
        this.appSecret = config.getAppSecret();
        this.tenantId = config.getTenantId();
        this.deviceId = config.getDeviceId();

        this.accountApi = (AccountService) AccountNetwork.createService(AccountService.class);
    }

    public void loginWithPassword(LoginBody body, TclResult.LoginCallback callback) {
        // A configured device id overwrites whatever deviceId the caller put in the body, which
        // changes the caller's object; the device JSON goes out as reportState.
        if (!TextUtils.isEmpty(deviceId)){
            body.deviceId = deviceId;
        }

        String deviceInfo = DeviceUtil.INSTANCE.createDeviceJson();
        accountApi.login(body, appId, appSecret, tenantId, deviceInfo)
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.loginWithPwd(callback));
    }

    /**
     * 退出登录
     *
     * @param accountId    账号id
     * @param apiCallback 其他回调
     */
    public void logout(String accountId, TclResult.TclApiCallback apiCallback) {
        // The account id is sent in a one-entry request body, while the app credentials stay in
        // the query.
        Map<String, String> map = new HashMap<>();
        map.put("accountId", accountId);

        accountApi.logout(map, appId, tenantId, appSecret)
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.logout(apiCallback));
    }

    /**
     * 快捷登录
     *
     * @param bType    业务代码
     * @param phone    手机号
     * @param code     验证码
     * @param loginCallback LoginCallback
     */
    public void quickLogin(String bType, String phone, String code, TclResult.LoginCallback loginCallback) {
        String json = DeviceUtil.INSTANCE.createDeviceJson();
        // An empty or null configured device id selects the endpoint without a deviceId parameter;
        // both variants share the same dispatcher.
        if (TextUtils.isEmpty(deviceId)) {
            accountApi.quickLogin(bType, appId, appSecret, tenantId, phone, code, json)
                    .compose(getMainThreadTransformer())
                    .subscribeWith(dispatchResult.quickLogin(loginCallback));
        } else {
            accountApi.quickLoginWithDevice(bType, appId, appSecret, tenantId, phone, code, deviceId, json)
                    .compose(getMainThreadTransformer())
                    .subscribeWith(dispatchResult.quickLogin(loginCallback));
        }
    }

    public void fetchPublicKey(TclResult.PublicKeyCallback publicKeyCallback) {
        // The inner callback first stores the key in JWTHelper, where getSmsCode reads it for
        // signing, and in SpUtil, then notifies the caller if one was given; errors are only
        // forwarded.
        accountApi.getPublicKey()
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.publicKey(
                        new TclResult.PublicKeyCallback() {
                            @Override
                            public void onPublicKey(String publicKey) {
                                JWTHelper.setSecret(publicKey);
                                SpUtil.getInstance().savePublicKey(publicKey);
                                if (publicKeyCallback != null) {
                                    publicKeyCallback.onPublicKey(publicKey);
                                }
                            }

                            @Override
                            public void onError(TclError tclError) {
                                if (publicKeyCallback != null) {
                                    publicKeyCallback.onError(tclError);
                                }
                            }
                        }
                ));
    }

    public void refreshToken(String accountId,
                             String refreshToken,
                             TclResult.LoginCallback loginCallback) {

        // Uses the background transformer, so the callback runs on an io thread; the refresh token
        // goes in a header, while accountId goes in the query.
        accountApi.refreshToken(refreshToken, accountId, appSecret, appId, tenantId)
                .compose(getBackgroundTransformer())
                .subscribeWith(dispatchResult.refreshToken(loginCallback));
    }

    public ObservableTransformer getMainThreadTransformer() {
        return AccountNetwork.getInstance().getResultPipeline();
    }

    public ObservableTransformer getBackgroundTransformer() {
        return AccountNetwork.getInstance().getSchedulerTransformer();
    }

    /**
     * 修改用户信息
     *
     * @param token        access token
     * @param changeInfoBody 用户信息
     * @param apiCallback 其他回调
     */
    public void updateUserInfo(String token, ChangeInfoBody changeInfoBody,
                               TclResult.TclApiCallback apiCallback) {
        // The body is also passed to the dispatcher along with the callback.
        accountApi.updateUserInfo(token, changeInfoBody)
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.changeUserInfo(changeInfoBody, apiCallback));
    }

    public void fetchAgreementList(
            String pactType,
            TclResult.AgreementCallback callback,
            Map dataCache
    ) {
        // Fetches the full configure list from the service base URL whatever pactType is; the type
        // and the cache are handed to the dispatcher.
        accountApi.getAgreement(getConfigureListUrl())
                .compose(getMainThreadTransformer())
                .subscribeWith(dispatchResult.agreementList(pactType, callback, dataCache));
    }
}
