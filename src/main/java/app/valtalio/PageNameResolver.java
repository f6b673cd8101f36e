/*
 * Resolves analytics page names from the current screen. Lookup tables keyed by simple class names
 * map known screens to display labels, and unknown screens fall back to their own simple class
 * name.
 */
package app.valtalio;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.tsmart.confignet.auto.AddDeviceActivity;
import com.ralsadex.tsmart.confignet.auto.ConfigureDeviceNetWorkActivity;
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity;
import com.ralsadex.tsmart.confignet.manual.DevSearchActivity;
import com.ralsadex.tsmart.confignet.manual.ResetDevActivity;
import com.ralsadex.tsmart.confignet.manual.SearchDeviceActivity;
import com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class PageNameResolver {

    /**
     * Keys are simple class names, so classes sharing a simple name share one entry. The literal
     * string keys are matched the same way.
     */
    private static final Map<String, String> pageNames;
    private static final Map<String, String> pageTitles;

    static {
        pageNames = new HashMap<>();
        //添加设备类
        pageNames.put(AddDeviceActivity.class.getSimpleName(), "添加设备发现设备");
        pageNames.put(ResetDevActivity.class.getSimpleName(), "重置设备");
        pageNames.put("IotFragment", "首页发现设备");
        //设备搜索wifi页面
        pageNames.put(SearchDeviceActivity.class.getSimpleName(), "搜索设备页面");
        //离线帮助页
        pageNames.put("DevControlRnActivity", "离线帮助页");

        pageTitles = new HashMap<>();
        pageTitles.put(DevSearchActivity.class.getSimpleName(), "搜索设备");
        pageTitles.put(AddDeviceActivity.class.getSimpleName(), "添加设备");
        pageTitles.put(ResetDevActivity.class.getSimpleName(), "重置设置");
        pageTitles.put(SearchDeviceActivity.class.getSimpleName(), "搜索设备");
        pageTitles.put(ChoseDeviceWorkWifiActivity.class.getSimpleName(), "输入设备工作Wi-Fi");
        pageTitles.put(ConfigureDeviceNetWorkActivity.class.getSimpleName(), "添加设备");
        pageTitles.put(AddRouterTipsActivity.class.getSimpleName(), "添加设备");
    }

    /**
     * Needs a non-null context, since it calls getClass on it. A missing or empty label leaves the
     * simple class name, so an unmapped MainActivity gives "MainActivity".
     */
    public static String getPageName(Context context) {
        String pageName = context.getClass().getSimpleName();
        String newName = pageNames.get(pageName);
        if(!TextUtils.isEmpty(newName)){
            pageName = newName;
        }
        return pageName;

    }

    /**
     * Returns the fixed key "pageName" for any context, and an empty string for null.
     */
    public static String getPageKey(Context context) {
        if (context == null) {
            return "";
        }
        return "pageName";
    }

    /**
     * Returns an empty string for every class.
     */
    public static String getClassDescription(Class<?> clz) {
        return "";
    }
}
