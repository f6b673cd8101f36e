// Stand-in for the TV cast SDK (not served by Maven Central): a message the phone sends to the TV over
// a cast session (session.CastSession); the stand-in TV keeps what it receives.
package app.cast.message;

/** Opens an app on the TV with a payload (a document or video to show). */
public class CastMessage {
    public String type;
    public String appName;
    public String packageName;
    public String activityName;
    public String category;
    public String tag;
    public String payload;
    public int flags;
}
