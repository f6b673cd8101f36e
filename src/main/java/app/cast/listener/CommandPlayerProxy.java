/*
 * Receives raw command strings of the form id>>body from a cast session, splits off the numeric
 * id, and passes id and body to a subclass's onCommand on the main thread. The message listener is
 * created once in the constructor, so the same reference is used whenever it is added to or
 * removed from the session. sendMessage wraps a body in a CommandMessage and sends it only while
 * the session is connected.
 */
package app.cast.listener;

import android.os.Handler;
import android.os.Looper;

import session.CastSession;
import message.CommandMessage;

import app.logging.Log2;

public abstract class CommandPlayerProxy extends BaseSessionListener {
    private static final String logTag = "p0";

    private CastSession.MessageListener callback;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CommandPlayerProxy() {
        callback = s -> handleCommand(s);
    }

    private void dispatchCommand(final int id, final StringBuilder builder) {
        onCommand(id, builder.toString().trim());
    }

    /**
     * Only the first >> separates the id. The remaining tokens are joined back with >> so the body
     * keeps its own separators: "7>>a>>b" gives id 7 and body "a>>b". String.split drops trailing
     * empty tokens, so "7>>a>>" yields body "a", and "7>>" is rejected as invalid. A non-numeric
     * id throws NumberFormatException, which is caught and logged.
     */
    private void handleCommand(String s) {
        if (s != null) {
            String[] tokens = s.split(">>");
            if (tokens.length < 2) {
                Log2.print("invalid command");
                return;
            }
            final StringBuilder builder = new StringBuilder();
            for (int i = 1; i < tokens.length; i++) {
                builder.append(tokens[i]);
                if (i < (tokens.length - 1)) {
                    builder.append(">>");
                }
            }
            try {
                final int id = Integer.parseInt(tokens[0]);
                // Posting to the main looper makes onCommand run on the main thread, whatever
                // thread delivered the string; the body is trimmed there.
                handler.post(() -> dispatchCommand(id, builder));
            } catch (Exception e) {
                Log2.error(logTag, "protocol invalid:" + e.getMessage());
            }
        }
    }

    @Override
    public void onSessionAttached(CastSession session) {
        super.onSessionAttached(session);
        if (this.session != null && callback != null) {
            this.session.removeMessageListener(callback);
        }
    }

    @Override
    public void onSessionDetached(CastSession session) {
        super.onSessionDetached(session);
        this.session.addMessageListener(callback);
    }

    public final void sendMessage(int id, String body) {
        if (this.session != null && session.isConnected()) {
            this.session.sendMessage(new CommandMessage(258, body));
        }
    }

    protected abstract void onCommand(int id, String body);
}
