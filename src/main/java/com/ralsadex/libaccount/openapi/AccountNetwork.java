package com.ralsadex.libaccount.openapi;

import com.ralsadex.libaccount.bean.BaseCodeResult;
import com.ralsadex.libaccount.net.CommonParamInterceptor;
import com.ralsadex.libaccount.net.HeaderInterceptor;
import com.ralsadex.libaccount.net.NetLogInterceptor;
import com.ralsadex.networkapi.base.NetworkApi;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import sb.l_2;
import sb.q_2;
import sb.r_2;

import xb.n_2;

/**
 * Lazily created singleton. Its base URLs come from the AccountBuilder config, so that config must
 * be initialised first.
 */
public class AccountNetwork extends NetworkApi {
    public volatile static AccountNetwork instance;

    private AccountNetwork() {

    }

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

    public static Object createService(Class clazz) {
        return getInstance().G(clazz).create(clazz);
    }

    private q_2 applySchedulers(l_2 apiCall) {
        return apiCall.subscribeOn(ec.a_2.b())
                .observeOn(ec.a_2.b())
                .map(getResultMapper());
    }

    /**
     * Same chain as applySchedulers, with a final observeOn to ub.a_2.a(). Subscribers of the
     * main-thread transformer are called there, after the result check.
     */
    private q_2 applySchedulersAndMainThread(l_2 apiCall) {
        return apiCall.subscribeOn(ec.a_2.b())
                .observeOn(ec.a_2.b())
                .map(getResultMapper())
                .observeOn(ub.a_2.a());
    }

    /**
     * Only BaseCodeResult responses are checked; any other type is returned unchanged. An
     * unsuccessful result becomes a thrown ServerException. It carries the server's code string
     * and msg, with the numeric code always 1007.
     */
    private static Object checkServerResult(Object originResult) {
        if (originResult instanceof BaseCodeResult) {
            BaseCodeResult result = (BaseCodeResult) originResult;

            if (!result.success()) {
                ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                exception.codeStr = result.code;
                exception.message = result.msg;
                exception.code = 1007;
                throw exception;
            }
        }

        return originResult;
    }

    @Override
    protected Interceptor D() {
        return new CommonParamInterceptor();
    }

    @Override
    protected List E() {
        // Interceptors are added in list order: common params, headers, b9.a_2, then
        // NetLogInterceptor last.
        return new ArrayList() {{
            add(new CommonParamInterceptor());
            add(new HeaderInterceptor());
            add(new b9.a_2());
            add(new NetLogInterceptor());
        }};
    }

    /**
     * Used by refreshToken. Unlike n(), it adds no final observeOn.
     */
    public r_2 getSchedulerTransformer() {
        return apiCall -> applySchedulers(apiCall);
    }

    public n_2 getResultMapper() {
        return originResult -> checkServerResult(originResult);
    }

    /**
     * Each base-URL getter reads one host type from the config: a→1, b→3, c→2, d→0. Keep this
     * mapping when editing.
     */
    @Override
    public String a() {
        String base = AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(1).getBaseUrl();
        return base;
    }

    @Override
    public String b() {
        String base = AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(3).getBaseUrl();
        return base;
    }

    @Override
    public String c() {
        String base = AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(2).getBaseUrl();
        return base;
    }

    @Override
    public String d() {
        String base = AccountBuilder.getInstance().getConfig().getAccountEnvByHostType(0).getBaseUrl();
        return base;
    }

    @Override
    public r_2 n() {
        return apiCall -> applySchedulersAndMainThread(apiCall);
    }

}
