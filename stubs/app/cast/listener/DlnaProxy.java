// Stand-in for the TV cast SDK (not served by Maven Central): its DlnaProxy, one of the session listeners
// the cast start registers; nothing of the app uses its features, so it only follows the sessions.
package app.cast.listener;

public class DlnaProxy extends BaseSessionListener {
    private static final DlnaProxy INSTANCE = new DlnaProxy();

    public static DlnaProxy getInstance() {
        return INSTANCE;
    }
}
