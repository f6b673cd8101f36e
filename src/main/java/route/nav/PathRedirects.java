/*
 * Static table of route redirects, filled once when the class loads and read by
 * RouteBuilder.setPath.
 */
package route.nav;

import androidx.collection.ArrayMap;

/**
 * <h2>描述</h2> 路由重定向
 */
public abstract class PathRedirects {

    public static final ArrayMap redirects = new ArrayMap();

    static {
        redirects.put("", "");

        //uikit模块的webView页面重定向到/webView/web
        redirects.put("/uikit/web", "/webView/web");
        redirects.put("/iot/detail", "/bmreact/detail");
        //告警弹窗的消息中心入口重定向到消息中心页
        redirects.put("/message/main/center", "/message/messageActivity");

    }

    /***
     * 路由重定向
     * @return 重定向后的path, 如果没有重定向则是原始path
     */
    public static String resolvePath(String path) {
        // The lookup matches exactly: "/iot/detail" becomes "/bmreact/detail", and an unlisted
        // path comes back unchanged.
        String redirectsPath = (String) redirects.get(path);
        return redirectsPath != null ? redirectsPath : path;
    }
}
