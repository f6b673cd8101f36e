/*
 * Runs one body-fat scale pairing on a shared BodyFatScaleData. onStart launches WeightTask with
 * the listener and a continuous Bluetooth search. An advertised name that starts with the device
 * type ends the search, records the scale's address as a completed weighing and starts
 * BindBodyFatScaleTask on the same data. A scan error or search timeout stops the search and
 * reports bindBodyFatScaleFail. setDeviceType must run before onStart, because every scan result
 * is checked against it. cancel stops the search and both tasks and keeps later results from
 * binding or reporting.
 */
package com.ralsadex.tsmart.confignet.model.bodyfatscale;

import android.text.TextUtils;

import com.ralsadex.bmiot_object_model.beans.WeightBean;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.bean.BleSearchWrapper;
import com.ralsadex.libsoftap.ble.search.BleScanCallback;
import com.ralsadex.libsoftap.ble.search.BleSearchConfig;
import com.ralsadex.libsoftap.ble.search.BleSearchManager;

import java.util.List;

/**
 * Pairs a body-fat scale: the scale shows up in a Bluetooth search (advertising its type as its
 * name) when stepped on (WeightTask), then the phone combines it with the account
 * (BindBodyFatScaleTask). A scale not seen within the search time fails the pairing.
 */
public class BodyFatScaleConfigNetTaskFlow {
    private static final String TAG = "BodyFatScaleTaskFlow";
    /**
     * One minute, in milliseconds, given to the search as its search circle; when onSearchTimeout
     * fires, the pairing fails.
     */
    private static final long SEARCH_TIME = 60_000L;

    private final BodyFatScaleData data;
    private WeightTask weightTask;
    private BindBodyFatScaleTask bindTask;
    /**
     * Set by cancel and cleared by onStart; checked after the search stops so a cancelled run
     * neither binds nor reports failure.
     */
    private boolean cancelled;

    private final BleScanCallback scanCallback = new BleScanCallback() {
        @Override
        public void onLeScan(List wrappers) {
            for (Object o : wrappers) {
                BleSearchWrapper wrapper = (BleSearchWrapper) o;
                // Prefix match: with device type "ABC", a name "ABC-01" matches but "XABC" does
                // not. With no device type set, nothing matches, so the run can only fail or be
                // cancelled.
                if (wrapper.getBleName() != null && !TextUtils.isEmpty(data.getDeviceType())
                        && wrapper.getBleName().startsWith(data.getDeviceType())) {
                    onScaleFound(wrapper);
                    // Returning after the first match keeps the rest of this batch from starting a
                    // second bind.
                    return;
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            fail("scan failed " + errorCode);
        }

        @Override
        public void onSearchTimeout() {
            fail("no scale found");
        }
    };

    public BodyFatScaleConfigNetTaskFlow(BodyFatScaleData data) {
        this.data = data;
    }

    public void setDeviceType(String deviceType) {
        data.setDeviceType(deviceType);
    }

    public void setCategory(String category) {
        data.setCategory(category);
    }

    public void onStart() {
        cancelled = false;
        weightTask = new WeightTask(data.getListener());
        weightTask.start();
        BleSearchManager.getInstance().startSearch(scanCallback,
                new BleSearchConfig.Builder().setContinueSearch(true).setSearchCircle(SEARCH_TIME).build());
    }

    private void onScaleFound(BleSearchWrapper wrapper) {
        // The search is stopped before the cancelled check, so even a cancelled run leaves no
        // search running.
        BleSearchManager.getInstance().stopSearch(false, scanCallback);
        if (cancelled) {
            return;
        }
        TLog.i(TAG, "scale found " + wrapper);
        // The weighing carries only the scale's MAC address and a completed status, and it is set
        // on the shared data before the bind task that receives that data starts.
        data.setWeightBean(new WeightBean()
                .setMac(wrapper.getBluetoothDevice().getAddress())
                .setStatus(WeightBean.STATUS_ON_MEASURE_COMPLETED));
        bindTask = new BindBodyFatScaleTask(data);
        bindTask.start();
    }

    private void fail(String why) {
        BleSearchManager.getInstance().stopSearch(false, scanCallback);
        TLog.i(TAG, "pairing failed: " + why);
        // The listener may be null; a failure is then only logged.
        if (!cancelled && data.getListener() != null) {
            data.getListener().bindBodyFatScaleFail();
        }
    }

    public void cancel() {
        cancelled = true;
        BleSearchManager.getInstance().stopSearch(false, scanCallback);
        if (weightTask != null) {
            weightTask.cancel();
        }
        if (bindTask != null) {
            bindTask.cancel();
        }
    }
}
