/*
 * Declares the Retrofit endpoints of the account backend: SMS captcha, public key, token refresh,
 * user info, agreements, password reset, logout and the login variants. CoreApi gets an
 * implementation through AccountNetwork.createService and calls these methods. Each call returns a
 * cold RxJava Observable, so its HTTP request starts only when something subscribes. Most calls
 * send appId, appSecret and tenantId as query parameters. The user access token travels in the
 * TCL-Authorization header for the user-info calls.
 */
package com.ralsadex.libaccount.net;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.bean.ChangeInfoBody;
import com.ralsadex.libaccount.bean.ForgetBody;
import com.ralsadex.libaccount.bean.LoginBody;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.bean.UserInfoChangeResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface AccountService {
    /**
     * The sign parameter must be computed over exactly the bType, appId, tenantId, appSecret,
     * timestamp, nonce and mobile values sent here; CoreApi.getSmsCode builds these values once
     * and uses them for both the sign and the query.
     */
    @b9.CredentialedCall
    @GET("/captcha/captcha/new/smsCaptcha")
    Observable<SmsCodeBean> sendSmsCode(
            @Query("bType") String bType,
            @Query("appId") String appId,
            @Query("tenantId") String tenantId,
            @Query("appSecret") String appSecret,
            @Query("timestamp") String timestamp,  //时间戳
            @Query("nonce") String nonce,          //随机字符串
            @Query("mobile") String mobile,
            @Query("sign") String signUtil
    );

    /**
     * The only call here that takes no parameters at all, and it returns the raw ResponseBody
     * rather than a bean; CoreApi.fetchPublicKey stores the key it yields, and that key is later
     * used for signing.
     */
    @GET("/auth/common/publicKey")
    Observable<ResponseBody> getPublicKey();

    /**
     * 刷新token
     *
     * @param refreshToken 旧refreshToken
     * @param accountId    旧accountId
     * @param appSecret    appSecret
     * @param appId        appId
     * @param tenantId     多租户
     */
    @b9.CredentialedCall
    @GET("/auth/auth/refershToken")
    Observable<TclAccessInfo> refreshToken(@Header("refreshToken") String refreshToken,
                                    @Query("accountId") String accountId,
                                    @Query("appSecret") String appSecret,
                                    @Query("appId") String appId,
                                    @Query("tenantId") String tenantId);


    /**
     * The access token goes in the TCL-Authorization header, not in the query; LoginApi calls this
     * right after a successful login, using the freshly issued token.
     */
    @b9.CredentialedCall
    @GET("/user/user/getUserInfoByToken")
    Observable<TclMnUserInfo> getUserInfoByToken(
            @Query("appId") String appId,
            @Query("tenantId") String tenantId,
            @Query("appSecret") String appSecret,
            @Header("TCL-Authorization") String token
    );

    @GET
    Observable<Agreement> getAgreement(@Url String url);


    /**
     * Checks the SMS captcha of the forgotten-password flow; key carries whatever identifier the
     * caller passes, and a successful check yields a TclAccessInfo.
     */
    @b9.CredentialedCall
    @GET("/auth/account/forget/check/verifyCode")
    Observable<TclAccessInfo> verifyForgetCode(
            @Query("bType") String bType,
            @Query("key") String key,
            @Query("captcha") String captcha,
            @Query("appId") String appId,
            @Query("appSecret") String appSecret,
            @Query("tenantId") String tenantId);

    /**
     * 更改用户信息
     *
     * @param token          access token
     * @param changeInfoBody 用户信息
     */
    @b9.CredentialedCall
    @POST("/user/mng/updateUserInfoByToken")
    Observable<UserInfoChangeResult> updateUserInfo(
            @Header("TCL-Authorization") String token,
            @Body ChangeInfoBody changeInfoBody
    );

    /**
     * 重置密码
     */
    @b9.CredentialedCall
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/auth/account/updatePwdBySafeCode")
    Observable<TclAccessInfo> resetPassword(@Body ForgetBody params,
                                   @Query("appId") String appId,
                                   @Query("appSecret") String appSecret,
                                   @Query("tenantId") String tenantId);

    /**
     * 退出登录
     */
    @b9.CredentialedCall
    @POST("/auth/auth/logout")
    Observable<BaseCodeResult> logout(@Body Map<String, String> params,
                               @Query("appId") String appId,
                               @Query("tenantId") String tenantId,
                               @Query("appSecret") String appSecret);

    /**
     * Uses the same path and parameters as quickLogin below, plus deviceId; CoreApi picks this
     * variant only when a device id is configured, and reportState carries the device JSON from
     * DeviceUtil.
     */
    @b9.CredentialedCall
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/auth/auth/quickLogin")
    Observable<TclAccessInfo> quickLoginWithDevice(@Query("bType") String bType,
                                          @Query("appId") String appId,
                                          @Query("appSecret") String appSecret,
                                          @Query("tenantId") String tenantId,
                                          @Query("username") String phone,
                                          @Query("validCode") String code,
                                          @Query("deviceId") String devId,
                                          @Query("reportState") String reportState);

    @b9.CredentialedCall
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/auth/auth/quickLogin")
    Observable<TclAccessInfo> quickLogin(@Query("bType") String bType,
                                @Query("appId") String appId,
                                @Query("appSecret") String appSecret,
                                @Query("tenantId") String tenantId,
                                @Query("username") String phone,
                                @Query("validCode") String code,
                                @Query("reportState") String reportState);

    /**
     * Sends the LoginBody as the JSON request body, while the app credentials stay in the query;
     * reportState again carries the device JSON.
     */
    @b9.CredentialedCall
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("/auth/auth/login")
    Observable<TclAccessInfo> login(@Body LoginBody params,
                           @Query("appId") String appId,
                           @Query("appSecret") String appSecret,
                           @Query("tenantId") String tenantId,
                           @Query("reportState") String reportState);

}
