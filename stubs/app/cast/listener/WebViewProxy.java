// Stand-in for the TV cast SDK (not served by Maven Central): its WebViewProxy, one of the session listeners
// the cast start registers; nothing of the app uses its features, so it only follows the sessions.
package app.cast.listener;

public class WebViewProxy extends BaseSessionListener {
    private static final WebViewProxy INSTANCE = new WebViewProxy();

    public static WebViewProxy getInstance() {
        return INSTANCE;
    }
}
