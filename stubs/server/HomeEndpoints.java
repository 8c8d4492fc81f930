// Stand-in server, home part (home, messages, education, equipment): the home screen's figures,
// configuration and articles, the doctor team, the projects, standard measurement and its reminders,
// service packages, web login by QR code, station messages and doctor-patient chats, and patients'
// devices.
package server;

import static server.StandInServer.text;
import static server.StandInServer.array;
import static server.StandInServer.md5;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sksamuel.diffpatch.DiffMatchPatch;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part (the shared ones are listed in StandInServer):
 * <pre>
 * 0301010001  二维码已失效，请刷新后重新扫描 (a web login code this server does not hold, or one used up)
 * 0301010002  设备不存在，请核对设备编号
 * 0301010003  该设备已被绑定
 * 0301010004  绑定记录不存在
 * </pre>
 * The doctor is the logged-in account (its idPern is the doctor's idEmp, as the patients table
 * names it). Home configurations are kept in the order issued ("homeConfigs"; the last is current),
 * so a client holding an older one gets a patch against it. Web logins ("webLogins") are what a web
 * page shows as its QR code: {"qrCode": ...}.
 */
class HomeEndpoints {

    static final String QR_INVALID = "0301010001";
    static final String DEVICE_UNKNOWN = "0301010002";
    static final String DEVICE_BOUND = "0301010003";
    static final String BINDING_UNKNOWN = "0301010004";
    /** What a reminder to measure tells the patients who are below standard this week. */
    static final String REMINDER = "请按医生要求规范测量血压：晨起和睡前各测一次。";

    private final StandInServer.Store store;

    HomeEndpoints(StandInServer server) {
        this.store = server.store;
        server.route("GET", "business/empmanage/homepage/detail", this::homeInfo);
        server.route("GET", "basedata/appconf/app/conf/detail", this::homeConfig);
        // The older version calls this path too (its calls name their host): it gets its own form.
        server.route("GET", "gxyedu/index/eduList", call -> call.forwardedHost != null ? ZlgTeamEndpoints.eduList(store) : array(store.rows("eduArticles")));
        server.route("GET", "business/empmanage/orgemp/queryselforgemp", this::teamMembers);
        server.route("GET", "basedata/org/app/queryorgforapp", this::teamOrgs);
        server.route("GET", "business/healthrecord/standardmeasurement/list", this::measurements);
        server.route("GET", "business/healthrecord/standardmeasurement/message/send/create", this::remind);
        server.route("GET", "basedata/tenant/proj/query/list", call -> array(store.rows("projects")));
        server.route("GET", "business/srvpkg/svs/reco/list", this::recommends);
        server.route("GET", "business/srvpkg/svs/reco/detail", this::recommend);
        server.route("GET", "basedata/usercenter/scanQrCode/query", this::scanLogin);
        server.route("GET", "basedata/message/stationnews/count", call -> myMessages(call, m -> !read(m)).size());
        server.route("GET", "basedata/message/stationnews/bizca/count", this::unreadByCategory);
        server.route("GET", "basedata/message/bizca/list", call -> array(store.rows("msgCategories")));
        server.route("GET", "basedata/message/stationnews/list", this::messages);
        server.route("GET", "basedata/message/stationnews/all/update", this::readAll);
        server.route("GET", "business/srvequity/doctor/patient/interaction", this::chats);
        server.route("GET", "business/equipment/list", call -> array(store.rows("devices")));
        server.route("GET", "business/equipment/bind/list", this::bindings);
        server.route("GET", "business/equipment/bind/delete", this::unbind);
        server.route("GET", "business/equipment/bindstatus/detail", this::bindStatus);
        server.route("POST", "business/equipment/bind/create", this::bind);
    }

    // ---- home

    private Object homeInfo(Call call) throws ApiError {
        String idEmp = me(call);
        JsonObject info = new JsonObject();
        JsonObject doctor = store.find("homeDoctors", "idEmp", idEmp);
        if (doctor != null) {
            JsonObject dinfo = doctor.deepCopy();
            dinfo.addProperty("nmEmp", text(call.account(), "nmAccount"));
            dinfo.add("fgIdtstatus", call.account().get("fgIdtstatus"));
            JsonArray orgs = new JsonArray();
            for (JsonObject org : store.where("orgs", o -> members(o).contains(idEmp))) {
                JsonObject item = new JsonObject();
                item.addProperty("idOrg", text(org, "idOrg"));
                item.addProperty("nmItemView", text(org, "nmOrg"));
                item.addProperty("fgDefault", text(org, "idOrg").equals(text(doctor, "idOrg")) ? 1 : 0);
                orgs.add(item);
            }
            dinfo.addProperty("fgJoinOrg", orgs.size() > 0);
            dinfo.add("docOrgItemViewVOList", orgs);
            info.add("dinfo", dinfo);
        }
        // Figures of the doctor's patients: all, taken in this week, within standard this week and
        // the change against last week.
        List<JsonObject> patients = store.where("patients", p -> idEmp.equals(text(p, "idEmp")));
        int thisWeek = 0, last = 0, current = 0, belowStandard = 0;
        String weekStart = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).toString();
        for (JsonObject p : patients) {
            if (text(p, "dtmReport").compareTo(weekStart) >= 0) thisWeek++;
            JsonObject week = store.find("measureWeeks", "idPern", text(p, "idPern"));
            if (week != null && week.get("lastWeekStandard").getAsBoolean()) last++;
            if (week != null && week.get("currWeekStandard").getAsBoolean()) current++;
            else belowStandard++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("pataient_total", patients.size());
        data.addProperty("pataient_increased_nm", thisWeek);
        data.addProperty("pataient_qualified", patients.isEmpty() ? 0 : current / (double) patients.size());
        data.addProperty("pataient_qualified_increased", patients.isEmpty() ? 0 : (current - last) / (double) patients.size());
        info.add("patientData", data);
        // Red dots of the menu: patients still below standard this week while a reminder may go out.
        JsonObject dots = new JsonObject();
        dots.addProperty("menu_10016", remindersToday(idEmp) == 0 ? belowStandard : 0);
        info.add("doctorRedDotVO", dots);
        JsonArray carousel = new JsonArray();
        List<JsonObject> messages = myMessages(call, m -> true);
        for (int i = messages.size() - 1; i >= 0 && carousel.size() < 4; i--) {
            JsonObject msg = new JsonObject();
            msg.add("msgContent", messages.get(i).get("msgContent"));
            msg.add("msgTime", messages.get(i).get("dtmCrt"));
            carousel.add(msg);
        }
        info.add("msgList", carousel);
        JsonObject base = new JsonObject();
        base.addProperty("customerSerTel", "400-000-0000");
        info.add("baseInfo", base);
        return info;
    }

    /**
     * The current configuration in full, or a patch against the one the client holds (named by its
     * MD5), or nothing when the client's is current.
     */
    private Object homeConfig(Call call) {
        List<JsonObject> versions = store.rows("homeConfigs");
        String current = versions.get(versions.size() - 1).get("conf").toString();
        String held = null;
        for (JsonObject version : versions) {
            if (md5(version.get("conf").toString()).equalsIgnoreCase(String.valueOf(call.param("md5")))) {
                held = version.get("conf").toString();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("md5", md5(current));
        if (held == null) {
            answer.addProperty("conf", current);
        } else if (!held.equals(current)) {
            DiffMatchPatch dmp = new DiffMatchPatch();
            answer.addProperty("patch", dmp.patch_toText(dmp.patch_make(held, current)));
        }
        return answer;
    }

    // ---- doctor team

    /** The members of the team (the doctor's own, or the one asked for), the doctor first. */
    private Object teamMembers(Call call) throws ApiError {
        String idEmp = me(call);
        JsonObject org = org(call, idEmp);
        JsonArray list = new JsonArray();
        if (org == null) {
            return list;
        }
        List<String> members = members(org);
        members.sort((a, b) -> a.equals(idEmp) ? -1 : b.equals(idEmp) ? 1 : a.compareTo(b));
        for (String member : members) {
            JsonObject doctor = store.find("homeDoctors", "idEmp", member);
            if (doctor == null) continue;
            JsonObject item = doctor.deepCopy();
            int count = store.where("patients", p -> member.equals(text(p, "idEmp"))).size();
            item.addProperty("countPatient", count);
            item.addProperty("idOrg", text(org, "idOrg"));
            list.add(item);
        }
        return list;
    }

    /** The team's centre, its parent centre and its member organisations. */
    private Object teamOrgs(Call call) throws ApiError {
        JsonObject org = org(call, me(call));
        JsonObject answer = new JsonObject();
        if (org == null) {
            return answer;
        }
        answer.add("orgLocal", orgItem(org));
        JsonObject parent = store.find("orgs", "idOrg", text(org, "idOrgPar"));
        if (parent != null) {
            answer.add("orgPar", orgItem(parent));
        }
        JsonArray subs = new JsonArray();
        for (JsonObject sub : store.where("orgs", o -> text(org, "idOrg").equals(text(o, "idOrgPar")))) {
            subs.add(orgItem(sub));
        }
        answer.add("orgSubList", subs);
        return answer;
    }

    private JsonObject org(Call call, String idEmp) {
        String idOrg = call.param("idOrg");
        if (idOrg != null) {
            return store.find("orgs", "idOrg", idOrg);
        }
        JsonObject doctor = store.find("homeDoctors", "idEmp", idEmp);
        return doctor == null ? null : store.find("orgs", "idOrg", text(doctor, "idOrg"));
    }

    private JsonObject orgItem(JsonObject org) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"idOrg", "nmOrg", "cdOrg", "fgVirtual"}) {
            item.add(field, org.get(field));
        }
        item.addProperty("countEmp", members(org).size());
        item.addProperty("countOrg", store.where("orgs", o -> text(org, "idOrg").equals(text(o, "idOrgPar"))).size());
        return item;
    }

    private static List<String> members(JsonObject org) {
        List<String> members = new ArrayList<>();
        if (org.has("members")) {
            for (JsonElement e : org.getAsJsonArray("members")) members.add(e.getAsString());
        }
        return members;
    }

    // ---- standard measurement

    /**
     * The doctor's patients (queryFlag 0) or the team's (1) in the project, all (queryWeek 0) or
     * those below standard last week (1) or this week (2), a page at a time, with the counts and
     * the reminders sent.
     */
    private Object measurements(Call call) throws ApiError {
        String idEmp = me(call);
        boolean team = "1".equals(call.param("queryFlag"));
        JsonObject org = team ? store.find("orgs", "idOrg", call.required("idOrg")) : null;
        List<String> doctors = team ? (org == null ? new ArrayList<>() : members(org)) : List.of(idEmp);
        String project = call.param("idProjTag");
        List<JsonObject> all = new ArrayList<>();
        int total = 0, lastBelow = 0, currBelow = 0;
        for (JsonObject p : store.rows("patients")) {
            JsonObject week = store.find("measureWeeks", "idPern", text(p, "idPern"));
            if (!doctors.contains(text(p, "idEmp")) || week == null || (project != null && p.has("idProjTag") && !project.equals(text(p, "idProjTag")))) {
                continue;
            }
            boolean lastOk = week.get("lastWeekStandard").getAsBoolean(), currOk = week.get("currWeekStandard").getAsBoolean();
            total++;
            if (!lastOk) lastBelow++;
            if (!currOk) currBelow++;
            String queryWeek = String.valueOf(call.param("queryWeek"));
            if (("1".equals(queryWeek) && lastOk) || ("2".equals(queryWeek) && currOk)) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.add("idPern", p.get("idPern"));
            record.add("nmPern", p.get("nmPern"));
            record.addProperty("nmSex", "1".equals(text(p, "sdSex")) ? "男" : "女");
            record.addProperty("age", Period.between(LocalDate.parse(text(p, "bod")), LocalDate.now()).getYears());
            JsonObject doctor = store.find("accounts", "idPern", text(p, "idEmp"));
            record.addProperty("nmDoctor", doctor == null ? "" : text(doctor, "nmAccount"));
            record.addProperty("lastWeekStandard", lastOk);
            record.addProperty("currWeekStandard", currOk);
            all.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dayRemindTime", remindersToday(idEmp));
        answer.addProperty("weekRemindTime", store.where("measureReminders", r -> idEmp.equals(text(r, "idEmp"))
                && text(r, "day").compareTo(LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).toString()) >= 0).size());
        answer.addProperty("pernCount", String.valueOf(total));
        answer.addProperty("lastWeekPernCount", String.valueOf(lastBelow));
        answer.addProperty("curWeekPernCount", String.valueOf(currBelow));
        JsonObject page = new JsonObject();
        page.add("records", page(all, call, "currentPage", "pageSize"));
        answer.add("standardMeasurementList", page);
        return answer;
    }

    /**
     * Reminds the doctor's patients who are below standard this week, once a day and twice a week;
     * code 0 with the reason when no reminder may go out, else the number reminded.
     */
    private Object remind(Call call) throws ApiError {
        String idEmp = me(call);
        String weekStart = LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1).toString();
        JsonObject answer = new JsonObject();
        List<JsonObject> below = store.where("patients", p -> {
            JsonObject week = store.find("measureWeeks", "idPern", text(p, "idPern"));
            return idEmp.equals(text(p, "idEmp")) && week != null && !week.get("currWeekStandard").getAsBoolean();
        });
        if (remindersToday(idEmp) > 0) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "今天已发送过提醒");
        } else if (store.where("measureReminders", r -> idEmp.equals(text(r, "idEmp")) && text(r, "day").compareTo(weekStart) >= 0).size() >= 2) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "本周提醒次数已用完");
        } else if (below.isEmpty()) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "本周没有未达标的患者");
        } else {
            JsonObject reminder = new JsonObject();
            reminder.addProperty("idEmp", idEmp);
            reminder.addProperty("day", LocalDate.now().toString());
            JsonArray to = new JsonArray();
            for (JsonObject p : below) to.add(p.get("idPern"));
            reminder.add("idPerns", to);
            reminder.addProperty("content", REMINDER);
            store.rows("measureReminders").add(reminder);
            answer.addProperty("code", below.size());
            answer.addProperty("msg", "已提醒" + below.size() + "位患者");
        }
        return answer;
    }

    private int remindersToday(String idEmp) {
        return store.where("measureReminders", r -> idEmp.equals(text(r, "idEmp")) && LocalDate.now().toString().equals(text(r, "day"))).size();
    }

    // ---- service packages

    /** Service packages of the category asked for (cdSvsca; all without one), a page at a time. */
    private Object recommends(Call call) {
        JsonObject answer = new JsonObject();
        answer.add("records", page(store.where("recommends", r -> call.param("cdSvsca") == null
                || call.param("cdSvsca").equals(text(r, "idSvsca"))), call, "currentPage", "pageSize"));
        return answer;
    }

    private Object recommend(Call call) throws ApiError {
        JsonObject pkg = store.find("recommends", "idSvs", call.required("idSvs"));
        if (pkg == null) {
            throw new ApiError(StandInServer.BAD_PARAM, "服务包不存在");
        }
        return pkg;
    }

    // ---- web login by QR code

    /** Step 1: the code was scanned; 2: the doctor confirmed the login; 9: cancelled. */
    private Object scanLogin(Call call) throws ApiError {
        JsonObject doctor = call.account();
        JsonObject request;
        try {
            request = JsonParser.parseString(call.required("qrCode")).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new ApiError(QR_INVALID, "二维码已失效，请刷新后重新扫描");
        }
        JsonObject login = request.has("qrCode") ? store.find("webLogins", "qrCode", request.get("qrCode").getAsString()) : null;
        String step = request.has("step") ? request.get("step").getAsString() : "1";
        if (login == null || "2".equals(text(login, "step")) || "9".equals(text(login, "step"))) {
            throw new ApiError(QR_INVALID, "二维码已失效，请刷新后重新扫描");
        }
        login.addProperty("step", step);
        if ("2".equals(step)) {
            login.add("idAccount", doctor.get("idAccount"));
        }
        JsonObject answer = new JsonObject();
        answer.add("nmProject", login.get("nmProject"));
        answer.addProperty("step", step);
        return answer;
    }

    // ---- messages

    private List<JsonObject> myMessages(Call call, Predicate<JsonObject> filter) throws ApiError {
        String idAccount = text(call.account(), "idAccount");
        return store.where("messages", m -> idAccount.equals(text(m, "idAccount")) && filter.test(m));
    }

    private static boolean read(JsonObject message) {
        return "1".equals(text(message, "fgRead"));
    }

    private Object unreadByCategory(Call call) throws ApiError {
        JsonObject counts = new JsonObject();
        for (JsonObject category : store.rows("msgCategories")) {
            String cd = text(category, "cdMsgBizCa");
            counts.addProperty(cd, myMessages(call, m -> cd.equals(text(m, "cdMsgBizCa")) && !read(m)).size());
        }
        return counts;
    }

    /** A category's messages, newest first, a page at a time. */
    private Object messages(Call call) throws ApiError {
        String cd = call.required("cdMsgBizCa");
        List<JsonObject> list = myMessages(call, m -> cd.equals(text(m, "cdMsgBizCa")));
        list.sort((a, b) -> Long.compare(b.get("dtmCrt").getAsLong(), a.get("dtmCrt").getAsLong()));
        JsonObject answer = new JsonObject();
        answer.add("records", page(list, call, "currentPage", "pageSize"));
        return answer;
    }

    private Object readAll(Call call) throws ApiError {
        String cd = call.required("cdMsgBizCa");
        for (JsonObject m : myMessages(call, m -> cd.equals(text(m, "cdMsgBizCa")))) {
            m.addProperty("fgRead", "1");
        }
        return null;
    }

    /** The doctor's conversations with patients, the latest first. */
    private Object chats(Call call) throws ApiError {
        String idEmp = me(call);
        List<JsonObject> list = store.where("docPatChats", c -> idEmp.equals(text(c, "idEmp")));
        list.sort((a, b) -> text(b, "time").compareTo(text(a, "time")));
        return page(list, call, "current", "size");
    }

    // ---- equipment

    private Object bindings(Call call) throws ApiError {
        me(call);
        String idPern = call.required("idPern");
        JsonArray list = new JsonArray();
        for (JsonObject binding : store.where("deviceBindings", b -> idPern.equals(text(b, "idPern")))) {
            JsonObject device = store.find("devices", "idUserSphList", text(binding, "idUserSphList"));
            JsonObject item = device == null ? new JsonObject() : device.deepCopy();
            for (String field : new String[]{"idUserSph", "cdSph", "nmPosition"}) {
                item.add(field, binding.get(field));
            }
            list.add(item);
        }
        return list;
    }

    private Object unbind(Call call) throws ApiError {
        me(call);
        JsonObject binding = store.find("deviceBindings", "idUserSph", call.required("idUserSph"));
        if (binding == null) {
            throw new ApiError(BINDING_UNKNOWN, "绑定记录不存在");
        }
        store.rows("deviceBindings").remove(binding);
        return null;
    }

    /**
     * Which keys of a blood-pressure meter are taken already ("1"): A or B alone, or both at once
     * (A+B; a binding as a whole, "0", takes both too).
     */
    private Object bindStatus(Call call) throws ApiError {
        me(call);
        String cdSph = call.required("cdSph");
        JsonObject status = new JsonObject();
        status.addProperty("aStatus", overlapping(cdSph, "A") ? "1" : "0");
        status.addProperty("bStatus", overlapping(cdSph, "B") ? "1" : "0");
        status.addProperty("abStatus", store.where("deviceBindings", b -> cdSph.equals(text(b, "cdSph"))
                && ("A+B".equals(text(b, "nmPosition")) || "0".equals(text(b, "nmPosition")))).isEmpty() ? "0" : "1");
        return status;
    }

    /** Whether a binding of the device on that position would share a key with one that exists. */
    private boolean overlapping(String cdSph, String position) {
        return !store.where("deviceBindings", b -> cdSph.equals(text(b, "cdSph")) && (position.equals(text(b, "nmPosition"))
                || !position.matches("[AB]") || !text(b, "nmPosition").matches("[AB]"))).isEmpty();
    }

    /**
     * Binds the device of that code (a serial of the model named by idUserSphList) to the patient,
     * on one key of a shared meter (nmPosition A, B or A+B) or as a whole (0).
     */
    private Object bind(Call call) throws ApiError {
        me(call);
        String cdSph = call.required("cdSph");
        String model = call.required("idUserSphList");
        String position = call.param("nmPosition") == null ? "0" : call.param("nmPosition");
        JsonObject device = store.find("devices", "idUserSphList", model);
        if (device == null || !cdSph.startsWith(text(device, "serialPrefix"))) {
            throw new ApiError(DEVICE_UNKNOWN, "设备不存在，请核对设备编号");
        }
        if (overlapping(cdSph, position)) {
            throw new ApiError(DEVICE_BOUND, "该设备已被绑定");
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("idUserSph", store.newId());
        binding.addProperty("idPern", call.required("idPern"));
        binding.addProperty("cdSph", cdSph);
        binding.addProperty("idUserSphList", model);
        binding.addProperty("nmPosition", position);
        store.rows("deviceBindings").add(binding);
        return null;
    }

    // ---- helpers

    /** The logged-in doctor's idEmp. */
    private static String me(Call call) throws ApiError {
        return text(call.account(), "idPern");
    }

    /** One page of rows (pages counted from 1; a missing size means all). */
    private static JsonArray page(List<JsonObject> rows, Call call, String pageParam, String sizeParam) {
        int page = call.param(pageParam) == null ? 1 : Integer.parseInt(call.param(pageParam));
        int size = call.param(sizeParam) == null ? rows.size() : Integer.parseInt(call.param(sizeParam));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            array.add(rows.get(i));
        }
        return array;
    }
}
