// Stand-in server, the older version's (zlg) patient tools beside ZlgPatientEndpoints: the pictures
// of a patient's visit record (medicalRecord12) that the record hub uploads and the image viewer
// opens, the group messages a doctor sends his patients, and a STEP patient's blood biochemistry. Answers are in the status form (OlderVersion) that these screens read.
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
    }

    /** The yltBasicsId of the logged-in zlg doctor, which his patients name in docYlt. */
    private static String doctorYlt(Call call) throws ApiError {
        JsonObject account = call.account();
        return ZlgPatientEndpoints.text(account, account.has("yltBasicsId") ? "yltBasicsId" : "idAccount");
    }

    /** The logged-in zlg doctor's patient with this field's value, else 1010. */
    private JsonObject myPatient(Call call, String field, String value) throws ApiError {
        String doctor = doctorYlt(call);
        JsonObject p = store.find("zlgPatients", field, value);
        if (p == null || !doctor.equals(ZlgPatientEndpoints.text(p, "docYlt"))) {
            throw new ApiError(ZlgPatientEndpoints.NO_RIGHT, "没有权限操作该数据");
        }
        return p;
    }
}
