/*
 * Collects the account SDK settings through chainable methods that each return this, so calls can
 * be strung together in one expression. Environments are stored by host type, and every credential
 * getter looks up the environment for HostConstant's current host type at the moment it is called.
 * Because of that, the host type should stay the same between checkLegitimacy and the later
 * getters. Later addAccountEnv calls merge into the stored map.
 */
package com.ralsadex.libaccount.config;

import com.ralsadex.libaccount.log.DefaultLogCatLogger;
import com.ralsadex.libaccount.statistics.DataReport;
import com.ralsadex.libregion.utils.HostConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Settings of the account SDK, built once by the app before AccountBuilder.init. The app
 * credentials are those of the environment of the build's host type.
 */
public class TclConfig {
    /**
     * Keyed by host type, and putAll lets a later map override earlier entries with an equal key:
     * if two calls both supply key 1, the second call's environment is kept.
     */
    private final Map<Integer, AccountEnv> accountEnvs = new HashMap<>();
    private IEasy iEasy;
    private DefaultLogCatLogger logger;
    private DataReport dataReport;
    private Map<String, String> errorCodes;
    private Consumer<String> toast;
    private LoadingFactory loadingFactory;
    private boolean openLog;
    private boolean weChatCanUse;
    private boolean qqCanUse;
    private String deviceId;

    public TclConfig addAccountEnv(Map<Integer, AccountEnv> envs) {
        accountEnvs.putAll(envs);
        return this;
    }

    public TclConfig addIEasy(IEasy iEasy) {
        this.iEasy = iEasy;
        return this;
    }

    public TclConfig addLogger(DefaultLogCatLogger logger) {
        this.logger = logger;
        return this;
    }

    public TclConfig addDataReport(DataReport dataReport) {
        this.dataReport = dataReport;
        return this;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes the caller makes to that
     * map show through here.
     */
    public TclConfig addErrorCode(Map<String, String> errorCodes) {
        this.errorCodes = errorCodes;
        return this;
    }

    public TclConfig addToast(Consumer<String> toast) {
        this.toast = toast;
        return this;
    }

    public TclConfig addLoadingFactory(LoadingFactory loadingFactory) {
        this.loadingFactory = loadingFactory;
        return this;
    }

    public TclConfig openLog(boolean openLog) {
        this.openLog = openLog;
        return this;
    }

    public TclConfig setWeChatCanUse(boolean weChatCanUse) {
        this.weChatCanUse = weChatCanUse;
        return this;
    }

    public TclConfig setQQCanUse(boolean qqCanUse) {
        this.qqCanUse = qqCanUse;
        return this;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot take part in a chain.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public IEasy getIEasy() {
        return iEasy;
    }

    public DefaultLogCatLogger getLogger() {
        return logger;
    }

    public boolean isOpenLog() {
        return openLog;
    }

    /**
     * Fails when no environment is set for the build's host type: without one the SDK has no
     * credentials and no host.
     */
    public void checkLegitimacy() {
        // Call this after setup and before any credential getter; those getters dereference the
        // current environment without a null check and would otherwise fail with a
        // NullPointerException.
        if (getCurrentEnv() == null) {
            throw new IllegalStateException("no account environment for host type " + HostConstant.INSTANCE.getHostType());
        }
    }

    public AccountEnv getAccountEnvByHostType(int hostType) {
        return accountEnvs.get(hostType);
    }

    /**
     * Looked up again on every call, so a change of host type switches all four credential getters
     * at once.
     */
    private AccountEnv getCurrentEnv() {
        return accountEnvs.get(HostConstant.INSTANCE.getHostType());
    }

    public String getTclAppId() {
        return getCurrentEnv().getAppId();
    }

    public String getAppSecret() {
        return getCurrentEnv().getAppSecret();
    }

    public String getTenantId() {
        return getCurrentEnv().getTenantId();
    }

    public String getServiceBaseUrl() {
        return getCurrentEnv().getServiceBaseUrl();
    }
}
