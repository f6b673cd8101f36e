// Part of the cloud backend stand-in (Backend): the electricity bills of the seeded project, kept
// in State. Status as the app reads billingStatus: 1 unpaid, 0 pending, 2 paid; the tenant pays
// recurring bills (tenantType 2).
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Bills {

    /** One device's share of a bill. */
    public static final class DeviceUsage {
        public final String deviceId;
        public final String deviceName;
        public final double runningKwh;
        public final double standByKwh;
        public final double amount;

        DeviceUsage(String deviceId, String deviceName, double runningKwh, double standByKwh, double amount) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.runningKwh = runningKwh;
            this.standByKwh = standByKwh;
            this.amount = amount;
        }
    }

    public static final class Bill {
        public final String billingId;
        public final String projectId = "20001";
        /** yyyy-MM. */
        public final String period;
        public int status;
        public final int tenantType = 2;
        /** 0: usage only; other values also show the prepaid balance. */
        public final int energyRule = 0;
        public final List<DeviceUsage> tenantUsage = new ArrayList<>();
        public final List<DeviceUsage> sharedUsage = new ArrayList<>();

        Bill(String billingId, String period, int status, double scale) {
            this.billingId = billingId;
            this.period = period;
            this.status = status;
            tenantUsage.add(new DeviceUsage("40001", "Meeting Room AC", 820 * scale, 12 * scale, 615.5 * scale));
            tenantUsage.add(new DeviceUsage("40002", "Lobby AC", 310 * scale, 8 * scale, 238.5 * scale));
            sharedUsage.add(new DeviceUsage("40004", "Gateway", 0, 15 * scale, 11.25 * scale));
        }

        public int year() {
            return Integer.parseInt(period.substring(0, 4));
        }
    }

    /** Newest first. */
    public final List<Bill> list = new ArrayList<>();

    Bills() {
        list.add(new Bill("b-2503", "2025-03", 1, 1.0));
        list.add(new Bill("b-2502", "2025-02", 0, 1.2));
        list.add(new Bill("b-2501", "2025-01", 2, 1.4));
        list.add(new Bill("b-2412", "2024-12", 2, 1.5));
        list.add(new Bill("b-2411", "2024-11", 2, 1.1));
    }

    public synchronized Bill find(String billingId) {
        for (Bill bill : list) {
            if (bill.billingId.equals(billingId)) {
                return bill;
            }
        }
        return null;
    }
}
