/*
 * Asks the repository for the product's app info and turns the answer into upgrade callbacks. A
 * single shared instance, built lazily by the holder class, creates its repository on first use
 * and reuses it. A successful load always calls onLoadSuc first and then exactly one of
 * onNeedUpgrade or onNotUpgrade. A failed load converts the throwable and calls onLoadFailed.
 * Every callback call is skipped when the callback is null.
 */
package com.ralsadex.tsmart.confignet.helper;

import androidx.fragment.app.FragmentActivity;

import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmdb.table.AppInfo;
import com.ralsadex.bmiot_device_search.beans.AppInfoCallbackBean;
import com.ralsadex.liblog.TLog;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;
import com.ralsadex.tsmart.confignet.auto.ConfigureRepository;

/**
 * 包装检查升级逻辑
 */
public class UpgradeChecker {

    private ConfigureRepository repository;

    private UpgradeChecker() {
    }

    public static UpgradeChecker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 检查升级
     *
     * @param fragmentActivity activity上下文
     * @param tag              标识符
     * @param productKey       产品key
     * @param callback         升级回调
     */
    public void checkUpgrade(final FragmentActivity fragmentActivity, String tag, String productKey, UpgradeCallback callback) {
        if (repository == null) {
            repository = new ConfigureRepository();
        }
        repository.loadDeviceAppInfo(productKey, new LoadCallback() {
            @Override
            public void onLoadSuccess(Object result) {
                handleAppInfo((AppInfoCallbackBean) result);
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                // The raw throwable is wrapped by ExceptionHandle, so callers receive its
                // response-error type.
                ExceptionHandle.ResponeThrowable error = ExceptionHandle.INSTANCE.handleException(throwable);
                if (callback != null) {
                    callback.onLoadFailed(error);
                }
            }

            public void handleAppInfo(AppInfoCallbackBean appInfoCallbackBean) {
                if (callback != null) {
                    callback.onLoadSuc();
                }
                //success && appInfos is not empty
                if (appInfoCallbackBean != null && appInfoCallbackBean.getProductInfos() != null && !appInfoCallbackBean.getProductInfos().isEmpty()) {
                    // Only the first app info entry is examined.
                    AppInfo appInfo = appInfoCallbackBean.getProductInfos().get(0);
                    if (appInfo != null) {
                        //judge is need to upgrade
                        if (appInfo.getHasHighVersion() == 1) {
                            TLog.d("<CheckUpGradeHelper>" + tag, "current rn has high version , need to upgrade app");
                            if (callback != null) {
                                callback.onNeedUpgrade();
                            }
                        } else {
                            TLog.d("<CheckUpGradeHelper>" + tag, "no high version");
                            if (callback != null) {
                                callback.onNotUpgrade();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onNotUpgrade();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onNotUpgrade();
                    }
                }

            }
        });

    }

    /**
     * A singleton inner class.
     */
    private static abstract class InstanceHolder {
        /**
         * Set up when the holder class is first used, which the JVM does once and thread-safely,
         * giving a lazy singleton without locking.
         */
        private static final UpgradeChecker INSTANCE = new UpgradeChecker();

        static UpgradeChecker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Callers must implement onLoadFailed and onNotUpgrade; onLoadSuc and onNeedUpgrade do nothing
     * unless overridden.
     */
    public static abstract class UpgradeCallback {

        /**
         * 请求失败
         *
         * @param error 异常错误
         */
        public abstract void onLoadFailed(ExceptionHandle.ResponeThrowable error);

        /**
         * 请求成功
         */
        public void onLoadSuc() {

        }

        /**
         * 需要升级
         */
        public void onNeedUpgrade() {
        }

        /**
         * 不需要升级
         */
        public abstract void onNotUpgrade();
    }

}
