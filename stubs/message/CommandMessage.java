// Stand-in for the TV cast SDK (not served by Maven Central): a message the phone sends to the TV over
// a cast session (session.CastSession); the stand-in TV keeps what it receives.
package message;

/** A numbered command with a body. */
public class CommandMessage {
    public final int id;
    public final String body;

    public CommandMessage(int id, String body) {
        this.id = id;
        this.body = body;
    }
}
