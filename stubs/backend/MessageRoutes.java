// Part of the cloud backend stand-in (Backend): the message centre (/message-center/*: overview,
// lists, read state, the latest message) and the push registration of the phone (third-party
// push token at login, removed at logout), answered from State.messages and State.saved.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {
    private static final String BASE = "/ac-commerce/app/message-center/";
    /** State.saved key of the push registration the app sent last (null after logout). */
    static final String PUSH_REGISTRATION = "pushRegistration";

    private final Backend backend;

    MessageRoutes(Backend backend) {
        this.backend = backend;
        backend.on("POST", BASE + "get_message_overview", this::overview);
        backend.on("POST", BASE + "get_message_list", this::list);
        backend.on("POST", BASE + "update_message_state", this::updateState);
        backend.on("POST", BASE + "get_latest", this::latest);
        backend.on("POST", BASE + "update_third_push_token", this::registerPush);
        backend.on("POST", "/v1/auth/user_logout", this::unregisterPush);
    }

    private Messages messages() {
        return backend.state.messages;
    }

    /** MessageOverviewBean: unread notices, and per device its newest message and unread count. */
    private Object overview(Backend.Call call) {
        List<Map<String, Object>> devices = new ArrayList<>();
        synchronized (messages()) {
            for (String deviceId : messages().devices()) {
                Messages.Message newest = messages().of(Messages.TYPE_DEVICE, deviceId).get(0);
                State.Device device = device(deviceId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("productKey", device == null ? null : device.productKey);
                item.put("deviceId", deviceId);
                item.put("deviceName", device == null ? deviceId : device.name);
                item.put("redPoint", messages().unread(Messages.TYPE_DEVICE, deviceId));
                item.put("msgTime", newest.time);
                item.put("messageTitle", newest.title);
                item.put("projectName", device == null ? null : projectName(device.projectId));
                item.put("parentDeviceId", "");
                item.put("msgId", newest.msgId);
                item.put("projectId", device == null ? null : device.projectId);
                item.put("category", device == null ? null : device.category);
                devices.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("notice", messages().unread(Messages.TYPE_SYSTEM, null));
            data.put("devices", devices);
            data.put("timestamp", System.currentTimeMillis());
            return Backend.iotOk(data);
        }
    }

    /**
     * MessageBean: one page (offset is the page index) of the system notices or of one device's
     * messages, newest first; the messages listed count as read from then on.
     */
    private Object list(Backend.Call call) {
        JsonObject body = call.json();
        int type = intOf(body, "type", Messages.TYPE_SYSTEM);
        int pageSize = Math.max(1, intOf(body, "pageSize", 10));
        int offset = Math.max(0, intOf(body, "offset", 0));
        String deviceId = body.has("deviceId") ? body.get("deviceId").getAsString() : null;
        synchronized (messages()) {
            List<Messages.Message> all = messages().of(type, deviceId);
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = offset * pageSize; i < Math.min(all.size(), (offset + 1) * pageSize); i++) {
                Messages.Message message = all.get(i);
                page.add(listItem(message));
                message.read = true;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("offset", offset);
            data.put("pageSize", pageSize);
            data.put("total", all.size());
            data.put("list", page);
            data.put("time", System.currentTimeMillis());
            return Backend.iotOk(data);
        }
    }

    /** statusType 1: a notification tapped; 2: a message opened in the app; 3: everything read. */
    private Object updateState(Backend.Call call) {
        JsonObject body = call.json();
        String statusType = body.has("statusType") && !body.get("statusType").isJsonNull()
                ? body.get("statusType").getAsString() : "";
        String msgId = body.has("msgId") && !body.get("msgId").isJsonNull() ? body.get("msgId").getAsString() : "";
        synchronized (messages()) {
            if ("3".equals(statusType)) {
                for (Messages.Message message : messages().list) {
                    message.read = true;
                    message.clicked = true;
                }
                return Backend.iotOk(null);
            }
            Messages.Message message = messages().find(msgId);
            if (message == null || !("1".equals(statusType) || "2".equals(statusType))) {
                return Backend.iotError("400", "unknown message or status: " + msgId + " " + statusType);
            }
            message.read = true;
            message.clicked = true;
            return Backend.iotOk(null);
        }
    }

    /** LatestMessageBean: the newest message; isClickGlobal "1" once it was read or tapped. */
    private Object latest(Backend.Call call) {
        synchronized (messages()) {
            Messages.Message newest = messages().latest();
            if (newest == null) {
                return Backend.iotOk(null);
            }
            int unread = messages().unread(Messages.TYPE_SYSTEM, null) + messages().unread(Messages.TYPE_DEVICE, null);
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("positions", "0");
            extra.put("redPoint", unread > 0 ? "1" : "0");
            extra.put("terminal", "1");
            Map<String, Object> data = listItem(newest);
            data.put("isRead", newest.read ? "1" : "0");
            data.put("isClickGlobal", newest.read || newest.clicked ? "1" : "0");
            data.put("isClickClassify", newest.clicked ? "1" : "0");
            data.put("iconType", "1");
            data.put("circleMessageCount", unread);
            data.put("extraAttribute", extra);
            return Backend.iotOk(data);
        }
    }

    private Object registerPush(Backend.Call call) {
        backend.state.saved.put(PUSH_REGISTRATION, call.json().toString());
        return Backend.iotOk(null);
    }

    private Object unregisterPush(Backend.Call call) {
        backend.state.saved.remove(PUSH_REGISTRATION);
        return Backend.iotOk(null);
    }

    private Map<String, Object> listItem(Messages.Message message) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("msgTime", message.time);
        item.put("msgId", message.msgId);
        item.put("messageTitle", message.title);
        item.put("messageContent", message.content);
        item.put("isRead", message.read ? 1 : 0);
        item.put("skipLinks", message.skipLinks);
        item.put("pushType", String.valueOf(message.type));
        return item;
    }

    private State.Device device(String deviceId) {
        return backend.state.device(deviceId);
    }

    private String projectName(String projectId) {
        for (State.Project project : backend.state.projects) {
            if (project.projectId.equals(projectId)) {
                return project.name;
            }
        }
        return null;
    }

    private static int intOf(JsonObject body, String name, int fallback) {
        try {
            return body.has(name) ? Integer.parseInt(body.get(name).getAsString()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
