// Part of the stand-in backend server: after-sales questions and their handling, install/repair orders, feedback/complaints, unprocessed counts.
package stubserver;

import static stubserver.StandInServer.contains;
import static stubserver.StandInServer.equalsIf;
import static stubserver.StandInServer.page;
import static stubserver.StandInServer.str;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;

final class ServiceRoutes {

    static void register(StandInServer s) {
        s.route("/api/v1/app/user-after-service/findPage", r -> page(s.list("afterServices"), r,
                rec -> contains(rec, r.param("phoneOrQq"), "phoneOrQq") && equalsIf(rec, "status", r.param("status"))));
        s.route("/api/v1/app/user-after-service/Save", r -> {
            if (r.param("handleDesc").trim().isEmpty()) {
                throw new Fail("请输入处理结果");
            }
            JSONArray a = s.list("afterServices");
            for (int i = 0; i < a.length(); i++) {
                if (str(a.getJSONObject(i), "id").equals(r.param("id"))) {
                    return a.getJSONObject(i).put("status", "1").put("handleDesc", r.param("handleDesc"))
                            .put("handleNickname", str(r.user(), "nickName"))
                            .put("handleTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                }
            }
            throw new Fail("售后问题不存在");
        });
        // applyType 1 install, 2 repair; status 0 new, 1 sent (not yet done), 2 done
        s.route("/api/v1/app/user-service/installRepairFindPageV1", r -> page(s.list("installRepairs"), r,
                rec -> equalsIf(rec, "applyType", r.param("applyType")) && contains(rec, r.param("phone"), "contactPhone")));
        // type 1 feedback, 2 complaint; status 0 unhandled, 1 handled
        s.route("/api/v1/app/user-service/feedbackFindPageV1", r -> page(s.list("feedbacks"), r,
                rec -> equalsIf(rec, "type", r.param("type")) && contains(rec, r.param("phone"), "phone")));
        s.route("/api/v1/num/serviceUnprocessedNum", r -> {
            int[] n = {count(s, "afterServices", "status", "0", "0"), count(s, "installRepairs", "applyType", "1", "1"),
                    count(s, "installRepairs", "applyType", "2", "1"), count(s, "feedbacks", "type", "1", "0"),
                    count(s, "feedbacks", "type", "2", "0")};
            return new JSONObject().put("userAfterServiceUnprocessedNum", n[0]).put("installSendedNum", n[1])
                    .put("repairSendedNum", n[2]).put("feedbackUnprocessedNum", n[3]).put("complaintUnprocessedNum", n[4])
                    .put("totalNum", n[0] + n[1] + n[2] + n[3] + n[4]);
        });
    }

    /** Records of data[key] whose field equals value and whose status equals status. */
    private static int count(StandInServer s, String key, String field, String value, String status) throws Exception {
        JSONArray a = s.list(key);
        int n = 0;
        for (int i = 0; i < a.length(); i++) {
            n += str(a.getJSONObject(i), field).equals(value) && str(a.getJSONObject(i), "status").equals(status) ? 1 : 0;
        }
        return n;
    }
}
