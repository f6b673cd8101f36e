// Stand-in for the TV cast SDK (not served by Maven Central): who the phone is, told to the TV once
// a session is up.
package app.report;

public class SessionParams {
    public String author;
    public String title;
}
