package player;

import android.view.Surface;
import android.view.SurfaceView;

/**
 * The door camera's player: the camera it plays (id, address), the one surface view all video
 * layouts share, the surface the picture is drawn on and the kind of network it streams over.
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private String uid;
    private String address;
    private SurfaceView surfaceView;
    private Surface surface;
    private int networkType;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void init(String uid, String address) {
        this.uid = uid;
        this.address = address;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** 0 when not on Wi-Fi, 6 on Wi-Fi. */
    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
