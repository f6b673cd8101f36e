/*
 * Keeps one shared instance that moves account data into local stores. fetchUserInfo requests user
 * details through CoreApi, and only on success does handleUserInfo save the phone and avatar via
 * UserHelper. saveAccessInfo and saveExtendedAccessInfo take the account id and tokens from two
 * kinds of access info and pass them to HostHelper.loginSuccess. clearProtectedData wipes the
 * "account_protected" MMKV store. Callers reach the object only through getInstance.
 */
package com.obbebex.viewmodel;

import android.content.Context;

import com.obbebex.bean.ExtendedTclAccessInfo;
import com.obbebex.bean.ExtendedUserInfo;
import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.bean.TclMnUserInfo;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.CoreApi;
import com.ralsadex.libmmkv.MmkvCache;
import com.ralsadex.libregion.HostHelper;
import com.ralsadex.libregion.UserHelper;

public class AccountViewModel {
    private BaseApplication application;

    /**
     * SingletonHolder is initialized on the first call, so BaseApplication.getInstance() is read
     * at that moment and the same object is returned on every later call.
     */
    public static AccountViewModel getInstance(){
        return AccountViewModel.SingletonHolder.get();
    }

    public static abstract class SingletonHolder {
        private static final AccountViewModel INSTANCE = new AccountViewModel(BaseApplication.getInstance());

        static AccountViewModel get() {
            return INSTANCE;
        }
    }

    /**
     * 清除保存的账户信息
     */
    public void clearProtectedData(){
        MmkvCache.getMmkv("account_protected").clearAll();
    }

    /**
     * 查询账号信息
     *
     * @param accountId
     */
    public void fetchUserInfo(String accountId) {
        // A null id returns before any request is made, so no callback runs.
        if (accountId == null)
            return;

        // Nothing is returned here; stored data changes only when onSucceed runs.
        AccountBuilder.getInstance().getApi(CoreApi.class).getUserInfo(accountId, new TclResult.TclApiCallback<TclMnUserInfo, TclError>() {
            @Override
            public void onSucceed(TclMnUserInfo info) {
                handleUserInfo(info);
            }

            // On error nothing is saved, so the previously stored phone and avatar remain.
            @Override
            public void onError(TclError e) {
            }
        });
    }

    private void handleUserInfo(TclMnUserInfo info) {
        if (info == null)
            return;

        // Null info or null data leave stored values as they were; phone and avatar are passed on
        // without their own null checks.
        if (info.data != null) {
            TclMnUserInfo.UserData userData = info.data;

            //存储手机号码
            UserHelper.saveAccountPhone(userData.phone);
            //存储头像信息
            UserHelper.saveAvatarUrl(info.data.avatar);
        }
    }


    /**
     * 存储用户账号相关信息
     *
     * @param accessInfo 用户账号信息
     */
    public void saveExtendedAccessInfo(Context context, ExtendedTclAccessInfo accessInfo) {
        // accessInfo itself must be non-null; a missing user or account id skips the login call.
        ExtendedUserInfo userInfo = accessInfo.getUserInfo();
        if (userInfo == null)
            return;

        Long accountId = userInfo.getAccountId();
        if (accountId == null)
            return;

        HostHelper.INSTANCE.loginSuccess(context, accountId, accessInfo.accessToken, accessInfo.refreshToken);
    }

    /**
     * 存储用户账号相关信息
     *
     * @param accessInfo 用户账号信息
     */
    public void saveAccessInfo(Context context, TclAccessInfo accessInfo) {
        TclMnUserInfo mnUserInfo = accessInfo.tclMnUserInfo;
        if (mnUserInfo == null)
            return;

        String accountId = mnUserInfo.getAccountId();
        if (accountId == null)
            return;

        // The string id must parse as a long: "123" becomes 123L, while "12ab" throws
        // NumberFormatException before loginSuccess runs.
        HostHelper.INSTANCE.loginSuccess(context, Long.parseLong(accountId), accessInfo.accessToken, accessInfo.refreshToken);
    }

    private AccountViewModel(BaseApplication baseApplication) {
        application = baseApplication;
    }
}
