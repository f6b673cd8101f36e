// Stand-in for the TV cast SDK (not served by Maven Central): takes a screenshot of the connected TV.
// The TV answers with the address of the picture; the callbacks hear it on the main thread.
package castsdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.cast.listener.BaseSessionListener;
import app.cast.listener.CastManager;
import session.CastSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShotPicProxy extends BaseSessionListener {
    public interface ShotPicCallback {
        void onGetPicUrl(String url);

        void onFail();

        void onUnSupport();

        void onUnSupport(int code);

        void onSuccess(Bitmap bitmap);

        void onRemoteStorageFull();

        void onTvNotConnected();
    }

    /** The screenshot request to the TV. */
    public static final class ShotCommand {
    }

    private static volatile ShotPicProxy instance;
    private final List<ShotPicCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ShotPicProxy() {
    }

    public static ShotPicProxy getInstance() {
        if (instance == null) {
            synchronized (ShotPicProxy.class) {
                if (instance == null) {
                    instance = new ShotPicProxy();
                    CastManager.getInstance().addMonitorListener(instance);
                }
            }
        }
        return instance;
    }

    public void addCallback(ShotPicCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void start() {
        CastSession session = this.session;
        if (session == null || !session.isConnected()) {
            handler.post(() -> {
                for (ShotPicCallback callback : callbacks) {
                    callback.onTvNotConnected();
                }
            });
            return;
        }
        session.sendMessage(new ShotCommand());
        String url = session.screenshot();
        handler.post(() -> {
            for (ShotPicCallback callback : callbacks) {
                callback.onGetPicUrl(url);
            }
        });
    }
}
