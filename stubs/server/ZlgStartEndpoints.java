// Stand-in server, the older version's (zlg) start: its login, registration and passwords, team views and version check, its home
// (config, info, counts), notices (with the patients of an abnormal-reading or medication one), patient sign-ups and team join requests, over the tables
// "zlgDoctors", "zlgVersions", "zlgHomeConfigs", "zlgNotices", "zlgPatientRegs", "zlgTeamRequests",
// "zlgImOrders" (image-text consultations), "zlgOrderMessages" (their messages), "zlgQuestions" (patients'
// questions, the older Q&A), "zlgChatRecords" (their messages) and "zlgWaitingAsks" (asks no doctor has taken yet, VIP or image-text).
// A zlg doctor's session is opened under his docid, so call.account() gives his zlgDoctors row.
package server;

import static server.StandInServer.md5;
import static server.StandInServer.or;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part (header.errcode of the cloud form):
 * <pre>
 * 0702010010  验证码错误 / 验证码已过期，请重新获取
 * 0702010020  该手机号未注册
 * 0702010021  密码错误 / 原密码错误
 * 0702010022  该手机号已注册
 * </pre>
 */
class ZlgStartEndpoints {

    static final String SMS_WRONG = "0702010010";
    static final String NOT_REGISTERED = "0702010020";
    static final String PWD_WRONG = "0702010021";
    static final String REGISTERED = "0702010022";
    /** The doctor's fields that login hands the app (LoginUtil.saveLoginInfo reads them as DoctorInfo). */
    private static final String[] DOCTOR_FIELDS = {"docid", "name", "gender", "cellphone", "workphone", "avator", "hospital",
            "department", "title", "idStatus", "project", "yltBasicsId", "imIdentifier", "imUserSig"};

    /** The "imgcodes" key of the older version's picture code. */
    static final String PICTURE_KEY = "zlg";
    private static final long PICTURE_WINDOW_MS = 10 * 60 * 1000;
    private final StandInServer server;

    ZlgStartEndpoints(StandInServer server) {
        this.server = server;
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/login", this::login);
        OlderVersion.status(server, "POST", "doctor/mobile/login/sendsms3", this::sendSms);
        OlderVersion.status(server, "POST", "doctor/mobile/login/sendVoiceVerify", (call, answer) -> issueCode(AccountEndpoints.decrypt(call.required("cellphone")), "voice"));
        server.route("GET", "doctor/mobile/login/vcode", call -> AccountEndpoints.picture(server, PICTURE_KEY));
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/register", this::register);
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/forgetPass", call -> {
            JsonObject doctor = server.store.find("zlgDoctors", "cellphone", call.required("phone"));
            if (doctor == null) {
                throw new ApiError(NOT_REGISTERED, "该手机号未注册");
            }
            useSmsCode(call.required("phone"), call.required("code"));
            setPassword(doctor, call.required("newPwd"));
            return "ok";
        });
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/setPass", call -> {
            setPassword(call.account(), call.required("password"));
            return "ok";
        });
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/updatePass", call -> {
            if (!sentPassword(call.account()).equals(call.required("password"))) {
                throw new ApiError(PWD_WRONG, "原密码错误");
            }
            setPassword(call.account(), call.required("newPwd"));
            return "ok";
        });
        OlderVersion.cloud(server, "GET", "jzgx/proviewmg/queryProView", this::teamViews);
        OlderVersion.cloud(server, "GET", "jzgxc/app/android/doc/version", this::version);
        server.route("GET", "apk/", this::apk);
        OlderVersion.cloud(server, "GET", "jzgxc/app/android/doc/conf", this::homeConfig);
        OlderVersion.cloud(server, "GET", "jzgx/index/info", this::homeInfo);
        OlderVersion.status(server, "POST", "doctor/mobile/notice/getCount", this::counts);
        OlderVersion.status(server, "POST", "doctor/mobile/account/myTeamAction2", this::myTeam);
        OlderVersion.status(server, "POST", "doctor/mobile/message", (call, answer) -> notices(call, answer, "10,11,12"));
        OlderVersion.status(server, "POST", "doctor/mobile/message/V2", (call, answer) -> notices(call, answer, call.required("type")));
        OlderVersion.status(server, "POST", "doctor/mobile/message/bloodDetail", this::bloodDetail);
        OlderVersion.status(server, "POST", "doctor/mobile/message/medicDetail", this::medicDetail);
        OlderVersion.cloud(server, "GET", "jzgx/attdoctor/auditPatientList", call -> registrations(call, "0"));
        OlderVersion.status(server, "POST", "doctor/mobile/user/newlist", (call, answer) -> {
            // The accepted sign-ups as the patients they made: name, sex, age, project groups and when accepted.
            JsonArray patients = new JsonArray();
            for (JsonElement accepted : registrations(call, "1")) {
                JsonObject r = accepted.getAsJsonObject(), patient = new JsonObject();
                patient.addProperty("userid", text(r, "idPatientAccount"));
                // The kept patient the sign-up made, whose ids open his page.
                JsonObject kept = server.store.find("zlgPatients", "userid", text(r, "idPatientAccount"));
                for (String id : kept == null ? new String[0] : new String[]{"user2id", "uuid", "yltBasicsId"}) patient.add(id, kept.get(id));
                patient.addProperty("realname", text(r, "nmPatient"));
                patient.addProperty("gender", Integer.parseInt(text(r, "cdSex")));
                patient.addProperty("age", text(r, "age"));
                patient.addProperty("cellphone", text(r, "phoneNo"));
                patient.addProperty("create_time", text(r, r.has("dtmEdt") ? "dtmEdt" : "dtmCrt"));
                patient.add("groupR", new JsonArray());
                patient.getAsJsonArray("groupR").add(text(r, "groupR"));
                patients.add(patient);
            }
            JsonObject group = new JsonObject();
            group.add("data", patients);
            answer.add("success", page(new JsonArray(), "data"));
            answer.getAsJsonObject("success").getAsJsonArray("data").add(group);
        });
        OlderVersion.cloud(server, "POST", "jzgx/attdoctor/doctorAuditPatient", this::auditPatient);
        OlderVersion.cloud(server, "GET", "jzgx/attdoctor/deleteAuditPatient", call -> {
            server.store.rows("zlgPatientRegs").remove(registration(call));
            return "删除成功";
        });
        OlderVersion.cloud(server, "GET", "jzgxc/im/healthcard/doctor/getTenantMessage", this::inquiries);
        OlderVersion.cloud(server, "GET", "jzgxc/im/healthcard/getOrderMessage", this::orderMessages);
        OlderVersion.status(server, "POST", "doctor/mobile/chatsQuestion/list", this::questions);
        // The doctor's consultation settings (咨询服务): what he saves is kept on his row; the STEP flag p8000 is his.
        OlderVersion.status(server, "POST", "doctor/mobile/ask/getAskSets", (call, answer) -> {
            JsonObject doctor = call.account();
            JsonObject sets = doctor.has("askSets") ? doctor.getAsJsonObject("askSets").deepCopy() : new JsonObject();
            sets.addProperty("pic_setopen", Integer.parseInt(or(text(sets, "pic_setopen"), "0")));
            sets.addProperty("p8000", Integer.parseInt(or(text(doctor, "p8000"), "0")));
            answer.add("success", sets);
        });
        OlderVersion.status(server, "POST", "doctor/mobile/ask/saveAskSet", (call, answer) -> {
            JsonObject sets = new JsonObject();
            for (String field : new String[]{"pic_setopen", "pic_cost", "phone_setopen", "phone_cost", "askQuick_setopen"}) {
                sets.addProperty(field, call.required(field));
            }
            call.account().add("askSets", sets);
        });
        OlderVersion.status(server, "POST", "doctor/mobile/chats/list", (call, answer) -> answer.add("success", chats(call, question(call))));
        OlderVersion.status(server, "POST", "doctor/mobile/chats/send", this::sendChat);
        OlderVersion.cloud(server, "POST", "jzgx/messcenter/docMessCenter", this::teamRequests);
        OlderVersion.cloud(server, "POST", "jzgx/messcenter/v2/approvalDocMess", this::approveTeamRequest);
        OlderVersion.status(server, "POST", "doctor/mobile/docTeamVerify", this::teamVerifications);
        OlderVersion.status(server, "POST", "doctor/mobile/docTeamVerify/processAuditStatus", this::verifyTeamRequest);
        OlderVersion.status(server, "POST", "doctor/mobile/message/syschatlist", (call, answer) -> answer.add("success", waitingAsks(call, "imgText")));
        OlderVersion.status(server, "POST", "doctor/mobile/message/getPersonnalUserList", (call, answer) -> answer.add("success", page(waitingAsks(call, "vip"), "datas")));
        OlderVersion.status(server, "POST", "doctor/mobile/message/syschatdetail", (call, answer) -> answer.add("success", waitingAsk(call)));
        OlderVersion.status(server, "POST", "doctor/mobile/message/claimChatUser", (call, answer) -> {
            waitingAsk(call).add("docid", call.account().get("docid"));
            answer.addProperty("success", "ok");
        });
        // A VIP ask's patient as the profile screen reads him; claiming takes the ask as for an image-text one.
        OlderVersion.status(server, "POST", "doctor/mobile/message/getPersonnalUserDetail", (call, answer) -> {
            JsonObject ask = waitingAsk(call), patient = new JsonObject();
            patient.add("realname", ask.get("name"));
            patient.add("gender", ask.get("gender"));
            patient.add("comTele", ask.get("cellphone"));
            answer.add("success", patient);
        });
        server.route("POST", "doctor/mobile/message/claimUser", server.handler("POST", "doctor/mobile/message/claimChatUser"));
    }

    /**
     * Sends an SMS code to the DES-encrypted cellphone. A phone that had one in the last ten minutes
     * needs the picture code (error 1889; a wrong one is 1888). The picture is asked for without a
     * phone or session, so the code of the last picture drawn is the one that counts.
     */
    private void sendSms(Call call, JsonObject answer) throws ApiError {
        String phone = AccountEndpoints.decrypt(call.required("cellphone"));
        String vcode = call.param("vcode");
        JsonObject picture = server.store.find("imgcodes", "phone", PICTURE_KEY);
        if (vcode != null) {
            if (picture == null || !picture.get("code").getAsString().equals(vcode)) {
                throw new ApiError("1888", "图片验证码无效");
            }
            server.store.rows("imgcodes").remove(picture);
        } else if (smsCode(phone) != null && System.currentTimeMillis() - smsCode(phone).get("time").getAsLong() < PICTURE_WINDOW_MS) {
            throw new ApiError("1889", "需要图片验证码");
        }
        issueCode(phone, "SMS");
    }

    /** A new code for the phone, the one its login takes; no SMS or call goes out, so it is printed. */
    private void issueCode(String phone, String way) {
        server.store.rows("zlgSmsCodes").remove(smsCode(phone));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", String.format("%04d", server.random.nextInt(10000)));
        sms.addProperty("time", System.currentTimeMillis());
        server.store.rows("zlgSmsCodes").add(sms);
        System.out.println("[stand-in server] zlg " + way + " code for " + phone + ": " + sms.get("code").getAsString());
    }

    /** The last SMS code sent to the phone ({phone, code, time} of "zlgSmsCodes"; its login screen takes four digits), or null. */
    private JsonObject smsCode(String phone) {
        return server.store.find("zlgSmsCodes", "phone", phone);
    }

    /** type 0 logs in by SMS code, type 1 by password (sent as MD5 applied three times). */
    private Object login(Call call) throws ApiError {
        String phone = call.required("phone");
        JsonObject doctor = server.store.find("zlgDoctors", "cellphone", phone);
        if (doctor == null) {
            throw new ApiError(NOT_REGISTERED, "该手机号未注册");
        }
        if ("0".equals(call.param("type"))) {
            useSmsCode(phone, call.required("code"));
        } else if (!sentPassword(doctor).equals(call.required("code"))) {
            throw new ApiError(PWD_WRONG, "密码错误");
        }
        return loggedIn(doctor);
    }

    /** A new doctor with the phone, once its SMS code is right; he is logged in, and his profile is still to be filled. */
    private Object register(Call call) throws ApiError {
        String phone = call.required("phone");
        if (server.store.find("zlgDoctors", "cellphone", phone) != null) {
            throw new ApiError(REGISTERED, "该手机号已注册");
        }
        useSmsCode(phone, call.required("code"));
        String id = server.store.newId();
        JsonObject doctor = new JsonObject();
        doctor.addProperty("docid", "z" + id);
        doctor.addProperty("yltBasicsId", "y" + id);
        doctor.addProperty("name", "");
        doctor.addProperty("cellphone", phone);
        doctor.addProperty("hospital", "");
        doctor.addProperty("idStatus", 0);
        doctor.addProperty("project", 1);
        doctor.add("views", new JsonArray());
        setPassword(doctor, call.required("password"));
        server.store.rows("zlgDoctors").add(doctor);
        return loggedIn(doctor);
    }

    /** Uses up the SMS code last sent to the phone, or answers that it is wrong or expired. */
    private void useSmsCode(String phone, String code) throws ApiError {
        JsonObject sms = smsCode(phone);
        if (sms == null || !sms.get("code").getAsString().equals(code)) {
            throw new ApiError(SMS_WRONG, "验证码错误");
        }
        if (System.currentTimeMillis() - sms.get("time").getAsLong() > StandInServer.SMS_VALID_MS) {
            throw new ApiError(SMS_WRONG, "验证码已过期，请重新获取");
        }
        sms.addProperty("code", "");
    }

    /** The password as the app sends it (MD5 applied three times): the one it set, else made from the seeded "pwd". */
    private static String sentPassword(JsonObject doctor) {
        return doctor.has("pwdMd5") ? doctor.get("pwdMd5").getAsString() : md5(md5(md5(doctor.get("pwd").getAsString())));
    }

    private static void setPassword(JsonObject doctor, String sent) {
        doctor.remove("pwd");
        doctor.addProperty("pwdMd5", sent);
        doctor.addProperty("isSetPass", 1);
    }

    /** A new session for the doctor, with the fields that LoginUtil.saveLoginInfo reads. */
    private JsonObject loggedIn(JsonObject doctor) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", server.openSession(doctor.get("docid").getAsString()));
        answer.add("isSetPass", doctor.get("isSetPass"));
        JsonObject info = new JsonObject();
        for (String field : DOCTOR_FIELDS) {
            if (doctor.has(field)) {
                info.add(field, doctor.get(field));
            }
        }
        // The app keeps docid as the number its beans hold (a course note's int docid is compared with it).
        info.addProperty("docid", doctor.get("docid").getAsString().replaceAll("\\D", ""));
        answer.add("doctor", info);
        return answer;
    }

    /** The views (institutions) of the doctor whose yltBasicsId is idDoctor. */
    private Object teamViews(Call call) {
        JsonObject doctor = server.store.find("zlgDoctors", "yltBasicsId", String.valueOf(call.param("idDoctor")));
        return doctor == null || !doctor.has("views") ? new JsonArray() : doctor.get("views");
    }

    /** Whether a version newer than ver (digits of the version name) is out (lastest is its digits too), and whether it must be taken. */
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
            answer.addProperty("lastest", latest.get("ver").getAsString());
            answer.add("des", latest.get("des"));
            answer.add("url", latest.get("url"));
        }
        return answer;
    }

    /** The package of the version whose url names this path; no build of it exists here, so it holds just the version's name. */
    private Object apk(Call call) throws ApiError {
        for (JsonObject row : server.store.rows("zlgVersions")) {
            if (text(row, "url") != null && text(row, "url").endsWith("/" + call.path)) {
                return new StandInServer.Raw("application/vnd.android.package-archive", text(row, "nmVer").getBytes(StandardCharsets.UTF_8));
            }
        }
        throw new ApiError("0000000404", "文件不存在");
    }

    /** The current home configuration as text with its MD5; only the MD5 when the app holds that one already. */
    private Object homeConfig(Call call) {
        List<JsonObject> versions = server.store.rows("zlgHomeConfigs");
        String conf = StandInServer.GSON.toJson(versions.get(versions.size() - 1).get("conf"));
        JsonObject answer = new JsonObject();
        answer.addProperty("md5", md5(conf));
        if (!md5(conf).equals(call.param("md5"))) {
            answer.addProperty("conf", conf);
        }
        return answer;
    }

    /** The alliance home: the doctor, his patients, the latest notices, his IM account and views. */
    private Object homeInfo(Call call) throws ApiError {
        JsonObject doctor = call.account();
        String docid = doctor.get("docid").getAsString();
        JsonObject info = new JsonObject();
        JsonObject doctorInfo = new JsonObject();
        doctorInfo.addProperty("id", docid);
        doctorInfo.add("name", doctor.get("name"));
        doctorInfo.add("nmTitle", doctor.get("title"));
        doctorInfo.add("nmOrg", doctor.get("hospital"));
        doctorInfo.add("avator", doctor.get("avator"));
        doctorInfo.addProperty("fgIdtstatus", String.valueOf(doctor.get("idStatus").getAsInt()));
        doctorInfo.addProperty("fgCertify", doctor.has("fgCertify") ? doctor.get("fgCertify").getAsString() : "0");
        doctorInfo.add("views", doctor.get("views"));
        doctorInfo.add("nethisStatus", doctor.get("nethisStatus"));
        doctorInfo.add("cdIllGroupType", doctor.get("cdIllGroupType"));
        info.add("doctorInfo", doctorInfo);
        JsonObject services = doctor.has("services") ? doctor.getAsJsonObject("services").deepCopy() : new JsonObject();
        // A member of an alliance team has its alliance service (10009) open.
        if (!server.store.where("zlgTeamMembers", m -> docid.equals(text(m, "idDoctor"))).isEmpty()) {
            JsonObject alliance = new JsonObject();
            alliance.addProperty("serviceStatus", "2");
            services.add("10009", alliance);
        }
        info.add("servicesStatus", services);
        JsonObject patientData = new JsonObject();
        patientData.addProperty("pataient_total", server.store.where("zlgPatients", p -> text(doctor, "yltBasicsId").equals(text(p, "docYlt"))).size());
        info.add("patientData", patientData);
        JsonObject msg = new JsonObject();
        List<JsonObject> notices = mine(call, "zlgNotices", "docid");
        msg.addProperty("newMsgCount", notices.stream().filter(n -> !n.get("read").getAsBoolean()).count());
        JsonArray list = new JsonArray();
        for (JsonObject notice : notices) {
            JsonObject item = new JsonObject();
            item.add("msgName", notice.get("title"));
            item.addProperty("msgType", String.valueOf(notice.get("type").getAsInt()));
            item.add("msgContent", notice.get("content"));
            item.addProperty("msgTime", time(notice.get("noticeTime").getAsString()));
            list.add(item);
        }
        msg.add("msgList", list);
        info.add("msg", msg);
        JsonObject im = new JsonObject();
        im.add("imIdentifier", doctor.get("imIdentifier"));
        im.add("imUserSig", doctor.get("imUserSig"));
        info.add("imInfo", im);
        // Menu badges by service id: the cloud clinic's (10088) orders still waiting.
        JsonObject messageInfo = new JsonObject();
        JsonObject cloud = new JsonObject();
        cloud.addProperty("count", server.store.where("zlgCloudOrders", o -> docid.equals(text(o, "idDoctorAccount"))
                && "3".equals(text(o, "orStatus")) && !"1".equals(text(o, "fgAccepted"))).size());
        messageInfo.add("10088", cloud);
        info.add("messageInfo", messageInfo);
        return info;
    }

    /** What waits for the doctor: unread notices, sign-ups and join requests to review, and his IM account. */
    private void counts(Call call, JsonObject answer) throws ApiError {
        JsonObject doctor = call.account();
        JsonObject counts = new JsonObject();
        counts.addProperty("exceptionNoticeCount", mine(call, "zlgNotices", "docid").stream()
                .filter(n -> !n.get("read").getAsBoolean() && n.get("type").getAsInt() >= 10 && n.get("type").getAsInt() <= 12).count());
        counts.addProperty("countPernRegReq", server.store.where("zlgPatientRegs",
                r -> doctor.get("docid").getAsString().equals(text(r, "idDoctorAccount")) && "0".equals(text(r, "fgReg"))).size());
        int teamRequests = server.store.where("zlgTeamRequests",
                r -> doctor.get("yltBasicsId").getAsString().equals(text(r, "idDocAudit")) && "1".equals(text(r, "fgAdt"))).size();
        counts.addProperty("countDoctorReq", teamRequests);
        counts.addProperty("applyDocTeamNoticeCount", teamRequests);
        counts.add("imIdentifier", doctor.get("imIdentifier"));
        counts.add("imUserSig", doctor.get("imUserSig"));
        counts.add("idStatus", doctor.get("idStatus"));
        counts.add("project", doctor.get("project"));
        // The monitor's rights: the leader of a centre with teams below his manages all centres (2), another leader his own (1), others none (0).
        JsonObject led = server.store.find("zlgTeams", "idPi", doctor.get("docid").getAsString());
        counts.addProperty("monitorGrade", led == null ? 0 : server.store.find("zlgTeams", "parent", text(led, "idGroup")) != null ? 2 : 1);
        JsonArray banners = new JsonArray();
        List<JsonObject> configs = server.store.rows("zlgHomeConfigs");
        for (JsonElement banner : configs.get(configs.size() - 1).getAsJsonObject("conf").getAsJsonArray("banner")) {
            JsonObject item = new JsonObject();
            item.add("title", banner.getAsJsonObject().get("title"));
            item.add("img", banner.getAsJsonObject().get("img"));
            item.add("url", banner.getAsJsonObject().get("href"));
            banners.add(item);
        }
        counts.addProperty("doctorBanner", banners.toString());
        answer.add("success", counts);
    }

    /**
     * Whether the doctor is in a team (his row's idGroup, a team he leads or is a member of): checkStatus 1 (joined) or, by his latest join request, 0
     * (waiting), 1 (agreed) or 2 (refused); -1 with action 0 (join one) when he has none. A decided
     * request's toastFlag is 0 until it has been answered once (1 otherwise: nothing new to tell).
     */
    private void myTeam(Call call, JsonObject answer) throws ApiError {
        JsonObject doctor = call.account();
        JsonObject team = new JsonObject();
        List<JsonObject> requests = server.store.where("zlgTeamRequests", r -> doctor.get("docid").getAsString().equals(text(r, "idDocReq")));
        JsonObject latest = requests.isEmpty() ? null : requests.get(requests.size() - 1);
        int status = latest == null ? -1 : Integer.parseInt(text(latest, "fgAdt")) - 1;
        String docid = doctor.get("docid").getAsString();
        JsonObject led = server.store.find("zlgTeams", "idPi", docid);
        if (doctor.has("idGroup") || led != null || server.store.find("zlgTeamMembers", "idDoctor", docid) != null) {
            status = latest != null && status != 1 ? status : 1;
        }
        team.addProperty("checkStatus", status);
        // The leader of teams below his sees the whole team (2), another leader his own (1), a member his team (3).
        int action = led == null ? 3 : server.store.find("zlgTeams", "parent", text(led, "idGroup")) != null ? 2 : 1;
        team.addProperty("action", status == -1 ? 0 : action);
        team.addProperty("toastFlag", latest == null || latest.has("toastFlag") ? 1 : 0);
        if (latest != null && status > 0) {
            latest.addProperty("toastFlag", 1);
        }
        answer.add("success", team);
    }

    /** The doctor's notices of the given types, newest first, twenty a page; reading them marks them read. */
    private void notices(Call call, JsonObject answer, String types) throws ApiError {
        List<String> wanted = java.util.Arrays.asList(types.split(","));
        JsonArray datas = new JsonArray();
        for (JsonObject notice : mine(call, "zlgNotices", "docid")) {
            if (wanted.contains(notice.get("type").getAsString())) {
                JsonObject item = notice.deepCopy();
                item.remove("docid");
                item.remove("read");
                datas.add(item);
                notice.addProperty("read", true);
            }
        }
        answer.add("success", page(datas, "datas"));
    }

    /**
     * The doctor's patients whose highest reading ("zlgBpMeasures") of an abnormal notice's period, the day of
     * endDate (type 10) or the 30 days up to it (11), is red (160/100 or over) or yellow (140/90 or over) light.
     */
    private void bloodDetail(Call call, JsonObject answer) throws ApiError {
        java.time.LocalDate end = java.time.LocalDate.parse(call.required("endDate"));
        int days = "11".equals(call.required("type")) ? 30 : 1;
        boolean red = "redLight".equals(call.required("lightFlag"));
        String doctor = text(call.account(), "yltBasicsId");
        JsonArray list = new JsonArray();
        for (JsonObject patient : server.store.where("zlgPatients", p -> doctor.equals(text(p, "docYlt")))) {
            JsonObject top = null;
            for (JsonObject reading : server.store.where("zlgBpMeasures", r -> text(r, "yltBasicsId").equals(text(patient, "yltBasicsId")))) {
                java.time.LocalDate day = java.time.Instant.ofEpochMilli(reading.get("time").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                if (!day.isAfter(end) && day.isAfter(end.minusDays(days)) && (top == null || reading.get("high").getAsInt() > top.get("high").getAsInt())) {
                    top = reading;
                }
            }
            if (top == null || (top.get("high").getAsInt() >= 160 || top.get("low").getAsInt() >= 100) != red
                    || top.get("high").getAsInt() < 140 && top.get("low").getAsInt() < 90) {
                continue;
            }
            JsonObject row = noticePatient(patient);
            row.addProperty("info", "血压" + top.get("high") + "/" + top.get("low") + "mmHg");
            list.add(row);
        }
        JsonObject success = new JsonObject();
        success.add("resultArray", list);
        answer.add("success", success);
    }

    /**
     * A medication notice's patients: the doctor's patients on his medication plans still open
     * ("zlgMedicPlans"), each with his medicines and their times, his labels as groups and his chat key.
     */
    private void medicDetail(Call call, JsonObject answer) throws ApiError {
        String doctor = text(call.account(), "yltBasicsId");
        JsonArray list = new JsonArray();
        for (JsonObject patient : server.store.where("zlgPatients", p -> doctor.equals(text(p, "docYlt")))) {
            StringBuilder medicines = new StringBuilder();
            for (JsonObject plan : server.store.where("zlgMedicPlans", m -> doctor.equals(text(m, "docYlt"))
                    && text(m, "yltBasicsId").equals(text(patient, "yltBasicsId")) && m.get("isOpen").getAsInt() == 1)) {
                medicines.append(medicines.length() == 0 ? "用药：" : "；").append(text(plan, "medicName")).append(" ").append(text(plan, "rTime"));
            }
            if (medicines.length() == 0) {
                continue;
            }
            JsonObject row = noticePatient(patient);
            row.addProperty("info", medicines.toString());
            JsonArray groups = new JsonArray();
            for (JsonElement tag : patient.getAsJsonArray("tags")) {
                JsonObject label = server.store.find("zlgLabels", "id", tag.getAsString()), group = new JsonObject();
                group.addProperty("groupName", text(label, "name"));
                groups.add(group);
            }
            row.add("group", groups);
            row.addProperty("rongKey", "user" + text(patient, "user2id"));
            list.add(row);
        }
        JsonObject success = new JsonObject();
        success.add("resultArray", list);
        answer.add("success", success);
    }

    /** A patient as a notice's detail lists him. */
    private static JsonObject noticePatient(JsonObject patient) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"uuid", "yltBasicsId", "gender", "avator"}) row.add(field, patient.get(field));
        row.add("realName", patient.get("realname"));
        row.add("user2Id", patient.get("user2id"));
        row.addProperty("age", java.time.Period.between(new Date(patient.get("bod").getAsLong()).toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate(), java.time.LocalDate.now()).getYears());
        return row;
    }

    /** The sign-ups to the doctor in the given state (fgReg 0 waiting, 1 accepted). */
    private JsonArray registrations(Call call, String fgReg) throws ApiError {
        String docid = call.account().get("docid").getAsString();
        JsonArray list = new JsonArray();
        server.store.where("zlgPatientRegs", r -> docid.equals(text(r, "idDoctorAccount")) && fgReg.equals(text(r, "fgReg"))).forEach(list::add);
        return list;
    }

    /** fgReg 1 accepts the sign-up into a group (groupR), 9 refuses it with rejReason. */
    private Object auditPatient(Call call) throws ApiError {
        JsonObject registration = registration(call);
        String fgReg = call.required("fgReg");
        if (!fgReg.equals("1") && !fgReg.equals("9")) {
            throw new ApiError(StandInServer.BAD_PARAM, "参数格式不正确");
        }
        registration.addProperty("fgReg", fgReg);
        registration.addProperty("dtmEdt", System.currentTimeMillis());
        if (fgReg.equals("1")) {
            registration.addProperty("groupR", call.param("groupR"));
            // The accepted patient is the doctor's: the kept one of the sign-up, or one made from it.
            JsonObject patient = server.store.find("zlgPatients", "userid", text(registration, "idPatientAccount"));
            if (patient == null) {
                patient = ZlgPatientEndpoints.newPatient(server.store, text(registration, "idPatientAccount"), "");
                patient.addProperty("realname", text(registration, "nmPatient"));
                patient.addProperty("gender", Integer.parseInt(text(registration, "cdSex")));
                patient.addProperty("bod", java.time.LocalDate.now().minusYears(Long.parseLong(text(registration, "age"))).withDayOfYear(1)
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                for (String field : new String[]{"cellphone", "comTele"}) patient.addProperty(field, text(registration, "phoneNo"));
                for (String field : new String[]{"provinces", "city", "district"}) patient.addProperty(field, text(registration, field));
                patient.getAsJsonArray("groupR").add(call.param("groupR"));
            }
            patient.addProperty("docYlt", text(call.account(), "yltBasicsId"));
        } else {
            registration.addProperty("rejReason", call.required("rejReason"));
        }
        return "审核成功";
    }

    private JsonObject registration(Call call) throws ApiError {
        String docid = call.account().get("docid").getAsString();
        JsonObject registration = server.store.find("zlgPatientRegs", "idPernRegReg", call.required("idPernRegReg"));
        if (registration == null || !docid.equals(text(registration, "idDoctorAccount"))) {
            throw new ApiError(StandInServer.BAD_PARAM, "申请不存在");
        }
        return registration;
    }

    /** The doctor's image-text consultations ("zlgImOrders"), of one state (orStatus 3 going on, 5 ended) or all, a page of pageSize. */
    private Object inquiries(Call call) throws ApiError {
        String docid = call.account().get("docid").getAsString();
        String state = call.param("orStatus");
        int size = Integer.parseInt(call.param("pageSize") == null ? "20" : call.param("pageSize"));
        int pageNumber = Integer.parseInt(call.param("pageNumber") == null ? "1" : call.param("pageNumber"));
        JsonArray rows = new JsonArray();
        server.store.where("zlgImOrders", r -> docid.equals(text(r, "idDoctorAccount")) && (state == null || state.equals(text(r, "orStatus"))))
                .stream().skip((long) (pageNumber - 1) * size).limit(size).forEach(rows::add);
        JsonObject order = new JsonObject();
        order.add("rows", rows);
        JsonObject answer = new JsonObject();
        answer.add("residentOrder", order);
        return answer;
    }

    /** The messages of the doctor's consultation idOrder ("zlgOrderMessages"), newest first, msgSize of them older than msgSeq (-1: the newest). */
    private Object orderMessages(Call call) throws ApiError {
        String docid = call.account().get("docid").getAsString();
        JsonObject inquiry = server.store.find("zlgImOrders", "idOrder", call.required("idOrder"));
        if (inquiry == null || !docid.equals(text(inquiry, "idDoctorAccount"))) {
            throw new ApiError(StandInServer.BAD_PARAM, "订单不存在");
        }
        String before = call.param("msgSeq");
        List<JsonObject> messages = server.store.where("zlgOrderMessages", m -> inquiry.get("idOrder").getAsString().equals(text(m, "idorder"))
                && (before == null || Long.parseLong(before) <= 0 || m.get("msgord").getAsLong() < Long.parseLong(before)));
        java.util.Collections.reverse(messages);
        JsonArray page = new JsonArray();
        messages.stream().limit(Integer.parseInt(call.param("msgSize") == null ? "20" : call.param("msgSize"))).forEach(page::add);
        JsonObject answer = new JsonObject();
        answer.add("userMessage", page);
        return answer;
    }

    /** The patients' questions to the doctor ("zlgQuestions"): mode 0 those not answered yet, 1 the answered ones. */
    private void questions(Call call, JsonObject answer) throws ApiError {
        String docid = call.account().get("docid").getAsString();
        boolean answered = "1".equals(call.param("mode"));
        JsonArray datas = new JsonArray();
        server.store.where("zlgQuestions", q -> docid.equals(text(q, "docid")) && answered == q.get("answered").getAsBoolean()).forEach(datas::add);
        answer.add("success", page(datas, "datas"));
    }

    private JsonObject question(Call call) throws ApiError {
        String docid = call.account().get("docid").getAsString();
        JsonObject question = server.store.find("zlgQuestions", "id", call.required("questionid"));
        if (question == null || !docid.equals(text(question, "docid"))) {
            throw new ApiError("1000", "问题不存在");
        }
        return question;
    }

    /** The messages of a question ("zlgChatRecords"), oldest first; send_port 0 is the patient, 1 the doctor. */
    private JsonArray chats(Call call, JsonObject question) {
        JsonArray records = new JsonArray();
        server.store.where("zlgChatRecords", r -> question.get("id").getAsString().equals(text(r, "questionid"))).forEach(records::add);
        return records;
    }

    /** The doctor's reply to a question, kept with its time. */
    private void sendChat(Call call, JsonObject answer) throws ApiError {
        JsonObject question = question(call);
        JsonObject record = new JsonObject();
        record.add("questionid", question.get("id"));
        record.addProperty("content", call.required("content"));
        record.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.addProperty("send_port", 1);
        record.add("senderid", call.account().get("docid"));
        server.store.rows("zlgChatRecords").add(record);
        answer.addProperty("success", "ok");
    }

    /** The join requests to the team whose leader is idDocAudit, ten a page. */
    private Object teamRequests(Call call) throws ApiError {
        call.account();
        String leader = call.required("idDocAudit");
        int pageNumber = Integer.parseInt(call.param("pageNumber") == null ? "1" : call.param("pageNumber"));
        List<JsonObject> rows = server.store.where("zlgTeamRequests", r -> leader.equals(text(r, "idDocAudit")));
        JsonObject answer = new JsonObject();
        answer.addProperty("pageNumber", pageNumber);
        answer.addProperty("pageSize", 10);
        answer.addProperty("total", rows.size());
        answer.addProperty("idDocAudit", leader);
        JsonArray page = new JsonArray();
        rows.stream().skip((pageNumber - 1) * 10L).limit(10).forEach(page::add);
        answer.add("rows", page);
        return answer;
    }

    /** appr 1 agrees to a waiting join request (fgAdt 2) and makes the applicant a member of the team, appr 2 refuses it (fgAdt 3) with rejReason. */
    private Object approveTeamRequest(Call call) throws ApiError {
        String leader = call.account().get("yltBasicsId").getAsString();
        JsonObject request = server.store.find("zlgTeamRequests", "idDoctorReq", call.required("idDoctorReq"));
        if (request == null || !leader.equals(text(request, "idDocAudit")) || !"1".equals(text(request, "fgAdt"))) {
            throw new ApiError(StandInServer.BAD_PARAM, "申请不存在或已处理");
        }
        boolean agree = "1".equals(call.required("appr"));
        request.addProperty("fgAdt", agree ? "2" : "3");
        request.addProperty("dtmOp", System.currentTimeMillis());
        if (!agree) {
            request.addProperty("rejReason", call.required("rejReason"));
        } else {
            JsonObject member = new JsonObject();
            member.add("idGroup", request.get("idGroupReq"));
            member.add("idDoctor", request.get("idDocReq"));
            member.add("nmDoctor", request.get("nmDocReq"));
            member.addProperty("imgDoctor", or(text(server.store.find("zlgDoctors", "docid", text(request, "idDocReq")), "avator"), ""));
            server.store.rows("zlgTeamMembers").add(member);
        }
        return agree ? "已同意" : "已拒绝";
    }

    /** The older team-message list of the same join requests: the number of the asking docid, status 0 waiting, 1 agreed, 2 refused. */
    private void teamVerifications(Call call, JsonObject answer) throws ApiError {
        String leader = call.account().get("yltBasicsId").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonObject request : server.store.where("zlgTeamRequests", r -> leader.equals(text(r, "idDocAudit")))) {
            JsonObject row = new JsonObject();
            row.addProperty("docid", Integer.parseInt(text(request, "idDocReq").replaceAll("\\D", "")));
            row.add("name", request.get("nmDocReq"));
            row.add("hospital", request.get("nmHosReq"));
            row.addProperty("status", Integer.parseInt(text(request, "fgAdt")) - 1);
            rows.add(row);
        }
        answer.add("success", page(rows, "data"));
    }

    /** status 1 agrees to the waiting request of docId (fgAdt 2), 2 refuses it (fgAdt 3). */
    private void verifyTeamRequest(Call call, JsonObject answer) throws ApiError {
        String leader = call.account().get("yltBasicsId").getAsString(), docId = call.required("docId");
        JsonObject request = server.store.where("zlgTeamRequests", r -> leader.equals(text(r, "idDocAudit")) && "1".equals(text(r, "fgAdt"))
                && docId.equals(text(r, "idDocReq").replaceAll("\\D", ""))).stream().findFirst()
                .orElseThrow(() -> new ApiError(StandInServer.BAD_PARAM, "申请不存在或已处理"));
        request.addProperty("fgAdt", "1".equals(call.required("status")) ? "2" : "3");
        request.addProperty("dtmOp", System.currentTimeMillis());
        answer.addProperty("success", "ok");
    }

    /** The asks of the kind that no doctor has taken, all on the first page. */
    private JsonArray waitingAsks(Call call, String kind) throws ApiError {
        call.account();
        JsonArray rows = new JsonArray();
        if ("1".equals(call.param("page"))) {
            server.store.where("zlgWaitingAsks", a -> kind.equals(text(a, "kind")) && !a.has("docid")).forEach(rows::add);
        }
        return rows;
    }

    /** The ask askid while no doctor has taken it. */
    private JsonObject waitingAsk(Call call) throws ApiError {
        call.account();
        JsonObject ask = server.store.find("zlgWaitingAsks", "id", call.required("askid"));
        if (ask == null || ask.has("docid")) {
            throw new ApiError(StandInServer.BAD_PARAM, "该咨询已被认领");
        }
        return ask;
    }

    /** The rows of the table whose field is the logged-in doctor's docid, newest (last added) first. */
    private List<JsonObject> mine(Call call, String table, String field) throws ApiError {
        String docid = call.account().get("docid").getAsString();
        List<JsonObject> rows = server.store.where(table, r -> docid.equals(text(r, field)));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** A status-form list page: all of it at once, so next_url is empty. */
    private static JsonObject page(JsonArray items, String name) {
        JsonObject page = new JsonObject();
        page.add(name, items);
        page.addProperty("next_url", "");
        return page;
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
