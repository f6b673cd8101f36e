// Part of the cloud backend stand-in (Backend): the fault reports of a project (/fault/list with
// the app's filters and keyword search, /fault/load, /fault/mark-as-read), answered from
// State.faults. The project comes in the "projectId" header.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FaultRoutes {
    private static final String BASE = "/ac-commerce/app/fault/";

    private final Backend backend;

    FaultRoutes(Backend backend) {
        this.backend = backend;
        backend.on("POST", BASE + "list", this::list);
        backend.on("GET", BASE + "load", this::load);
        backend.on("POST", BASE + "mark-as-read", this::markAsRead);
    }

    /**
     * FaultListData: one page of the project's faults that pass every filter (an empty value
     * filters nothing), and per device category the number that pass all but the category.
     */
    private Object list(Backend.Call call) {
        JsonObject body = call.json();
        String projectId = call.request.header("projectId");
        int page = Math.max(1, intOf(body, "page", 1));
        int limit = Math.max(1, intOf(body, "limit", 10));
        List<Faults.Fault> matching = new ArrayList<>();
        Map<String, Integer> perCategory = new LinkedHashMap<>();
        synchronized (backend.state.faults) {
            for (Faults.Fault fault : backend.state.faults.list) {
                if (!fault.projectId.equals(projectId) || !passes(fault, body)) {
                    continue;
                }
                perCategory.merge(fault.category, 1, Integer::sum);
                String category = stringOf(body, "category");
                if (category.isEmpty() || category.equals(fault.category)) {
                    matching.add(fault);
                }
            }
            List<Map<String, Object>> pageList = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
                pageList.add(bean(matching.get(i)));
            }
            Map<String, Object> faults = new LinkedHashMap<>();
            faults.put("page", page);
            faults.put("limit", limit);
            faults.put("totalCount", matching.size());
            faults.put("totalPage", (matching.size() + limit - 1) / limit);
            faults.put("list", pageList);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("deviceFaults", faults);
            int total = 0;
            for (int count : perCategory.values()) {
                total += count;
            }
            data.put("totalFaults", total);
            data.put("indoorFaults", perCategory.getOrDefault("MCCIN", 0));
            data.put("outdoorFaults", perCategory.getOrDefault("MCCOUT", 0));
            data.put("haFaults", perCategory.getOrDefault("HA", 0));
            data.put("modFaults", perCategory.getOrDefault("MOD", 0));
            data.put("acFaults", perCategory.getOrDefault("AC", 0));
            return Backend.iotOk(data);
        }
    }

    /** FaultResultData: the fault and the device it happened on. */
    private Object load(Backend.Call call) {
        Faults.Fault fault = backend.state.faults.find(String.valueOf(call.query("faultId")));
        if (fault == null || !fault.projectId.equals(call.request.header("projectId"))) {
            return Backend.iotError("404", "no such fault");
        }
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("deviceName", fault.deviceName);
        device.put("groupNameList", List.of(fault.groupName));
        device.put("gatewayName", "Gateway");
        device.put("projectNumber", "P-" + fault.projectId);
        device.put("projectNo", "No. 7");
        device.put("productType", "Model " + fault.category);
        device.put("category", fault.category);
        device.put("categoryName", fault.categoryName);
        device.put("modNum", "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceFault", bean(fault));
        data.put("deviceDetail", device);
        return Backend.iotOk(data);
    }

    private Object markAsRead(Backend.Call call) {
        Faults.Fault fault = backend.state.faults.find(stringOf(call.json(), "id"));
        if (fault == null || !fault.projectId.equals(call.request.header("projectId"))) {
            return Backend.iotError("404", "no such fault");
        }
        fault.isRead = 1;
        return Backend.iotOk(null);
    }

    /** Level, status (0 resolved, 1 going on), type and keyword (name or code) filters. */
    private static boolean passes(Faults.Fault fault, JsonObject body) {
        String level = stringOf(body, "alarmLevel");
        String status = stringOf(body, "faultStatus");
        String type = stringOf(body, "faultType");
        String keywords = stringOf(body, "keywords").toLowerCase(Locale.ROOT);
        return (level.isEmpty() || level.equals(String.valueOf(fault.alarmLevel)))
                && (status.isEmpty() || status.equals(String.valueOf(fault.isRealTime)))
                && (type.isEmpty() || type.equals(String.valueOf(fault.faultType)))
                && (keywords.isEmpty()
                || (fault.deviceName + "-" + fault.errorDesc).toLowerCase(Locale.ROOT).contains(keywords)
                || fault.errorCode.toLowerCase(Locale.ROOT).contains(keywords));
    }

    /** FaultDetailBean. */
    private static Map<String, Object> bean(Faults.Fault fault) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", fault.id);
        bean.put("deviceId", fault.deviceId);
        bean.put("deviceName", fault.deviceName);
        bean.put("productKey", "pk-" + fault.category.toLowerCase(Locale.ROOT));
        bean.put("errorNum", 1);
        bean.put("errorCode", fault.errorCode);
        bean.put("errorDesc", fault.errorDesc);
        bean.put("errorCause", fault.errorCause);
        bean.put("errorSolution", "Call the installer.");
        bean.put("solutionUrl", "");
        bean.put("faultTime", fault.faultTime);
        bean.put("alarmLevel", fault.alarmLevel);
        bean.put("isRealTime", fault.isRealTime);
        bean.put("isRead", fault.isRead);
        bean.put("faultType", fault.faultType);
        return bean;
    }

    private static String stringOf(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOf(JsonObject body, String name, int fallback) {
        try {
            return Integer.parseInt(stringOf(body, name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
