/*
 * Reads the agreement data kept in the "logout_protected" store and records which version has been
 * seen. getMainPact parses the saved network JSON into a PactUpdateBean. needToShowUpdatePact
 * compares the stored network version with the local one. saveLocalVersionCode raises the local
 * one, so later checks return false until a newer network version is stored.
 */
package app.pact;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralsadex.appmain.bean.PactUpdateBean;
import com.ralsadex.libmmkv.Mmkv;
import com.ralsadex.libmmkv.MmkvCache;

public final class PactUtils {
    public static final PactUtils INSTANCE;

    static {
        PactUtils instance = new PactUtils();
        INSTANCE = instance;
    }

    private PactUtils() {
    }

    //读取MMKV缓存中服务器下发的协议内容，没有则返回null
    public static PactUpdateBean getMainPact() {
        String json = MmkvCache.getMmkv("logout_protected").getString("main_pact_network_json");

        PactUpdateBean bean;
        // A missing or empty string gives null without invoking Gson.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            bean = gson.fromJson(json, PactUpdateBean.class);
        } else {
            bean = null;
        }

        return bean;
    }

    //根据MMKV缓存中的版本号判断协议是否有更新。
    public static boolean needToShowUpdatePact() {
        Mmkv mmkv = MmkvCache.getMmkv("logout_protected");
        // Both codes default to 0 when absent, so with no network version stored the test is 0 >
        // local and returns false; net 3 against local 2 returns true.
        int localVersionCode = mmkv.getInt("main_pact_local_versioncode", 0);
        int netVersionCode = mmkv.getInt("main_pact_net_versioncode", 0);
        boolean needUpdate = false;

        //服务器版本号大于本地版本号就表示有更新。
        Log.i("PactUtils", "needToShowUpdatePact: localVersionCode = " + localVersionCode + "   netVersionCode = " + netVersionCode);
        if (netVersionCode > localVersionCode) {
            needUpdate = true;
        }

        return needUpdate;
    }

    //保存版本号到MMKV
    public static void saveLocalVersionCode(int versionCode) {
        MmkvCache.getMmkv("logout_protected").setInt("main_pact_local_versioncode", versionCode);
    }
}
