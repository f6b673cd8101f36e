/*
 * Bridges C7AiAnimView to JavaScript under the name "C7AiAnimView". Four props each read a map,
 * pull out typed fields and call the matching setter on the view: image URIs, radar visibility, a
 * list of human locations and the on/off switch. Setting switchStatus also installs a callback
 * that sends each reported human bottom value back to JavaScript as the onHumanBottomChanged
 * direct event. That event uses the context kept from the most recent createViewInstance call.
 * Every prop handler catches and logs its own exceptions.
 */
package com.ralsadex.bmreact.device.rnpackage.apng;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ralsadex.bmreact.widget.C7AiAnimView;
import com.ralsadex.bmreact.widget.HumanLocation;
import com.ralsadex.liblog.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class C7AiAnimViewManager extends SimpleViewManager<C7AiAnimView> {
    private static final String TAG = "C7AiAnimViewManager";

    /**
     * Shared by all views this manager creates; each createViewInstance call overwrites it, so the
     * event callback uses the latest context.
     */
    private ThemedReactContext context;
    private static final String ON_HUMAN_BOTTOM_CHANGED = "onHumanBottomChanged";

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to an identical registration name, so JavaScript receives the
        // event through an onHumanBottomChanged prop.
        return MapBuilder.<String, Object>builder()
                .put(ON_HUMAN_BOTTOM_CHANGED, MapBuilder.of("registrationName", ON_HUMAN_BOTTOM_CHANGED))
                .build();
    }

    @NonNull
    @Override
    public String getName() {
        return "C7AiAnimView";
    }

    @ReactProp(name = "apngImages")
    public void setApngImages(C7AiAnimView apngView, ReadableMap val) {
        try {
            String humanLeftUri = val.getString("humanLeftUri");
            String humanRightUri = val.getString("humanRightUri");
            String humanCenterUri = val.getString("humanCenterUri");
            String acWindUri = val.getString("acWindUri");
            String acRadarUri = val.getString("acRadarUri");
            TLog.i(TAG, " humanLeftUri:" + humanLeftUri
                    + " humanRightUri:" + humanRightUri
                    + " humanCenterUri:" + humanCenterUri
                    + " acWindUri:" + acWindUri
                    + " acRadarUri:" + acRadarUri);
            // The view takes the URIs in left, center, right, wind, radar order, which differs
            // from the order they are read above.
            apngView.setImageUris(humanLeftUri, humanCenterUri, humanRightUri, acWindUri, acRadarUri);
        } catch (Exception e) {
            TLog.e(TAG, "setImageUri Exception:" + e.getMessage());
        }
    }

    @ReactProp(name = "toggleRadarAnim")
    public void toggleRadarAnim(C7AiAnimView apngView, ReadableMap val) {
        try {
            int toggleRadarAnim = val.getInt("toggleRadarAnim");
            TLog.i(TAG, "toggleRadarAnim toggleRadarAnim:" + toggleRadarAnim);
            // Only the value 1 shows the radar; 0 or any other integer hides it.
            apngView.setRadarShown(toggleRadarAnim == 1);
        } catch (Exception e) {
            TLog.e(TAG, "toggleRadarAnim Exception:" + e.getMessage());
        }
    }

    @ReactProp(name = "humanLocation")
    public void updateHumanLocation(C7AiAnimView apngView, ReadableMap val) {
        try {
            ReadableArray rdHumanLocations = val.getArray("humanLocations");
            List<HumanLocation> locations = new ArrayList<>();
            // A missing or empty array still reaches setHumanLocations as an empty list, and null
            // entries inside the array are skipped.
            if (rdHumanLocations != null && rdHumanLocations.size() > 0) {
                for (int i = 0; i < rdHumanLocations.size(); i++) {
                    ReadableMap map = rdHumanLocations.getMap(i);
                    if (map != null) {
                        int angle = map.getInt("angle");
                        double rdDistance = map.getDouble("distance");
                        // The distance from JavaScript is passed through computeOffset before it
                        // is stored.
                        HumanLocation location = new HumanLocation(angle, C7AiAnimView.Companion.computeOffset(rdDistance));
                        TLog.i(TAG, "humanLocation:" + location);
                        locations.add(location);
                    }
                }
            }
            // If an entry lacks "angle" or "distance", the exception is thrown before this call,
            // so the view keeps its previous locations.
            apngView.setHumanLocations(locations);
        } catch (Exception e) {
            TLog.e(TAG, "updateHumanLocation Exception:" + e.getMessage());
        }
    }

    @ReactProp(name = "switchStatus")
    public void updateSwitchStatus(C7AiAnimView apngView, ReadableMap val) {
        try {
            int  switchStatus = val.getInt("switchStatus");
            TLog.i(TAG, "switchStatus:" + switchStatus);
            apngView.setAcOpen(switchStatus == 1);
            // The callback is installed each time switchStatus is set, so this manager sends no
            // human bottom events until that prop has been set at least once.
            apngView.setHumanLocationBottomY(humanBottom -> {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("humanBottom", humanBottom);
                TLog.i(TAG, "updateSwitchStatus: humanBottom:" + humanBottom);
                // The event is addressed by the view's React tag from getId, which lets JavaScript
                // route it to the matching component instance.
                context.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(apngView.getId(), ON_HUMAN_BOTTOM_CHANGED, writableMap);
            });
        } catch (Exception e) {
            TLog.e(TAG, "updateBackground Exception:" + e.getMessage());
        }
    }

    @NonNull
    @Override
    protected C7AiAnimView createViewInstance(@NonNull ThemedReactContext reactContext) {
        this.context = reactContext;
        return new C7AiAnimView(reactContext);
    }
}
