// Part of the cloud backend stand-in (Backend): the device control panels (React Native bundles).
// Every product has one panel: the product info (DeviceRoutes) names its package, version and
// download URL (panelInfo); the URL serves a small zip holding the bundle (main.jsbundle) and its
// manifest.json. The URL is a signed one that runs out at expireTime (seconds): the app asks
// /file/signature/path for a fresh one, which carries a signature query. Renaming a device
// (set_device_info) is kept in the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class PanelRoutes {
    /** Path of the bundle zips; "file.zx" marks a signed file URL to the app. */
    public static final String BUNDLE_PATH = "/rn/file.zx/";
    public static final String SIGNATURE_PATH = "/file/signature/path";
    public static final String SET_DEVICE_INFO_PATH = "/ac-commerce/app/device/set_device_info";

    /** A product's panel as the product info hands it out. */
    public static final class Panel {
        public String version = "1.0.0";
        /** When the signed URL runs out, in seconds since the epoch. */
        public long expireTime = System.currentTimeMillis() / 1000 + 3600;
        /** "1" React Native; the app opens nothing else. */
        public String appType = "1";
        /** 1 when the panel needs a newer app. */
        public int hasHighVersion = 0;
        /** Set when the bundle also shows the device's message boxes. */
        public String eventAppParams = "{\"msgBox\":\"1\"}";
    }

    /** Panels by product key, made on first use. */
    public static final Map<String, Panel> PANELS = new LinkedHashMap<>();
    private static final AtomicInteger signatures = new AtomicInteger();

    private final Backend backend;

    PanelRoutes(Backend backend) {
        this.backend = backend;
        backend.on("GET", BUNDLE_PATH + "{file}", this::bundle);
        backend.on("POST", SIGNATURE_PATH, this::signature);
        backend.on("POST", SET_DEVICE_INFO_PATH, this::setDeviceInfo);
    }

    public static synchronized Panel panel(String productKey) {
        return PANELS.computeIfAbsent(productKey, key -> new Panel());
    }

    /** "com.ralsadex.<category>": the app takes the third part as the panel's module name. */
    public static String packageName(State.Device device) {
        return "com.ralsadex." + device.category.toLowerCase();
    }

    public static String bundleUrl(String region, State.Device device) {
        return Backend.url(region) + BUNDLE_PATH + packageName(device) + "-" + panel(device.productKey).version + ".zip";
    }

    /** The panel fields of a device's product info (AppInfo). */
    static Map<String, Object> panelInfo(Backend.Call call, State.Device device) {
        Panel panel = panel(device.productKey);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("appType", panel.appType);
        info.put("packageName", packageName(device));
        info.put("letAppVersion", panel.version);
        info.put("letAppUrl", bundleUrl(call.region(), device));
        info.put("expireTime", panel.expireTime);
        info.put("hasHighVersion", panel.hasHighVersion);
        info.put("eventAppParams", panel.eventAppParams);
        return info;
    }

    /** GET the zip of "<packageName>-<version>.zip". */
    private Object bundle(Backend.Call call) {
        String file = call.pathParam("file");
        if (!file.endsWith(".zip") || file.lastIndexOf('-') < 0) {
            return new Backend.Reply(404, Backend.iotError("404", "no such bundle"));
        }
        String packageName = file.substring(0, file.lastIndexOf('-'));
        String version = file.substring(file.lastIndexOf('-') + 1, file.length() - ".zip".length());
        byte[] zip = zip(packageName, version);
        return new Backend.Stream("application/zip", zip, zip.length, 0);
    }

    static byte[] zip(String packageName, String version) {
        String module = packageName.substring(packageName.lastIndexOf('.') + 1);
        String bundle = "// panel " + packageName + " " + version + "\n"
                + "var AppRegistry = require('react-native').AppRegistry;\n"
                + "AppRegistry.registerComponent('" + module + "', function () { return function Panel() { return null; }; });\n";
        String manifest = "{\"android\":{\"packageName\":\"" + packageName + "\",\"version\":\"" + version + "\"}}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("main.jsbundle"));
            zip.write(bundle.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** {"url": [...]}: each URL signed anew, in the same order. */
    private Object signature(Backend.Call call) {
        List<String> signed = new ArrayList<>();
        JsonElement urls = call.json().get("url");
        JsonArray list = urls != null && urls.isJsonArray() ? urls.getAsJsonArray() : new JsonArray();
        long expires = System.currentTimeMillis() / 1000 + 3600;
        for (JsonElement url : list) {
            String plain = url.getAsString();
            int query = plain.indexOf('?');
            signed.add((query < 0 ? plain : plain.substring(0, query))
                    + "?signature=" + signatures.incrementAndGet() + "&expires=" + expires);
        }
        return Backend.iotOk(signed);
    }

    /** {deviceId, nickName, isDefault}: the device's new name. */
    private Object setDeviceInfo(Backend.Call call) {
        String deviceId = call.json().has("deviceId") ? call.json().get("deviceId").getAsString() : "";
        for (State.Device device : backend.state.devices) {
            if (device.deviceId.equals(deviceId)) {
                device.name = call.json().get("nickName").getAsString();
                return Backend.iotOk(null);
            }
        }
        return Backend.iotError("40404", "no such device: " + deviceId);
    }
}
