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

import java.math.BigInteger;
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
 * 1113000011  患者没有可用的血压报告服务 (a BP report without rights, or none left)
 * 0204000015  该患者已有此随访计划 (the app checks for it)
 * </pre>
 * Tables (seed.json): patients, patientLabels, projects, bpMeasures, bsMeasures, bpRules, drugs,
 * dictionary, medicPlans, courses, followBiz, followPlans, followTasks, serviceCodes, rights,
 * bpReports, screenings, screenMeets, consultations, imMessages, baselineTables. The project list
 * and the service recommendations (shared with the home part) are HomeEndpoints', the dictionary
 * (its rows here: sdPeriod, DC_DDUNIT_LIST, SD_TP_DISEASE, sdReasonRefusal, imDQuickReply) MeEndpoints'.
 * Seeded measurements give daysAgo and at ("HH:mm") instead of a time, so they stay recent (a time
 * still to come today goes to the day before).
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
    static final String NO_RIGHTS = "1113000011";
    static final String FOLLOW_REPEAT = "0204000015";
    private static final long DAY = 24 * 3600 * 1000L;

    private final StandInServer server;
    private final StandInServer.Store store;
    /** Messages kept so far: the sequence part of msgord. */
    private int messages;

    PatientEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store;
        for (String table : new String[]{"bpMeasures", "bsMeasures", "consultations", "imMessages", "screenings"}) {
            for (JsonObject row : store.rows(table)) {
                if (row.has("daysAgo")) {
                    String[] at = text(row, "at", "08:00").split(":");
                    long t = today() - row.remove("daysAgo").getAsInt() * DAY + (Integer.parseInt(at[0]) * 60L + Integer.parseInt(at[1])) * 60000L;
                    row.addProperty("measureTime", t > System.currentTimeMillis() ? t - DAY : t);
                    row.remove("at");
                }
            }
        }
        store.rows("imMessages").forEach(this::order);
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
            return p == null ? new JsonObject() : patientVo(p);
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
                if (p != null && me(call).equals(text(p, "idEmp", ""))) {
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
    }

    /** Saves the hand-entered form: a new patient, or the known one with that ID number or idPern. */
    private Object addPatient(Call call) throws ApiError {
        String idtno = call.param("idtno");
        JsonObject p = call.param("idPern") != null ? patientRow(call.param("idPern")) : idtno == null ? null : store.find("patients", "idtno", idtno);
        boolean fresh = p == null;
        if (fresh) {
            if (call.param("nmPern") == null || call.param("comTele") == null) {
                throw new ApiError(StandInServer.BAD_PARAM, "请填写患者姓名和手机号");
            }
            p = newPatient(idtno);
            copy(call, p, "nmPern", "comTele", "addrProv", "addrCity", "addrCounty", "cdRegn");
        }
        String owner = text(p, "idEmp", "");
        if (!owner.isEmpty()) {
            JsonObject answer = pick(p, "idPern", "idDocPernRel", "idEmp");
            answer.addProperty("oldIdEmp", owner);
            answer.addProperty("oldNmEmp", doctorName(owner));
            return answer;
        }
        serviceCode(call, p);
        if (fresh) {
            store.rows("patients").add(p);
        }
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

    /** A new patient row for a valid ID number, with sex and birth date read from it (the caller keeps it). */
    private JsonObject newPatient(String idtno) throws ApiError {
        if (idtno == null || !validIdNumber(idtno)) {
            throw new ApiError(BAD_ID_NUMBER, "身份证号码不正确");
        }
        JsonObject p = new JsonObject();
        p.addProperty("idPern", store.newId());
        p.addProperty("idAccount", store.newId());
        p.addProperty("idtno", idtno);
        p.addProperty("sdSex", Integer.parseInt(idtno.substring(16, 17)) % 2 == 1 ? "1" : "2");
        p.addProperty("bod", idtno.substring(6, 10) + "-" + idtno.substring(10, 12) + "-" + idtno.substring(12, 14));
        p.addProperty("vipLever", 0);
        p.addProperty("verNo", 1);
        p.addProperty("idEmp", "");
        p.addProperty("imUserIdentifier", "pat_" + p.get("idPern").getAsString());
        return p;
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
        vo.addProperty("cdSign", text(p, "imUserIdentifier", ""));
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
        ext.addProperty("deviceNm", store.where("deviceBindings", b -> text(b, "idPern", "").equals(text(p, "idPern", ""))).size());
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
        on("business/patientmanage/label/querylist", call -> labelGroups(call, null, "0".equals(arg(call, "typeLabel"))));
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

    /** Name (unique among the labels the doctor sees) and, when sent, the doctor's patients in it (others' stay). */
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
            String me = me(call);
            JsonArray perns = new JsonArray();
            for (JsonElement id : label.getAsJsonArray("pernList")) {
                if (!me.equals(text(store.find("patients", "idPern", id.getAsString()), "idEmp", ""))) {
                    perns.add(id);
                }
            }
            for (String idPern : ids(call, "idPerns")) {
                perns.add(text(myPatient(call, idPern), "idPern", ""));
            }
            label.add("pernList", perns);
        }
    }

    /** System and project labels, and the doctor's own (typeLabel 9). */
    private List<JsonObject> visibleLabels(Call call) throws ApiError {
        String me = me(call);
        return store.where("patientLabels", l -> !"9".equals(text(l, "typeLabel", "")) || me.equals(text(l, "idEmp", "")));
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
        return store.where("patientLabels", l -> l.getAsJsonArray("pernList").contains(new JsonPrimitive(idPern)));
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
            List<JsonObject> rows = store.where("bpMeasures", m -> text(m, "idPern", "").equals(idPern) && dayOf(m) < before);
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
                    log.addProperty("resourceScr", text(m, "resourceScr", "1"));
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
            List<JsonObject> rows = store.where("bpMeasures", m -> text(m, "idPern", "").equals(idPern)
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
            List<JsonObject> rows = store.where("bpMeasures", m -> text(m, "idPern", "").equals(idPern)
                    && m.get("measureTime").getAsLong() >= start && m.get("measureTime").getAsLong() < end);
            rows.sort(Comparator.comparingLong(m -> m.get("measureTime").getAsLong()));
            return bpBuckets(rows, "3".equals(call.param("tpStatistics")) ? 30 : 7, rules());
        });
        on("business/healthrecord/bloodpressure/doc/rule/detail", call -> rules());
        on("business/healthrecord/bloodsuger/doc/journal/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            List<JsonObject> rows = store.where("bsMeasures", m -> text(m, "idPern", "").equals(idPern));
            rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("measureTime").getAsLong()).reversed());
            List<JsonElement> records = new ArrayList<>();
            for (JsonObject m : rows) {
                records.add(sugar(m));
            }
            return page(records, call, "currentPage", "pageSize");
        });
        on("business/healthrecord/bloodsuger/doc/trend/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            long day = time(day(time(call.required("queryTime"))));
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
        long first = rows.isEmpty() ? 0 : dayOf(rows.get(0));
        for (JsonObject m : rows) {
            long t = m.get("measureTime").getAsLong();
            buckets.computeIfAbsent(days == 0 ? t : days == 30 ? month(t) : first + (dayOf(m) - first) / (days * DAY) * days * DAY, k -> new ArrayList<>()).add(m);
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
        r.addProperty("sdHealthrIndex", "1");
        float value = m.get("quanIndex").getAsFloat(), high = "6".equals(text(m, "sdTimeMeal", "")) ? 7.0f : 10.0f;
        r.addProperty("cdResult", value < 3.9f ? "1" : value > high ? "3" : "2");
        r.addProperty("bloodSugarHighIndex", high);
        r.addProperty("bloodSugarMidIndex", 7.0f);
        r.addProperty("bloodSugarLowIndex", 3.9f);
        return r;
    }

    /** Sugar readings of one meal time in [from, to): each one (days 0) or averaged per 7 or 30 days. */
    private JsonArray sugars(String idPern, String sdTimeMeal, long from, long to, int days) {
        List<JsonObject> rows = store.where("bsMeasures", m -> text(m, "idPern", "").equals(idPern)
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
        store.rows("medicPlans").forEach(this::medicPlan);
        on("business/medicplan/remind/all/list", call -> {
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            String fgDis = or(call.param("fgDis"), "0");
            JsonObject answer = new JsonObject();
            answer.add("recordList", array(medicPlans.of(idPern, r -> fgDis.equals(text(r, "fgDis", "0")))));
            answer.addProperty("synchro", "0");
            return answer;
        });
        on("business/medicplan/remind/save", call -> {
            if (call.body == null || !call.body.isJsonArray() || call.body.getAsJsonArray().size() == 0) {
                throw new ApiError(StandInServer.BAD_PARAM, "请添加用药计划");
            }
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject plan = medicPlans.add(call, e.getAsJsonObject().deepCopy());
                plan.addProperty("planAddBy", "1");
                plan.addProperty("fgAllowUpdate", "1");
                plan.addProperty("fgDis", "0");
                medicPlan(plan);
            }
            return null;
        });
        on("business/medicplan/remind/update", call -> medicPlan(medicPlans.change(call, "medicName", "medicUnit", "howLong", "rtime", "sdMedic")));
        on("business/medicplan/remind/display", call -> {
            medicPlans.change(call, "rnote").addProperty("fgDis", "1");
            return null;
        });
        on("business/medicplan/remind/delete", call -> {
            medicPlans.remove(call);
            return null;
        });
        Handler search = call -> {
            String instr = or(call.param("instr"), "");
            List<JsonElement> rows = new ArrayList<>(store.where("drugs", d -> text(d, "nmMedicine", "").contains(instr)));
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
                for (JsonObject plan : medicPlans.of(idPern, r -> "0".equals(text(r, "fgDis", "0")))) {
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

    /** Fills the plan's unit name from the unit dictionary, its times of day and edit time. */
    private JsonObject medicPlan(JsonObject plan) {
        JsonObject unit = null;
        for (JsonObject d : store.where("dictionary", r -> "DC_DDUNIT_LIST".equals(text(r, "cdPar", "")))) {
            unit = text(d, "cdSdca", "").equals(text(plan, "medicUnit", "")) ? d : unit;
        }
        plan.addProperty("naMedicUnit", unit == null ? text(plan, "medicUnit", "") : text(unit, "naSdca", ""));
        JsonArray times = new JsonArray();
        for (String t : text(plan, "rtime", "").split(",")) {
            if (!t.isEmpty()) {
                times.add(obj("time", t));
            }
        }
        plan.add("times", times);
        plan.addProperty("dtmEdt", System.currentTimeMillis());
        if (!plan.has("verNo")) {
            plan.addProperty("verNo", 1);
        }
        return plan;
    }

    // ---------------------------------------------------------------- course of disease

    private void courses() {
        store.rows("courses").forEach(this::course);
        on("business/healthrecord/disease/rec/list", call -> {
            if (call.param("idPern") == null) {
                // CheckReportActivity asks the same path without a patient: the doctor's filled-in follow-up forms.
                String me = me(call);
                return byDay(call, store.where("followTasks", t -> "3".equals(status(t)) && me.equals(text(store.find("patients", "idPern", text(t, "idPern", "")), "idEmp", ""))));
            }
            String idPern = text(myPatient(call, call.required("idPern")), "idPern", "");
            List<JsonObject> rows = courses.of(idPern, r -> true);
            rows.sort(Comparator.comparing((JsonObject r) -> text(r, "dtmVisiting", "")).reversed());
            JsonObject answer = page(new ArrayList<>(rows), call, "currentPage", "pageSize");
            answer.addProperty("fgModify", 1);
            return answer;
        });
        on("business/healthrecord/disease/rec/create", call -> {
            JsonObject course = courses.add(call, call.body.getAsJsonObject().deepCopy());
            course.add("idRecord", course.get("idDisease"));
            course.addProperty("fgModify", 1);
            course.addProperty("sdUsrtp", 1);
            course(course);
            return 1;
        });
        on("business/healthrecord/disease/rec/update", call -> {
            JsonObject course = courses.change(call, "descDisease", "dtmVisiting", "sdTpDisease", "fgPrivacy");
            if (call.body.getAsJsonObject().has("casePictures")) {
                course.add("casePictures", call.body.getAsJsonObject().get("casePictures"));
            }
            course(course);
            return 1;
        });
        on("business/healthrecord/disease/rec/delete", call -> {
            courses.remove(call);
            return 1;
        });
    }

    /** Fills the course type's name and the pictures; the visit date is kept in milliseconds, as the app reads it. */
    private JsonObject course(JsonObject course) {
        course.addProperty("dtmVisiting", String.valueOf(time(text(course, "dtmVisiting", "0"))));
        for (JsonObject d : store.where("dictionary", r -> "SD_TP_DISEASE".equals(text(r, "cdPar", "")))) {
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

    // ---------------------------------------------------------------- follow-ups

    private void followUps() {
        for (JsonObject task : store.rows("followTasks")) {
            if (task.has("daysAgo")) {
                task.addProperty("dtmVisitPlan", day(today() - task.remove("daysAgo").getAsInt() * DAY));
            }
        }
        on("business/base/dyn/biz/sd/data", call -> array(store.where("followBiz", b -> call.param("sdBiz") == null || call.param("sdBiz").equals(text(b, "sdBiz", "")))));
        on("business/followup/plan/create", call -> {
            JsonObject p = myPatient(call, call.required("idPern"));
            JsonObject biz = find("followBiz", "cdDynBizSd", call.required("cdDynBizSd"));
            for (JsonObject plan : plans(p, "0", "1")) {
                if (text(plan, "cdDynBizSd", "").equals(text(biz, "cdDynBizSd", ""))) {
                    throw new ApiError(FOLLOW_REPEAT, "该患者已有此随访计划");
                }
            }
            JsonObject plan = pick(biz, "cdDynBizSd", "sdBiz");
            plan.add("idPern", p.get("idPern"));
            followPlans.add(call, plan);
            plan.addProperty("nmVisitPlan", text(biz, "nmDynBizSd", ""));
            plan.addProperty("planName", text(biz, "nmDynBizSd", ""));
            plan.addProperty("nmVisitTemplate", text(biz, "nmDynBizSd", ""));
            plan.addProperty("tpVisit", text(biz, "cdDynBizSd", ""));
            plan.addProperty("fgVisitStatus", "0");
            plan.addProperty("dtmPlanStart", day(System.currentTimeMillis()));
            schedule(plan, call.required("sdPeriod"), today(), 4);
            return 1;
        });
        on("business/followup/plan/list", call -> planPage(call, "0", "1"));
        on("business/followup/plan/history/list", call -> planPage(call, "2"));
        on("business/followup/plan/del/or/ter", call -> {
            JsonObject plan = followPlans.change(call);
            if ("0".equals(call.required("delOrTer").replace(".0", ""))) {
                store.rows("followPlans").remove(plan);
                store.rows("followTasks").removeAll(tasks(plan));
            } else {
                plan.addProperty("fgVisitStatus", "2");
                plan.addProperty("dtmPlanEnd", day(System.currentTimeMillis()));
                for (JsonObject task : tasks(plan)) {
                    if (!task.has("state")) {
                        task.addProperty("state", "5");
                    }
                }
            }
            return 1;
        });
        on("business/followup/plan/detail", call -> {
            JsonObject plan = followPlans.row(call);
            JsonObject detail = planVo(plan);
            detail.add("followUpTasks", taskList(tasks(plan)));
            return detail;
        });
        on("business/followup/plan/sus/or/open", call -> {
            JsonObject plan = followPlans.change(call);
            plan.addProperty("fgVisitStatus", "1".equals(text(plan, "fgVisitStatus", "")) ? "0" : "1");
            return 1;
        });
        on("business/followup/plan/update/period", call -> {
            JsonObject plan = followPlans.change(call);
            List<JsonObject> pending = store.where("followTasks", t -> text(t, "idVisitPlan", "").equals(text(plan, "idVisitPlan", ""))
                    && !t.has("state") && time(text(t, "dtmVisitPlan", "")) >= today());
            store.rows("followTasks").removeAll(pending);
            schedule(plan, call.required("sdPeriod"), pending.isEmpty() ? today() : time(text(pending.get(0), "dtmVisitPlan", "")), Math.max(pending.size(), 1));
            return 1;
        });
        on("business/followup/task/update/plan/date", call -> {
            JsonObject task = followTasks.change(call);
            task.addProperty("dtmVisitPlan", day(time(call.required("dtmVisitPlan"))));
            return 1;
        });
        on("business/followup/task/cancel", call -> {
            JsonObject task = followTasks.change(call);
            task.addProperty("state", "5");
            return 1;
        });
        on("business/followup/task/history/list", call -> {
            JsonObject plan = followPlans.row(call);
            JsonObject answer = planVo(plan);
            List<JsonElement> done = new ArrayList<>();
            for (JsonObject task : tasks(plan)) {
                if (!"1".equals(status(task))) {
                    done.add(task(task));
                }
            }
            answer.add("historyTasks", page(done, call, "pageNumber", "pageSize"));
            return answer;
        });
        on("business/followup/task/within/date", call -> {
            String when = or(call.param("dtmVisitPlan"), "");
            List<JsonElement> records = new ArrayList<>();
            for (JsonObject task : myTasks(call)) {
                if (text(task, "dtmVisitPlan", "").startsWith(when) && (call.param("cdDynBizSd") == null || call.param("cdDynBizSd").equals(text(task, "cdDynBizSd", "")))) {
                    records.add(taskOfPatient(task));
                }
            }
            JsonObject answer = page(records, call, "pageNumber", "pageSize");
            answer.add("dtmVisitPlans", taskDates(call, when.length() >= 7 ? when.substring(0, 7) : when));
            answer.addProperty("legacyTaskCount", legacy(call).size());
            return answer;
        });
        on("business/followup/task/monthly/date", call -> obj("dtmVisitPlans", taskDates(call, or(call.param("monthlyDate"), "")),
                "legacyTaskCount", legacy(call).size()));
        on("business/followup/task/legacy/list", call -> byDay(call, legacy(call)));
    }

    /** Adds count tasks to the plan from the first date on, one period (sdPeriod's days, ctr1) apart. */
    private void schedule(JsonObject plan, String sdPeriod, long first, int count) throws ApiError {
        JsonObject period = null;
        for (JsonObject d : store.where("dictionary", r -> "sdPeriod".equals(text(r, "cdDic", "")) && sdPeriod.equals(text(r, "cdSdca", "")))) {
            period = d;
        }
        if (period == null) {
            throw new ApiError(StandInServer.BAD_PARAM, "随访周期不正确");
        }
        plan.addProperty("sdPeriod", sdPeriod);
        plan.addProperty("naPeriod", text(period, "naSdca", ""));
        int no = tasks(plan).size();
        for (int i = 0; i < count; i++) {
            JsonObject task = pick(plan, "idVisitPlan", "idPern", "idEmp", "cdDynBizSd", "sdBiz");
            task.addProperty("idVisitRec", store.newId());
            task.addProperty("nmVisitTable", text(plan, "nmVisitPlan", ""));
            task.addProperty("nmVisitRec", text(plan, "nmVisitPlan", "") + "第" + (no + i + 1) + "次");
            task.addProperty("noVisit", no + i + 1);
            task.addProperty("verNo", 1);
            task.addProperty("dtmVisitPlan", day(first + i * Integer.parseInt(text(period, "ctr1", "30")) * DAY));
            store.rows("followTasks").add(task);
        }
        List<JsonObject> all = tasks(plan);
        plan.addProperty("dtmPlanEnd", text(all.get(all.size() - 1), "dtmVisitPlan", ""));
    }

    private List<JsonObject> plans(JsonObject patient, String... states) {
        List<String> wanted = List.of(states);
        return followPlans.of(text(patient, "idPern", ""), r -> wanted.contains(text(r, "fgVisitStatus", "")));
    }

    private List<JsonObject> tasks(JsonObject plan) {
        List<JsonObject> tasks = store.where("followTasks", t -> text(t, "idVisitPlan", "").equals(text(plan, "idVisitPlan", "")));
        tasks.sort(Comparator.comparing(t -> text(t, "dtmVisitPlan", "")));
        return tasks;
    }

    /** Tasks of the doctor's patients whose plans run (not paused or ended). */
    private List<JsonObject> myTasks(Call call) throws ApiError {
        String me = me(call);
        List<JsonObject> tasks = store.where("followTasks", t -> {
            JsonObject plan = store.find("followPlans", "idVisitPlan", text(t, "idVisitPlan", ""));
            JsonObject p = store.find("patients", "idPern", text(t, "idPern", ""));
            return plan != null && "0".equals(text(plan, "fgVisitStatus", "")) && p != null && me.equals(text(p, "idEmp", ""));
        });
        tasks.sort(Comparator.comparing(t -> text(t, "dtmVisitPlan", "")));
        return tasks;
    }

    /** Tasks grouped by date, newest first, one page of dates (FollowUpLegacyVo); total counts the tasks. */
    private JsonObject byDay(Call call, List<JsonObject> tasks) {
        Map<String, JsonArray> days = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JsonObject task : tasks) {
            days.computeIfAbsent(text(task, "dtmVisitPlan", ""), d -> new JsonArray()).add(taskOfPatient(task));
        }
        List<JsonElement> records = new ArrayList<>();
        days.forEach((d, list) -> records.add(obj("legacyFollowupDate", d, "legacyFollowUpTasks", list)));
        JsonObject answer = page(records, call, "pageNumber", "pageSize");
        answer.addProperty("total", tasks.size());
        return answer;
    }

    private List<JsonObject> legacy(Call call) throws ApiError {
        List<JsonObject> late = new ArrayList<>();
        for (JsonObject task : myTasks(call)) {
            if ("4".equals(status(task))) {
                late.add(task);
            }
        }
        return late;
    }

    private JsonArray taskDates(Call call, String month) throws ApiError {
        JsonArray dates = new JsonArray();
        for (JsonObject task : myTasks(call)) {
            String d = text(task, "dtmVisitPlan", "");
            if (d.startsWith(month) && !dates.contains(new JsonPrimitive(d))) {
                dates.add(d);
            }
        }
        return dates;
    }

    /** Task state: 1 not yet due, 2 due today, 3 done, 4 overdue, 5 cancelled. */
    private static String status(JsonObject task) {
        if (task.has("state")) {
            return text(task, "state", "");
        }
        long d = time(text(task, "dtmVisitPlan", ""));
        return d > today() ? "1" : d == today() ? "2" : "4";
    }

    private static JsonObject task(JsonObject task) {
        JsonObject vo = task.deepCopy();
        vo.remove("state");
        vo.addProperty("fgStatTask", status(task));
        vo.addProperty("fgModify", "1".equals(status(task)) || "2".equals(status(task)) ? "1" : "0");
        vo.addProperty("modifyDate", "1".equals(status(task)));
        vo.addProperty("fgLeaf", "1");
        return vo;
    }

    private JsonArray taskList(List<JsonObject> tasks) {
        JsonArray list = new JsonArray();
        tasks.forEach(t -> list.add(task(t)));
        return list;
    }

    /** A task with its patient's name, sex, age and contact (FollowUpTaskRecordVo). */
    private JsonObject taskOfPatient(JsonObject task) {
        JsonObject vo = task(task);
        JsonObject p = store.find("patients", "idPern", text(task, "idPern", ""));
        for (Map.Entry<String, JsonElement> e : patientFacts(p).entrySet()) {
            vo.add(e.getKey(), e.getValue());
        }
        return vo;
    }

    private JsonObject patientFacts(JsonObject p) {
        JsonObject facts = pick(p, "idPern", "nmPern", "comTele", "addrProv", "addrCity", "addrCounty");
        facts.addProperty("bod", String.valueOf(time(text(p, "bod", "0"))));
        facts.addProperty("nmSex", sex(p));
        facts.addProperty("age", age(p));
        facts.addProperty("contractTime", text(p, "dtmReport", ""));
        return facts;
    }

    /** A plan with its patient's facts, next task date and tasks (FollowUpRecordsVo / FollowUpDetailVo). */
    private JsonObject planVo(JsonObject plan) {
        JsonObject vo = patientFacts(store.find("patients", "idPern", text(plan, "idPern", "")));
        for (Map.Entry<String, JsonElement> e : plan.entrySet()) {
            vo.add(e.getKey(), e.getValue());
        }
        String state = text(plan, "fgVisitStatus", "");
        vo.addProperty("fgAlwaysName", "0".equals(state) ? "随访中" : "1".equals(state) ? "已暂停" : "已结束");
        String next = "";
        for (JsonObject task : tasks(plan)) {
            if (next.isEmpty() && ("1".equals(status(task)) || "2".equals(status(task)))) {
                next = text(task, "dtmVisitPlan", "");
            }
        }
        vo.addProperty("dtmVisitPlan", next);
        vo.add("followUpTasks", taskList(tasks(plan)));
        return vo;
    }

    /** FollowUpHistoryVo: the patient and one page of their plans in the given states. */
    private JsonObject planPage(Call call, String... states) throws ApiError {
        JsonObject p = myPatient(call, call.required("idPern"));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject plan : plans(p, states)) {
            rows.add(planVo(plan));
        }
        JsonObject answer = patientFacts(p);
        answer.add("planContents", page(rows, call, "pageNumber", "pageSize"));
        return answer;
    }

    // ---------------------------------------------------------------- rights and BP reports

    private void rightsAndReports() {
        on("business/srvequity/list", call -> {
            JsonObject p = myPatient(call, call.required("idPern"));
            JsonArray list = new JsonArray();
            for (JsonObject r : store.where("rights", r -> text(r, "idPern", "").equals(text(p, "idPern", "")))) {
                JsonObject vo = r.deepCopy();
                vo.addProperty("fgActive", text(r, "dtmEnd", "").compareTo(day(System.currentTimeMillis())) >= 0 ? 1 : 0);
                vo.addProperty("dtmStart", String.valueOf(time(text(r, "dtmStart", "0"))));
                vo.addProperty("dtmEnd", String.valueOf(time(text(r, "dtmEnd", "0"))));
                JsonObject holder = patientFacts(p);
                holder.add("sdSex", p.get("sdSex"));
                vo.add("equityHolderVO", holder);
                JsonObject provider = new JsonObject();
                provider.add("idEmp", r.get("idEmp"));
                provider.addProperty("nmEmp", doctorName(text(r, "idEmp", "")));
                vo.add("equityProviderVO", provider);
                list.add(vo);
            }
            return list;
        });
        on("business/srvequity/exchange/create", call -> {
            serviceCode(call, myPatient(call, call.required("idPern")));
            if (call.param("cdQuity") == null) {
                throw new ApiError(StandInServer.BAD_PARAM, "请输入服务码");
            }
            return "兑换成功";
        });
        on("business/healthrecord/bloodpressure/report/list", call -> {
            JsonObject p = myPatient(call, call.required("idPern"));
            List<JsonObject> reports = store.where("bpReports", r -> text(r, "idPern", "").equals(text(p, "idPern", "")));
            reports.sort(Comparator.comparing((JsonObject r) -> text(r, "dtmReport", "")).reversed());
            String end = validRightsEnd(p);
            JsonObject answer = new JsonObject();
            answer.add("dhmtcPressureReportPages", page(new ArrayList<>(reports), call, "currentPage", "pageSize"));
            answer.addProperty("equityVerificationParam", 1);
            answer.addProperty("dhmtcSvsetRights", end == null ? (store.where("rights", r -> text(r, "idPern", "").equals(text(p, "idPern", ""))).isEmpty() ? 0 : 2) : 1);
            answer.addProperty("isReportCreating", false);
            answer.addProperty("serviceDays", end == null ? 0 : (int) ((time(end) - today()) / DAY));
            return answer;
        });
        on("business/healthrecord/bloodpressure/report/create", call -> {
            JsonObject p = myPatient(call, call.required("idPern"));
            long from = today() - 6 * DAY;
            List<JsonObject> week = store.where("bpMeasures", m -> text(m, "idPern", "").equals(text(p, "idPern", "")) && m.get("measureTime").getAsLong() >= from);
            if (week.isEmpty()) {
                throw new ApiError(NO_BP_DATA, "近7天没有血压数据，无法生成报告");
            }
            if (!useService(text(p, "idPern", ""), "BPR")) {
                throw new ApiError(NO_RIGHTS, "患者没有可用的血压报告服务");
            }
            JsonObject avg = bpAverage(week);
            JsonObject report = patientFacts(p);
            report.addProperty("idPressureReport", store.newId());
            report.addProperty("idEmp", me(call));
            report.addProperty("nmEmp", doctorName(me(call)));
            report.addProperty("sdSex", text(p, "sdSex", ""));
            report.addProperty("tpReport", Integer.parseInt(or(call.param("tpReport"), "1").replace(".0", "")));
            report.addProperty("dtmReport", dateTime(System.currentTimeMillis()));
            report.addProperty("dtmCrt", dateTime(System.currentTimeMillis()));
            report.addProperty("earePeriod", day(from) + "~" + day(System.currentTimeMillis()));
            report.addProperty("content", "近7天共测量" + week.size() + "次，平均血压" + avg.get("high").getAsString() + "/" + avg.get("low").getAsString() + "mmHg");
            report.addProperty("verNo", 1);
            store.rows("bpReports").add(report);
            return report;
        });
    }

    /** Uses one time of the service cdSv from the patient's rights that still run; false when none is left. */
    private boolean useService(String idPern, String cdSv) {
        for (JsonObject r : store.where("rights", r -> text(r, "idPern", "").equals(idPern) && text(r, "dtmEnd", "").compareTo(day(System.currentTimeMillis())) >= 0)) {
            for (JsonElement e : r.getAsJsonArray("dhmtcSvRightsVOList")) {
                JsonObject service = e.getAsJsonObject();
                if (cdSv.equals(text(service, "cdSv", "")) && service.get("noCount").getAsInt() > 0) {
                    service.addProperty("noCount", service.get("noCount").getAsInt() - 1);
                    return true;
                }
            }
        }
        return false;
    }

    /** The end date of the patient's rights that still run, or null. */
    private String validRightsEnd(JsonObject p) {
        String end = null;
        for (JsonObject r : store.where("rights", r -> text(r, "idPern", "").equals(text(p, "idPern", "")))) {
            if (text(r, "dtmEnd", "").compareTo(day(System.currentTimeMillis())) >= 0 && (end == null || text(r, "dtmEnd", "").compareTo(end) > 0)) {
                end = text(r, "dtmEnd", "");
            }
        }
        return end;
    }

    // ---------------------------------------------------------------- screening

    private void screening() {
        on("business/patientmanage/screen/queryscreenreportcountbyidemp", call -> {
            String me = me(call);
            List<JsonObject> all = store.where("screenings", r -> r.has("resultScreen")), mine = store.where("screenings", r -> me.equals(text(r, "idEmp", "")) && r.has("resultScreen"));
            Predicate<JsonObject> suspect = r -> r.has("fgSuspect") && r.get("fgSuspect").getAsInt() == 1;
            Predicate<JsonObject> unmet = r -> suspect.test(r) && store.find("screenMeets", "idPern", text(r, "idPern", "")) == null;
            JsonObject home = new JsonObject();
            home.addProperty("idEmp", me);
            home.addProperty("typeScreen", or(call.param("typeScreen"), ""));
            home.addProperty("countDocScreen", String.valueOf(mine.size()));
            home.addProperty("sumDocScreen", String.valueOf(mine.size()));
            home.addProperty("countScreen", String.valueOf(mine.size()));
            home.addProperty("countDocSuspectScreen", String.valueOf(mine.stream().filter(suspect).count()));
            home.addProperty("countDocSuspectUnMeet", String.valueOf(mine.stream().filter(unmet).count()));
            home.addProperty("countOrgScreen", String.valueOf(all.size()));
            home.addProperty("countsOrgScreen", String.valueOf(all.size()));
            home.addProperty("countDOrgAllScreen", String.valueOf(all.size()));
            home.addProperty("countsDOrgAllScreen", String.valueOf(all.size()));
            home.addProperty("countOrgSuspectScreen", String.valueOf(all.stream().filter(suspect).count()));
            home.addProperty("countDOrgAllSuspectScreen", String.valueOf(all.stream().filter(suspect).count()));
            home.addProperty("countsDOrgAllUnMeet", String.valueOf(all.stream().filter(unmet).count()));
            home.addProperty("countDocRGOrg", String.valueOf(store.where("screenings", r -> me.equals(text(r, "idEmp", ""))).size()));
            return home;
        });
        on("business/patientmanage/screen/queryscreenreportlist", call -> {
            String me = me(call), types = or(call.param("typeScreenStr"), "");
            long from = call.param("startDate") == null ? 0 : time(call.param("startDate")), to = call.param("endDate") == null ? Long.MAX_VALUE : time(call.param("endDate")) + DAY;
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject r : store.where("screenings", r -> me.equals(text(r, "idEmp", "")) && r.has("resultScreen")
                    && (types.isEmpty() || List.of(types.split(",")).contains(text(r, "cdDynBizSd", "")))
                    && r.get("measureTime").getAsLong() >= from && r.get("measureTime").getAsLong() < to)) {
                rows.add(screenVo(r));
            }
            return page(rows, call, "currentPage", "pageSize");
        });
        on("business/patientmanage/screen/v2/list", call -> screenSearch(call, r -> true));
        on("business/patientmanage/screen/list", call -> screenSearch(call, null));
        on("business/patientmanage/screen/hospital/list", call -> screenSearch(call, r -> true));
        on("business/patientmanage/baseinfo/register/create", call -> {
            JsonObject known = call.param("idPern") != null ? patientRow(call.param("idPern")) : store.find("patients", "idtno", or(call.param("idtno"), "-"));
            JsonObject p = known != null ? known : newPatient(call.param("idtno"));
            if (known == null) {
                store.rows("patients").add(p);
            }
            copy(call, p, "nmPern", "comTele", "addrProv", "addrCity", "addrCounty", "cdRegn", "height", "weight");
            if (store.where("screenings", r -> text(r, "idPern", "").equals(text(p, "idPern", "")) && !r.has("resultScreen")).isEmpty()) {
                JsonObject screening = new JsonObject();
                screening.addProperty("idScreenRecord", store.newId());
                screening.add("idPern", p.get("idPern"));
                screening.addProperty("idEmp", me(call));
                screening.addProperty("measureTime", System.currentTimeMillis());
                store.rows("screenings").add(screening);
            }
            return text(p, "idPern", "");
        });
        on("business/patientmanage/suggestView/list", call -> {
            String me = me(call), stat = or(call.param("screenStat"), "2");
            boolean org = "2".equals(call.param("queryType"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject r : store.rows("screenings")) {
                boolean met = store.find("screenMeets", "idPern", text(r, "idPern", "")) != null;
                String state = !r.has("resultScreen") ? "1" : met ? "3" : "2";
                if ((org || me.equals(text(r, "idEmp", ""))) && state.equals(stat)) {
                    JsonObject vo = screenVo(r);
                    vo.addProperty("screenStat", state);
                    vo.addProperty("cdSex", text(store.find("patients", "idPern", text(r, "idPern", "")), "sdSex", ""));
                    rows.add(vo);
                }
            }
            return page(rows, call, "current", "size");
        });
        on("business/base/meet/detail", call -> {
            JsonObject p = patientRow(call.required("idPern"));
            JsonObject meet = store.find("screenMeets", "idPern", text(p, "idPern", ""));
            JsonObject vo = patientFacts(p);
            vo.add("sdSex", p.get("sdSex"));
            vo.addProperty("comTele_plain", text(p, "comTele", ""));
            if (meet != null) {
                for (Map.Entry<String, JsonElement> e : meet.entrySet()) {
                    vo.add(e.getKey(), e.getValue());
                }
                vo.add("meetIntention", meet.get("intention"));
                vo.addProperty("dtmMeet", String.valueOf(time(text(meet, "dtmMeet", "0"))));
                vo.add("cdHospitalMeet", meet.get("cdHospital"));
                vo.add("idEmpMeet", meet.get("idEmp"));
                vo.addProperty("nmEmpMeet", doctorName(text(meet, "idEmp", "")));
            } else {
                JsonObject last = null;
                for (JsonObject r : store.where("screenings", r -> text(r, "idPern", "").equals(text(p, "idPern", "")) && r.has("resultScreen"))) {
                    last = r;
                }
                vo.addProperty("idBizScr", text(last, "idScreenRecord", ""));
                vo.addProperty("questSummary", text(last, "resultScreen", ""));
                vo.addProperty("sdMeet", or(call.param("sdMeet"), "01"));
                vo.addProperty("meetState", 0);
            }
            return vo;
        });
        on("business/base/meet/create", call -> {
            JsonObject p = patientRow(call.required("idPern"));
            if (store.find("screenMeets", "idPern", text(p, "idPern", "")) != null) {
                throw new ApiError(STALE, "该患者已报名");
            }
            JsonObject meet = call.body.getAsJsonObject().deepCopy();
            meet.addProperty("idMeet", store.newId());
            meet.addProperty("idEmp", or(call.param("idEmp"), me(call)));
            meet.addProperty("meetState", 1);
            meet.addProperty("verNo", 1);
            meet.addProperty("dtmCrt", dateTime(System.currentTimeMillis()));
            store.rows("screenMeets").add(meet);
            return meetVo(meet, p);
        });
        on("business/base/meet/update", call -> {
            JsonObject meet = find("screenMeets", "idMeet", call.required("idMeet"));
            version(meet, call);
            copy(call, meet, "cdHospital", "dtmMeet", "idBizScr", "meetDes", "meetReason");
            if (call.param("meetIntention") != null) {
                meet.addProperty("intention", call.param("meetIntention"));
            }
            return meetVo(meet, patientRow(text(meet, "idPern", "")));
        });
    }

    /** A screening with its patient's facts (HistoryScreenRecordVo, ScreenSuggestRecordVo). */
    private JsonObject screenVo(JsonObject r) {
        JsonObject vo = patientFacts(store.find("patients", "idPern", text(r, "idPern", "")));
        for (Map.Entry<String, JsonElement> e : r.entrySet()) {
            vo.add(e.getKey(), e.getValue());
        }
        vo.addProperty("dtmScreen", r.get("measureTime").getAsString());
        vo.addProperty("dtmCrt", r.get("measureTime").getAsString());
        vo.addProperty("entryCrt", r.get("measureTime").getAsString());
        vo.addProperty("nmEmp", doctorName(text(r, "idEmp", "")));
        JsonObject meet = store.find("screenMeets", "idPern", text(r, "idPern", ""));
        vo.addProperty("meetState", meet == null ? 0 : meet.get("meetState").getAsInt());
        vo.addProperty("meetIntention", text(meet, "intention", ""));
        return vo;
    }

    /** Patients by name, phone or ID number (ScreenRecordVo); only screened ones unless screened is null. */
    private JsonObject screenSearch(Call call, Predicate<JsonObject> screened) {
        String key = or(call.param("keyWord"), "");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject p : store.rows("patients")) {
            List<JsonObject> screenings = store.where("screenings", r -> text(r, "idPern", "").equals(text(p, "idPern", "")));
            if ((text(p, "nmPern", "") + text(p, "comTele", "") + text(p, "idtno", "")).contains(key) && (screened == null || !screenings.isEmpty())) {
                JsonObject vo = patientVo(p);
                vo.add("bod", p.get("bod"));
                vo.addProperty("fgScreen", screenings.isEmpty() ? 0 : 1);
                if (!screenings.isEmpty()) {
                    JsonObject last = screenVo(screenings.get(screenings.size() - 1));
                    for (String field : new String[]{"idScreenRecord", "fgSuspect", "meetState", "meetIntention", "nmEmp"}) {
                        if (last.has(field)) {
                            vo.add(field, last.get(field));
                        }
                    }
                    vo.add("reportTime", last.get("dtmScreen"));
                }
                rows.add(vo);
            }
        }
        return page(rows, call, "currentPage", "pageSize");
    }

    private JsonObject meetVo(JsonObject meet, JsonObject p) {
        JsonObject vo = patientFacts(p);
        vo.add("sdSex", p.get("sdSex"));
        for (Map.Entry<String, JsonElement> e : meet.entrySet()) {
            vo.add(e.getKey(), e.getValue());
        }
        vo.addProperty("nmEmp", doctorName(text(meet, "idEmp", "")));
        vo.addProperty("dtmMeet", String.valueOf(time(text(meet, "dtmMeet", "0"))));
        return vo;
    }

    // ---------------------------------------------------------------- consultations and IM

    private void consultations() {
        on("business/srvequity/inquiry/list", call -> {
            List<JsonObject> wait = myConsults(call, WAIT), ongoing = myConsults(call, ONGOING), end = myConsults(call, ENDED);
            JsonObject answer = new JsonObject();
            answer.add("unConsultingList", consultList(wait));
            answer.add("consultingList", consultList(ongoing));
            answer.addProperty("countUnConsulting", String.valueOf(wait.size()));
            answer.addProperty("countConsultingList", String.valueOf(ongoing.size()));
            answer.addProperty("countFinishConsult", String.valueOf(end.size()));
            answer.addProperty("queryInquiryCurrent", String.valueOf(wait.size()));
            answer.addProperty("queryInquirySum", String.valueOf(wait.size() + ongoing.size() + end.size()));
            answer.addProperty("queryPatientS", String.valueOf(ongoing.size()));
            return answer;
        });
        on("business/srvequity/inquiring/list", call -> consultList(myConsults(call, ONGOING)));
        on("business/srvequity/inquiry/finish/list", call -> {
            List<JsonElement> rows = new ArrayList<>();
            consultList(myConsults(call, ENDED)).forEach(rows::add);
            return page(rows, call, "current", "size");
        });
        on("business/srvequity/receive/diagnosis", call -> {
            JsonObject c = consult(call, arg(call, "idPerform"), WAIT);
            c.addProperty("fgAccept", "1");
            useService(text(c, "idPern", ""), text(c, "cdSv", ""));
            String pernIdentifier = text(store.find("patients", "idPern", text(c, "idPern", "")), "imUserIdentifier", "");
            message(docIm(me(call)), pernIdentifier, text(c, "idOrder", ""), "医生已接诊");
            return obj("pernIdentifier", pernIdentifier);
        });
        on("business/srvequity/refuse/diagnosis", call -> close(call, WAIT, "2", call.param("refuseTreatmentReason")));
        on("business/srvequity/retreat/diagnosis", call -> close(call, ONGOING, "2", call.param("retreatTreatmentReason")));
        on("business/srvequity/end/diagnosis", call -> close(call, ONGOING, "1", null));
        on("business/srvequity/consulting/information/v2/detail", call -> {
            JsonObject c = consult(call, arg(call, "idMedService"), null);
            JsonObject p = store.find("patients", "idPern", text(c, "idPern", ""));
            JsonObject person = patientFacts(p);
            person.addProperty("idPernMed", text(p, "idPern", ""));
            JsonObject extra = pick(c, "nmDiagMaj", "cdDiagMaj", "sdMsType", "idMedService", "cdSv");
            extra.add("mainChief", c.get("descOrSub"));
            extra.add("mainDescription", c.get("descOrSub"));
            extra.addProperty("idPernMed", text(p, "idPern", ""));
            extra.addProperty("fgMedHospital", 0);
            extra.addProperty("fgVoucher", 0);
            extra.add("diseaseAtch", c.has("diseaseAtch") ? c.get("diseaseAtch") : new JsonArray());
            extra.add("reportExplainList", new JsonArray());
            JsonObject last = null;
            for (JsonObject m : store.where("bpMeasures", m -> text(m, "idPern", "").equals(text(p, "idPern", "")))) {
                last = last == null || m.get("measureTime").getAsLong() > last.get("measureTime").getAsLong() ? m : last;
            }
            if (last != null) {
                extra.add("noSp", last.get("high"));
                extra.add("noDp", last.get("low"));
            }
            JsonObject provider = new JsonObject();
            provider.add("idEmp", c.get("idEmp"));
            provider.addProperty("nmEmp", doctorName(text(c, "idEmp", "")));
            provider.addProperty("imUserIdentifier", docIm(text(c, "idEmp", "")));
            JsonObject detail = pick(c, "idOrder", "payFee", "cdSv", "fgAccept", "sdActive");
            detail.add("nmSvs", c.get("nmSv"));
            detail.add("totalFee", c.get("payFee"));
            detail.add("dtmCrt", c.get("measureTime"));
            detail.addProperty("naSdStatusOrder", stateName(c));
            detail.add("hiSysPernMedVO", person);
            detail.add("beneficiaryVO", person);
            detail.add("orderExtraInfoObject", extra);
            detail.add("orderProviderBaseInfo", provider);
            detail.add("phone", p.get("comTele"));
            return detail;
        });
        on("business/srvequity/performrecord/state", call -> pick(consult(call, arg(call, "idOrder"), null), "fgAccept", "sdActive"));
        on("business/srvequity/med/pres/complete/state", call -> {
            // Complete when no prescription of the consultation is left unsigned (sdStatusPres 2 is signed).
            String idPerform = text(consult(call, arg(call, "orderId"), null), "idPerform", "");
            return store.where("prescriptions", p -> idPerform.equals(text(p, "idPerform", "")) && !"2".equals(text(p, "sdStatusPres", ""))).isEmpty();
        });
        on("business/phrmed/med/mroup/check", call -> {
            // A consultation of the internet hospital's channel (B01) is written as a case record with its prescription;
            // the record is done when the app saved it with cdMedMroupStatus 2.
            JsonObject c = consult(call, arg(call, "orderId"), null);
            JsonObject record = store.find("prescribeRecords", "idPerform", text(c, "idPerform", ""));
            return obj("medStatus", "B01".equals(text(c, "sdMsType", "")) ? 1 : 0, "mroupStatus", text(record, "cdMedMroupStatus", "0"));
        });
        on("business/phrmed/pres/url/detail", call -> {
            String presId = call.required("presId");
            JsonObject pres = store.find("prescriptions", "idMedpres", presId);
            return obj("idMedpres", presId, "urlPres", pres != null && pres.has("urlPres") ? text(pres, "urlPres", "") : call.required("urlPres"), "fgValidity", 1);
        });
        on("basedata/message/im/chat/history/list", call -> history(call, m -> {
            String doc = or(call.param("docImUid"), ""), pat = or(call.param("pernImUid"), "");
            return (text(m, "fromUid", "").equals(doc) && text(m, "toUid", "").equals(pat)) || (text(m, "fromUid", "").equals(pat) && text(m, "toUid", "").equals(doc));
        }));
        on("basedata/message/im/order/history/list", call -> {
            String idOrder = call.required("idOrder");
            return history(call, m -> text(m, "idorder", "").equals(idOrder));
        });
        on("basedata/message/im/record/delete", call -> {
            // A kept message leaves the history; one sent through the IM service alone is only noted as recalled.
            JsonObject msg = store.find("imMessages", "msgKey", call.required("msgKey"));
            if (msg != null && !docIm(me(call)).equals(text(msg, "fromUid", ""))) {
                throw new ApiError(NO_RECORD, "只能撤回自己发送的消息");
            }
            store.rows("imMessages").remove(msg);
            store.rows("imRecalls").add(obj("msgKey", call.param("msgKey"), "idEmp", me(call)));
            return null;
        });
    }

    /** Consultation states as fgAccept and sdActive: 0/0 waiting, 1/0 in progress, then ended (sdActive 1 done, 2 refused or refunded). */
    private static final Predicate<JsonObject> WAIT = c -> "0".equals(text(c, "fgAccept", "")) && "0".equals(text(c, "sdActive", "")),
            ONGOING = c -> "1".equals(text(c, "fgAccept", "")) && "0".equals(text(c, "sdActive", "")),
            ENDED = c -> !"0".equals(text(c, "sdActive", ""));

    private List<JsonObject> myConsults(Call call, Predicate<JsonObject> state) throws ApiError {
        String me = me(call);
        List<JsonObject> rows = store.where("consultations", c -> me.equals(text(c, "idEmp", "")) && state.test(c));
        rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("measureTime").getAsLong()).reversed());
        return rows;
    }

    /** A consultation of the doctor by idPerform (the same as its idOrder), in the given state when one is named. */
    private JsonObject consult(Call call, String id, Predicate<JsonObject> state) throws ApiError {
        JsonObject c = id == null ? null : store.find("consultations", "idPerform", id);
        if (c == null || !me(call).equals(text(c, "idEmp", ""))) {
            throw new ApiError(NO_RECORD, "问诊不存在");
        }
        if (state != null && !state.test(c)) {
            throw new ApiError(CONSULT_STATE, "问诊状态已变化，请刷新后重试");
        }
        return c;
    }

    /** Ends a consultation in the given state: finished (sdActive 1), refused or refunded (2). */
    private Object close(Call call, Predicate<JsonObject> from, String sdActive, String reason) throws ApiError {
        JsonObject c = consult(call, call.required("idPerform"), from);
        c.addProperty("sdActive", sdActive);
        c.addProperty("reason", or(reason, ""));
        c.addProperty("dtmFinish", dateTime(System.currentTimeMillis()));
        return null;
    }

    private static String stateName(JsonObject c) {
        boolean accepted = "1".equals(text(c, "fgAccept", ""));
        switch (text(c, "sdActive", "")) {
            case "0": return accepted ? "接诊中" : "等待接诊";
            case "1": return "已完成";
            default: return accepted ? "已退诊退费" : "已拒诊";
        }
    }

    /** Consultation rows for the lists, with the patient and the last IM message of the order. */
    private JsonArray consultList(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject p = store.find("patients", "idPern", text(c, "idPern", ""));
            JsonObject vo = c.deepCopy();
            vo.add("nmPern", p.get("nmPern"));
            vo.addProperty("nmSex", sex(p));
            vo.addProperty("age", String.valueOf(age(p)));
            vo.addProperty("idPernMed", text(p, "idPern", ""));
            vo.add("pernIdentifier", p.get("imUserIdentifier"));
            vo.addProperty("avatorUrl", text(p, "avator", ""));
            vo.add("dtmMedService", c.get("measureTime"));
            vo.addProperty("naSdActive", stateName(c));
            JsonObject last = null;
            for (JsonObject m : store.rows("imMessages")) {
                last = text(m, "idorder", "").equals(text(c, "idOrder", "")) ? m : last;
            }
            if (last != null) {
                JsonObject lastVo = pick(last, "content", "idorder", "msgid", "msgord");
                lastVo.add("fuid", last.get("fromUid"));
                lastVo.add("tuid", last.get("toUid"));
                lastVo.add("msgkey", last.get("msgKey"));
                lastVo.addProperty("time", dateTime(last.get("msgtime").getAsLong() * 1000));
                lastVo.addProperty("msgtype", last.has("customData") ? "TIMCustomElem" : "TIMTextElem");
                vo.add("lastImMessageVO", lastVo);
            }
            vo.addProperty("unNumber", 0);
            list.add(vo);
        }
        return list;
    }

    /** The newest msgSize messages that pass the test, older than the msgSeq cursor when given, newest first. */
    private JsonArray history(Call call, Predicate<JsonObject> test) {
        BigInteger before = new BigInteger(or(call.param("msgSeq"), "9" + "0".repeat(30)));
        int size = (int) Double.parseDouble(or(call.param("msgSize"), "20"));
        List<JsonObject> rows = store.where("imMessages", m -> test.test(m) && new BigInteger(text(m, "msgord", "0")).compareTo(before) < 0);
        rows.sort(Comparator.comparing((JsonObject m) -> new BigInteger(text(m, "msgord", "0"))).reversed());
        JsonArray list = new JsonArray();
        rows.subList(0, Math.min(size, rows.size())).forEach(list::add);
        return list;
    }

    /** Keeps an IM text message from one user to another (idOrder of a consultation, or empty). */
    private void message(String from, String to, String idOrder, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("fromUid", from);
        msg.addProperty("toUid", to);
        msg.addProperty("idorder", idOrder);
        msg.addProperty("content", content);
        msg.addProperty("measureTime", System.currentTimeMillis());
        store.rows("imMessages").add(order(msg));
    }

    /**
     * Numbers a message as the IM service does: msgseq, msgtime (seconds), msgid "seq-random-uuid",
     * msgKey (what the app sends to recall it: seq_uuid_time) and msgord, the history cursor (the
     * seconds, then the sequence padded to 8 digits).
     */
    private JsonObject order(JsonObject msg) {
        long seconds = msg.get("measureTime").getAsLong() / 1000, seq = ++messages;
        String uuid = server.randomText(12);
        msg.addProperty("msgseq", seq);
        msg.addProperty("msgtime", seconds);
        msg.addProperty("msgid", seq + "-" + server.randomText(8) + "-" + uuid);
        msg.addProperty("msgKey", seq + "_" + uuid + "_" + seconds);
        msg.addProperty("msgord", seconds + String.format("%08d", seq));
        return msg;
    }

    /**
     * A kept collection: rows of one table, each belonging to a patient of the doctor and found by
     * its id field. Adding, changing (with the verNo check) and removing go through here.
     */
    private final class Kept {
        final String table, id;

        Kept(String table, String id) {
            this.table = table;
            this.id = id;
        }

        /** The row the request names by the id field, if its patient is the doctor's. */
        JsonObject row(Call call) throws ApiError {
            JsonObject row = find(table, id, call.required(id));
            myPatient(call, text(row, "idPern", ""));
            return row;
        }

        /** The named row after the verNo check, with the named fields that were sent copied on. */
        JsonObject change(Call call, String... fields) throws ApiError {
            JsonObject row = row(call);
            version(row, call);
            copy(call, row, fields);
            return row;
        }

        void remove(Call call) throws ApiError {
            store.rows(table).remove(change(call));
        }

        /** Keeps a new row for a patient of the doctor, with a new id and version 1. */
        JsonObject add(Call call, JsonObject row) throws ApiError {
            myPatient(call, text(row, "idPern", ""));
            row.addProperty(id, store.newId());
            row.addProperty("idEmp", me(call));
            row.addProperty("verNo", 1);
            row.addProperty("dtmCrt", dateTime(System.currentTimeMillis()));
            store.rows(table).add(row);
            return row;
        }

        /** The patient's rows that pass the test. */
        List<JsonObject> of(String idPern, Predicate<JsonObject> test) {
            return store.where(table, r -> idPern.equals(text(r, "idPern", "")) && test.test(r));
        }
    }

    private final Kept medicPlans = new Kept("medicPlans", "idMedicRemind"), courses = new Kept("courses", "idDisease"),
            followPlans = new Kept("followPlans", "idVisitPlan"), followTasks = new Kept("followTasks", "idVisitRec");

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
