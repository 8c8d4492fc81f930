// The stand-in server's answers in the older version's (zlg, dallavan) own forms. Its OkHttpUtil reads
// getCloud()/postCloud() answers by header.errcode ("0000000000" is success) with the result under
// "data", and get()/post() answers by "status" (1 success, 3 logged in elsewhere, else the numeric
// code in "error"). Each older-version endpoints file registers its paths through route() here.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class OlderVersion {

    private OlderVersion() {
    }

    /** Registers a path answered in the header/errcode form: the handler's result is the data, an ApiError the header. */
    static void cloud(StandInServer server, String method, String path, StandInServer.Handler handler) {
        server.route(method, path, call -> {
            try {
                return cloudAnswer(handler.handle(call));
            } catch (StandInServer.ApiError e) {
                JsonObject answer = new JsonObject();
                JsonObject header = new JsonObject();
                answer.add("header", header);
                // A session that no longer serves has the codes that zlg's OkHttpUtil answers with its remote-login dialog.
                header.addProperty("errcode", e.code.equals("0000000403") ? "0702010415" : e.code.equals("0000000416") ? "0702010416" : e.code);
                header.addProperty("errmsg", e.getMessage());
                return json(answer);
            }
        });
    }

    /** A successful answer in the header/errcode form, for a path that both versions call. */
    static StandInServer.Raw cloudAnswer(Object data) {
        JsonObject answer = new JsonObject();
        JsonObject header = new JsonObject();
        answer.add("header", header);
        header.addProperty("errcode", StandInServer.SUCCESS);
        header.addProperty("errmsg", "成功");
        answer.add("data", StandInServer.GSON.toJsonTree(data));
        return json(answer);
    }

    /**
     * Registers a path answered in the status form: the handler fills the fields of a successful
     * answer (status 1 is added); an ApiError answers its code as "error" with status 0, or status 3
     * for a session that no longer serves.
     */
    static void status(StandInServer server, String method, String path, StatusHandler handler) {
        server.route(method, path, call -> {
            JsonObject answer = new JsonObject();
            try {
                handler.handle(call, answer);
                answer.addProperty("status", 1);
            } catch (StandInServer.ApiError e) {
                answer = new JsonObject();
                boolean session = e.code.equals("0000000403") || e.code.equals("0000000416");
                answer.addProperty("status", session ? 3 : 0);
                answer.addProperty("error", session ? e.getMessage() : e.code);
            }
            return json(answer);
        });
    }

    interface StatusHandler {
        void handle(StandInServer.Call call, JsonObject answer) throws StandInServer.ApiError;
    }

    private static StandInServer.Raw json(JsonObject answer) {
        return new StandInServer.Raw("application/json;charset=UTF-8", StandInServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Leaves a message-centre notice (a transfer, consultation or referral) at the head of the doctor's list; its kind adds its own fields to it. */
    static JsonObject notice(StandInServer.Store store, String doctor, String kind, String time, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", store.newId());
        notice.addProperty("doctor", doctor);
        notice.addProperty("kind", kind);
        notice.addProperty("time", time);
        notice.addProperty("content", content);
        notice.addProperty("isOpen", 0);
        store.rows("zlgServiceNotices").add(0, notice);
        return notice;
    }
}
