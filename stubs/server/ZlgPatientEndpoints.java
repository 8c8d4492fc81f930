// Stand-in server, the older version's (zlg) patient part: the doctor's patients with their labels
// (list, label filter, search, add by ID number, delete, transfer out), the record hub and profile,
// label management, blood-pressure and blood-sugar records and trends, medication, patient events,
// disease-course notes, the profile and project group, medication plans and follow-up plans. Answers are in the
// forms each screen reads (OlderVersion): get()/post() callers get status 1 and their fields under
// "success", getCloud()/postCloud() callers header.errcode and "data".
package server;

import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part, in the numeric "error" of the status form, as the older version's OkHttpUtil
 * reads them:
 * <pre>
 * 1010  没有权限操作该数据 (not this doctor's patient)
 * 1060  已有相同标签 (a label name already used)
 * 0880100001  身份证号码不正确 (errcode form)
 * </pre>
 * Tables (seed.json): zlgPatients (a patient and, in docYlt, the yltBasicsId of the doctor he
 * reported to), zlgLabels (system labels have no docYlt), zlgBpMeasures and zlgBsMeasures (daysAgo
 * and at instead of a time, so they stay recent), zlgMedics, zlgEventTypes, zlgEvents, zlgCourses,
 * zlgMedicPlans (a doctor's medication plans, isOpen 0 once stopped), zlgFollowupPlans and their
 * tasks in zlgFollowupTasks (fgStatTask 1 not started, 2 due, 3 done, 4 expired, 5 cancelled), the
 * older flow's monthly forms in zlgFollowupForms.
 */
class ZlgPatientEndpoints {

    static final String NO_RIGHT = "1010";
    static final String LABEL_USED = "1060";
    static final String BAD_ID_NUMBER = "0880100001";
    private static final long DAY = 24 * 3600 * 1000L;

    private final StandInServer server;
    private final StandInServer.Store store;

    ZlgPatientEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store;
        for (String table : new String[]{"zlgBpMeasures", "zlgBsMeasures"}) {
            for (JsonObject row : store.rows(table)) {
                String[] at = row.remove("at").getAsString().split(":");
                long t = today() - row.remove("daysAgo").getAsInt() * DAY + (Integer.parseInt(at[0]) * 60L + Integer.parseInt(at[1])) * 60000L;
                row.addProperty("time", t > System.currentTimeMillis() ? t - DAY : t);
            }
        }
        patients();
        labels();
        records();
        notes();
        profile();
        medicPlans();
        followups();
    }

    private void status(String path, OlderVersion.StatusHandler handler) {
        OlderVersion.status(server, "GET", path, handler);
        OlderVersion.status(server, "POST", path, handler);
    }

    private void cloud(String path, StandInServer.Handler handler) {
        OlderVersion.cloud(server, "GET", path, handler);
        OlderVersion.cloud(server, "POST", path, handler);
    }

    // ---------------------------------------------------------------- patients

    private void patients() {
        status("doctor/mobile/user/group/getList", this::patientList);
        status("doctor/mobile/user/group/getListNew", this::patientList);
        // 创建分组 keeps a new group of the doctor's and answers its gid; with a gid it renames his group.
        status("doctor/mobile/user/group/update", (call, answer) -> {
            String ylt = doctorYlt(call);
            JsonObject g = store.find("zlgPatientGroups", "id", or(call.param("gid"), ""));
            if (call.param("gid") != null && (g == null || !ylt.equals(text(g, "docYlt")))) {
                throw new ApiError(NO_RIGHT, "没有权限操作该数据");
            }
            if (g == null) {
                g = new JsonObject();
                g.addProperty("id", Integer.parseInt(store.newId()));
                g.addProperty("docYlt", ylt);
                g.addProperty("count", 0);
                g.add("groupusers", new JsonArray());
                store.rows("zlgPatientGroups").add(g);
            }
            g.addProperty("groupname", decode(call.required("groupname")));
            JsonObject success = new JsonObject();
            success.add("gid", g.get("id"));
            answer.add("success", success);
        });
        status("doctor/mobile/user/find", (call, answer) -> {
            String keyword = decode(call.param("keyword"));
            String tag = call.param("tag");
            JsonArray users = new JsonArray();
            for (JsonObject p : mine(call)) {
                if ((keyword == null || text(p, "realname").contains(keyword) || text(p, "cellphone").contains(keyword))
                        && (tag == null || p.getAsJsonArray("tags").contains(new JsonPrimitive(Integer.parseInt(tag))))) {
                    users.add(patientVo(p));
                }
            }
            JsonObject success = new JsonObject();
            success.add("users", users);
            answer.add("success", success);
        });
        status("doctor/mobile/user/findById", (call, answer) -> answer.add("success", patientVo(myPatient(call, call.param("user2id")))));
        status("doctor/mobile/user/findUser2SetData", (call, answer) -> {
            JsonArray users = new JsonArray();
            JsonObject p = store.find("zlgPatients", "userid", call.param("userid"));
            if (p != null && doctorYlt(call).equals(text(p, "docYlt"))) {
                users.add(patientVo(p));
            }
            JsonObject success = new JsonObject();
            success.add("users", users);
            answer.add("success", success);
        });
        status("doctor/mobile/user/delete", (call, answer) -> myPatient(call, call.param("user2id")).addProperty("docYlt", ""));
        cloud("jzgx/patimanger/validateOperatePatient", call -> {
            JsonObject p = store.find("zlgPatients", "yltBasicsId", call.required("idpern"));
            return p != null && doctorYlt(call).equals(text(p, "docYlt")) ? "1" : "0";
        });
        // 基线调查表: the address of the doctor's patient's baseline survey page (an H5 page, not served here).
        cloud("jzgx/exttable/queryZlgExtTableAesUrl", call -> {
            JsonObject p = store.find("zlgPatients", "yltBasicsId", call.required("idPatientAccount"));
            if (p == null || !doctorYlt(call).equals(text(p, "docYlt"))) {
                throw new ApiError(NO_RIGHT, "没有权限操作该数据");
            }
            return server.baseUrl() + "h5/extTable/baseline.html?idPatientAccount=" + text(p, "yltBasicsId");
        });
        cloud("jzgxp/doc/myinfopatient/query/patient/", call -> {
            String idCert = last(call);
            if (!PatientEndpoints.validIdNumber(idCert)) {
                throw new ApiError(BAD_ID_NUMBER, "身份证号码不正确");
            }
            JsonObject found = new JsonObject();
            JsonObject p = store.find("zlgPatients", "idcard", idCert);
            found.addProperty("tag", p == null ? "0" : "1");
            if (p != null) {
                JsonObject info = new JsonObject();
                info.addProperty("idPatientAccount", text(p, "yltBasicsId"));
                info.addProperty("cdSex", String.valueOf(p.get("gender").getAsInt()));
                info.addProperty("bod", p.get("bod").getAsLong());
                info.addProperty("nmPatient", text(p, "realname"));
                info.addProperty("comTele", text(p, "cellphone"));
                info.addProperty("idCert", idCert);
                for (String f : new String[]{"cdAddrProv", "cdAddrCity", "cdAddrCounty"}) {
                    info.addProperty(f, text(p, f));
                }
                info.addProperty("addrProv", text(p, "provinces"));
                info.addProperty("addrCity", text(p, "city"));
                info.addProperty("addrCounty", text(p, "district"));
                found.add("patientInfo", info);
            }
            return found.toString();
        });
        cloud("jzgxp/doc/myinfopatient/query/phone/", call -> store.find("zlgPatients", "cellphone", last(call)) == null ? "0" : "1");
        cloud("jzgxp/doc/myinfopatient/update/reportDoc/", call -> {
            JsonObject p = store.find("zlgPatients", "yltBasicsId", last(call));
            if (p == null) {
                throw new ApiError(BAD_ID_NUMBER, "患者不存在");
            }
            p.addProperty("docYlt", doctorYlt(call));
            return null;
        });
        cloud("jzgxp/doc/myinfopatient/save/patient/v2", call -> {
            String idCert = call.required("idCert");
            if (!PatientEndpoints.validIdNumber(idCert)) {
                throw new ApiError(BAD_ID_NUMBER, "身份证号码不正确");
            }
            JsonObject p = store.find("zlgPatients", "idcard", idCert);
            JsonObject saved = new JsonObject();
            if (p != null && !text(p, "docYlt").isEmpty() && !text(p, "docYlt").equals(doctorYlt(call))) {
                JsonObject doctor = store.find("zlgDoctors", "yltBasicsId", text(p, "docYlt"));
                saved.addProperty("nmDoc", doctor == null ? "其他" : text(doctor, "name"));
                saved.addProperty("idDoc", text(p, "docYlt"));
            } else {
                if (p == null) {
                    p = newPatient(store, null, idCert);
                }
                p.addProperty("realname", call.required("nmPatient"));
                p.addProperty("gender", Integer.parseInt(call.required("cdSex")));
                p.addProperty("bod", Long.parseLong(call.required("bod")));
                p.addProperty("cellphone", or(call.param("comTele"), ""));
                p.addProperty("comTele", or(call.param("comTele"), ""));
                p.addProperty("provinces", or(call.param("addrProv"), ""));
                p.addProperty("city", or(call.param("addrCity"), ""));
                p.addProperty("docYlt", doctorYlt(call));
                saved.addProperty("nmDoc", "");
                saved.addProperty("idDoc", "");
            }
            saved.addProperty("yltBaseId", text(p, "yltBasicsId"));
            return saved;
        });
        OlderVersion.status(server, "POST", "doctor/mobile/user/transfer", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            JsonObject doctor = store.find("zlgDoctors", "docid", call.required("docid"));
            if (doctor == null) {
                answer.addProperty("success", "医生不存在");
                return;
            }
            p.addProperty("docYlt", text(doctor, "yltBasicsId"));
            OlderVersion.notice(store, text(doctor, "docid"), "transfer", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    text(call.account(), "name") + "将患者" + text(p, "realname") + "转给您");
            answer.addProperty("success", "1");
        });
    }

    /** The doctor's (or docId's) patients with the label groups; yltBaseId picks one, tags keeps those with any of the labels. */
    private void patientList(Call call, JsonObject answer) throws ApiError {
        if (call.param("user") != null && call.param("newVersionYLT") == null && call.param("isjzgx") == null) {
            // The older form (the group picker's): the doctor's patient groups as a list.
            String ylt = doctorYlt(call);
            answer.add("success", StandInServer.array(store.where("zlgPatientGroups", g -> ylt.equals(text(g, "docYlt")))));
            return;
        }
        List<Integer> tags = new ArrayList<>();
        for (String t : or(call.param("tags"), "").split(",")) {
            if (!t.isEmpty() && store.find("zlgLabels", "id", t) != null) {
                tags.add(Integer.parseInt(t));
            }
        }
        JsonArray users = new JsonArray();
        // A team's screens ask for a member's patients by the number of his docid.
        List<JsonObject> member = store.where("zlgDoctors", d -> text(d, "docid").replaceAll("\\D", "").equals(String.valueOf(call.param("docId")).replaceAll("\\D", "")));
        for (JsonObject p : call.param("docId") == null ? mine(call) : store.where("zlgPatients", p -> member.stream().anyMatch(d -> text(d, "yltBasicsId").equals(text(p, "docYlt"))))) {
            boolean tagged = tags.isEmpty();
            for (JsonElement t : p.getAsJsonArray("tags")) {
                tagged |= tags.contains(t.getAsInt());
            }
            if (tagged && (call.param("yltBaseId") == null || call.param("yltBaseId").equals(text(p, "yltBasicsId")))) {
                users.add(patientVo(p));
            }
        }
        JsonObject success = new JsonObject();
        JsonArray groups = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", -1);
        all.addProperty("name", "全部患者");
        groups.add(group("全部", array(all)));
        JsonArray system = new JsonArray(), custom = new JsonArray();
        for (JsonObject l : store.rows("zlgLabels")) {
            if (!l.has("docYlt")) {
                system.add(l);
            } else if (doctorYlt(call).equals(text(l, "docYlt"))) {
                custom.add(label(l));
            }
        }
        groups.add(group("项目标签", system));
        groups.add(group("其他标签", custom));
        success.add("tagGroups", groups);
        // The alliance view shows the system labels here in place of 项目标签; the doctor's own stay under 其他标签.
        JsonObject sub = new JsonObject();
        sub.addProperty("key", "慢病");
        sub.add("labels", system);
        JsonObject complication = new JsonObject();
        complication.addProperty("name", "合并症标签");
        complication.add("tags", array(sub));
        success.add("tagGroupsYLT", complication);
        success.add("users", users);
        answer.add("success", success);
    }

    // ---------------------------------------------------------------- labels

    private void labels() {
        OlderVersion.status(server, "POST", "doctor/mobile/user/tag/add", (call, answer) -> {
            String name = decode(call.required("tagName"));
            used(call, name, null);
            JsonObject l = new JsonObject();
            l.addProperty("id", Integer.parseInt(store.newId()));
            l.addProperty("name", name);
            l.addProperty("type", 0);
            l.addProperty("docYlt", doctorYlt(call));
            store.rows("zlgLabels").add(l);
            tagPatients(call, l);
            answer.add("success", label(l));
        });
        OlderVersion.status(server, "POST", "doctor/mobile/user/tag/update", (call, answer) -> {
            JsonObject l = myLabel(call, call.required("gid"));
            String name = decode(call.required("tagName"));
            used(call, name, l);
            l.addProperty("name", name);
            for (JsonObject p : mine(call)) {
                p.getAsJsonArray("tags").remove(l.get("id"));
            }
            tagPatients(call, l);
            answer.add("success", label(l));
        });
        OlderVersion.status(server, "POST", "doctor/mobile/user/tag/delete", (call, answer) -> {
            JsonObject l = myLabel(call, call.required("gid"));
            store.rows("zlgLabels").remove(l);
            for (JsonObject p : mine(call)) {
                p.getAsJsonArray("tags").remove(l.get("id"));
            }
        });
        OlderVersion.status(server, "POST", "doctor/mobile/user/tags", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("userid"));
            JsonObject success = new JsonObject();
            JsonArray custom = new JsonArray();
            JsonArray total = new JsonArray();
            for (JsonObject l : store.rows("zlgLabels")) {
                if (!l.has("docYlt")) {
                    total.add(label(l));
                } else if (doctorYlt(call).equals(text(l, "docYlt"))) {
                    custom.add(label(l));
                }
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("key", "项目标签");
            sub.add("labels", total);
            success.add("custom", custom);
            success.addProperty("totalTags", array(sub).toString());
            success.addProperty("userTags", patientVo(p).get("tags").toString());
            answer.add("success", success);
        });
        OlderVersion.status(server, "POST", "doctor/mobile/user/updateUserTags", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("userid"));
            JsonArray ids = new JsonArray();
            for (String name : or(decode(call.param("userTagNames")), "").split(",")) {
                for (JsonObject l : store.rows("zlgLabels")) {
                    if (l.get("name").getAsString().equals(name) && (!l.has("docYlt") || doctorYlt(call).equals(text(l, "docYlt")))) {
                        ids.add(l.get("id"));
                    }
                }
            }
            p.add("tags", ids);
        });
    }

    /** A name the doctor already uses, or a system label's, answers 1060. */
    private void used(Call call, String name, JsonObject self) throws ApiError {
        for (JsonObject l : store.rows("zlgLabels")) {
            if (l != self && l.get("name").getAsString().equals(name) && (!l.has("docYlt") || doctorYlt(call).equals(text(l, "docYlt")))) {
                throw new ApiError(LABEL_USED, "已有相同标签");
            }
        }
    }

    private void tagPatients(Call call, JsonObject l) throws ApiError {
        for (String id : or(call.param("userids"), "").split(",")) {
            if (!id.isEmpty()) {
                myPatient(call, id).getAsJsonArray("tags").add(l.get("id"));
            }
        }
    }

    private JsonObject myLabel(Call call, String id) throws ApiError {
        JsonObject l = store.find("zlgLabels", "id", id);
        if (l == null || !doctorYlt(call).equals(text(l, "docYlt"))) {
            throw new ApiError(NO_RIGHT, "没有权限操作该数据");
        }
        return l;
    }

    // ---------------------------------------------------------------- records

    private void records() {
        status("doctor/mobile/user/health/list2", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            JsonArray days = new JsonArray();
            for (JsonObject m : bp(p)) {
                long day = dayOf(m.get("time").getAsLong());
                if (days.size() == 0 || days.get(days.size() - 1).getAsJsonObject().get("date").getAsLong() != day) {
                    JsonObject d = new JsonObject();
                    d.addProperty("date", day);
                    d.add("list", new JsonArray());
                    days.add(d);
                }
                JsonObject reading = new JsonObject();
                reading.addProperty("createtime", m.get("time").getAsString());
                reading.addProperty("high", m.get("high").getAsString());
                reading.addProperty("low", m.get("low").getAsString());
                reading.addProperty("rate", m.get("rate").getAsString());
                reading.addProperty("grade", grade(m));
                days.get(days.size() - 1).getAsJsonObject().getAsJsonArray("list").add(reading);
            }
            for (JsonElement d : days) {
                JsonArray list = d.getAsJsonObject().getAsJsonArray("list");
                JsonObject all = average(list, 0, 24), day = average(list, 6, 18), night = average(list, 18, 30);
                JsonObject avg = new JsonObject();
                avg.add("avgH", all.get("highAvg"));
                avg.add("avgL", all.get("lowAvg"));
                avg.add("grade", all.get("grade"));
                avg.add("gradeNew", all.get("gradeNew"));
                d.getAsJsonObject().add("jsonAvg", avg);
                d.getAsJsonObject().add("jsonDayAvg", day);
                d.getAsJsonObject().add("jsonNightAvg", night);
            }
            JsonObject data = new JsonObject();
            data.add("healthdata", days);
            JsonObject success = new JsonObject();
            success.addProperty("next_url", "");
            success.add("data", data);
            answer.add("success", success);
        });
        status("doctor/mobile/user/health/healthChartData3", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("patientId"));
            int days = Integer.parseInt(or(call.param("mode"), "7")) == 1 ? 7 : Integer.parseInt(or(call.param("mode"), "7"));
            JsonArray all = new JsonArray(), morning = new JsonArray(), night = new JsonArray();
            for (JsonObject m : bp(p)) {
                if (m.get("time").getAsLong() >= today() - (days - 1) * DAY) {
                    JsonObject point = point(m, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.get("time").getAsLong())));
                    all.add(point);
                    int hour = Integer.parseInt(point.get("date").getAsString().substring(11, 13));
                    (hour < 12 ? morning : night).add(point);
                }
            }
            JsonObject success = new JsonObject();
            success.addProperty("allDay", all.toString());
            success.addProperty("morning", morning.toString());
            success.addProperty("night", night.toString());
            success.addProperty("morningStart", "06:00");
            success.addProperty("morningEnd", "12:00");
            success.addProperty("nightStart", "18:00");
            success.addProperty("nightEnd", "24:00");
            answer.add("success", success);
        });
        status("doctor/mobile/user/health/healthChartDataByWeek", (call, answer) -> answer.add("success", averages(call, "weekData", 7)));
        status("doctor/mobile/user/health/healthChartDataByMonth", (call, answer) -> answer.add("success", averages(call, "monthData", 30)));
        cloud("jzgx/healthrecord/queryMyBodyindexList", call -> {
            // The chart's readings from timeStart up to timeEnd: a day or month ends before it, a week (timeType 2) on it.
            String from = or(call.param("timeStart"), ""), to = or(call.param("timeEnd"), "9");
            JsonArray list = new JsonArray();
            for (JsonObject m : bs(call)) {
                String day = bsVo(m).get("dtIndex").getAsString();
                if (day.compareTo(from) >= 0 && (day.compareTo(to) < 0 || "2".equals(call.param("timeType")) && day.equals(to))) {
                    list.add(bsVo(m));
                }
            }
            return list;
        });
        cloud("jzgx/healthrecord/queryPageList", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : bs(call)) {
                rows.add(bsVo(m));
            }
            JsonObject page = new JsonObject();
            page.addProperty("pageNumber", 1);
            page.addProperty("pageSize", rows.size());
            page.addProperty("totalPageCount", 1);
            page.addProperty("total", rows.size());
            page.add("rows", rows);
            return page;
        });
    }

    /** The patient's BP readings, newest first. */
    private List<JsonObject> bp(JsonObject p) {
        List<JsonObject> list = store.where("zlgBpMeasures", m -> text(m, "yltBasicsId").equals(text(p, "yltBasicsId")));
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return list;
    }

    private List<JsonObject> bs(Call call) throws ApiError {
        String id = call.required("accountId");
        myPatient(call, text(store.find("zlgPatients", "yltBasicsId", id) == null ? new JsonObject() : store.find("zlgPatients", "yltBasicsId", id), "user2id"));
        String scope = call.param("sdScopeIndex");
        List<JsonObject> list = store.where("zlgBsMeasures", m -> text(m, "yltBasicsId").equals(id) && (scope == null || scope.equals(text(m, "scope"))));
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return list;
    }

    private static JsonObject bsVo(JsonObject m) {
        long time = m.get("time").getAsLong();
        JsonObject vo = new JsonObject();
        vo.addProperty("idBodyindex", text(m, "id"));
        vo.addProperty("idPern", text(m, "yltBasicsId"));
        vo.addProperty("dtIndex", new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
        vo.addProperty("tmScopeIndex", new SimpleDateFormat("HH:mm:ss").format(new Date(time)));
        vo.addProperty("sdScopeIndex", text(m, "scope"));
        vo.addProperty("nmScopeIndex", text(m, "scopeName"));
        vo.addProperty("quanIndex", text(m, "value"));
        vo.addProperty("unitIndex", "mmol/L");
        double value = m.get("value").getAsDouble();
        boolean high = value >= ("1".equals(text(m, "scope")) ? 7.0 : 11.1);
        vo.addProperty("cdResult", high ? "2" : "1");
        vo.addProperty("nmResult", high ? "偏高" : "正常");
        return vo;
    }

    /** Daily averages of the last days, oldest first, under name. */
    private JsonObject averages(Call call, String name, int days) throws ApiError {
        JsonObject p = myPatient(call, call.param("patientId"));
        JsonArray points = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = days - 1; i >= 0; i--) {
            long start = today() - i * DAY;
            int high = 0, low = 0, rate = 0, n = 0;
            for (JsonObject m : bp(p)) {
                if (m.get("time").getAsLong() >= start && m.get("time").getAsLong() < start + DAY) {
                    high += m.get("high").getAsInt();
                    low += m.get("low").getAsInt();
                    rate += m.get("rate").getAsInt();
                    n++;
                }
            }
            if (n > 0) {
                JsonObject m = new JsonObject();
                m.addProperty("high", high / n);
                m.addProperty("low", low / n);
                m.addProperty("rate", rate / n);
                points.add(point(m, day.format(new Date(start))));
            }
        }
        JsonObject success = new JsonObject();
        success.addProperty(name, points.toString());
        return success;
    }

    private static JsonObject point(JsonObject m, String date) {
        JsonObject point = new JsonObject();
        point.addProperty("date", date);
        point.addProperty("dateStr", date.length() > 10 ? date.substring(5, 16) : date.substring(5));
        point.addProperty("high", m.get("high").getAsInt());
        point.addProperty("low", m.get("low").getAsInt());
        point.addProperty("rate", m.get("rate").getAsInt());
        point.addProperty("type", 0);
        return point;
    }

    /** The average of the readings taken from hour start to end (past 24 is the small hours), "0" when there are none. */
    private static JsonObject average(JsonArray list, int start, int end) {
        int high = 0, low = 0, n = 0;
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(r.get("createtime").getAsLong());
            int hour = at.get(Calendar.HOUR_OF_DAY);
            if (hour >= start && hour < end || hour + 24 >= start && hour + 24 < end) {
                high += r.get("high").getAsInt();
                low += r.get("low").getAsInt();
                n++;
            }
        }
        JsonObject avg = new JsonObject();
        avg.addProperty("highAvg", String.valueOf(n == 0 ? 0 : high / n));
        avg.addProperty("lowAvg", String.valueOf(n == 0 ? 0 : low / n));
        JsonObject m = new JsonObject();
        m.addProperty("high", n == 0 ? 0 : high / n);
        m.addProperty("low", n == 0 ? 0 : low / n);
        int grade = grade(m);
        avg.addProperty("grade", String.valueOf(grade));
        avg.addProperty("gradeNew", new String[]{"正常", "正常高值", "1级高血压", "2级高血压"}[-grade]);
        return avg;
    }

    /** 0 normal, -1 high normal, -2 grade 1, -3 grade 2 or above. */
    private static int grade(JsonObject m) {
        int high = m.get("high").getAsInt(), low = m.get("low").getAsInt();
        return high >= 160 || low >= 100 ? -3 : high >= 140 || low >= 90 ? -2 : high >= 130 || low >= 85 ? -1 : 0;
    }

    // ---------------------------------------------------------------- events, course notes, medication

    private void notes() {
        cloud("jzgx/patientEvent/eventInit", call -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : store.rows("zlgEventTypes")) {
                JsonObject type = new JsonObject();
                type.add("name", t.get("name"));
                type.add("eventNameList", t.get("events"));
                types.add(type);
            }
            JsonObject init = new JsonObject();
            init.add("eventTypeList", types);
            return init;
        });
        cloud("jzgx/patientEvent/saveEvent", call -> {
            JsonObject p = store.find("zlgPatients", "yltBasicsId", call.required("idPatientAccount"));
            myPatient(call, p == null ? null : text(p, "user2id"));
            String code = call.required("eventType");
            JsonObject e = new JsonObject();
            e.addProperty("idEventPatient", store.newId());
            e.addProperty("idPatient", text(p, "yltBasicsId"));
            e.addProperty("eventType", code);
            for (JsonObject t : store.rows("zlgEventTypes")) {
                for (JsonElement n : t.getAsJsonArray("events")) {
                    if (code.equals(text(n.getAsJsonObject(), "code"))) {
                        e.add("nmEventPatient", n.getAsJsonObject().get("name"));
                    }
                }
            }
            e.addProperty("vcContent", or(call.param("detail"), ""));
            e.addProperty("dtmEvent", Long.parseLong(call.required("dtmEvent")));
            e.addProperty("dtmCrt", System.currentTimeMillis());
            e.addProperty("nmUsr", text(call.account(), "name"));
            e.addProperty("idUsrCrt", doctorYlt(call));
            store.rows("zlgEvents").add(e);
            return null;
        });
        cloud("jzgx/patientEvent/queryEvent", call -> {
            String id = call.required("idPatientAccount");
            JsonObject p = store.find("zlgPatients", "yltBasicsId", id);
            myPatient(call, p == null ? null : text(p, "user2id"));
            JsonArray rows = new JsonArray();
            for (JsonObject e : store.where("zlgEvents", e -> id.equals(text(e, "idPatient")))) {
                rows.add(e);
            }
            JsonObject page = new JsonObject();
            page.addProperty("total", rows.size());
            page.add("rows", rows);
            return page;
        });
        cloud("jzgx/patientEvent/deleteEvent", call -> {
            JsonObject e = store.find("zlgEvents", "idEventPatient", call.required("idEventPatient"));
            if (e != null) {
                JsonObject p = store.find("zlgPatients", "yltBasicsId", text(e, "idPatient"));
                myPatient(call, text(p, "user2id"));
                store.rows("zlgEvents").remove(e);
            }
            return null;
        });
        status("doctor/mobile/medicalRecord/getUserMedicalRecord2", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            JsonArray data = new JsonArray();
            for (JsonObject c : store.where("zlgCourses", c -> text(c, "uuid").equals(text(p, "uuid")))) {
                data.add(c);
            }
            JsonObject success = new JsonObject();
            success.addProperty("next_url", "");
            success.addProperty("data", data.toString());
            answer.add("success", success);
        });
        status("doctor/mobile/medicalRecord/add2", (call, answer) -> {
            JsonObject p = store.find("zlgPatients", "uuid", call.required("uuid"));
            myPatient(call, p == null ? null : text(p, "user2id"));
            // An edit names its note by strMedrecordid and keeps it; a new note is its doctor's (docid, his number).
            JsonObject c = store.find("zlgCourses", "id", or(call.param("strMedrecordid"), ""));
            if (c == null || !text(c, "uuid").equals(text(p, "uuid"))) {
                c = new JsonObject();
                c.addProperty("id", Integer.parseInt(store.newId()));
                c.addProperty("docid", Integer.parseInt(text(call.account(), "docid").replaceAll("\\D", "")));
                c.add("medicalRecordImages", new JsonArray());
                store.rows("zlgCourses").add(c);
            }
            c.addProperty("uuid", text(p, "uuid"));
            c.addProperty("see_time", call.required("see_time"));
            c.addProperty("type", or(call.param("type"), ""));
            c.addProperty("medicaldesc", or(decode(call.param("medicaldesc")), ""));
            c.addProperty("isShow", Integer.parseInt(or(call.param("isShow"), "0")));
            c.addProperty("docName", text(call.account(), "name"));
            answer.add("success", c);
        });
        status("doctor/mobile/medicalRecord/del2", (call, answer) -> {
            JsonObject c = store.find("zlgCourses", "id", call.required("id"));
            if (c != null) {
                JsonObject p = store.find("zlgPatients", "uuid", text(c, "uuid"));
                myPatient(call, text(p, "user2id"));
                store.rows("zlgCourses").remove(c);
            }
        });
        status("doctor/mobile/medic/findMedicByUserId", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            JsonArray datas = new JsonArray();
            for (JsonObject m : store.where("zlgMedics", m -> text(m, "yltBasicsId").equals(text(p, "yltBasicsId")))) {
                JsonObject day = null;
                for (JsonElement d : datas) {
                    if (text(d.getAsJsonObject(), "date").equals(text(m, "useDate"))) {
                        day = d.getAsJsonObject();
                    }
                }
                if (day == null) {
                    day = new JsonObject();
                    day.add("date", m.get("useDate"));
                    day.add("list", new JsonArray());
                    datas.add(day);
                }
                day.getAsJsonArray("list").add(m);
            }
            JsonObject success = new JsonObject();
            success.addProperty("next_url", "");
            success.add("datas", datas);
            answer.add("success", success);
        });
    }

    // ---------------------------------------------------------------- profile and project group

    private void profile() {
        OlderVersion.cloud(server, "POST", "jzgx/patimanger/editPatientInfo", call -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            p.addProperty("realname", call.required("nmPatient"));
            p.addProperty("comTele", or(call.param("comTele"), ""));
            p.addProperty("cellphone", or(call.param("comTele"), ""));
            String[][] fields = {{"addrProv", "provinces"}, {"addrCity", "city"}, {"addrCounty", "district"},
                    {"cdAddrProv", "cdAddrProv"}, {"cdAddrCity", "cdAddrCity"}, {"cdAddrCounty", "cdAddrCounty"}};
            for (String[] f : fields) {
                p.addProperty(f[1], or(call.param(f[0]), ""));
            }
            return null;
        });
        OlderVersion.cloud(server, "POST", "jzgx/docteam//updateUserGroupR", call -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            JsonArray groups = new JsonArray();
            for (String g : or(call.param("cdIllGroupType"), "").split("[|]")) {
                if (!g.isEmpty()) {
                    groups.add(g);
                }
            }
            p.add("groupR", groups);
            JsonElement agreement = call.body.getAsJsonObject().get("agreement");
            p.add("agreement", agreement == null || agreement.isJsonNull() ? new JsonArray() : agreement);
            return null;
        });
    }

    // ---------------------------------------------------------------- medication plans

    private void medicPlans() {
        OlderVersion.status(server, "POST", "doctor/mobile/medic/new/findMedicPlanByUserId", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            String me = doctorYlt(call);
            JsonArray own = new JsonArray(), others = new JsonArray();
            for (JsonObject plan : store.where("zlgMedicPlans", m -> text(m, "yltBasicsId").equals(text(p, "yltBasicsId")))) {
                JsonObject vo = plan.deepCopy();
                vo.addProperty("isCanDel", me.equals(text(plan, "docYlt")) ? 1 : 0);
                (me.equals(text(plan, "docYlt")) && plan.get("isOpen").getAsInt() == 1 ? own : others).add(vo);
            }
            JsonObject success = new JsonObject();
            success.add("oneselfList", own);
            success.add("oneslefDisAndOtherList", others);
            answer.add("success", success);
        });
        OlderVersion.status(server, "POST", "doctor/mobile/medic/saveOrUpdate", (call, answer) -> {
            JsonObject p = myPatient(call, call.param("user2id"));
            String me = doctorYlt(call);
            store.rows("zlgMedicPlans").removeAll(store.where("zlgMedicPlans", m -> me.equals(text(m, "docYlt"))
                    && text(m, "yltBasicsId").equals(text(p, "yltBasicsId")) && m.get("isOpen").getAsInt() == 1));
            for (JsonElement e : JsonParser.parseString(call.required("json")).getAsJsonArray()) {
                JsonObject plan = e.getAsJsonObject();
                if (!plan.has("id") || plan.get("id").getAsInt() == 0) {
                    plan.addProperty("id", Integer.parseInt(store.newId()));
                }
                plan.addProperty("yltBasicsId", text(p, "yltBasicsId"));
                plan.addProperty("docYlt", me);
                plan.addProperty("docName", text(call.account(), "name"));
                plan.addProperty("isOpen", 1);
                store.rows("zlgMedicPlans").add(plan);
            }
        });
        OlderVersion.status(server, "POST", "doctor/mobile/medic/new/setDisPlan", (call, answer) -> {
            JsonObject plan = medicPlan(call);
            plan.addProperty("isOpen", 0);
            plan.addProperty("disableName", text(call.account(), "name"));
        });
        OlderVersion.status(server, "POST", "doctor/mobile/medic/new/delDisPlan", (call, answer) -> {
            JsonObject plan = medicPlan(call);
            if (!doctorYlt(call).equals(text(plan, "docYlt"))) {
                throw new ApiError(NO_RIGHT, "没有权限操作该数据");
            }
            store.rows("zlgMedicPlans").remove(plan);
        });
        // The patient's medication as the other app keeps it, for a plan that is still empty.
        OlderVersion.cloud(server, "GET", "jzgx/exttable/queryExtDrugMessage", call -> {
            JsonArray drugs = new JsonArray();
            for (JsonObject m : store.where("zlgMedics", m -> text(m, "yltBasicsId").equals(call.param("idPatientAccount")))) {
                JsonObject drug = new JsonObject();
                drug.add("drugsName", m.get("medicName"));
                drug.add("singleDose", m.get("howLong"));
                drug.addProperty("doseUnit", new String[]{"片", "片", "粒", "g", "mg", "ml", "cup", "IU"}[m.get("medicUnit").getAsInt()]);
                drug.add("rTime", m.get("useTime"));
                drugs.add(drug);
            }
            return drugs;
        });
    }

    /** The plan of the id sent, on one of the doctor's patients. */
    private JsonObject medicPlan(Call call) throws ApiError {
        JsonObject plan = store.find("zlgMedicPlans", "id", call.required("id"));
        JsonObject p = plan == null ? null : store.find("zlgPatients", "yltBasicsId", text(plan, "yltBasicsId"));
        myPatient(call, p == null ? null : text(p, "user2id"));
        return plan;
    }

    // ---------------------------------------------------------------- follow-up plans

    private void followups() {
        cloud("jzgx/followup/plan", call -> {
            JsonObject p = followupPatient(call, call.required("idPatientAccount"));
            JsonObject list = patientHead(p);
            JsonArray plans = new JsonArray();
            for (JsonObject plan : store.where("zlgFollowupPlans", f -> text(f, "idPatientAccount").equals(text(p, "yltBasicsId")))) {
                plans.add(plan);
            }
            list.add("plans", plans);
            return list;
        });
        OlderVersion.cloud(server, "GET", "jzgx/followup/planDetail/", call -> {
            JsonObject plan = store.find("zlgFollowupPlans", "idVisitPlan", last(call));
            JsonObject p = followupPatient(call, plan == null ? null : text(plan, "idPatientAccount"));
            JsonObject detail = patientHead(p);
            for (String f : new String[]{"contractTime", "nmVisitTemplate", "dtmPlanStart", "fgAlwaysName", "anotherDate"}) {
                detail.add(f, plan.get(f));
            }
            JsonArray tasks = new JsonArray();
            for (JsonObject t : planTasks(text(plan, "idVisitPlan"), "12345")) {
                JsonObject task = t.deepCopy();
                task.add("patientName", detail.get("patientName"));
                task.add("sex", detail.get("sex"));
                task.add("age", detail.get("age"));
                task.addProperty("modify", "1".equals(text(t, "fgStatTask")) || "2".equals(text(t, "fgStatTask")));
                tasks.add(task);
                if (!detail.has("dtmVisitPlan")) {
                    detail.add("dtmVisitPlan", t.get("dtmVisitPlan"));
                }
            }
            detail.add("recDetails", tasks);
            return detail;
        });
        OlderVersion.cloud(server, "POST", "jzgx/followup/historyTaskList", call -> {
            JsonObject plan = store.find("zlgFollowupPlans", "idVisitPlan", call.required("idVisitPlan"));
            JsonObject p = followupPatient(call, plan == null ? null : text(plan, "idPatientAccount"));
            JsonObject history = patientHead(p);
            history.addProperty("age", Integer.parseInt(history.get("age").getAsString()));
            history.add("contractTime", plan.get("contractTime"));
            JsonArray rows = new JsonArray();
            if ("1".equals(or(call.param("pageNumber"), "1"))) {
                planTasks(text(plan, "idVisitPlan"), "345").forEach(rows::add);
            }
            history.add("rows", rows);
            return history;
        });
        // The older flow: a year's follow-up forms of one kind, by month, from the patient's row of the patients list.
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/checked", (call, answer) -> {
            JsonObject p = store.find("zlgPatients", "uuid", call.required("uuid"));
            myPatient(call, p == null ? null : text(p, "user2id"));
            JsonArray forms = new JsonArray();
            for (JsonObject f : store.where("zlgFollowupForms", f -> text(f, "uuid").equals(text(p, "uuid"))
                    && text(f, "year").equals(call.param("year")) && text(f, "type").equals(call.param("type")))) {
                forms.add(f);
            }
            JsonObject success = new JsonObject();
            success.addProperty("bindTime", text(p, "bindTime"));
            success.add("data", forms);
            answer.add("success", success);
        });
        OlderVersion.cloud(server, "GET", "jzgx/followup/taskDetail/", call -> followupTask(call, last(call)));
        OlderVersion.cloud(server, "POST", "jzgx/followup/cancelFollowup", call -> {
            followupTask(call, call.required("idVisitRec")).addProperty("fgStatTask", "5");
            return null;
        });
        OlderVersion.cloud(server, "POST", "jzgx/followup/updateDtmVisitPlan", call -> {
            followupTask(call, call.required("idVisitRec")).addProperty("dtmVisitPlan", call.required("dtmVisitPlan") + " 09:00:00");
            return null;
        });
        OlderVersion.cloud(server, "POST", "jzgx/followup/saveFollowupTask", call -> {
            JsonObject task = followupTask(call, call.required("idVisitRec"));
            JsonObject body = call.body.getAsJsonObject();
            task.addProperty("fgStatTask", "3");
            task.addProperty("dtmVisit", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            task.addProperty("anotherDate", or(call.param("anotherDate"), ""));
            task.add("detectionPressure", body.get("detectionPressure"));
            task.add("medicationSituation", body.get("medicationSituation"));
            JsonObject plan = store.find("zlgFollowupPlans", "idVisitPlan", text(task, "idVisitPlan"));
            if (plan != null) {
                plan.add("anotherDate", task.get("anotherDate"));
            }
            return null;
        });
    }

    /** The patient of the account id, once the logged-in doctor is his. */
    private JsonObject followupPatient(Call call, String yltBasicsId) throws ApiError {
        JsonObject p = yltBasicsId == null ? null : store.find("zlgPatients", "yltBasicsId", yltBasicsId);
        return myPatient(call, p == null ? null : text(p, "user2id"));
    }

    /** The name, sex and age that head the follow-up screens. */
    private JsonObject patientHead(JsonObject p) {
        JsonObject head = new JsonObject();
        head.addProperty("patientName", text(p, "realname"));
        head.addProperty("sex", p.get("gender").getAsInt() == 1 ? "男" : "女");
        head.add("age", patientVo(p).get("age"));
        return head;
    }

    /** The plan's tasks in the given states, in their order. */
    private List<JsonObject> planTasks(String idVisitPlan, String states) {
        List<JsonObject> tasks = store.where("zlgFollowupTasks", t -> idVisitPlan.equals(text(t, "idVisitPlan")) && states.contains(text(t, "fgStatTask")));
        tasks.sort((a, b) -> text(a, "dtmVisitPlan").compareTo(text(b, "dtmVisitPlan")));
        return tasks;
    }

    /** The logged-in doctor's follow-up task of the id. */
    private JsonObject followupTask(Call call, String idVisitRec) throws ApiError {
        JsonObject task = store.find("zlgFollowupTasks", "idVisitRec", idVisitRec);
        if (task == null || !doctorYlt(call).equals(text(task, "doctor"))) {
            throw new ApiError(NO_RIGHT, "没有权限操作该数据");
        }
        return task;
    }

    // ---------------------------------------------------------------- helpers

    /** The yltBasicsId of the logged-in zlg doctor: his patients name it in docYlt. */
    private String doctorYlt(Call call) throws ApiError {
        JsonObject account = call.account();
        return text(account, account.has("yltBasicsId") ? "yltBasicsId" : "idAccount");
    }

    private List<JsonObject> mine(Call call) throws ApiError {
        String doctor = doctorYlt(call);
        return store.where("zlgPatients", p -> doctor.equals(text(p, "docYlt")));
    }

    private JsonObject myPatient(Call call, String user2id) throws ApiError {
        JsonObject p = user2id == null ? null : store.find("zlgPatients", "user2id", user2id);
        if (p == null || !doctorYlt(call).equals(text(p, "docYlt"))) {
            throw new ApiError(NO_RIGHT, "没有权限操作该数据");
        }
        return p;
    }

    /** The patient as the older version's Patient bean reads him: labels in full, the age from the birth day. */
    private JsonObject patientVo(JsonObject p) {
        JsonObject vo = p.deepCopy();
        JsonArray tags = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("tags")) {
            JsonObject l = store.find("zlgLabels", "id", id.getAsString());
            if (l != null) {
                tags.add(label(l));
            }
        }
        vo.add("tags", tags);
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(p.get("bod").getAsLong());
        vo.addProperty("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - born.get(Calendar.YEAR)));
        vo.addProperty("birdate", new SimpleDateFormat("yyyy-MM-dd").format(born.getTime()));
        // The patient's IM key, from which the app takes his id.
        vo.addProperty("rongkey", "user" + text(p, "userid"));
        return vo;
    }

    /** A new patient kept with his ids (userid, when null, is his new id), ungraded, in no group and with no label. */
    static JsonObject newPatient(StandInServer.Store store, String userid, String idcard) {
        JsonObject p = new JsonObject();
        String id = store.newId();
        p.addProperty("user2id", Integer.parseInt(id));
        p.addProperty("userid", userid == null ? id : userid);
        p.addProperty("uuid", "u" + id);
        p.addProperty("yltBasicsId", "7" + id);
        p.addProperty("idcard", idcard);
        p.addProperty("grade", -4);
        p.add("groupR", new JsonArray());
        p.add("tags", new JsonArray());
        store.rows("zlgPatients").add(p);
        return p;
    }

    private static JsonObject label(JsonObject l) {
        JsonObject label = new JsonObject();
        label.add("id", l.get("id"));
        label.add("name", l.get("name"));
        label.addProperty("type", l.has("type") ? l.get("type").getAsInt() : 0);
        return label;
    }

    private static JsonObject group(String name, JsonArray tags) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.add("tags", tags);
        return g;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** The id at the end of the address (…/query/patient/{id}). */
    private static String last(Call call) {
        return decode(call.path.substring(call.path.lastIndexOf('/') + 1));
    }

    private static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String or(String value, String otherwise) {
        return value == null ? otherwise : value;
    }

    private static long today() {
        return dayOf(System.currentTimeMillis());
    }

    private static long dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
