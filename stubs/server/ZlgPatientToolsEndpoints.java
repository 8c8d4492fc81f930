// Stand-in server, the older version's (zlg) patient tools beside ZlgPatientEndpoints: the pictures
// of a patient's visit record (medicalRecord12) that the record hub uploads and the image viewer
// opens, the group messages a doctor sends his patients, a STEP patient's blood biochemistry, the
// meters bound to a patient, and the centres and doctors a patient is transferred to (errcode form). Answers are in the status form (OlderVersion) that these screens read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * A picture sent to doctor/mobile/medicalRecord/edit12 joins the patient's record (kept on his
 * zlgPatients row as medicalRecord12, which the patient answers carry) under a path of its own.
 * A group message (doctor/mobile/groupmessages/sendmessages, its GroupSendPatVo in the form field
 * "json") is kept in zlgGroupMessages with the doctor, the text, the pictures and the user2ids of
 * the patients it went to, who must all be his.
 * A STEP patient's blood biochemistry (zlgBiochemistry: user2id, visit CPEVENT, date LBTDAT and the
 * results, each with its normal range for men and for women) is listed newest first, ten a page;
 * a record's results come with the range of the patient's gender and LBCLISIG -1/0/1 by that range.
 * Meters: zlgMeterKinds lists the kinds a doctor can bind (linkTypeSph 2 blood pressure, 3 blood
 * sugar; typePosition 1 for a pressure meter with keys A and B, shared by two users), zlgMeters
 * the bound ones (yltBasicsId, cdSph, typeSph, linkTypeSph, nmPosition A, B, A+B or 0). A key
 * that is taken, or A+B while either is, cannot be bound again.
 * Centres: the tree of the doctor's view is drawn from zlgTeams (parent names the upper team): its
 * root as the country, teams with teams under them as provinces and cities, the others as
 * communities; a centre's doctors are its zlgTeamMembers with their zlgDoctors profile.
 */
class ZlgPatientToolsEndpoints {

    private final StandInServer.Store store;

    ZlgPatientToolsEndpoints(StandInServer server) {
        this.store = server.store;
        OlderVersion.status(server, "POST", "doctor/mobile/medicalRecord/edit12", (call, answer) -> {
            JsonObject p = myPatient(call, "uuid", call.required("uuid"));
            if (!call.files.containsKey("file")) {
                throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: file");
            }
            if (!p.has("medicalRecord12")) {
                JsonObject record = new JsonObject();
                record.addProperty("id", store.newId());
                record.add("medicalRecordImages", new JsonArray());
                p.add("medicalRecord12", record);
            }
            JsonArray images = p.getAsJsonObject("medicalRecord12").getAsJsonArray("medicalRecordImages");
            String id = store.newId();
            JsonObject image = new JsonObject();
            image.addProperty("id", Integer.parseInt(id));
            image.addProperty("type", 0);
            image.addProperty("path", "medicalRecord/" + id + ".png");
            images.add(image);
        });
        OlderVersion.status(server, "POST", "doctor/mobile/groupmessages/sendmessages", (call, answer) -> {
            JsonObject vo = JsonParser.parseString(call.required("json")).getAsJsonObject();
            if (!vo.has("idMassPern") || vo.getAsJsonArray("idMassPern").size() == 0) {
                throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: idMassPern");
            }
            for (JsonElement id : vo.getAsJsonArray("idMassPern")) {
                myPatient(call, "user2id", id.getAsString());
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", store.newId());
            message.addProperty("docYlt", doctorYlt(call));
            message.add("text", vo.get("text"));
            message.add("img", vo.has("img") ? vo.get("img") : new JsonArray());
            message.add("user2ids", vo.get("idMassPern"));
            message.addProperty("time", System.currentTimeMillis());
            store.rows("zlgGroupMessages").add(message);
        });
        OlderVersion.status(server, "POST", "doctor/mobile/user/stepBloodBiochemistry/list", (call, answer) -> {
            JsonObject p = myPatient(call, "user2id", call.required("user2id"));
            List<JsonObject> records = store.where("zlgBiochemistry", r -> r.get("user2id").getAsString().equals(call.param("user2id")));
            records.sort((a, b) -> b.get("LBTDAT").getAsString().compareTo(a.get("LBTDAT").getAsString()));
            int page = Integer.parseInt(call.param("page") == null ? "1" : call.param("page"));
            JsonArray items = new JsonArray();
            for (JsonObject r : records.subList(Math.min(records.size(), (page - 1) * 10), Math.min(records.size(), page * 10))) {
                JsonObject item = new JsonObject();
                item.add("PT", p.get("uuid"));
                item.add("CPEVENT", r.get("CPEVENT"));
                item.add("LBTDAT", r.get("LBTDAT"));
                item.add("gender", p.get("gender"));
                items.add(item);
            }
            answer.add("success", items);
        });
        OlderVersion.status(server, "POST", "doctor/mobile/user/stepBloodBiochemistry", (call, answer) -> {
            JsonObject p = myPatient(call, "uuid", call.required("PT"));
            JsonObject record = null;
            for (JsonObject r : store.where("zlgBiochemistry", r -> r.get("user2id").getAsString().equals(p.get("user2id").getAsString()))) {
                record = r.get("CPEVENT").getAsString().equals(call.required("CPEVENT")) ? r : record;
            }
            if (record == null) {
                throw new ApiError(StandInServer.BAD_PARAM, "没有该次随访的血生化数据");
            }
            JsonArray results = new JsonArray();
            for (JsonElement e : record.getAsJsonArray("results")) {
                JsonObject result = e.getAsJsonObject().deepCopy();
                String range = result.remove("range").getAsJsonArray().get("2".equals(call.param("gender")) ? 1 : 0).getAsString();
                double value = Double.parseDouble(result.get("LBORRES").getAsString());
                result.addProperty("LBFW", range);
                result.addProperty("LBCLISIG", value < Double.parseDouble(range.split("-")[0]) ? -1 : value > Double.parseDouble(range.split("-")[1]) ? 1 : 0);
                results.add(result);
            }
            answer.add("success", results);
        });
        OlderVersion.cloud(server, "GET", "jzgxp/doc/sph/v2/list/", call -> {
            String[] at = call.path.split("/");
            myPatient(call, "yltBasicsId", at[at.length - 1]);
            JsonArray kinds = new JsonArray();
            store.where("zlgMeterKinds", k -> k.get("linkTypeSph").getAsString().equals(at[at.length - 2])).forEach(kinds::add);
            return kinds;
        });
        OlderVersion.cloud(server, "GET", "jzgxp/sph/qryBindStatus", call -> {
            JsonObject status = new JsonObject();
            status.addProperty("aStatus", taken(call.required("cdSph"), "A") ? "1" : "0");
            status.addProperty("bStatus", taken(call.required("cdSph"), "B") ? "1" : "0");
            status.addProperty("abStatus", store.where("zlgMeters", m -> m.get("cdSph").getAsString().equals(call.param("cdSph"))
                    && m.get("nmPosition").getAsString().matches("A\\+B|0")).isEmpty() ? "0" : "1");
            return status;
        });
        OlderVersion.cloud(server, "POST", "jzgxp/doc/sph/bind/", call -> {
            JsonObject p = myPatient(call, "yltBasicsId", call.path.substring(call.path.lastIndexOf('/') + 1));
            String position = "1".equals(StandInServer.text(kind(call.required("typeSph")), "typePosition")) ? call.required("nmPosition") : "0";
            if (taken(call.required("cdSph"), position)) {
                throw new ApiError(StandInServer.BAD_PARAM, "该设备已被其他用户绑定");
            }
            JsonObject meter = new JsonObject();
            meter.add("yltBasicsId", p.get("yltBasicsId"));
            meter.addProperty("cdSph", call.param("cdSph"));
            meter.addProperty("typeSph", call.param("typeSph"));
            meter.addProperty("linkTypeSph", call.required("linkTypeSph"));
            meter.addProperty("nmPosition", position);
            store.rows("zlgMeters").add(meter);
            p.addProperty("sphStatus", "1");
            return null;
        });
        OlderVersion.cloud(server, "POST", "jzgxp/doc/sph/qry/", call -> {
            String patient = myPatient(call, "yltBasicsId", call.path.substring(call.path.lastIndexOf('/') + 1)).get("yltBasicsId").getAsString();
            JsonArray meters = new JsonArray();
            for (JsonObject m : store.where("zlgMeters", m -> m.get("yltBasicsId").getAsString().equals(patient))) {
                JsonObject vo = kind(m.get("typeSph").getAsString()).deepCopy();
                m.entrySet().forEach(e -> vo.add(e.getKey(), e.getValue()));
                meters.add(vo);
            }
            return meters;
        });
        OlderVersion.cloud(server, "GET", "jzgxp/doc/sph/relieve/", call -> {
            String[] at = call.path.split("/");
            JsonObject p = myPatient(call, "yltBasicsId", at[at.length - 1]);
            store.rows("zlgMeters").removeIf(m -> m.get("cdSph").getAsString().equals(at[at.length - 2]) && m.get("yltBasicsId").equals(p.get("yltBasicsId")));
            if (store.find("zlgMeters", "yltBasicsId", p.get("yltBasicsId").getAsString()) == null) {
                p.addProperty("sphStatus", "0");
            }
            return null;
        });
        centres(server);
    }

    private void centres(StandInServer server) {
        OlderVersion.cloud(server, "GET", "jzgx/regcenter/queryRegCenter", call -> {
            JsonObject account = call.account();
            String view = "";
            for (JsonElement v : account.has("views") ? account.getAsJsonArray("views") : new JsonArray()) {
                view = "1".equals(StandInServer.text(v.getAsJsonObject(), "fgDefault")) ? StandInServer.text(v.getAsJsonObject(), "idItemView") : view;
            }
            JsonObject tree = new JsonObject();
            tree.addProperty("idItemView", view);
            JsonArray country = new JsonArray();
            for (JsonObject root : store.where("zlgTeams", t -> StandInServer.text(t, "parent").isEmpty())) {
                if (view.equals(StandInServer.text(root, "idItemView"))) {
                    tree.add("nmItemView", root.get("nmGroup"));
                    country.add(centre(root, 0));
                }
            }
            tree.add("country", country);
            JsonObject data = new JsonObject();
            data.add("centerTree", array(tree));
            return data;
        });
        OlderVersion.cloud(server, "GET", "jzgx/regcenter/queryCenterDoc", call -> {
            JsonArray doctors = new JsonArray();
            for (JsonObject member : store.where("zlgTeamMembers", m -> m.get("idGroup").getAsString().equals(call.param("idGroup")))) {
                JsonObject d = store.find("zlgDoctors", "docid", member.get("idDoctor").getAsString());
                JsonObject vo = new JsonObject();
                vo.add("nmDoctor", member.get("nmDoctor"));
                vo.addProperty("docId", member.get("idDoctor").getAsString());
                vo.addProperty("idDoctor", d == null ? member.get("idDoctor").getAsString() : d.get("yltBasicsId").getAsString());
                for (String field : new String[]{"title", "hospital", "department", "department2", "major", "descs"}) {
                    vo.addProperty(field, StandInServer.text(d, field));
                }
                doctors.add(vo);
            }
            return doctors;
        });
    }

    /** A team of the centre tree with the teams under it: those with teams of their own under "province" (then "city"), the others under "commu". */
    private JsonObject centre(JsonObject team, int depth) {
        JsonObject node = new JsonObject();
        for (String field : new String[]{"idGroup", "nmGroup", "cdGroup"}) {
            node.add(field, team.get(field));
        }
        JsonArray branches = new JsonArray(), communities = new JsonArray();
        for (JsonObject child : store.where("zlgTeams", t -> team.get("idGroup").getAsString().equals(StandInServer.text(t, "parent")))) {
            boolean branch = depth < 2 && store.find("zlgTeams", "parent", child.get("idGroup").getAsString()) != null;
            (branch ? branches : communities).add(centre(child, branch ? depth + 1 : 2));
        }
        if (depth < 2) {
            node.add(depth == 0 ? "province" : "city", branches);
        }
        node.add("commu", communities);
        return node;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** The kind of meter of that model, else 不支持的设备. */
    private JsonObject kind(String typeSph) throws ApiError {
        JsonObject kind = store.find("zlgMeterKinds", "typeSph", typeSph);
        if (kind == null) {
            throw new ApiError(StandInServer.BAD_PARAM, "不支持的设备: " + typeSph);
        }
        return kind;
    }

    /** Whether the meter's key (A, B, A+B; 0 for a meter without keys) is bound: A+B and 0 take the whole meter. */
    private boolean taken(String cdSph, String position) {
        for (JsonObject m : store.where("zlgMeters", m -> m.get("cdSph").getAsString().equals(cdSph))) {
            String held = m.get("nmPosition").getAsString();
            if (held.equals(position) || "A+B".equals(held) || "A+B".equals(position) || "0".equals(held) || "0".equals(position)) {
                return true;
            }
        }
        return false;
    }

    /** The yltBasicsId of the logged-in zlg doctor, which his patients name in docYlt. */
    private static String doctorYlt(Call call) throws ApiError {
        JsonObject account = call.account();
        return StandInServer.text(account, account.has("yltBasicsId") ? "yltBasicsId" : "idAccount");
    }

    /** The logged-in zlg doctor's patient with this field's value, else 1010. */
    private JsonObject myPatient(Call call, String field, String value) throws ApiError {
        String doctor = doctorYlt(call);
        JsonObject p = store.find("zlgPatients", field, value);
        if (p == null || !doctor.equals(StandInServer.text(p, "docYlt"))) {
            throw new ApiError(ZlgPatientEndpoints.NO_RIGHT, "没有权限操作该数据");
        }
        return p;
    }
}
