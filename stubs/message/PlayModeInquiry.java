// Stand-in for the TV cast SDK (not served by Maven Central): a message the phone sends to the TV over
// a cast session (session.CastSession); the stand-in TV keeps what it receives.
package message;

public class PlayModeInquiry {
}
