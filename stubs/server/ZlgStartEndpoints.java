// Stand-in server, the older version's (zlg) start: its login, team views and version check, over
// the "zlgDoctors" and "zlgVersions" tables. A zlg doctor's session is opened under his docid, so
// call.account() gives his zlgDoctors row.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part (header.errcode of the cloud form):
 * <pre>
 * 0702010020  该手机号未注册
 * 0702010021  密码错误
 * </pre>
 */
class ZlgStartEndpoints {

    static final String NOT_REGISTERED = "0702010020";
    static final String PWD_WRONG = "0702010021";
    /** The doctor's fields that login hands the app (LoginUtil.saveLoginInfo reads them as DoctorInfo). */
    private static final String[] DOCTOR_FIELDS = {"docid", "name", "gender", "cellphone", "workphone", "avator", "hospital",
            "department", "title", "idStatus", "project", "yltBasicsId", "imIdentifier", "imUserSig"};

    private final StandInServer server;

    ZlgStartEndpoints(StandInServer server) {
        this.server = server;
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/login", this::login);
        OlderVersion.cloud(server, "GET", "jzgx/proviewmg/queryProView", this::teamViews);
        OlderVersion.cloud(server, "GET", "jzgxc/app/android/doc/version", this::version);
    }

    /** type 0 logs in by SMS code, type 1 by password (sent as MD5 applied three times). */
    private Object login(Call call) throws ApiError {
        String phone = call.required("phone");
        JsonObject doctor = server.store.find("zlgDoctors", "cellphone", phone);
        if (doctor == null) {
            throw new ApiError(NOT_REGISTERED, "该手机号未注册");
        }
        if ("0".equals(call.param("type"))) {
            server.useSmsCode(phone, call.required("code"));
        } else if (!md5(md5(md5(doctor.get("pwd").getAsString()))).equals(call.required("code"))) {
            throw new ApiError(PWD_WRONG, "密码错误");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", server.openSession(doctor.get("docid").getAsString()));
        answer.add("isSetPass", doctor.get("isSetPass"));
        JsonObject info = new JsonObject();
        for (String field : DOCTOR_FIELDS) {
            if (doctor.has(field)) {
                info.add(field, doctor.get(field));
            }
        }
        answer.add("doctor", info);
        return answer;
    }

    /** The views (institutions) of the doctor whose yltBasicsId is idDoctor. */
    private Object teamViews(Call call) {
        JsonObject doctor = server.store.find("zlgDoctors", "yltBasicsId", String.valueOf(call.param("idDoctor")));
        return doctor == null || !doctor.has("views") ? new JsonArray() : doctor.get("views");
    }

    /** Whether a version newer than ver (digits of the version name) is out, and whether it must be taken. */
    private Object version(Call call) {
        int ver = Integer.parseInt(call.param("ver") == null ? "0" : call.param("ver"));
        JsonObject latest = null;
        boolean upgrade = false;
        for (JsonObject row : server.store.rows("zlgVersions")) {
            if (row.get("ver").getAsInt() > ver && (latest == null || row.get("ver").getAsInt() > latest.get("ver").getAsInt())) {
                latest = row;
            }
            upgrade |= row.get("ver").getAsInt() > ver && row.get("fgUpdate").getAsInt() == 1;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("new", latest != null);
        answer.addProperty("upgrade", upgrade);
        if (latest != null) {
            answer.add("lastest", latest.get("nmVer"));
            answer.add("des", latest.get("des"));
            answer.add("url", latest.get("url"));
        }
        return answer;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
