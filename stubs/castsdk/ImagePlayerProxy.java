// Stand-in for the TV cast SDK (not served by Maven Central): shows pictures on the connected TV. It
// follows the cast sessions as the other proxies do (a monitor listener of CastManager) and sends
// each picture action to the TV as an ImageCommand.
package castsdk;

import app.cast.listener.BaseSessionListener;
import app.cast.listener.CastManager;
import session.CastSession;

public class ImagePlayerProxy extends BaseSessionListener {
    public interface PlayListener {
        void onPlayStateChanged(int oldState, int newState, String s, String s1);

        void onRemoteScale(float scale, float x, float y);

        void onRemoteMove(float x, float y);

        void onRemoteNext();

        void onRemotePre();

        void onRemoteSlideModeChanged(int mode);

        void onRemoteRotate(int degree);
    }

    /** A picture action for the TV: play, stop, rotate, move, zoom, save. */
    public static final class ImageCommand {
        public final String action;
        public final String value;

        ImageCommand(String action, String value) {
            this.action = action;
            this.value = value;
        }

        @Override
        public String toString() {
            return action + ":" + value;
        }
    }

    private static volatile ImagePlayerProxy instance;
    private PlayListener listener;

    private ImagePlayerProxy() {
    }

    public static ImagePlayerProxy getInstance() {
        if (instance == null) {
            synchronized (ImagePlayerProxy.class) {
                if (instance == null) {
                    instance = new ImagePlayerProxy();
                    CastManager.getInstance().addMonitorListener(instance);
                }
            }
        }
        return instance;
    }

    public void setOnPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    private boolean send(String action, String value) {
        CastSession session = this.session;
        if (session == null || !session.isConnected()) {
            return false;
        }
        session.sendMessage(new ImageCommand(action, value));
        return true;
    }

    public void play(String url, int index, boolean slide) {
        if (send("play", url) && listener != null) {
            listener.onPlayStateChanged(0, 1, url, String.valueOf(index));
        }
    }

    public void stop() {
        send("stop", "");
    }

    /** Whether the TV can keep a picture shown on it. */
    public boolean canSave() {
        return session != null && session.isConnected();
    }

    public void rotate(boolean clockwise, int degree) {
        send("rotate", (clockwise ? "" : "-") + degree);
    }

    public void moveBy(int dx, int dy) {
        send("move", dx + "," + dy);
    }

    public void zoom(float scale, float x, float y) {
        send("zoom", scale + "@" + x + "," + y);
    }

    public void save() {
        send("save", "");
    }
}
