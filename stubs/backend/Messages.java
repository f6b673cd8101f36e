// Part of the cloud backend stand-in (Backend): the message centre's messages, kept in State and
// seeded with a few system notices and messages of the seeded devices. What the app marks read or
// clicked is kept on each message.
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Messages {
    /** Message types as the app names them: system notices, and a device's (OTA) messages. */
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_DEVICE = 4;

    public static final class Message {
        public final String msgId;
        public final int type;
        /** The device a device message is about; null for system notices. */
        public final String deviceId;
        public final String title;
        public final String content;
        public final long time;
        /** The page a tap opens: a web address or an app link. */
        public final String skipLinks;
        public boolean read;
        /** Tapped in a notification or the message centre. */
        public boolean clicked;

        Message(String msgId, int type, String deviceId, String title, String content, long time, String skipLinks) {
            this.msgId = msgId;
            this.type = type;
            this.deviceId = deviceId;
            this.title = title;
            this.content = content;
            this.time = time;
            this.skipLinks = skipLinks;
        }
    }

    public final List<Message> list = new ArrayList<>();

    Messages() {
        long hour = 3_600_000L;
        long now = System.currentTimeMillis();
        list.add(new Message("m-1001", TYPE_SYSTEM, null, "Maintenance notice",
                "{\"Time\":\"Sunday 02:00-04:00\",\"Scope\":\"Remote control\"}", now - 2 * hour, null));
        list.add(new Message("m-1002", TYPE_SYSTEM, null, "Welcome",
                "Your project is ready to use.", now - 30 * hour, null));
        list.add(new Message("m-1003", TYPE_SYSTEM, null, "Fault report",
                "Meeting Room AC reported fault E1.", now - 50 * hour,
                "tclplus://fault/main?faultId=f-5001&projectId=20001"));
        list.add(new Message("m-2001", TYPE_DEVICE, "40001", "Firmware 2.1.0 available",
                "Meeting Room AC can be upgraded to firmware 2.1.0.", now - hour, null));
        list.add(new Message("m-2002", TYPE_DEVICE, "40001", "Firmware upgraded",
                "Meeting Room AC runs firmware 2.0.3.", now - 80 * hour, null));
        list.add(new Message("m-2003", TYPE_DEVICE, "40003", "Firmware upgraded",
                "Office AC runs firmware 1.4.0.", now - 90 * hour, null));
        list.get(list.size() - 1).read = true;
    }

    /**
     * A new system notice, which the cloud also pushes to the user's notify topic (the app shows
     * it as a notification): the PushNotify JSON, with extraAttribute saying where to show it.
     */
    public synchronized Message push(String userId, String title, String content, String skipLinks) {
        Message message = new Message("m-" + (3001 + list.size()), TYPE_SYSTEM, null, title, content,
                System.currentTimeMillis(), skipLinks);
        list.add(message);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("terminal", "1");
        extra.put("positions", "0");
        extra.put("eventType", 1);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("msgId", message.msgId);
        payload.put("noticTitle", title);
        payload.put("noticContent", content);
        payload.put("messageTitle", title);
        payload.put("messageContent", content);
        payload.put("skipLinks", skipLinks);
        payload.put("notifyStatus", "1");
        payload.put("extraAttribute", extra);
        MqttBroker broker = MqttBroker.get();
        if (broker != null) {
            broker.publish("/sys/" + userId + "/thing/push/notify", new Gson().toJson(payload));
        }
        return message;
    }

    public synchronized Message find(String msgId) {
        for (Message message : list) {
            if (message.msgId.equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** Newest first. */
    synchronized List<Message> of(int type, String deviceId) {
        List<Message> result = new ArrayList<>();
        for (Message message : list) {
            if (message.type == type && (deviceId == null || deviceId.equals(message.deviceId))) {
                result.add(message);
            }
        }
        result.sort((a, b) -> Long.compare(b.time, a.time));
        return result;
    }

    synchronized int unread(int type, String deviceId) {
        int count = 0;
        for (Message message : of(type, deviceId)) {
            if (!message.read) {
                count++;
            }
        }
        return count;
    }

    synchronized Message latest() {
        Message latest = null;
        for (Message message : list) {
            if (latest == null || message.time > latest.time) {
                latest = message;
            }
        }
        return latest;
    }

    /** The ids of the devices with messages, in the order of their newest message. */
    synchronized List<String> devices() {
        Map<String, Long> newest = new LinkedHashMap<>();
        for (Message message : of(TYPE_DEVICE, null)) {
            newest.putIfAbsent(message.deviceId, message.time);
        }
        return new ArrayList<>(newest.keySet());
    }
}
