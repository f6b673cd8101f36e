// Stand-in for the TV cast SDK (not served by Maven Central): a message the phone sends to the TV over
// a cast session (session.CastSession); the stand-in TV keeps what it receives.
package message;

/** Text typed on the TV keyboard. */
public class TextMessage {
    public String text;
}
