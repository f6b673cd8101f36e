// Part of the cloud backend stand-in (Backend): the fault reports of the seeded project's devices,
// kept in State. Each fault carries the device category code the app filters by (MCCIN indoor,
// MCCOUT outdoor, MOD, HA, AC); what the app marks read is kept on the fault.
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Faults {

    public static final class Fault {
        public final String id;
        public final String projectId;
        public final String deviceId;
        public final String deviceName;
        /** The category code of the faulty device. */
        public final String category;
        public final String categoryName;
        public final String groupName;
        public final String errorCode;
        public final String errorDesc;
        public final String errorCause;
        /** 1 general, 2 serious. */
        public final int alarmLevel;
        /** 1 protection, 2 sensors, 3 communication, 4 safety, 5 other. */
        public final int faultType;
        /** Still going on (1), or resolved (0). */
        public final int isRealTime;
        public final String faultTime;
        public int isRead;

        Fault(String id, String deviceId, String deviceName, String category, String categoryName, String groupName,
                String errorCode, String errorDesc, String errorCause, int alarmLevel, int faultType, int isRealTime,
                String faultTime) {
            this.id = id;
            this.projectId = "20001";
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.category = category;
            this.categoryName = categoryName;
            this.groupName = groupName;
            this.errorCode = errorCode;
            this.errorDesc = errorDesc;
            this.errorCause = errorCause;
            this.alarmLevel = alarmLevel;
            this.faultType = faultType;
            this.isRealTime = isRealTime;
            this.faultTime = faultTime;
        }
    }

    /** Newest first. */
    public final List<Fault> list = new ArrayList<>();

    Faults() {
        list.add(new Fault("f-5001", "40001", "Meeting Room AC", "MCCIN", "Indoor unit", "Floor 1",
                "E1", "Room temperature sensor fault", "Sensor open circuit", 2, 2, 1, "2025-03-18T09:12:00"));
        list.add(new Fault("f-5002", "40002", "Lobby AC", "MCCIN", "Indoor unit", "Floor 1",
                "P5", "High pressure protection", "Blocked filter", 1, 1, 0, "2025-03-17T16:40:00"));
        list.add(new Fault("f-5003", "40005", "Roof outdoor unit", "MCCOUT", "Outdoor unit", "Roof",
                "C3", "Communication lost", "Cable loose", 2, 3, 1, "2025-03-16T08:05:00"));
        list.add(new Fault("f-5004", "40006", "Module 2", "MOD", "Module", "Plant room",
                "F7", "Leak detected", "Refrigerant leak", 2, 4, 0, "2025-03-12T22:30:00"));
        list.add(new Fault("f-5005", "40003", "Office AC", "AC", "Air conditioner", "Floor 2",
                "H9", "Fan motor stalled", "Fan blocked", 1, 5, 1, "2025-03-10T11:00:00"));
    }

    public synchronized Fault find(String id) {
        for (Fault fault : list) {
            if (fault.id.equals(id)) {
                return fault;
            }
        }
        return null;
    }
}
