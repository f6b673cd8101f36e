/*
 * Builds the observers that turn account API responses into callback calls. Each public method
 * passes a callback to CallbackObserver.create with two consumers: a success consumer that usually
 * checks the response bean's own success flag and either calls onSucceed or converts the failure
 * into a TclError, and an error consumer, mostly from the private onError helper, that forwards a
 * TclError. The login methods also set AccountBuilder's loginSuccess flag. agreementList fills a
 * caller-supplied map and stores two URLs in SpUtil, and uploadUserHeadImg starts a follow-up
 * updateUserInfo request.
 */
package com.ralsadex.libaccount.net;

import android.text.TextUtils;

import com.ralsadex.libaccount.bean.Agreement;
import com.ralsadex.libaccount.bean.Agreement.Pact;
import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.bean.BaseObjectResult;
import com.ralsadex.libaccount.bean.ChangeInfoBody;
import com.ralsadex.libaccount.bean.ChangeResult;
import com.ralsadex.libaccount.bean.PhoneBindBean;
import com.ralsadex.libaccount.bean.PointsFlowDetailBean;
import com.ralsadex.libaccount.bean.QrCodeLoginBean;
import com.ralsadex.libaccount.bean.SmsCodeBean;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclAccountAtt;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.bean.TclUserCancelInfo;
import com.ralsadex.libaccount.bean.ThirdBindBean;
import com.ralsadex.libaccount.bean.ThirdInfo;
import com.ralsadex.libaccount.bean.ThirdLoginBean;
import com.ralsadex.libaccount.bean.ThirdPartyOpen;
import com.ralsadex.libaccount.bean.UnBindThird;
import com.ralsadex.libaccount.bean.UploadBean;
import com.ralsadex.libaccount.bean.UserInfoChangeResult;
import com.ralsadex.libaccount.callback.TclResult.AgreementCallback;
import com.ralsadex.libaccount.callback.TclResult.CancellationCallback;
import com.ralsadex.libaccount.callback.TclResult.LoginCallback;
import com.ralsadex.libaccount.callback.TclResult.OnError;
import com.ralsadex.libaccount.callback.TclResult.PublicKeyCallback;
import com.ralsadex.libaccount.callback.TclResult.SmsCodeCallback;
import com.ralsadex.libaccount.callback.TclResult.TclApiCallback;
import com.ralsadex.libaccount.callback.TclResult.UnBindThirdCallback;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.CoreApi;
import com.ralsadex.libaccount.utils.SpUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.functions.Consumer;

public class DispatchResult {

    /**
     * Shared error consumer for methods whose error path only forwards the TclError unchanged to
     * the callback's onError.
     */
    private Consumer onError(final OnError<TclError> callback) {
        return new Consumer<TclError>() {
            @Override
            public void accept(TclError tclError) {
                callback.onError(tclError);
            }
        };
    }

    /**
     * Fills pacts with the entries "1" to "8" from the agreement response, then answers with the
     * single pact stored under key. A null map skips all of that and yields pact(null). Any
     * request error also yields pact(null), so this callback never receives an error object.
     * Example: key "3" with a non-null map returns the same Pact whose jumpUrl was just saved as
     * the registration URL.
     */
    public CallbackObserver<Agreement> agreementList(final String key, final AgreementCallback callback, final Map<String, Pact> pacts) {
        return CallbackObserver.create(callback, new Consumer<Agreement>() {
            @Override
            public void accept(Agreement agreement) {
                if (pacts == null) {
                    callback.pact(null);
                } else {
                    // Pacts "1" and "3" are kept in locals because their jumpUrls are also
                    // persisted below. The null checks there cover a response that lacks either
                    // entry.
                    Pact policyPact = agreement.getTclPact("1");
                    Pact userPact = agreement.getTclPact("3");
                    pacts.put("1", policyPact);
                    pacts.put("3", agreement.getTclPact("3"));

                    pacts.put("2", agreement.getTclPact("2"));
                    pacts.put("4", agreement.getTclPact("4"));
                    pacts.put("5", agreement.getTclPact("5"));
                    pacts.put("6", agreement.getTclPact("6"));
                    pacts.put("7", agreement.getTclPact("7"));
                    pacts.put("8", agreement.getTclPact("8"));

                    // Each URL is saved only when its pact exists, so a response without pact "3"
                    // or "1" makes no SpUtil call for that URL.
                    if (userPact != null) {
                        SpUtil.getInstance().setRegistrationUrl(agreement.getTclPact("3").jumpUrl);
                    }
                    if (policyPact != null) {
                        SpUtil.getInstance().setPrivacyPolicyUrl(agreement.getTclPact("1").jumpUrl);
                    }

                    // Runs after the map is filled, so the lookup sees the entries just written;
                    // for a standard Map an absent key gives null.
                    callback.pact(pacts.get(key));
                }
            }
        }, new Consumer<TclError>() {
            @Override
            public void accept(TclError tclError) {
                callback.pact(null);
            }
        });
    }

    /**
     * Passes the response to onSucceed without checking any success flag, so a server-side failure
     * reaches the caller as an ordinary TclAccessInfo.
     */
    public CallbackObserver<TclAccessInfo> checkAccount(final TclApiCallback<TclAccessInfo, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo accountInfo) {
                callback.onSucceed(accountInfo);
            }
        }, onError(callback));
    }

    /**
     * Reports only the boolean from success(). A false value still arrives through onSucceed, not
     * onError, so callers must read the Boolean.
     */
    public CallbackObserver<TclAccessInfo> checkHasPwd(final TclApiCallback<Boolean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo or) {
                callback.onSucceed(or.success());
            }
        }, onError(callback));
    }

    /**
     * Verifies a captcha without logging in, so unlike the login methods it does not set
     * loginSuccess. A failure becomes an SmsCodeError, which passes the server's errorCount to the
     * caller along with the code and message.
     */
    public CallbackObserver<TclAccessInfo> checkCaptcha(final LoginCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                if (info.success()) {
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError.SmsCodeError(info.code, info.getErrorMessage(), info.errorCount));
                }
            }
        }, onError(callback));
    }

    /**
     * On success the global loginSuccess flag is set before onSucceed, so code running inside the
     * callback already sees it. A failed password login gives a plain TclError with no error
     * count.
     */
    public CallbackObserver<TclAccessInfo> loginWithPwd(final LoginCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo accessInfo) {
                if (accessInfo.success()) {
                    AccountBuilder.getInstance().loginSuccess = true;
                    callback.onSucceed(accessInfo);
                } else {
                    callback.onError(new TclError(accessInfo.code, accessInfo.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * A server failure is reported with the result's raw msg field rather than a getErrorMessage()
     * text.
     */
    public CallbackObserver<BaseCodeResult> logout(final TclApiCallback<BaseCodeResult, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<BaseCodeResult>() {
            @Override
            public void accept(BaseCodeResult info) {
                if (info.success()) {
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError(info.code, info.msg));
                }
            }
        }, onError(callback));
    }

    /**
     * Same flow as loginWithPwd, but failures also carry errorCount through SmsCodeError.
     */
    public CallbackObserver<TclAccessInfo> quickLogin(final LoginCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                if (info.success()) {
                    AccountBuilder.getInstance().loginSuccess = true;
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError.SmsCodeError(info.code, info.getErrorMessage(), info.errorCount));
                }
            }

        }, onError(callback));
    }

    /**
     * Checks the local phone number without touching loginSuccess; failures become a plain
     * TclError.
     */
    public CallbackObserver<TclAccessInfo> checkLocalPhone(final TclApiCallback<TclAccessInfo, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                if (info.success()) {
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError(info.code, info.getErrorMessage()));
                }
            }
        }, onError(callback));
    }



    /**
     * Sets loginSuccess on success. When a failure carries the excluded errorCode, neither
     * onSucceed nor onError runs, so the caller gets no callback for that response.
     */
    public CallbackObserver<TclAccessInfo> oneClickLogin(final LoginCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                if (info.success()) {
                    AccountBuilder.getInstance().loginSuccess = true;
                    callback.onSucceed(info);
                } else if (!"EC1024101003".equals(info.errorCode)){
                    // error code EC1024101003 is not reported to the callback
                    callback.onError(new TclError(info.code, info.getErrorMessage()));
                }
            }

        }, onError(callback));
    }

    /**
     * Reads the whole response body as text and hands it to onPublicKey unparsed.
     * ResponseBody.string() consumes the body and can throw IOException, which RxJava's
     * Consumer.accept is declared to allow.
     */
    public CallbackObserver<ResponseBody> publicKey(PublicKeyCallback callback) {
        return CallbackObserver.create(callback, new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws IOException {
                String key = responseBody.string();
                callback.onPublicKey(key);

            }
        }, onError(callback));
    }

    /**
     * Forwards the account attributes straight to onSucceed; no success flag is checked.
     */
    public CallbackObserver<TclAccountAtt> checkTclAccount(final TclApiCallback<TclAccountAtt, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccountAtt>() {
            @Override
            public void accept(TclAccountAtt att) {
                callback.onSucceed(att);
            }
        }, onError(callback));
    }

    /**
     * Whatever code the server sent, a failed refresh is reported under the fixed code "1000".
     * Transport errors go through the inline consumer unchanged, the same as the shared onError
     * helper. loginSuccess is not changed here.
     */
    public CallbackObserver<TclAccessInfo> refreshToken(final LoginCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                if (info.success()) {
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError("1000", info.getErrorMessage()));
                }
            }
        }, new Consumer<TclError>() {
            @Override
            public void accept(TclError tclError) {
                callback.onError(tclError);
            }
        });
    }

    /**
     * Same pass-through as checkAccount: every delivered response goes to onSucceed.
     */
    public CallbackObserver<TclAccessInfo> checkAccountOffline(final TclApiCallback<TclAccessInfo, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                callback.onSucceed(info);
            }
        }, onError(callback));
    }

    /**
     * A failure keeps the server code and adds errorCount through SmsCodeError.
     */
    public CallbackObserver<TclAccessInfo> forgetPassword(final TclApiCallback<TclAccessInfo, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                if (info.success()) {
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError.SmsCodeError(info.code, info.getErrorMessage(), info.errorCount));
                }
            }

        }, onError(callback));
    }

    /**
     * Reset failures give a plain TclError with the server code and message, without an error
     * count.
     */
    public CallbackObserver<TclAccessInfo> resetPassword(final TclApiCallback<TclAccessInfo, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclAccessInfo>() {
            @Override
            public void accept(TclAccessInfo info) {
                if (info.success()) {
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError(info.code, info.getErrorMessage()));
                }
            }

        }, onError(callback));
    }
    /**
     * changeSuccess() decides the outcome. A failure uses errorCode, not code, as the TclError
     * code, together with errorCount.
     */
    public CallbackObserver<ChangeResult> changeBind(final TclApiCallback<ChangeResult, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ChangeResult>() {
            @Override
            public void accept(ChangeResult changeResult) {
                if (changeResult.changeSuccess()) {
                    callback.onSucceed(changeResult);
                } else {
                    callback.onError(new TclError.SmsCodeError(changeResult.errorCode, changeResult.getErrorMessage(), changeResult.errorCount));
                }
            }
        }, onError(callback));
    }

    /**
     * Unwraps the list from BaseObjectResult, so the caller receives getData() rather than the
     * wrapper. A failure maps respCode and failCause into the error.
     */
    public CallbackObserver<BaseObjectResult<List<PointsFlowDetailBean>>> findPointsFlowDetail(final TclApiCallback<List<PointsFlowDetailBean>, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<BaseObjectResult<List<PointsFlowDetailBean>>>() {
            @Override
            public void accept(BaseObjectResult<List<PointsFlowDetailBean>> response) {
                if (response.isSuccess()) {
                    callback.onSucceed(response.getData());
                } else {
                    callback.onError(new TclError(response.respCode, response.failCause));
                }
            }
        }, onError(callback));
    }


    /**
     * bindSucceed() decides the outcome, and the whole ThirdLoginBean is passed on. A failure uses
     * the bean's code and message.
     */
    public CallbackObserver<ThirdLoginBean> loginByQQToken(final TclApiCallback<ThirdLoginBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean loginBean) {
                if (loginBean.bindSucceed()) {
                    callback.onSucceed(loginBean);
                } else {
                    callback.onError(new TclError(loginBean.code, loginBean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * A failure uses the status and msg fields of ThirdInfo as the code and message.
     */
    public CallbackObserver<ThirdInfo> queryThirdInfo(final TclApiCallback<ThirdInfo, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ThirdInfo>() {
            @Override
            public void accept(ThirdInfo thirdInfo) {
                if (thirdInfo.success()) {
                    callback.onSucceed(thirdInfo);
                } else {
                    callback.onError(new TclError(thirdInfo.status, thirdInfo.msg));
                }
            }
        }, onError(callback));
    }

    /**
     * Pass-through: the bind result goes to onSucceed without a success check.
     */
    public CallbackObserver<ThirdBindBean> queryThirdPartyInfos(final TclApiCallback<ThirdBindBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ThirdBindBean>() {
            @Override
            public void accept(ThirdBindBean bindBean) {
                callback.onSucceed(bindBean);
            }
        }, onError(callback));
    }

    /**
     * Success carries no payload. A failed unbind always uses the fixed code "4000" with the
     * bean's message.
     */
    public CallbackObserver<UnBindThird> unbindUser(final UnBindThirdCallback callback) {
        return CallbackObserver.create(callback, new Consumer<UnBindThird>() {
            @Override
            public void accept(UnBindThird unBindThird) {
                if (unBindThird.unBindSuccess()) {
                    callback.onSucceed();
                } else {
                    callback.onError(new TclError("4000", unBindThird.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * Checks success() and fails with the bean's code and message.
     */
    public CallbackObserver<PhoneBindBean> queryPhoneIsBind(final TclApiCallback<PhoneBindBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<PhoneBindBean>() {
            @Override
            public void accept(PhoneBindBean info) {
                if (info.success()) {
                    callback.onSucceed(info);
                } else {
                    callback.onError(new TclError(info.code, info.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * Failure maps code and message to a plain TclError.
     */
    public CallbackObserver<TclUserCancelInfo> cancelInfo(final CancellationCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclUserCancelInfo>() {
            @Override
            public void accept(TclUserCancelInfo tclUserCancelInfo) {
                if(tclUserCancelInfo.success()) {
                    callback.onSucceed(tclUserCancelInfo);
                } else {
                    callback.onError(new TclError(tclUserCancelInfo.code, tclUserCancelInfo.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * Unlike cancelInfo and cancelBack, a failure here uses errorCode and errorCount through
     * SmsCodeError.
     */
    public CallbackObserver<TclUserCancelInfo> cancellation(final CancellationCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclUserCancelInfo>() {
            @Override
            public void accept(TclUserCancelInfo tclUserCancelInfo) {
                if(tclUserCancelInfo.success()) {
                    callback.onSucceed(tclUserCancelInfo);
                } else {
                    callback.onError(new TclError.SmsCodeError(tclUserCancelInfo.errorCode, tclUserCancelInfo.getErrorMessage(), tclUserCancelInfo.errorCount));
                }
            }
        }, onError(callback));
    }

    /**
     * Same mapping as cancelInfo: a plain TclError built from code and message.
     */
    public CallbackObserver<TclUserCancelInfo> cancelBack(final CancellationCallback callback) {
        return CallbackObserver.create(callback, new Consumer<TclUserCancelInfo>() {
            @Override
            public void accept(TclUserCancelInfo tclUserCancelInfo) {
                if(tclUserCancelInfo.success()) {
                    callback.onSucceed(tclUserCancelInfo);
                } else {
                    callback.onError(new TclError(tclUserCancelInfo.code, tclUserCancelInfo.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * succeed() decides the outcome; a failure uses status and failCause.
     */
    public CallbackObserver<TclMnUserInfo> getUserInfo(final TclApiCallback<TclMnUserInfo, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<TclMnUserInfo>() {
            @Override
            public void accept(TclMnUserInfo userInfo) {
                if(userInfo.succeed()) {
                    callback.onSucceed(userInfo);
                } else {
                    callback.onError(new TclError(userInfo.status, userInfo.failCause));
                }
            }
        }, onError(callback));
    }

    /**
     * smsSuccess() decides the outcome. Every failure uses the fixed code "8000" with the bean's
     * failCause.
     */
    public CallbackObserver<SmsCodeBean> getSmsCode(final SmsCodeCallback callback) {
        return CallbackObserver.create(callback, new Consumer<SmsCodeBean>() {
            @Override
            public void accept(SmsCodeBean smsCodeBean) {
                if(smsCodeBean.smsSuccess()) {
                    callback.onSucceed(smsCodeBean);
                } else {
                    callback.onError(new TclError("8000", smsCodeBean.failCause));
                }
            }
        }, onError(callback));
    }

    /**
     * A failure maps status and the error message; on success the ImageResult is passed on
     * unchanged.
     */
    public CallbackObserver<UploadBean.ImageResult> updateAvatar(final TclApiCallback<UploadBean.ImageResult, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<UploadBean.ImageResult>() {
            @Override
            public void accept(UploadBean.ImageResult imageResult) {
                if(imageResult.succeed()) {
                    callback.onSucceed(imageResult);
                } else {
                    callback.onError(new TclError(imageResult.status, imageResult.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * On success the request body is attached to result.info before the callback, so the caller
     * sees the sent fields next to the server's result. The body object itself is captured, so
     * changes made to it before the response arrives appear in result.info.
     */
    public CallbackObserver<UserInfoChangeResult> changeUserInfo(final ChangeInfoBody body, final TclApiCallback<UserInfoChangeResult, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<UserInfoChangeResult>() {
            @Override
            public void accept(UserInfoChangeResult result) {
                if(result.succeed()) {
                    result.info = body;
                    callback.onSucceed(result);
                } else {
                    callback.onError(new TclError(result.status, result.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * An upload counts as successful only when data is present and its first URL is non-empty. A
     * null data or an empty URL goes to onError with status and message, regardless of status.
     */
    public CallbackObserver<UploadBean> uploadFile(final TclApiCallback<UploadBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<UploadBean>() {
            @Override
            public void accept(UploadBean uploadBean) {
                if(uploadBean.data != null && !TextUtils.isEmpty(uploadBean.data.getFirstUrl())) {
                    callback.onSucceed(uploadBean);
                } else {
                    callback.onError(new TclError(uploadBean.status, uploadBean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * Same mapping as loginByQQToken: bindSucceed() decides the outcome, and code and message form
     * the error.
     */
    public CallbackObserver<ThirdLoginBean> loginByAuthCode(final TclApiCallback<ThirdLoginBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean bean) {
                if(bean.bindSucceed()) {
                    callback.onSucceed(bean);
                } else {
                    callback.onError(new TclError(bean.code, bean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * There are three outcomes. An expired QR code is reported with the fixed code "99999", which
     * separates it from other failures; those keep the bean's status.
     */
    public CallbackObserver<QrCodeLoginBean> authorQRCodeLogin(final TclApiCallback<QrCodeLoginBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<QrCodeLoginBean>() {
            @Override
            public void accept(QrCodeLoginBean bean) {
                if(bean.success()) {
                    callback.onSucceed(bean);
                } else if(bean.expired()){
                    callback.onError(new TclError("99999", bean.getErrorMessage()));
                } else {
                    callback.onError(new TclError(bean.status, bean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * Same bindSucceed() mapping as the other third-party login methods.
     */
    public CallbackObserver<ThirdLoginBean> bindThirdParty(final TclApiCallback<ThirdLoginBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean bean) {
                if(bean.bindSucceed()) {
                    callback.onSucceed(bean);
                } else {
                    callback.onError(new TclError(bean.code, bean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

    /**
     * Unlike bindThirdParty, a failure carries getErrorCount() through SmsCodeError.
     */
    public CallbackObserver<ThirdLoginBean> bindUserByAuthCode(final TclApiCallback<ThirdLoginBean, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ThirdLoginBean>() {
            @Override
            public void accept(ThirdLoginBean bean) {
                if(bean.bindSucceed()) {
                    callback.onSucceed(bean);
                } else {
                    callback.onError(new TclError.SmsCodeError(bean.code, bean.getErrorMessage(), bean.getErrorCount()));
                }
            }
        }, onError(callback));
    }

    /**
     * A failure builds an SmsCodeError from code and errorCode only, with no error count.
     */
    public CallbackObserver<ThirdPartyOpen> thirdPartyOpen(final TclApiCallback<ThirdPartyOpen, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<ThirdPartyOpen>() {
            @Override
            public void accept(ThirdPartyOpen open) {
                if(open.success()) {
                    callback.onSucceed(open);
                } else {
                    callback.onError(new TclError.SmsCodeError(open.code, open.errorCode));
                }
            }
        }, onError(callback));
    }

    /**
     * This observer handles the upload only. When the upload has a usable first URL, it builds a
     * ChangeInfoBody with accountId and the new avatar and issues updateUserInfo, passing on the
     * same callback. This observer never calls onSucceed itself. An upload without a first URL
     * ends here with onError.
     */
    public CallbackObserver<UploadBean> uploadUserHeadImg(final String accountId, final String userId, final TclApiCallback<UserInfoChangeResult, TclError> callback) {
        return CallbackObserver.create(callback, new Consumer<UploadBean>() {
            @Override
            public void accept(UploadBean bean) {
                if(bean.data != null && !TextUtils.isEmpty(bean.data.getFirstUrl())) {
                    ChangeInfoBody body = new ChangeInfoBody();
                    body.accountId = accountId;
                    body.avatar = bean.data.getFirstUrl();
                    AccountBuilder.getInstance().getApi(CoreApi.class).updateUserInfo(userId, body, callback);
                } else {
                    callback.onError(new TclError(bean.status, bean.getErrorMessage()));
                }
            }
        }, onError(callback));
    }

}
