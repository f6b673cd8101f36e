// Part of the cloud backend stand-in (Backend): the H5 host's pages that the app shows in its web
// view (WebViewActivity). The help page talks to the app through its JavaScript bridge, the way
// the real pages do: window._dsbridge.call(name, argsJson), with "_dscbstub" naming the page
// function an asynchronous answer goes to.
package backend;

final class WebPageRoutes {
    /** Path of the help page, on the H5 host (host_config.json "iot_h5"). */
    static final String HELP_PAGE = "/h5/help/bridge.html";

    WebPageRoutes(Backend backend) {
        backend.on("GET", HELP_PAGE, call -> new Backend.Page("text/html", HELP_HTML));
    }

    private static final String HELP_HTML = String.join("\n",
            "<!DOCTYPE html>",
            "<html>",
            "<head><meta charset=\"utf-8\"><title>Device help</title></head>",
            "<body>",
            "<h1 id=\"heading\">Device help</h1>",
            "<p id=\"platform\"></p>",
            "<script>",
            "var appearance = '{\"data\":{\"theme\":\"light\",\"style\":\"default\",\"title\":\"Device help\",\"titleColor\":\"#212126\",\"backgroundColor\":\"#FFFFFF\"}}';",
            "var appInfo = '{\"data\":{}}';",
            "var register = '{\"data\":{\"appName\":\"help\",\"appId\":\"h5-help\",\"appSecret\":\"none\"},\"_dscbstub\":\"onRegistered\"}';",
            "function onRegistered(result) {",
            "  document.getElementById('heading').setAttribute('data-registered', result.code);",
            "}",
            "if (window._dsbridge) {",
            "  _dsbridge.call('jsSetNavigationBarAppearanceSync', appearance);",
            "  var info = JSON.parse(_dsbridge.call('jsGetAppInfoSync', appInfo));",
            "  document.getElementById('platform').textContent = info.data.data.platform;",
            "  _dsbridge.call('jsRegisterPlatformAsync', register);",
            "}",
            "</script>",
            "</body>",
            "</html>");
}
