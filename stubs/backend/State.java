// Part of the cloud backend stand-in (Backend): the data it keeps in memory, seeded at start with
// one user, one project and a few devices of a few categories and groups, and the countries of the
// multi-tenancy config. Handlers read and change it; what the app sends is kept here.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    public static final class User {
        public String userId = "10001";
        public String email = "user@example.com";
        public String password = "Passw0rd!";
        public String phone = "13800000000";
        public String nickname = "Test User";
        public String countryCode = "SG";
        public String accessToken;
        public String refreshToken;
        /** MD5 of a password set through the app (register, reset); null while password holds it. */
        public String passwordMd5;
        /** The IoT service token last issued to the user (multi-tenant regions). */
        public String serviceToken;
        /** When another device logged in to the account (loginElsewhere), else null. */
        public String loggedInElsewhereAt;
    }

    public static final class Project {
        public String projectId;
        public String name;
        public String address;
        /** The city the project is in: the home page shows its weather. */
        public String city;
        /** False once the operator stops the project. */
        public boolean enabled = true;

        Project(String projectId, String name, String address) {
            this.projectId = projectId;
            this.name = name;
            this.address = address;
        }
    }

    public static final class Group {
        public String groupId;
        public String projectId;
        public String name;
        /** The group this one is a subgroup of, or null for a first-level group. */
        public String parentId;

        public Group(String groupId, String projectId, String name) {
            this.groupId = groupId;
            this.projectId = projectId;
            this.name = name;
        }
    }

    public static final class Device {
        public String deviceId;
        public String projectId;
        public String groupId;
        public String category;
        public String productKey;
        public String name;
        public boolean online = true;
        /** Property values as the app sets and reads them (e.g. "powerSwitch" -> 1). */
        public Map<String, Object> properties = new LinkedHashMap<>();
        /** Every group the device is in (the device list's copy to group adds more). */
        public final Set<String> groupIds = new java.util.LinkedHashSet<>();
        /** The gateway a sub-device hangs under, and the system of that gateway it belongs to. */
        public String parentDeviceId;
        public String system;

        public Device(String deviceId, String projectId, String groupId, String category, String productKey, String name) {
            this.deviceId = deviceId;
            this.projectId = projectId;
            this.groupId = groupId;
            this.category = category;
            this.productKey = productKey;
            this.name = name;
            if (groupId != null) {
                groupIds.add(groupId);
            }
        }
    }

    /** A country of the multi-tenancy config (CountryConfig). */
    public static final class Country {
        public String countryCode;
        public String region;
        public String enName;
        public String cnName;
        public String areaCode;
        public String langName;

        Country(String countryCode, String region, String enName, String cnName, String areaCode, String langName) {
            this.countryCode = countryCode;
            this.region = region;
            this.enName = enName;
            this.cnName = cnName;
            this.areaCode = areaCode;
            this.langName = langName;
        }
    }

    public final List<User> users = new ArrayList<>();
    public final List<Project> projects = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Device> devices = new ArrayList<>();
    public final List<Country> countries = new ArrayList<>();

    /** The device with this id, or null. */
    public Device device(String deviceId) {
        for (Device device : new ArrayList<>(devices)) {
            if (device.deviceId.equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /** The devices of a project. */
    public List<Device> devicesOf(Project project) {
        List<Device> list = new ArrayList<>();
        for (Device device : new ArrayList<>(devices)) {
            if (project.projectId.equals(device.projectId)) {
                list.add(device);
            }
        }
        return list;
    }

    /** The sub-devices hanging under a gateway. */
    public List<Device> children(Device gateway) {
        List<Device> list = new ArrayList<>();
        for (Device device : new ArrayList<>(devices)) {
            if (gateway.deviceId.equals(device.parentDeviceId)) {
                list.add(device);
            }
        }
        return list;
    }
    /** Anything else the app posts, by a key the handler chooses. */
    public final Map<String, Object> saved = new LinkedHashMap<>();
    /** The message centre's messages, the project's fault reports and its electricity bills. */
    public final Messages messages = new Messages();
    public final Faults faults = new Faults();
    /** Firmware of the devices (versions, upgrades, history) and the users' auto-upgrade choice. */
    public final Ota ota = new Ota();
    /** The user's devices of the older app that are in no project yet (device migration). */
    public final List<Device> migratable = new ArrayList<>();
    public final Bills bills = new Bills();
    /** The verification code last "sent" to each email or phone (SMS / email never leave). */
    public final Map<String, String> sentCodes = new LinkedHashMap<>();
    /** Wrong verification codes in a row, per email or phone. */
    public final Map<String, Integer> codeErrors = new LinkedHashMap<>();
    /** Every token issued (access, refresh, service), with its user. */
    public final Map<String, User> tokens = new LinkedHashMap<>();
    /** Tokens the stand-in answers as expired from now on (expire(), loginElsewhere()). */
    public final Set<String> expiredTokens = new HashSet<>();
    /** The country the "IP lookup" at login answers (GET /route/getCountryByIP). */
    public String ipCountryCode = "SG";

    State() {
        users.add(new User());
        projects.add(new Project("20001", "Head Office", "1 Example Road"));
        projects.get(0).city = "Singapore";
        groups.add(new Group("30001", "20001", "Floor 1"));
        groups.add(new Group("30002", "20001", "Floor 2"));
        devices.add(new Device("40001", "20001", "30001", "VRF", "pk-vrf-indoor", "Meeting Room AC"));
        devices.add(new Device("40002", "20001", "30001", "VRF", "pk-vrf-indoor", "Lobby AC"));
        devices.add(new Device("40003", "20001", "30002", "SPLIT", "pk-split", "Office AC"));
        devices.add(new Device("40004", "20001", "30002", "GATEWAY", "pk-gateway", "Gateway"));
        migratable.add(new Device("45001", null, null, "SPLIT", "pk-split", "Bedroom AC"));
        migratable.add(new Device("45002", null, null, "SPLIT", "pk-split", "Study AC"));
        countries.add(new Country("CN", "CN", "China", "中国", "+86", "zh-CN"));
        countries.add(new Country("SG", "SG", "Singapore", "新加坡", "+65", "en-US"));
        countries.add(new Country("MY", "SG", "Malaysia", "马来西亚", "+60", "en-US"));
        countries.add(new Country("FR", "FR", "France", "法国", "+33", "en-US"));
        countries.add(new Country("US", "US", "United States", "美国", "+1", "en-US"));
    }

    /** The user a token was issued to, while it is still valid; null otherwise. */
    public synchronized User userOfToken(String token) {
        return token == null || expiredTokens.contains(token) ? null : tokens.get(token);
    }

    /** From now on the stand-in answers this token (access, refresh or service) as expired. */
    public synchronized void expire(String token) {
        if (token != null) {
            expiredTokens.add(token);
        }
    }

    /**
     * Another device logs in to the account: every token the app holds for it expires, and the
     * cloud reports the login to the user's MQTT topic (push notify, event type 0, with the time of
     * that login, which is returned).
     */
    public String loginElsewhere(User user) {
        expire(user.accessToken);
        expire(user.refreshToken);
        expire(user.serviceToken);
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date());
        user.loggedInElsewhereAt = date;
        MqttBroker broker = MqttBroker.get();
        if (broker != null) {
            Map<String, Object> eventValue = new LinkedHashMap<>();
            eventValue.put("deviceId", "another-device");
            eventValue.put("loginDate", date);
            Map<String, Object> extraAttribute = new LinkedHashMap<>();
            extraAttribute.put("eventType", 0);
            extraAttribute.put("eventValue", new com.google.gson.Gson().toJson(eventValue));
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("msgId", "cloud_login_" + user.userId + "_" + System.currentTimeMillis());
            payload.put("extraAttribute", extraAttribute);
            broker.publish("/sys/" + user.userId + "/thing/push/notify", new com.google.gson.Gson().toJson(payload));
        }
        return date;
    }

    public User user(String emailOrPhone) {
        for (User user : users) {
            if (emailOrPhone != null && (emailOrPhone.equalsIgnoreCase(user.email) || emailOrPhone.equals(user.phone))) {
                return user;
            }
        }
        return null;
    }
}
