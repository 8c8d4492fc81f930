// Stand-in server, the older version's (zlg) patient tools beside ZlgPatientEndpoints: the pictures
// of a patient's visit record (medicalRecord12) that the record hub uploads and the image viewer
// opens, and the group messages a doctor sends his patients. Answers are in the status form (OlderVersion) that these screens read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * A picture sent to doctor/mobile/medicalRecord/edit12 joins the patient's record (kept on his
 * zlgPatients row as medicalRecord12, which the patient answers carry) under a path of its own.
 * A group message (doctor/mobile/groupmessages/sendmessages, its GroupSendPatVo in the form field
 * "json") is kept in zlgGroupMessages with the doctor, the text, the pictures and the user2ids of
 * the patients it went to, who must all be his.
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
