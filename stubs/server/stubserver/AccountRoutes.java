// Part of the stand-in backend server: the account endpoints (user info, head image, nickname, password) and the newest app version.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountRoutes {

    static void register(StandInServer s) {
        s.route("/api/v1/user/info", r -> {
            JSONObject u = r.user();
            return new JSONObject().put("username", StandInServer.str(u, "username"))
                    .put("nickname", StandInServer.str(u, "nickName"))
                    .put("avatar", s.abs(StandInServer.str(u, "headUrl")))
                    .put("roles", StandInServer.str(u, "role"));
        });
        s.route("/api/v1/sys/user/updateImg", r -> {
            Req.Part file = r.file("file");
            if (file == null || file.bytes.length == 0) {
                throw new Fail("请选择图片");
            }
            String path = "/files/head_" + StandInServer.str(r.user(), "username") + "_" + System.nanoTime() + ".jpg";
            s.serveFile(path, file.bytes);
            r.user().put("headUrl", path);
            return s.abs(path);
        });
        s.route("/api/v1/sys/user/updateNickName", r -> {
            if (r.param("nickName").trim().isEmpty()) {
                throw new Fail("呢称不能为空");
            }
            r.user().put("nickName", r.param("nickName").trim());
            return null;
        });
        s.route("/api/v1/sys/user/updatePassword", r -> {
            if (!r.param("oldPassword").equals(StandInServer.str(r.user(), "password"))) {
                throw new Fail("原密码错误");
            }
            if (r.param("newPassword").length() < 6) {
                throw new Fail("新密码不能少于6位");
            }
            r.user().put("password", r.param("newPassword"));
            return null;
        });
        // the newest version of the package by versionCode; its apk text is offered at its downloadPath
        s.route("/api/v1/usercenter/android-version/getNewestVersion", r -> {
            JSONArray versions = s.list("versions");
            JSONObject newest = null;
            for (int i = 0; i < versions.length(); i++) {
                JSONObject v = versions.getJSONObject(i);
                if (StandInServer.str(v, "packageName").equals(r.param("packageName"))
                        && (newest == null || v.optInt("versionCode") > newest.optInt("versionCode"))) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new Fail("暂无版本信息");
            }
            s.serveFile(newest.getString("downloadPath"), newest.optString("apk").getBytes("UTF-8"));
            JSONObject out = new JSONObject(newest.toString()).put("downloadPath", s.abs(newest.getString("downloadPath")));
            out.remove("apk");
            return out;
        });
    }
}
