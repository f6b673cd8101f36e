// Stand-in for the TV cast SDK (not served by Maven Central): a message the phone sends to the TV over
// a cast session (session.CastSession); the stand-in TV keeps what it receives.
package message;

/** Seeks to a position (milliseconds): body for a video, position for a song. */
public class SeekMessage {
    public String body;
    public String position;
}
