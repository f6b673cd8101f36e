// Part of the cloud backend stand-in (Backend): the identity service's multi-tenancy client config
// that NetworkInitializer's ConfigFetcher reads at start (GET /identify/client/config).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class IdentifyRoutes {
    private final Backend backend;

    IdentifyRoutes(Backend backend) {
        this.backend = backend;
        backend.on("GET", "/identify/client/config", this::clientConfig);
    }

    /** MultiTenancyData: the countries, each with the account domain of its region. */
    private Object clientConfig(Backend.Call call) {
        List<Map<String, Object>> countries = new ArrayList<>();
        for (State.Country country : backend.state.countries) {
            boolean cn = Backend.REGION_CN.equals(country.region);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("countryCode", country.countryCode);
            item.put("langName", country.langName);
            item.put("region", country.region);
            item.put("enName", country.enName);
            item.put("cnName", country.cnName);
            item.put("areaCode", country.areaCode);
            item.put("meta", null);
            item.put("domain", Backend.url(cn ? Backend.REGION_CN : Backend.REGION_GLOBAL));
            item.put("phone", cn ? 1 : 0);
            item.put("email", cn ? 0 : 1);
            countries.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("countryConfig", countries);
        data.put("pwd", 1);
        data.put("language", "en-US");
        data.put("help", 1);
        data.put("deviceManage", 1);
        data.put("loginRecord", 1);
        data.put("accountCancel", 1);
        return Backend.accountOk(data);
    }
}
