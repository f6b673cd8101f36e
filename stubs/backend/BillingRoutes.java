// Part of the cloud backend stand-in (Backend): a project's electricity bills (/billing/latest,
// /billing/list by year and status, /billing/detail), answered from State.bills. The project comes
// in the "projectId" header.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

final class BillingRoutes {
    private static final String BASE = "/ac-commerce/app/billing/";

    private final Backend backend;

    BillingRoutes(Backend backend) {
        this.backend = backend;
        backend.on("GET", BASE + "latest", this::latest);
        backend.on("POST", BASE + "list", this::list);
        backend.on("POST", BASE + "detail", this::detail);
    }

    /** LatestBillingData of the project's newest bill; no data when it has none. */
    private Object latest(Backend.Call call) {
        List<Bills.Bill> bills = bills(call.request.header("projectId"));
        return Backend.iotOk(bills.isEmpty() ? null : item(bills.get(0), bills));
    }

    /** The bills of one status, in one year (billingYear 0: every year), newest first. */
    private Object list(Backend.Call call) {
        JsonObject body = call.json();
        int year = body.has("billingYear") ? body.get("billingYear").getAsInt() : 0;
        int status = body.has("billingStatus") ? body.get("billingStatus").getAsInt() : -1;
        List<Bills.Bill> bills = bills(call.request.header("projectId"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Bills.Bill bill : bills) {
            if (bill.status == status && (year == 0 || bill.year() == year)) {
                data.add(item(bill, bills));
            }
        }
        return Backend.iotOk(data);
    }

    /** BillingDetailData: the amounts, and the tenant's and the shared devices' usage. */
    private Object detail(Backend.Call call) {
        JsonObject body = call.json();
        Bills.Bill bill = backend.state.bills.find(body.has("billingId") ? body.get("billingId").getAsString() : "");
        if (bill == null || !bill.projectId.equals(call.request.header("projectId"))) {
            return Backend.iotError("404", "no such bill");
        }
        Map<String, Object> tenant = usage(bill.tenantUsage);
        Map<String, Object> shared = usage(bill.sharedUsage);
        double total = (double) tenant.get("billingAmount") + (double) shared.get("billingAmount");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("billingId", bill.billingId);
        data.put("energyRule", bill.energyRule);
        data.put("tenantAmount", 0.0);
        data.put("billingPeriod", bill.period);
        data.put("billingAmount", total);
        data.put("electricityUsage", kwh(bill.tenantUsage));
        data.put("electricityShared", kwh(bill.sharedUsage));
        data.put("tenantElectricityDetail", tenant);
        data.put("sharedElectricityDetail", shared);
        data.put("thousandthBillingAmount", money(total));
        return Backend.iotOk(data);
    }

    private List<Bills.Bill> bills(String projectId) {
        List<Bills.Bill> bills = new ArrayList<>();
        synchronized (backend.state.bills) {
            for (Bills.Bill bill : backend.state.bills.list) {
                if (bill.projectId.equals(projectId)) {
                    bills.add(bill);
                }
            }
        }
        return bills;
    }

    /** BillingListItem / LatestBillingData, with the years the project has bills in. */
    private static Map<String, Object> item(Bills.Bill bill, List<Bills.Bill> all) {
        TreeSet<Integer> years = new TreeSet<>();
        for (Bills.Bill other : all) {
            years.add(other.year());
        }
        double amount = amount(bill.tenantUsage) + amount(bill.sharedUsage);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("billingId", bill.billingId);
        item.put("billingPeriod", bill.period);
        item.put("billingAmount", amount);
        item.put("billingStatus", bill.status);
        item.put("tenantType", bill.tenantType);
        item.put("billingOptionalYear", new ArrayList<>(years.descendingSet()));
        item.put("thousandthBillingAmount", money(amount));
        return item;
    }

    private static Map<String, Object> usage(List<Bills.DeviceUsage> devices) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Bills.DeviceUsage device : devices) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("deviceId", device.deviceId);
            item.put("deviceName", device.deviceName);
            item.put("runningElectricity", device.runningKwh);
            item.put("standByElectricity", device.standByKwh);
            item.put("electricityUsage", device.runningKwh + device.standByKwh);
            item.put("billingAmount", device.amount);
            item.put("thousandthBillingAmount", money(device.amount));
            list.add(item);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("deviceCount", devices.size());
        detail.put("billingAmount", amount(devices));
        detail.put("deviceElectricityDetailList", list);
        return detail;
    }

    private static double amount(List<Bills.DeviceUsage> devices) {
        double sum = 0;
        for (Bills.DeviceUsage device : devices) {
            sum += device.amount;
        }
        return sum;
    }

    private static double kwh(List<Bills.DeviceUsage> devices) {
        double sum = 0;
        for (Bills.DeviceUsage device : devices) {
            sum += device.runningKwh + device.standByKwh;
        }
        return sum;
    }

    /** Two decimals with thousands separators: 1234.5 -> "1,234.50". */
    private static String money(double amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }
}
