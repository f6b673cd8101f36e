package jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The JavaScript object ("android_handler") a page opened in CommonWebActivity gets when the
 * opener asks for it: it belongs to that page and its web view.
 */
public class JsHandler {
    private final Activity activity;
    private final WebView webView;

    public JsHandler(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
