// Stand-in server routes of the device area: water meters, purifiers (list, update, current data) and device alarms.
package stubserver;

import static stubserver.StandInServer.contains;
import static stubserver.StandInServer.page;

import org.json.JSONArray;
import org.json.JSONObject;

final class DeviceRoutes {
    private static final String DEV = "/api/v1/dev/";

    static void register(StandInServer s) {
        s.route(DEV + "watermeter/findPageDeviceWatermeter",
                r -> page(s.list("watermeters"), r, m -> contains(m, r.param("phone"), "phone")));
        s.route(DEV + "cleaner/findPageDeviceWaterPurifier",
                r -> page(s.list("clears"), r, c -> contains(c, r.param("phone"), "phone")));
        s.route(DEV + "warn/union/findPageDeviceWaterPurifierWarnData",
                r -> page(s.list("warns"), r, w -> contains(w, r.param("phone"), "phone")));
        s.route(DEV + "cleaner/update", r -> {
            JSONArray clears = s.list("clears");
            for (int i = 0; i < clears.length(); i++) {
                JSONObject c = clears.getJSONObject(i);
                if (StandInServer.str(c, "id").equals(r.param("id"))) {
                    for (String f : new String[]{"address", "brand", "gatewaySerieNo", "remark"}) {
                        c.put(f, r.param(f));
                    }
                    return c;
                }
            }
            throw new Fail("净水器不存在");
        });
        // clearHot: {serieNo: [{name, value}, …]}
        s.route(DEV + "cleaner/getOneDeviceWaterpurifierHot", r -> {
            JSONObject hot = s.data().optJSONObject("clearHot");
            JSONArray values = hot == null ? null : hot.optJSONArray(r.param("serieNo"));
            if (values == null) {
                throw new Fail("该净水器暂无实时数据");
            }
            return values;
        });
    }
}
