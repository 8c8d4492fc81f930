// Stand-in server, the older version's (zlg) cloud clinic: its own login by the doctor's phone, the
// order inbox of the doctor's consultations ("zlgCloudOrders") and its counts, an order's chat history
// ("zlgOrderMessages", which the main login's consultations share) and the quick replies ("zlgQuickMsgs"). Answers are in the
// header/errcode form (OlderVersion.cloud) that CloudOkHttpUtil reads. The network-hospital
// application, service status and the recipe paths are ZlgMeEndpoints'.
package server;

import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

class ZlgCloudEndpoints {

    private final StandInServer server;
    private final StandInServer.Store store;
    /** The tokens of the clinic's own logins: their order list is the clinic's. */
    private final Set<String> clinicSessions = new HashSet<>();

    ZlgCloudEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store;
        inbox();
        chat();
    }

    private static String docid(Call call) throws ApiError {
        return text(call.account(), "docid");
    }

    /** The doctor's state of the cloud clinic (service 10020): "0" not applied, "2" open. */
    private String netHisStatus(String docid) {
        for (JsonObject row : store.rows("zlgServices")) {
            if (text(row, "idAccount").equals(docid) && text(row, "code").equals("10020")) {
                return text(row, "serviceStatus");
            }
        }
        return text(store.find("zlgServiceKinds", "code", "10020"), "serviceStatus");
    }

    private List<JsonObject> orders(String docid, String orStatus) {
        return store.where("zlgCloudOrders", o -> text(o, "idDoctorAccount").equals(docid)
                && (orStatus == null || text(o, "orStatus").equals(orStatus)));
    }

    private void inbox() {
        // The clinic's own login by the doctor's phone: a session of its own, the doctor with his IM
        // account and the clinic's state.
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/sdk/login", call -> {
            JsonObject doctor = store.find("zlgDoctors", "cellphone", call.required("phone"));
            if (doctor == null) {
                throw new ApiError("0702010404", "医生不存在");
            }
            String docid = text(doctor, "docid");
            JsonObject info = doctor.deepCopy();
            info.remove("pwd");
            info.remove("pwdMd5");
            info.remove("pswDrawa");
            info.remove("views");
            info.addProperty("netHisStatus", netHisStatus(docid));
            JsonObject answer = new JsonObject();
            String token = server.openSession(docid);
            clinicSessions.add(token);
            answer.addProperty("token", token);
            answer.add("doctor", info);
            return answer;
        });
        // The inbox: the doctor's orders of a status (3 ongoing, 5 done), fgAccepted 1 only the
        // accepted ones, in pages.
        // The same path lists the image-text consultations for the main login (ZlgStartEndpoints).
        StandInServer.Handler imOrders = server.handler("GET", "jzgxc/im/healthcard/doctor/getTenantMessage");
        OlderVersion.cloud(server, "GET", "jzgxc/im/healthcard/doctor/getTenantMessage", call -> {
            boolean accepted = "1".equals(call.param("fgAccepted"));
            List<JsonObject> found = orders(docid(call), call.required("orStatus"));
            found.removeIf(o -> accepted && !"1".equals(text(o, "fgAccepted")));
            int size = Integer.parseInt(call.required("pageSize"));
            int start = (Integer.parseInt(call.required("pageNumber")) - 1) * size;
            JsonObject page = new JsonObject();
            page.add("rows", StandInServer.GSON.toJsonTree(found.subList(Math.min(start, found.size()), Math.min(start + size, found.size()))));
            page.addProperty("total", found.size());
            JsonObject answer = new JsonObject();
            answer.add("residentOrder", page);
            return answer;
        });
        StandInServer.Handler clinicOrders = server.handler("GET", "jzgxc/im/healthcard/doctor/getTenantMessage");
        server.route("GET", "jzgxc/im/healthcard/doctor/getTenantMessage", call -> (clinicSessions.contains(call.token) ? clinicOrders : imOrders).handle(call));
        // Counts: sort 1 new (not yet accepted) orders, 2 all orders, 3 patients.
        OlderVersion.cloud(server, "GET", "jzgxc/nethospital/sdk/order/statistics", call -> {
            List<JsonObject> all = orders(docid(call), null);
            Set<String> patients = new HashSet<>();
            int fresh = 0;
            for (JsonObject order : all) {
                patients.add(text(order, "idPatientAccount"));
                if ("3".equals(text(order, "orStatus")) && !"1".equals(text(order, "fgAccepted"))) fresh++;
            }
            JsonArray counts = new JsonArray();
            int[] values = {fresh, all.size(), patients.size()};
            for (int sort = 1; sort <= 3; sort++) {
                JsonObject count = new JsonObject();
                count.addProperty("sort", sort);
                count.addProperty("content", String.valueOf(values[sort - 1]));
                counts.add(count);
            }
            return counts;
        });
    }

    private void chat() {
        // An order's messages, newest first: msgSize of them before msgSeq (-1: the latest). The main
        // login's consultations are handed on (ZlgStartEndpoints).
        StandInServer.Handler imMessages = server.handler("GET", "jzgxc/im/healthcard/getOrderMessage");
        OlderVersion.cloud(server, "GET", "jzgxc/im/healthcard/getOrderMessage", call -> {
            String order = call.required("idOrder");
            long before = Long.parseLong(call.required("msgSeq"));
            if (orders(docid(call), null).stream().noneMatch(o -> text(o, "idOrder").equals(order))) {
                throw new ApiError("0702010404", "订单不存在");
            }
            List<JsonObject> found = store.where("zlgOrderMessages", m -> text(m, "idorder").equals(order)
                    && (before <= 0 || m.get("msgord").getAsLong() < before));
            found.sort((a, b) -> Long.compare(b.get("msgord").getAsLong(), a.get("msgord").getAsLong()));
            JsonObject answer = new JsonObject();
            answer.add("userMessage", StandInServer.GSON.toJsonTree(found.subList(0, Math.min(found.size(), Integer.parseInt(call.required("msgSize"))))));
            return answer;
        });
        StandInServer.Handler clinicMessages = server.handler("GET", "jzgxc/im/healthcard/getOrderMessage");
        server.route("GET", "jzgxc/im/healthcard/getOrderMessage", call -> (clinicSessions.contains(call.token) ? clinicMessages : imMessages).handle(call));
        // The quick replies (the app's address ends in a space, which OkHttp trims off).
        OlderVersion.cloud(server, "GET", "jzgx/myinfo/queryQuickMsg", call -> {
            docid(call);
            JsonArray texts = new JsonArray();
            store.rows("zlgQuickMsgs").forEach(row -> texts.add(text(row, "content")));
            return texts;
        });
    }
}
