/*
 * Builds the Retrofit services of the account library on top of NetworkApi and supplies the pieces
 * NetworkApi asks for: interceptors, base URLs read from the AccountBuilder config, and two Rx
 * transformers. Both transformers subscribe on the io scheduler and map each response through
 * checkServerResult. That check turns an unsuccessful BaseCodeResult into a thrown
 * ServerException, so subscribers receive it through onError. The two transformers differ only in
 * which thread delivers the result.
 */
package com.ralsadex.libaccount.openapi;

import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.net.CommonParamInterceptor;
import com.ralsadex.libaccount.net.HeaderInterceptor;
import com.ralsadex.libaccount.net.NetLogInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import okhttp3.Interceptor;

public class AccountNetwork extends NetworkApi {
    public volatile static AccountNetwork instance;

    private AccountNetwork() {

    }

    /**
     * Lazily created singleton using double-checked locking on a volatile field.
     */
    public static AccountNetwork getInstance() {
        if (instance == null) {
            synchronized (AccountNetwork.class) {
                if (instance == null) {
                    instance = new AccountNetwork();
                }
            }
        }

        return instance;
    }

    /**
     * Retrofit.create returns a dynamic proxy that implements clazz; CoreApi.init uses this once,
     * for AccountService.
     */
    public static Object createService(Class clazz) {
        return getInstance().createRetrofit(clazz).create(clazz);
    }

    private ObservableSource applySchedulers(Observable apiCall) {
        return apiCall.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(getResultMapper()::invoke);
    }

    /**
     * Same chain as applySchedulers, with a final observeOn to the main thread. Subscribers of the
     * main-thread transformer are called there, after the result check.
     */
    private ObservableSource applySchedulersAndMainThread(Observable apiCall) {
        return apiCall.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(getResultMapper()::invoke)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Throwing inside the map operator makes RxJava end the stream with onError. For example, a
     * BaseCodeResult whose success() is false becomes a ServerException with code 1007 that
     * carries the server's code string and msg. Any value that is not a BaseCodeResult, such as
     * the ResponseBody from getPublicKey, passes through unchanged.
     */
    private static Object checkServerResult(Object originResult) {
        if (originResult instanceof BaseCodeResult) {
            BaseCodeResult result = (BaseCodeResult) originResult;

            if (!result.success()) {
                ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                exception.setCodeStr(result.code);
                exception.setMessage(result.msg);
                exception.setCode(1007);
                throw exception;
            }
        }

        return originResult;
    }

    @Override
    public Interceptor getAuthInterceptor() {
        // Returns a fresh CommonParamInterceptor on each call, a separate instance from the one in
        // the network interceptor list.
        return new CommonParamInterceptor();
    }

    @Override
    public List getNetworkInterceptors() {
        // Interceptors are added in list order: common params, headers, b9.CredentialedCallInterceptor, then
        // NetLogInterceptor last.
        return new ArrayList() {{
            add(new CommonParamInterceptor());
            add(new HeaderInterceptor());
            add(new b9.CredentialedCallInterceptor());
            add(new NetLogInterceptor());
        }};
    }

    /**
     * Used by refreshToken. Unlike getResultPipeline(), it adds no final observeOn.
     */
    public ObservableTransformer getSchedulerTransformer() {
        // Subscribers attached through this transformer receive results on an io thread, so their
        // callbacks must not touch views directly.
        return apiCall -> applySchedulers(apiCall);
    }

    public Function1<Object, Object> getResultMapper() {
        return originResult -> checkServerResult(originResult);
    }

    /**
     * Each base-URL getter reads one host type from the config: first→1, second→3, third→2, fourth→0. Keep this
     * mapping when editing.
     */
    @Override
    public String getFirstValue() {
        // All four getters throw if AccountBuilder.init has not yet supplied a config.
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(1).getBaseUrl();
    }

    @Override
    public String getSecondValue() {
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(3).getBaseUrl();
    }

    @Override
    public String getThirdValue() {
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(2).getBaseUrl();
    }

    @Override
    public String getFourthValue() {
        return AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(0).getBaseUrl();
    }

    @Override
    public ObservableTransformer getResultPipeline() {
        return apiCall -> applySchedulersAndMainThread(apiCall);
    }

}
