/*
 * Each accelerometer reading is turned into one magnitude, and the listener fires when that
 * magnitude passes the threshold, at most once per interval. register subscribes this object to
 * the default accelerometer, and unregister removes it. The listener is read on every reading, so
 * it can be set or replaced while registered. lastShakeTime is the only state carried between
 * readings.
 */
package shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells a listener when the phone is shaken, from the accelerometer, between register and
 * unregister. Shakes closer than SHAKE_INTERVAL_MS to the last one are not reported again.
 */
public class ShakeUtils implements SensorEventListener {
    /** Acceleration (m/s², gravity included) above which a reading counts as a shake. */
    private static final float SHAKE_THRESHOLD = 25f;
    private static final long SHAKE_INTERVAL_MS = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShakeTime;

    public ShakeUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    public void register() {
        // With no sensor service or no accelerometer, register does nothing and no shake is ever
        // reported.
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The magnitude includes gravity, so a phone lying still reads about 9.8. For example
        // x=15, y=15, z=10 gives sqrt(550) ≈ 23.5, which is still under 25 and not a shake.
        double acceleration = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        // lastShakeTime starts at 0, so the first strong reading passes the interval check. A
        // second reading 800 ms after a reported shake is ignored and does not move lastShakeTime.
        if (acceleration > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL_MS) {
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
