/*
 * Builds a JSON setReq request carrying Wi-Fi credentials, a bind code, the phone's time, time
 * zone and location, and a cloud server endpoint. The endpoint, port and CA type come from
 * SoftApSdk settings. Either external values are taken as given, or an environment is inferred
 * from the server URL, which setServerAndCaType then rewrites into a device host.
 */
package com.ralsadex.libsoftap;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.libsoftap.api.SoftApSdk;
import com.ralsadex.libsoftap.bean.UdpConfigReq;
import com.ralsadex.libsoftap.util.LocationUtils;

import java.util.Locale;
import java.util.TimeZone;

public class ConfigReqFactory {

    //Build the softap config request carrying the ssid and pas as json
    public static String buildUdpConfigReq(String ssid, String wifiPas,
                                           String bindCode, String newProductKey, String parentId, String parentPk) {

        UdpConfigReq udpConfigReq = new UdpConfigReq();
        // Message ID, method and version are fixed values on every request.
        udpConfigReq.setMsgId("123");
        udpConfigReq.setMethod("setReq");
        udpConfigReq.setVersion("1");
        UdpConfigReq.ParamsBean mParams = new UdpConfigReq.ParamsBean();
        mParams.setBindCode(bindCode);
        mParams.setSsid(ssid);
        mParams.setPassword(wifiPas);
        // Seconds since the epoch, narrowed to int.
        int timestampInSecond = (int) (System.currentTimeMillis() / 1000);
        mParams.setTimestamp(timestampInSecond);
        mParams.setTimezone(createGmtOffset());
        // These optional fields stay unset when their input is null or empty.
        if (!TextUtils.isEmpty(newProductKey)) {
            mParams.setNewProductKey(newProductKey);
        }
        if (!TextUtils.isEmpty(parentId)) {
            mParams.setParentId(parentId);
        }
        if (!TextUtils.isEmpty(parentPk)) {
            mParams.setParentPk(parentPk);
        }
        mParams.setTimearea(createTimeArea());
        Location location = LocationUtils.getInstance().showLocation();
        // A coordinate of exactly zero is treated as missing; Locale.ENGLISH keeps a dot as the
        // decimal separator, e.g. 31.2304 becomes 31.230400.
        if (location != null && location.getLatitude() != 0) {
            mParams.setLatitude(String.format(Locale.ENGLISH,"%.6f", location.getLatitude()));
        }
        if (location != null && location.getLongitude() != 0) {
            mParams.setLongitude(String.format(Locale.ENGLISH,"%.6f",location.getLongitude()));
        }
        // 是否使用aws通道
        boolean useAws = SoftApSdk.isAws();
        // 设置端口
        mParams.setServerPort(SoftApSdk.isAws() ? AWS_PORT : CN_PORT);

        String cloudType = useAws ? CLOUD_TYPE_AWS : CLOUD_TYPE_EMQ;
        mParams.setCloudType(cloudType);

        String transferUrl = SoftApSdk.getServerUrl();
        int lastIndex = transferUrl.lastIndexOf(":");
        if (lastIndex > 0) {
            String port = transferUrl.substring(lastIndex);
            if (":443".equals(port)) {
                transferUrl = transferUrl.substring(0, lastIndex);
            }
        }
        Log.d("softap", "buildUdpConfigReq: transfer url=" + transferUrl);

        // With external params, host and CA type are copied as given and the URL-based rewriting
        // below is skipped.
        if(SoftApSdk.getsUseExternalParam()){
            String serverHost = SoftApSdk.getServerHost();
            String cactype = SoftApSdk.getCaType();
            mParams.setServerHost(serverHost);
            mParams.setCaType(cactype);
            udpConfigReq.setParams(mParams);
            Log.d("softap", "using external params: serverHost = " + serverHost + ", caType = " + cactype);
        }else {
            String cactype = ENV_DEV;
            // Substring checks run in the order dev, test, pre, hotfix, poc, so the first match
            // wins and anything else counts as release.
            if (transferUrl.contains(ENV_DEV)) {
                cactype = ENV_DEV;
                setServerAndCaType(mParams, transferUrl, cactype);
            } else if (transferUrl.contains(ENV_TEST)) {
                cactype = ENV_TEST;
                setServerAndCaType(mParams, transferUrl, cactype);
            } else if (transferUrl.contains(ENV_PRE)) {
                cactype = ENV_PRE;
                setServerAndCaType(mParams, transferUrl, cactype);
            } else if (transferUrl.contains(ENV_HOTFIX)) {
                cactype = ENV_HOTFIX;
                setServerAndCaType(mParams, transferUrl, cactype);
            } else if (transferUrl.contains(ENV_POC)) {
                cactype = ENV_POC;
                setServerAndCaType(mParams, transferUrl, cactype);
            } else {
                cactype = ENV_RELEASE;
                //aws通道直接使用服务地址
                String serverHost = useAws ? transferUrl : CN_RELEASE_HOST;
                setServerAndCaType(mParams, serverHost, cactype);
            }

            udpConfigReq.setParams(mParams);
        }
        return udpConfigReq.toJson();
    }

    /**
     * 按小时返回时区偏移
     */
    private static int createGmtOffset() {
        // The raw offset excludes daylight saving and integer division truncates, so +5:30
        // (19800000 ms) gives 5 and -3:30 gives -3.
        TimeZone tz = TimeZone.getDefault();
        return tz.getRawOffset() / 3600000;
    }

    private static String createTimeArea() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    private static final String ENV_RELEASE = "release";
    private static final String ENV_PRE = "pre";
    private static final String ENV_TEST = "test";
    private static final String ENV_DEV = "dev";
    private static final String ENV_HOTFIX = "hotfix";
    private static final String ENV_POC = "poc";
    private static final String CN_RELEASE_HOST = "device.example";
    private static final int CN_PORT = 1884;

    private static final int AWS_PORT = 443;
    private static final String CLOUD_TYPE_EMQ = "EMQ";
    private static final String CLOUD_TYPE_AWS = "AWS";

    private static void setServerAndCaType(UdpConfigReq.ParamsBean mParams, String transferUrl, String env) {
        mParams.setCaType(env);
        if (!TextUtils.isEmpty(transferUrl)) {
            if (TextUtils.equals(ENV_PRE, env) ||
                    TextUtils.equals(ENV_RELEASE, env) ||
                    TextUtils.equals(ENV_HOTFIX, env)) {
                transferUrl = transferUrl.replace("https://", "").replace("io.zx", "device");
            } else {
                transferUrl = transferUrl.replace("https://", "").replace("io", "device");
            }
        }
        mParams.setServerHost(transferUrl);
    }

}
