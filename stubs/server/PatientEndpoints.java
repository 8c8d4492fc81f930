// Stand-in server, patient part: the doctor's patients (list, add, details, relation), labels,
// projects, blood-pressure and blood-sugar records and charts, BP reports, medication plans,
// course-of-disease records, follow-up plans and tasks, service rights, screening, image-and-text
// consultations and the IM history and keys, over the tables of seed.json named below.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.StandInServer.ApiError;
import server.StandInServer.Call;
import server.StandInServer.Handler;

/**
 * Codes of this part (the shared ones are listed in StandInServer):
 * <pre>
 * 1113000001  身份证号码不正确
 * 1113000002  标签名称已存在
 * 1113000003  患者处于VIP服务期内，不能解除关系 (the app checks for it)
 * 1113000004  服务码无效
 * 1113000005  服务码已被使用
 * 1113000006  患者不存在 / 不是您的患者
 * 1113000007  记录不存在
 * 1113000008  数据已被修改，请刷新后重试 (a stale verNo)
 * 1113000009  近7天没有血压数据，无法生成报告
 * 1113000010  问诊状态已变化 (accept, refuse, end or refund in the wrong state)
 * 0204000015  该患者已有此随访计划 (the app checks for it)
 * </pre>
 * Tables (seed.json): patients, patientLabels, projects, bpMeasures, bsMeasures, bpRules, drugs,
 * dictionary, medicPlans, courses, followBiz, followPlans, followTasks, serviceCodes, rights,
 * bpReports, recommends, screenings, screenMeets, consultations, imMessages, baselineTables.
 * Seeded measurements give daysAgo and at ("HH:mm") instead of a time, so they stay recent.
 */
class PatientEndpoints {

    static final String BAD_ID_NUMBER = "1113000001";
    static final String LABEL_USED = "1113000002";
    static final String PATIENT_VIP = "1113000003";
    static final String CODE_INVALID = "1113000004";
    static final String CODE_USED = "1113000005";
    static final String NO_PATIENT = "1113000006";
    static final String NO_RECORD = "1113000007";
    static final String STALE = "1113000008";
    static final String NO_BP_DATA = "1113000009";
    static final String CONSULT_STATE = "1113000010";
    static final String FOLLOW_REPEAT = "0204000015";
    private static final long DAY = 24 * 3600 * 1000L;

    private final StandInServer server;
    private final StandInServer.Store store;

    PatientEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store;
        for (String table : new String[]{"bpMeasures", "bsMeasures", "consultations", "imMessages", "screenings"}) {
            for (JsonObject row : store.rows(table)) {
                if (row.has("daysAgo")) {
                    String[] at = text(row, "at", "08:00").split(":");
                    row.addProperty("measureTime", today() - row.remove("daysAgo").getAsInt() * DAY
                            + (Integer.parseInt(at[0]) * 60L + Integer.parseInt(at[1])) * 60000L);
                }
            }
        }
        patients();
        labels();
        measures();
        medicines();
        courses();
        followUps();
        rightsAndReports();
        screening();
        consultations();
    }

    /** Registers a path for both GET and POST: the app's service sends some as query, some as body. */
    private void on(String path, Handler handler) {
        server.route("GET", path, handler);
        server.route("POST", path, handler);
    }

    // ---------------------------------------------------------------- patients

    private void patients() {
        on("business/patientmanage/relations/reportrelation/list", call -> {
            String idEmp = or(arg(call, "idEmp"), me(call));
            JsonArray list = new JsonArray();
            for (JsonObject p : store.rows("patients")) {
                if (idEmp.equals(text(p, "idEmp", ""))) {
                    list.add(patientVo(p));
                }
            }
            return list;
        });
        on("business/patientmanage/relations/reportrelation/delete", call -> {
            JsonObject p = myPatient(call, arg(call, "idPern"));
            if (p.get("vipLever").getAsInt() > 0) {
                throw new ApiError(PATIENT_VIP, "患者处于VIP服务期内，不能解除关系");
            }
            p.addProperty("idEmp", "");
            return null;
        });
        on("business/patientmanage/patient/detail", call -> {
            String key = arg(call, "idtno");
            JsonObject p = key == null ? null : store.find("patients", "idtno", key);
            p = p != null || key == null ? p : store.find("patients", "idPern", key);
            return p == null ? null : patientVo(p);
        });
        on("business/patientmanage/relations/reportrelation/create", this::addPatient);
        on("business/patientmanage/relations/reportrelation/delete/create", call -> {
            JsonObject p = patientRow(call.required("idPern"));
            if (!text(p, "idEmp", "").equals(call.required("idEmpOld"))) {
                throw new ApiError(STALE, "数据已被修改，请刷新后重试");
            }
            serviceCode(call, p);
            return join(p, me(call), null);
        });
        on("business/patientmanage/patient/baseinfo4doc/detail", call -> patientDetail(call, myPatient(call, call.required("idPern"))));
        on("business/patientmanage/baseinfo/update", call -> {
            JsonObject p = myPatient(call, call.required("idPern"));
            version(p, call);
            copy(call, p, "addrProv", "addrCity", "addrCounty", "cdRegn", "nmPern", "comTele", "sectNo");
            return null;
        });
        on("business/empmanage/orcode/detail", call -> "https://doctor.example/report?idEmp=" + me(call) + "&scene=" + or(arg(call, "sceneStr"), ""));
        on("business/patientmanage/suggest/list", call -> {
            String q = or(call.param("queryParam"), "");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject p : store.rows("patients")) {
                if (text(p, "idEmp", "").isEmpty() && (text(p, "nmPern", "") + text(p, "comTele", "")).contains(q)) {
                    JsonObject r = pick(p, "idPern", "nmPern", "comTele");
                    r.addProperty("age", age(p));
                    r.addProperty("cdSex", text(p, "sdSex", ""));
                    r.addProperty("des", text(p, "des", ""));
                    rows.add(r);
                }
            }
            return page(rows, call, "page", "pageSize");
        });
        on("business/patientmanage/relations/proj/create", call -> {
            JsonObject p = myPatient(call, call.required("idPern"));
            JsonObject proj = find("projects", "idProjTag", call.required("idProjTag"));
            p.add("idProjTag", proj.get("idProjTag"));
            String archiving = call.param("archivingInformed");
            if (archiving != null) {
                p.add("archiving", JsonParser.parseString(archiving));
            }
            return null;
        });
        on("business/patientmanage/relations/informed/detail", call -> {
            for (JsonObject p : store.rows("patients")) {
                if (text(p, "idDocPernRel", "").equals(arg(call, "idDocPernRel")) && p.has("archiving")) {
                    JsonObject informed = new JsonObject();
                    informed.add("archiving", p.get("archiving"));
                    return informed;
                }
            }
            return null;
        });
        on("basedata/tenant/proj/query/list", call -> array(store.rows("projects")));
        on("business/base/dyn/my/list", call -> {
            myPatient(call, call.required("idPern"));
            JsonArray list = new JsonArray();
            for (JsonObject t : store.rows("baselineTables")) {
                if (call.param("sdBiz") == null || call.param("sdBiz").equals(text(t, "sdBiz", ""))) {
                    JsonObject vo = t.deepCopy();
                    vo.addProperty("idPern", call.param("idPern"));
                    list.add(vo);
                }
            }
            return list;
        });
        on("basedata/message/im/batchsend/create", call -> {
            String content = call.required("content");
            for (String idAccount : ids(call, "idAccounts")) {
                JsonObject p = store.find("patients", "idAccount", idAccount);
                if (p != null) {
                    message(docIm(me(call)), text(p, "imUserIdentifier", ""), "", content);
                }
            }
            return null;
        });
        on("business/patientmanage/iminfo/detail", call -> {
            JsonObject account = call.account();
            JsonObject im = new JsonObject();
            im.addProperty("imAppId", "1400000000");
            im.addProperty("imUserIdentifier", docIm(text(account, "idPern", "")));
            im.addProperty("imUserSig", server.randomText(32));
            im.addProperty("imIdOrder", "");
            return im;
        });
        on("basedata/dictionary/business/item/bathbycds/list", call -> {
            JsonObject answer = new JsonObject();
            for (JsonElement code : call.body == null ? new JsonArray() : call.body.getAsJsonArray()) {
                answer.add(code.getAsString(), array(where("dictionary", r -> text(r, "cdPar", "").equals(code.getAsString()))));
            }
            return answer;
        });
    }

    /** Saves the hand-entered form: a new patient, or the known one with that ID number or idPern. */
    private Object addPatient(Call call) throws ApiError {
        String idtno = call.param("idtno");
        JsonObject p = call.param("idPern") != null ? patientRow(call.param("idPern")) : idtno == null ? null : store.find("patients", "idtno", idtno);
        if (p == null) {
            if (idtno == null || !validIdNumber(idtno)) {
                throw new ApiError(BAD_ID_NUMBER, "身份证号码不正确");
            }
            if (call.param("nmPern") == null || call.param("comTele") == null) {
                throw new ApiError(StandInServer.BAD_PARAM, "请填写患者姓名和手机号");
            }
            p = new JsonObject();
            p.addProperty("idPern", store.newId());
            p.addProperty("idAccount", store.newId());
            p.addProperty("idtno", idtno);
            p.addProperty("sdSex", Integer.parseInt(idtno.substring(16, 17)) % 2 == 1 ? "1" : "2");
            p.addProperty("bod", idtno.substring(6, 10) + "-" + idtno.substring(10, 12) + "-" + idtno.substring(12, 14));
            p.addProperty("vipLever", 0);
            p.addProperty("verNo", 1);
            p.addProperty("idEmp", "");
            copy(call, p, "nmPern", "comTele", "addrProv", "addrCity", "addrCounty", "cdRegn");
            store.rows("patients").add(p);
        }
        String owner = text(p, "idEmp", "");
        if (!owner.isEmpty()) {
            JsonObject answer = pick(p, "idPern", "idDocPernRel", "idEmp");
            answer.addProperty("oldIdEmp", owner);
            answer.addProperty("oldNmEmp", doctorName(owner));
            return answer;
        }
        serviceCode(call, p);
        String high = call.param("bhigh"), low = call.param("blow");
        if (high != null && low != null) {
            JsonObject bp = new JsonObject();
            bp.addProperty("idIndex", store.newId());
            bp.addProperty("idPern", text(p, "idPern", ""));
            bp.addProperty("high", high);
            bp.addProperty("low", low);
            bp.addProperty("rate", or(call.param("hrate"), ""));
            bp.addProperty("measureTime", System.currentTimeMillis());
            store.rows("bpMeasures").add(bp);
        }
        return join(p, me(call), call.param("scene"));
    }

    /** Puts the patient under the doctor; answers the relation as AddPatSuccessVo. */
    private JsonObject join(JsonObject p, String idEmp, String scene) {
        p.addProperty("idEmp", idEmp);
        p.addProperty("idDocPernRel", store.newId());
        p.addProperty("dtmReport", dateTime(System.currentTimeMillis()));
        p.addProperty("typeRel", or(scene, "1"));
        JsonObject answer = pick(p, "idPern", "idDocPernRel", "idEmp", "dtmReport", "typeRel", "verNo");
        answer.addProperty("fgJoinProject", !p.has("idProjTag") && !store.rows("projects").isEmpty() ? "1" : "0");
        return answer;
    }

    /** A service code typed with the patient: unknown or used codes fail; a good one opens rights. */
    private void serviceCode(Call call, JsonObject p) throws ApiError {
        String cdQuity = call.param("cdQuity");
        if (cdQuity == null) {
            return;
        }
        JsonObject code = store.find("serviceCodes", "cdQuity", cdQuity);
        if (code == null) {
            throw new ApiError(CODE_INVALID, "服务码无效");
        }
        if (code.has("idPern")) {
            throw new ApiError(CODE_USED, "服务码已被使用");
        }
        code.add("idPern", p.get("idPern"));
        JsonObject rights = code.deepCopy();
        rights.addProperty("idSvsetRights", store.newId());
        rights.addProperty("idEmp", or(text(p, "idEmp", null), me(call)));
        rights.addProperty("dtmStart", day(System.currentTimeMillis()));
        rights.addProperty("dtmEnd", day(System.currentTimeMillis() + code.get("days").getAsInt() * DAY));
        store.rows("rights").add(rights);
        p.addProperty("vipLever", 1);
    }

    /** GB 11643: 17 digits, a check character, and a real birth date. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A row as the app's PatientVo: labels, BP grade and the search text are worked out. */
    private JsonObject patientVo(JsonObject p) {
        JsonObject vo = pick(p, "idPern", "idAccount", "nmPern", "idtno", "comTele", "addrProv", "addrCity", "addrCounty",
                "cdRegn", "idEmp", "idDocPernRel", "vipLever", "verNo", "avator", "imUserIdentifier", "sectNo", "idProjTag", "dtmReport");
        vo.addProperty("comTelePlain", text(p, "comTele", ""));
        vo.addProperty("phoneRg", text(p, "comTele", ""));
        vo.addProperty("nmSex", sex(p));
        vo.addProperty("age", age(p));
        vo.addProperty("bod", time(text(p, "bod", "")));
        vo.addProperty("dtmCrt", text(p, "dtmReport", ""));
        vo.addProperty("instr", text(p, "nmPern", "") + text(p, "comTele", ""));
        JsonObject proj = store.find("projects", "idProjTag", text(p, "idProjTag", "-"));
        vo.addProperty("nmProjTag", proj == null ? "" : text(proj, "nmProjTag", ""));
        List<String> names = new ArrayList<>();
        for (JsonObject label : labelsOf(text(p, "idPern", ""))) {
            names.add(text(label, "nmLabel", ""));
        }
        vo.addProperty("labelList", String.join(",", names));
        vo.addProperty("nmLabel", String.join(",", names));
        JsonObject last = null;
        for (JsonObject m : store.rows("bpMeasures")) {
            if (text(m, "idPern", "").equals(text(p, "idPern", "")) && (last == null || m.get("measureTime").getAsLong() > last.get("measureTime").getAsLong())) {
                last = m;
            }
        }
        vo.addProperty("nmLevelBloodPressure", last == null ? "0" : light(last));
        return vo;
    }

    private JsonObject patientDetail(Call call, JsonObject p) {
        JsonObject base = patientVo(p);
        base.addProperty("sdSex", text(p, "sdSex", ""));
        base.addProperty("cdSign", "");
        JsonObject detail = new JsonObject();
        detail.add("dhmtcPernBaseInfoVo", base);
        JsonObject proj = store.find("projects", "idProjTag", text(p, "idProjTag", "-"));
        JsonObject projVo = proj == null ? new JsonObject() : proj.deepCopy();
        if (proj != null) {
            projVo.add("projRuleList", proj.has("projRuleList") ? proj.get("projRuleList") : new JsonArray());
        }
        detail.add("projTagAndRuleVO", projVo);
        JsonObject ext = pick(p, "idDocPernRel", "dtmReport", "idEmp");
        ext.addProperty("fgInformed", p.has("archiving") ? "1" : "0");
        ext.addProperty("fgExttableFinish", text(p, "fgExttableFinish", "0"));
        ext.addProperty("deviceNm", p.has("deviceNm") ? p.get("deviceNm").getAsInt() : 0);
        ext.addProperty("nmEmp", doctorName(text(p, "idEmp", "")));
        detail.add("homePageExtVO", ext);
        JsonObject im = new JsonObject();
        im.addProperty("imUserIdentifier", text(p, "imUserIdentifier", ""));
        im.addProperty("imIdOrder", "");
        JsonObject third = new JsonObject();
        third.add("imInfo", im);
        detail.add("thirdInfo", third);
        JsonArray labels = new JsonArray();
        for (JsonObject label : labelsOf(text(p, "idPern", ""))) {
            labels.add(labelVo(call, label, text(p, "idPern", "")));
        }
        detail.add("labelList", labels);
        return detail;
    }

    // ---------------------------------------------------------------- labels

    private void labels() {
        on("business/patientmanage/label/querylist", call -> labelGroups(call, null, "0".equals(arg(call, "type"))));
        on("business/patientmanage/label/findlabel", call -> labelGroups(call, myPatient(call, arg(call, "idPern")), false));
        on("business/patientmanage/label/getlabel", call -> labelVo(call, label(call, arg(call, "idLabel")), null));
        on("business/patientmanage/label/create", call -> {
            JsonObject label = new JsonObject();
            label.addProperty("idLabel", store.newId());
            label.addProperty("typeLabel", "9");
            label.addProperty("idEmp", me(call));
            label.add("pernList", new JsonArray());
            saveLabel(call, label);
            store.rows("patientLabels").add(label);
            return labelVo(call, label, null);
        });
        on("business/patientmanage/label/update", call -> {
            JsonObject label = label(call, call.required("idLabel"));
            saveLabel(call, label);
            return labelVo(call, label, null);
        });
        on("business/patientmanage/label/delete", call -> {
            JsonObject label = label(call, arg(call, "idLabel"));
            if (!"9".equals(text(label, "typeLabel", ""))) {
                throw new ApiError(StandInServer.BAD_PARAM, "系统标签不能删除");
            }
            store.rows("patientLabels").remove(label);
            return null;
        });
        on("business/patientmanage/label/modify", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            List<String> chosen = ids(call, "idLabels");
            for (JsonObject label : visibleLabels(call)) {
                JsonArray perns = label.getAsJsonArray("pernList");
                perns.remove(new JsonPrimitive(idPern));
                if (chosen.contains(text(label, "idLabel", ""))) {
                    perns.add(idPern);
                }
            }
            return null;
        });
    }

    /** Name (unique among the labels the doctor sees) and, when sent, the doctor's patients in it. */
    private void saveLabel(Call call, JsonObject label) throws ApiError {
        String name = call.param("nmLabel") == null ? text(label, "nmLabel", null) : call.param("nmLabel").trim();
        if (name == null || name.isEmpty()) {
            throw new ApiError(StandInServer.BAD_PARAM, "请输入标签名称");
        }
        for (JsonObject other : visibleLabels(call)) {
            if (other != label && name.equals(text(other, "nmLabel", ""))) {
                throw new ApiError(LABEL_USED, "标签名称已存在");
            }
        }
        label.addProperty("nmLabel", name);
        if (call.param("idPerns") != null) {
            JsonArray perns = new JsonArray();
            for (String idPern : ids(call, "idPerns")) {
                perns.add(text(myPatient(call, idPern), "idPern", ""));
            }
            label.add("pernList", perns);
        }
    }

    /** System and project labels, and the doctor's own (typeLabel 9). */
    private List<JsonObject> visibleLabels(Call call) throws ApiError {
        String me = me(call);
        return where("patientLabels", l -> !"9".equals(text(l, "typeLabel", "")) || me.equals(text(l, "idEmp", "")));
    }

    private JsonObject label(Call call, String idLabel) throws ApiError {
        for (JsonObject label : visibleLabels(call)) {
            if (text(label, "idLabel", "").equals(idLabel)) {
                return label;
            }
        }
        throw new ApiError(NO_RECORD, "标签不存在");
    }

    private List<JsonObject> labelsOf(String idPern) {
        return where("patientLabels", l -> l.getAsJsonArray("pernList").contains(new JsonPrimitive(idPern)));
    }

    /** LabelVo: only the doctor's own patients count; fgChecked when idPern carries it. */
    private JsonObject labelVo(Call call, JsonObject label, String idPern) {
        JsonObject vo = pick(label, "idLabel", "nmLabel", "typeLabel");
        JsonArray mine = new JsonArray();
        String me = meOrEmpty(call);
        for (JsonElement id : label.getAsJsonArray("pernList")) {
            JsonObject p = store.find("patients", "idPern", id.getAsString());
            if (p != null && me.equals(text(p, "idEmp", ""))) {
                mine.add(id.getAsString());
            }
        }
        vo.add("pernList", mine);
        vo.addProperty("sumPern", mine.size());
        vo.addProperty("fgChecked", idPern != null && mine.contains(new JsonPrimitive(idPern)));
        return vo;
    }

    /** Label groups (PeripheryLabelVo) by typeLabel and project; project groups only when asked. */
    private JsonArray labelGroups(Call call, JsonObject patient, boolean withProjects) throws ApiError {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject label : visibleLabels(call)) {
            String idProj = text(label, "idProj", "");
            if (!idProj.isEmpty() && !withProjects) {
                continue;
            }
            String type = text(label, "typeLabel", "");
            JsonObject group = groups.computeIfAbsent(type + "/" + idProj, k -> {
                JsonObject g = new JsonObject();
                g.addProperty("typeLabel", type);
                g.addProperty("nmTypeLabel", "9".equals(type) ? "自定义标签" : "1".equals(type) ? "系统标签" : "项目标签");
                g.addProperty("idProj", idProj);
                g.add("labelList", new JsonArray());
                return g;
            });
            group.getAsJsonArray("labelList").add(labelVo(call, label, patient == null ? null : text(patient, "idPern", "")));
        }
        if (!groups.containsKey("9/")) {
            JsonObject custom = new JsonObject();
            custom.addProperty("typeLabel", "9");
            custom.addProperty("nmTypeLabel", "自定义标签");
            custom.add("labelList", new JsonArray());
            groups.put("9/", custom);
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return list;
    }

    // ---------------------------------------------------------------- BP and sugar

    private void measures() {
        on("business/healthrecord/bloodpressure/doc/all/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            long before = call.param("endDate") == null ? Long.MAX_VALUE : time(call.param("endDate"));
            Map<Long, List<JsonObject>> days = new LinkedHashMap<>();
            List<JsonObject> rows = where("bpMeasures", m -> text(m, "idPern", "").equals(idPern) && dayOf(m) < before);
            rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("measureTime").getAsLong()).reversed());
            for (JsonObject m : rows) {
                days.computeIfAbsent(dayOf(m), d -> new ArrayList<>()).add(m);
            }
            JsonArray list = new JsonArray();
            JsonObject rules = rules();
            for (Map.Entry<Long, List<JsonObject>> d : days.entrySet()) {
                if (list.size() == 7) {
                    break;
                }
                JsonObject group = new JsonObject();
                group.addProperty("date", d.getKey());
                group.add("jsonAvg", bpAverage(d.getValue()));
                group.add("jsonDayAvg", bpAverage(inWindow(d.getValue(), rules, "moringTimeStart", "moringTimeEnd")));
                group.add("jsonNightAvg", bpAverage(inWindow(d.getValue(), rules, "beforeSleepTimeStart", "beforeSleepTimeEnd")));
                JsonArray logs = new JsonArray();
                for (JsonObject m : d.getValue()) {
                    JsonObject log = pick(m, "idIndex", "high", "low", "rate", "measureTime");
                    log.add("id", m.get("idIndex"));
                    log.add("createtime", m.get("measureTime"));
                    log.addProperty("trafficLight", light(m));
                    log.addProperty("resourceName", text(m, "resourceName", "手动录入"));
                    log.addProperty("mode", "1");
                    logs.add(log);
                }
                group.add("list", logs);
                list.add(group);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            answer.addProperty("fgMoreData", days.size() > list.size());
            return answer;
        });
        on("business/healthrecord/bloodpressure/doc/dayavg/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            long end = "2".equals(call.param("dataType")) ? time(call.required("endTime")) + DAY : today() + DAY;
            long start = "2".equals(call.param("dataType")) ? time(call.required("startTime")) : end - Integer.parseInt(or(call.param("mode"), "30")) * DAY;
            List<JsonObject> rows = where("bpMeasures", m -> text(m, "idPern", "").equals(idPern)
                    && m.get("measureTime").getAsLong() >= start && m.get("measureTime").getAsLong() < end);
            rows.sort(Comparator.comparingLong(m -> m.get("measureTime").getAsLong()));
            JsonObject rules = rules();
            JsonObject chart = new JsonObject();
            chart.add("morningStart", rules.get("moringTimeStart"));
            chart.add("morningEnd", rules.get("moringTimeEnd"));
            chart.add("nightStart", rules.get("beforeSleepTimeStart"));
            chart.add("nightEnd", rules.get("beforeSleepTimeEnd"));
            chart.add("bpBaseLineNum", baseLine(rules));
            List<JsonObject> morning = inWindow(rows, rules, "moringTimeStart", "moringTimeEnd");
            List<JsonObject> night = inWindow(rows, rules, "beforeSleepTimeStart", "beforeSleepTimeEnd");
            List<JsonObject> both = new ArrayList<>(morning);
            both.addAll(night);
            chart.add("day", bpBuckets(rows, 1, rules));
            chart.add("allDay", bpBuckets(both, 1, rules));
            chart.add("morning", bpBuckets(morning, 1, rules));
            chart.add("night", bpBuckets(night, 1, rules));
            chart.add("gradation", bpBuckets(rows, 0, rules));
            return chart;
        });
        on("business/healthrecord/bloodpressure/doc/avg/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            long start = time(call.required("startDate")), end = time(call.required("endDate")) + DAY;
            List<JsonObject> rows = where("bpMeasures", m -> text(m, "idPern", "").equals(idPern)
                    && m.get("measureTime").getAsLong() >= start && m.get("measureTime").getAsLong() < end);
            rows.sort(Comparator.comparingLong(m -> m.get("measureTime").getAsLong()));
            return bpBuckets(rows, "3".equals(call.param("tpStatistics")) ? 30 : 7, rules());
        });
        on("business/healthrecord/bloodpressure/doc/rule/detail", call -> rules());
        on("business/healthrecord/bloodsuger/doc/journal/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            List<JsonObject> rows = where("bsMeasures", m -> text(m, "idPern", "").equals(idPern));
            rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("measureTime").getAsLong()).reversed());
            List<JsonElement> records = new ArrayList<>();
            for (JsonObject m : rows) {
                records.add(sugar(m));
            }
            return page(records, call, "currentPage", "pageSize");
        });
        on("business/healthrecord/bloodsuger/doc/trend/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            long day = time(call.required("queryTime"));
            return sugars(idPern, call.param("sdTimeMeal"), day, day + DAY, 0);
        });
        on("business/healthrecord/bloodsuger/doc/avg/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            return sugars(idPern, call.param("sdTimeMeal"), time(call.required("startTime")), time(call.required("endTime")) + DAY,
                    "3".equals(call.param("tpStatistics")) ? 30 : 7);
        });
    }

    private JsonObject rules() {
        List<JsonObject> rules = store.rows("bpRules");
        return rules.isEmpty() ? new JsonObject() : rules.get(0);
    }

    private JsonObject baseLine(JsonObject rules) {
        JsonObject line = new JsonObject();
        line.addProperty("bloodPressureHighIndex", Integer.parseInt(text(rules, "normalHigherSystolic", "140")));
        line.addProperty("bloodPressureMidIndexH", Integer.parseInt(text(rules, "normalSystolic", "120")));
        line.addProperty("bloodPressureMidIndex", Integer.parseInt(text(rules, "normalHigherDiastolic", "90")));
        line.addProperty("bloodPressureLowIndex", Integer.parseInt(text(rules, "normalDiastolic", "80")));
        line.addProperty("rateIndex", 100);
        line.addProperty("bloodSugarHighIndex", 10.0f);
        line.addProperty("bloodSugarMidIndex", 7.0f);
        line.addProperty("bloodSugarLowIndex", 3.9f);
        return line;
    }

    /** Traffic light of a reading by the rules: 1 normal, 2 mildly high, 3 high. */
    private String light(JsonObject m) {
        JsonObject r = rules();
        int high = m.get("high").getAsInt(), low = m.get("low").getAsInt();
        if (high >= Integer.parseInt(text(r, "moderateHigherSystolic", "160")) || low >= Integer.parseInt(text(r, "moderateHigherDiastolic", "100"))) {
            return "3";
        }
        return high >= Integer.parseInt(text(r, "normalHigherSystolic", "140")) || low >= Integer.parseInt(text(r, "normalHigherDiastolic", "90")) ? "2" : "1";
    }

    private List<JsonObject> inWindow(List<JsonObject> rows, JsonObject rules, String from, String to) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject m : rows) {
            String hm = new SimpleDateFormat("HH:mm").format(new Date(m.get("measureTime").getAsLong()));
            if (hm.compareTo(text(rules, from, "00:00")) >= 0 && hm.compareTo(text(rules, to, "23:59")) <= 0) {
                in.add(m);
            }
        }
        return in;
    }

    /** The average of readings as JsonAvgVo ("-" when there are none). */
    private JsonObject bpAverage(List<JsonObject> rows) {
        JsonObject avg = new JsonObject();
        if (rows.isEmpty()) {
            avg.addProperty("high", "-");
            avg.addProperty("low", "-");
            return avg;
        }
        int high = 0, low = 0, rate = 0;
        for (JsonObject m : rows) {
            high += m.get("high").getAsInt();
            low += m.get("low").getAsInt();
            rate += text(m, "rate", "").isEmpty() ? 0 : m.get("rate").getAsInt();
        }
        avg.addProperty("high", String.valueOf(high / rows.size()));
        avg.addProperty("low", String.valueOf(low / rows.size()));
        avg.addProperty("rate", String.valueOf(rate / rows.size()));
        avg.addProperty("trafficLight", light(avg));
        return avg;
    }

    /** Chart points (BPTrendChartVo.DataBean): one per reading (days 0) or the average per 1, 7 or 30 days. */
    private JsonArray bpBuckets(List<JsonObject> rows, int days, JsonObject rules) {
        Map<Long, List<JsonObject>> buckets = new LinkedHashMap<>();
        for (JsonObject m : rows) {
            long t = m.get("measureTime").getAsLong();
            buckets.computeIfAbsent(days == 0 ? t : days == 30 ? month(t) : dayOf(m) - (dayOf(m) - rows.get(0).get("measureTime").getAsLong() / DAY * DAY) / DAY % days * DAY,
                    k -> new ArrayList<>()).add(m);
        }
        JsonArray points = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> b : buckets.entrySet()) {
            JsonObject avg = bpAverage(b.getValue());
            JsonObject point = new JsonObject();
            point.addProperty("high", Integer.parseInt(avg.get("high").getAsString()));
            point.addProperty("low", Integer.parseInt(avg.get("low").getAsString()));
            point.addProperty("rate", Integer.parseInt(avg.get("rate").getAsString()));
            point.addProperty("date", b.getKey());
            point.addProperty("dataTime", days == 0 ? dateTime(b.getKey()) : day(b.getKey()));
            long last = b.getValue().get(b.getValue().size() - 1).get("measureTime").getAsLong();
            point.addProperty("dataEndTime", day(last));
            point.addProperty("hour", new SimpleDateFormat("HH:mm").format(new Date(b.getKey())));
            point.add("bpBaseLineNum", baseLine(rules));
            points.add(point);
        }
        return points;
    }

    private JsonObject sugar(JsonObject m) {
        JsonObject r = m.deepCopy();
        long t = m.get("measureTime").getAsLong();
        r.addProperty("measureDate", day(t));
        r.addProperty("measureHour", new SimpleDateFormat("HH").format(new Date(t)));
        r.addProperty("measureMinute", new SimpleDateFormat("mm").format(new Date(t)));
        r.addProperty("unitHealthrIndex", "mmol/L");
        float value = m.get("quanIndex").getAsFloat(), high = "6".equals(text(m, "sdTimeMeal", "")) ? 7.0f : 10.0f;
        r.addProperty("cdResult", value < 3.9f ? "1" : value > high ? "3" : "2");
        r.addProperty("bloodSugarHighIndex", high);
        r.addProperty("bloodSugarMidIndex", 7.0f);
        r.addProperty("bloodSugarLowIndex", 3.9f);
        return r;
    }

    /** Sugar readings of one meal time in [from, to): each one (days 0) or averaged per 7 or 30 days. */
    private JsonArray sugars(String idPern, String sdTimeMeal, long from, long to, int days) {
        List<JsonObject> rows = where("bsMeasures", m -> text(m, "idPern", "").equals(idPern)
                && (sdTimeMeal == null || sdTimeMeal.equals(text(m, "sdTimeMeal", "")))
                && m.get("measureTime").getAsLong() >= from && m.get("measureTime").getAsLong() < to);
        rows.sort(Comparator.comparingLong(m -> m.get("measureTime").getAsLong()));
        Map<Long, List<JsonObject>> buckets = new LinkedHashMap<>();
        for (JsonObject m : rows) {
            long t = m.get("measureTime").getAsLong();
            buckets.computeIfAbsent(days == 0 ? t : days == 30 ? month(t) : from + (t - from) / (7 * DAY) * 7 * DAY, k -> new ArrayList<>()).add(m);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> b : buckets.entrySet()) {
            JsonObject point = sugar(b.getValue().get(0));
            float sum = 0;
            for (JsonObject m : b.getValue()) {
                sum += m.get("quanIndex").getAsFloat();
            }
            point.addProperty("quanIndex", Math.round(sum / b.getValue().size() * 10) / 10f);
            point.addProperty("dayId", day(b.getKey()));
            list.add(point);
        }
        return list;
    }

    // ---------------------------------------------------------------- medication

    private void medicines() {
        on("business/medicplan/remind/all/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            String fgDis = or(call.param("fgDis"), "0");
            JsonObject answer = new JsonObject();
            answer.add("recordList", array(where("medicPlans", r -> idPern.equals(text(r, "idPern", "")) && fgDis.equals(text(r, "fgDis", "0")))));
            answer.addProperty("synchro", "0");
            return answer;
        });
        on("business/medicplan/remind/save", call -> {
            if (call.body == null || !call.body.isJsonArray() || call.body.getAsJsonArray().size() == 0) {
                throw new ApiError(StandInServer.BAD_PARAM, "请添加用药计划");
            }
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject plan = e.getAsJsonObject().deepCopy();
                myPatient(call, text(plan, "idPern", ""));
                plan.addProperty("idMedicRemind", store.newId());
                plan.addProperty("idEmp", me(call));
                plan.addProperty("planAddBy", "1");
                plan.addProperty("fgAllowUpdate", "1");
                plan.addProperty("fgDis", "0");
                store.rows("medicPlans").add(medicPlan(plan));
            }
            return null;
        });
        on("business/medicplan/remind/update", call -> {
            JsonObject plan = find("medicPlans", "idMedicRemind", call.required("idMedicRemind"));
            version(plan, call);
            copy(call, plan, "medicName", "medicUnit", "howLong", "rtime", "sdMedic");
            return medicPlan(plan);
        });
        on("business/medicplan/remind/display", call -> {
            JsonObject plan = find("medicPlans", "idMedicRemind", call.required("idMedicRemind"));
            version(plan, call);
            plan.addProperty("fgDis", "1");
            plan.addProperty("rnote", or(call.param("rnote"), ""));
            return null;
        });
        on("business/medicplan/remind/delete", call -> {
            JsonObject plan = find("medicPlans", "idMedicRemind", call.required("idMedicRemind"));
            version(plan, call);
            store.rows("medicPlans").remove(plan);
            return null;
        });
        Handler search = call -> {
            String instr = or(call.param("instr"), "");
            List<JsonElement> rows = new ArrayList<>(where("drugs", d -> text(d, "nmMedicine", "").contains(instr)));
            return page(rows, call, "currentPage", "pageSize");
        };
        on("business/medicplan/medicine/v1/list", search);
        on("business/medicplan/medicine/v2/list", search);
        on("business/medicplan/record/home", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            long to = call.param("srTime") == null ? today() : time(call.param("srTime"));
            int days = "1".equals(call.param("fgToday")) ? 1 : 7;
            JsonArray dates = new JsonArray();
            for (int i = 0; i < days; i++) {
                long date = to - i * DAY;
                Map<String, JsonArray> times = new java.util.TreeMap<>();
                for (JsonObject plan : where("medicPlans", r -> idPern.equals(text(r, "idPern", "")) && "0".equals(text(r, "fgDis", "0")))) {
                    for (String t : text(plan, "rtime", "").split(",")) {
                        if (!t.isEmpty()) {
                            JsonObject item = plan.deepCopy();
                            item.addProperty("date", day(date));
                            item.addProperty("time", t);
                            item.addProperty("useDate", day(date));
                            item.addProperty("useTime", t);
                            item.addProperty("status", date + minutes(t) * 60000L < System.currentTimeMillis() ? 2 : 0);
                            times.computeIfAbsent(t, k -> new JsonArray()).add(item);
                        }
                    }
                }
                JsonArray timeList = new JsonArray();
                times.forEach((t, items) -> timeList.add(obj("date", t, "list", items)));
                dates.add(obj("date", day(date), "list", timeList));
            }
            return obj("newTime", dateTime(System.currentTimeMillis()), "list", dates);
        });
    }

    /** Fills the plan's unit name from the unit dictionary and bumps its version. */
    private JsonObject medicPlan(JsonObject plan) {
        JsonObject unit = null;
        for (JsonObject d : where("dictionary", r -> "DC_DDUNIT_LIST".equals(text(r, "cdPar", "")))) {
            unit = text(d, "cdSdca", "").equals(text(plan, "medicUnit", "")) ? d : unit;
        }
        plan.addProperty("naMedicUnit", unit == null ? text(plan, "medicUnit", "") : text(unit, "naSdca", ""));
        plan.addProperty("times", text(plan, "rtime", "").isEmpty() ? 0 : text(plan, "rtime", "").split(",").length);
        plan.addProperty("dtmEdt", dateTime(System.currentTimeMillis()));
        if (!plan.has("verNo")) {
            plan.addProperty("verNo", 1);
        }
        return plan;
    }

    // ---------------------------------------------------------------- course of disease

    private void courses() {
        on("business/healthrecord/disease/rec/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            List<JsonObject> rows = where("courses", r -> idPern.equals(text(r, "idPern", "")));
            rows.sort(Comparator.comparing((JsonObject r) -> text(r, "dtmVisiting", "")).reversed());
            JsonObject answer = page(new ArrayList<>(rows), call, "currentPage", "pageSize");
            answer.addProperty("fgModify", 1);
            return answer;
        });
        on("business/healthrecord/disease/rec/create", call -> {
            JsonObject course = call.body.getAsJsonObject().deepCopy();
            myPatient(call, text(course, "idPern", ""));
            course.addProperty("idDisease", store.newId());
            course.addProperty("idRecord", course.get("idDisease").getAsString());
            course.addProperty("verNo", 1);
            course.addProperty("fgModify", 1);
            course.addProperty("sdUsrtp", 1);
            store.rows("courses").add(course(course));
            return 1;
        });
        on("business/healthrecord/disease/rec/update", call -> {
            JsonObject course = find("courses", "idDisease", call.required("idDisease"));
            version(course, call);
            copy(call, course, "descDisease", "dtmVisiting", "sdTpDisease", "fgPrivacy");
            if (call.body.getAsJsonObject().has("casePictures")) {
                course.add("casePictures", call.body.getAsJsonObject().get("casePictures"));
            }
            course(course);
            return 1;
        });
        on("business/healthrecord/disease/rec/delete", call -> {
            store.rows("courses").remove(find("courses", "idDisease", call.required("idDisease")));
            return 1;
        });
    }

    private JsonObject course(JsonObject course) {
        for (JsonObject d : where("dictionary", r -> "SD_TP_DISEASE".equals(text(r, "cdPar", "")))) {
            if (text(d, "cdSdca", "").equals(text(course, "sdTpDisease", ""))) {
                course.add("naSdTpDisease", d.get("naSdca"));
            }
        }
        JsonArray pictures = course.has("casePictures") ? course.getAsJsonArray("casePictures") : new JsonArray();
        course.add("casePictures", pictures);
        course.add("casePicturesStyle", pictures);
        course.addProperty("fgAtch", pictures.size() > 0 ? 1 : 0);
        return course;
    }

    private void followUps() {
    }

    private void rightsAndReports() {
    }

    private void screening() {
    }

    private void consultations() {
    }

    /** Keeps an IM message from one user to another (idOrder of a consultation, or empty). */
    private JsonObject message(String from, String to, String idOrder, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgkey", store.newId());
        msg.addProperty("msgid", msg.get("msgkey").getAsString());
        msg.addProperty("msgord", String.valueOf(System.currentTimeMillis()));
        msg.addProperty("fuid", from);
        msg.addProperty("tuid", to);
        msg.addProperty("idorder", idOrder);
        msg.addProperty("msgtype", "TIMTextElem");
        msg.addProperty("content", content);
        msg.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        store.rows("imMessages").add(msg);
        return msg;
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in doctor's idEmp (the account's idPern). */
    private String me(Call call) throws ApiError {
        return text(call.account(), "idPern", "");
    }

    private String meOrEmpty(Call call) {
        try {
            return me(call);
        } catch (ApiError e) {
            return "";
        }
    }

    private String doctorName(String idEmp) {
        JsonObject doctor = store.find("accounts", "idPern", idEmp);
        return doctor == null ? "" : text(doctor, "nmAccount", "");
    }

    private static String docIm(String idEmp) {
        return "doc_" + idEmp;
    }

    private JsonObject patientRow(String idPern) throws ApiError {
        JsonObject p = idPern == null ? null : store.find("patients", "idPern", idPern);
        if (p == null) {
            throw new ApiError(NO_PATIENT, "患者不存在");
        }
        return p;
    }

    /** A patient who reported to the logged-in doctor. */
    private JsonObject myPatient(Call call, String idPern) throws ApiError {
        JsonObject p = patientRow(idPern);
        if (!me(call).equals(text(p, "idEmp", ""))) {
            throw new ApiError(NO_PATIENT, "不是您的患者");
        }
        return p;
    }

    /** A row by id, or 记录不存在. */
    private JsonObject find(String table, String field, String value) throws ApiError {
        JsonObject row = store.find(table, field, value);
        if (row == null) {
            throw new ApiError(NO_RECORD, "记录不存在");
        }
        return row;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.rows(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A single-value argument, by name or, as the app's service may name it otherwise, the only one sent. */
    private static String arg(Call call, String name) {
        String value = call.param(name);
        if (value == null && call.query.size() == 1) {
            value = call.query.values().iterator().next();
        }
        if (value == null && call.body != null && call.body.isJsonPrimitive()) {
            value = call.body.getAsString();
        }
        return value == null || value.isEmpty() ? null : value;
    }

    /** A list argument sent as a JSON array, "[a, b]" or "a,b". */
    private static List<String> ids(Call call, String name) {
        List<String> ids = new ArrayList<>();
        String value = call.param(name);
        if (value != null) {
            for (String id : value.replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** Optimistic locking: a verNo sent must be the row's; every change bumps it. */
    private static void version(JsonObject row, Call call) throws ApiError {
        String sent = call.param("verNo");
        int current = row.has("verNo") ? row.get("verNo").getAsInt() : 1;
        if (sent != null && (int) Double.parseDouble(sent) != current) {
            throw new ApiError(STALE, "数据已被修改，请刷新后重试");
        }
        row.addProperty("verNo", current + 1);
    }

    /** Copies the named request fields that were sent onto the row. */
    private static void copy(Call call, JsonObject row, String... fields) {
        for (String field : fields) {
            if (call.param(field) != null) {
                row.addProperty(field, call.param(field));
            }
        }
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject vo = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                vo.add(field, row.get(field));
            }
        }
        return vo;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], StandInServer.GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(r -> array.add(r.deepCopy()));
        return array;
    }

    /** One page {records, total, size, current, pages} of rows; the page keys are the caller's. */
    private static JsonObject page(List<? extends JsonElement> rows, Call call, String pageKey, String sizeKey) {
        int size = (int) Double.parseDouble(or(call.param(sizeKey), "10"));
        int current = (int) Double.parseDouble(or(call.param(pageKey), "1"));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            records.add(rows.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.addProperty("searchCount", true);
        return page;
    }

    private static String text(JsonObject row, String field, String otherwise) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? otherwise : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String or(String value, String otherwise) {
        return value == null ? otherwise : value;
    }

    private static String sex(JsonObject p) {
        return "1".equals(text(p, "sdSex", "")) ? "男" : "2".equals(text(p, "sdSex", "")) ? "女" : "";
    }

    private static int age(JsonObject p) {
        String bod = text(p, "bod", "");
        if (bod.length() < 4) {
            return 0;
        }
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        born.setTimeInMillis(time(bod));
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long dayOf(JsonObject m) {
        return time(day(m.get("measureTime").getAsLong()));
    }

    private static long month(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time(day(t)));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    private static int minutes(String hm) {
        String[] parts = hm.trim().split(":");
        return parts.length < 2 ? 0 : Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String dateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** A time the app sends: milliseconds, or a date as yyyy-MM-dd[ HH:mm[:ss]] or yyyy.MM.dd. */
    static long time(String value) {
        if (value.matches("\\d{9,}")) {
            return Long.parseLong(value);
        }
        String v = value.trim().replace('.', '-').replace('/', '-');
        for (String pattern : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d", "yyyy-M"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                Date date = format.parse(v);
                if (format.format(date).length() > 0 && v.split("[- :]").length == pattern.split("[- :]").length) {
                    return date.getTime();
                }
            } catch (ParseException e) {
                // next pattern
            }
        }
        return 0;
    }
}
