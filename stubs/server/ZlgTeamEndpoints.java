// Stand-in server, the older version's (zlg) team and teaching screens: questionnaires and teaching
// material, the team's BP measuring frequency and control rate, team membership and applications,
// standard measurement and its reminders, doctor chat groups, data statistics, recommendations, the
// doctor's QR card (and the team code of a scanned one) and the education articles with their praise, stars and comments.
package server;

import static server.StandInServer.text;
import static server.StandInServer.array;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * The doctor is the logged-in zlg doctor (its docid). Seeded tables of this part: zlgQuestionnaires,
 * zlgTeachingMaterials, zlgMonitorPatients (the team's patients in the STEP monitor with their
 * readings, each dated in days before today), zlgMeasureWeeks, zlgRecommends, zlgTeams,
 * zlgTeamMembers, zlgEdu; kept as the app sends them: zlgQuestionnaireSends, zlgMeasureReminders,
 * zlgChatGroups, zlgEduStars, zlgEduPraises, zlgEduComments, and join requests in ZlgStartEndpoints'
 * zlgTeamRequests.
 */
class ZlgTeamEndpoints {

    static final String TEAM_CODE_UNKNOWN = "0702030001";
    static final String TEAM_APPLIED = "0702030002";
    private static final String DOC = "doctor/mobile/";
    private final StandInServer server;
    private final StandInServer.Store store;

    ZlgTeamEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store;
        // questionnaires and teaching material
        status("eduData/blooddataList", (call, answer) -> answer.add("success", datas(store.rows("zlgQuestionnaires"))));
        status("eduData/userEduList", (call, answer) -> answer.add("success", datas(store.rows("zlgTeachingMaterials"))));
        status("followupHomeTemplate/sendBlooddata", this::sendQuestionnaire);
        status("followupHomeTemplate/blooddataSendAgain", this::remindQuestionnaire);
        // team BP statistics
        status("stepmonitor/frequency", (call, answer) -> answer.add("success", frequency(call, null, false)));
        status("stepmonitor/frequency/doctor", (call, answer) -> answer.add("success", frequency(call, call.param("docid"), true)));
        status("stepmonitor/standard", (call, answer) -> answer.add("success", standard(call, null, false)));
        status("stepmonitor/standard/doctor", (call, answer) -> answer.add("success", standard(call, call.param("docid"), true)));
        // standard measurement
        OlderVersion.cloud(server, "POST", "jzgx/patientManage/standardMeasurement", this::measurements);
        OlderVersion.cloud(server, "POST", "jzgx/patientManage/remindTestBloodPressure", this::remind);
        // recommendations
        OlderVersion.cloud(server, "POST", "jzgx/rechemo/getRecoGoodsList", call -> {
            JsonObject page = new JsonObject();
            page.add("rows", page(store.rows("zlgRecommends"), call));
            return page;
        });
        // 1 when the doctor recommends goods (his row's reco is "1"), which shows the community home's recommend button
        OlderVersion.cloud(server, "GET", "jzgx/rechemo/getDoctorReco", call -> "1".equals(text(call.account(), "reco")) ? 1 : 0);
        // the QR card
        status("getQRCode/v2", this::qrCode);
        server.route("GET", DOC + "public/qrCodeImage", this::qrPicture);
        status("getNBCodeByQR", this::codeByQr);
        // team membership
        OlderVersion.cloud(server, "GET", "jzgx/docteam/queryPIDocTeam", this::team);
        OlderVersion.cloud(server, "GET", "jzgx/docteam/queryNormDocTeam", this::team);
        OlderVersion.cloud(server, "GET", "jzgx/docteam/queryPIDocTeamByNbCode", this::teamByCode);
        OlderVersion.cloud(server, "POST", "jzgx/docteam/joinPIDocTeam", call -> join(call, TEAM_CODE_UNKNOWN));
        // the other projects' join: by the code alone, as a member; an unknown code is error 1016
        status("account/join", (call, answer) -> answer.add("success", join(call, "1016")));
        OlderVersion.cloud(server, "GET", "jzgx/docteam/applyDocTeamList", call -> {
            String me = me(call);
            return array(store.where("zlgTeamRequests", r -> me.equals(text(r, "idDocReq"))));
        });
        OlderVersion.cloud(server, "GET", "jzgx/docteam/revokeDocTeam", this::revoke);
        OlderVersion.cloud(server, "GET", "jzgx/docteam/queryDocInGroup", this::myGroup);
        status("account/myTeam", this::myTeam);
        // doctor chat groups
        OlderVersion.cloud(server, "GET", "jzgx/doccom/queryDocGroupList", call -> {
            String me = me(call);
            return array(store.where("zlgChatGroups", g -> g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(me))));
        });
        OlderVersion.cloud(server, "GET", "jzgx/doccom/docList", this::colleagues);
        OlderVersion.cloud(server, "POST", "jzgx/doccom/buildDocGroup", this::createChatGroup);
        OlderVersion.cloud(server, "GET", "jzgx/doccom/queryDocGroupDetails", this::chatGroupDetails);
        OlderVersion.cloud(server, "POST", "jzgx/doccom/updateGrouopInfo", call -> {
            myChatGroup(call, call.required("ryId"), true).addProperty("nmGroupDoctor", call.required("nmGroupDoctor"));
            return null;
        });
        OlderVersion.cloud(server, "POST", "jzgx/doccom/saveDocGroupPern", call -> chatGroupMembers(call, true));
        OlderVersion.cloud(server, "POST", "jzgx/doccom/deleteDocGroupPern", call -> chatGroupMembers(call, false));
        OlderVersion.cloud(server, "GET", "jzgx/doccom/disbandDocGroup", call -> {
            store.rows("zlgChatGroups").remove(myChatGroup(call, call.required("ryGroupId"), true));
            return null;
        });
        OlderVersion.cloud(server, "GET", "jzgx/doccom/signOutDocGroup", call -> {
            JsonObject group = myChatGroup(call, call.required("ryGroupId"), false);
            group.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(me(call)));
            group.addProperty("groupMemCount", group.getAsJsonArray("members").size());
            return null;
        });
        // data statistics: the team of cdGroup alone (datavSelfGroup) or with its centres below (datavGroup)
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/queryDoctorPatientNum", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("DoctorNum", String.valueOf(doctors(groups(call, true)).size()));
            answer.addProperty("PatientNum", String.valueOf(patients(groups(call, true)).size()));
            return answer;
        });
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/isIncludeGroup", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("isIncludeGroup", groups(call, true).size() > 1 ? "1" : "0");
            return answer;
        });
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/queryOrgLevel", call -> {
            List<String> orgs = new ArrayList<>();
            JsonObject answer = counts("C", groups(call, true), g -> orgs.contains(text(g, "nmOrgPi")) ? null : (orgs.add(text(g, "nmOrgPi")) ? text(g, "orgLevel") : null), "1", "2", "3", "4");
            answer.addProperty("CC", String.valueOf(orgs.size()));
            return answer;
        });
        // the same counts for the doctor's own patients (datavpatients)
        for (String scope : new String[]{"datavGroup", "datavSelfGroup", "datavpatients"}) {
            boolean all = scope.equals("datavGroup");
            OlderVersion.cloud(server, "GET", "jzgx/" + scope + "/queryDoctorTitle", call -> {
                List<JsonObject> doctors = doctors(groups(call, all));
                JsonObject answer = counts("C", doctors, d -> text(d, "title"), "3", "4", "5", "6", "7");
                answer.addProperty("CC", String.valueOf(doctors.size()));
                return answer;
            });
            OlderVersion.cloud(server, "GET", "jzgx/" + scope + "/queryPatientSex", call -> {
                List<JsonObject> patients = patients(call, scope);
                JsonObject counts = counts("", patients, p -> text(p, "sex"), "1", "2");
                JsonObject answer = new JsonObject();
                answer.addProperty("PATIENTCC", String.valueOf(patients.size()));
                answer.add("MANCC", counts.get("1"));
                answer.add("WOMANCC", counts.get("2"));
                answer.addProperty("OTHERCC", String.valueOf(patients.size() - answer.get("MANCC").getAsInt() - answer.get("WOMANCC").getAsInt()));
                return answer;
            });
            OlderVersion.cloud(server, "GET", "jzgx/" + scope + "/countPatientAge", call -> {
                List<JsonObject> patients = patients(call, scope);
                JsonObject answer = counts("nnd", patients, p -> String.valueOf(Math.max(1, Math.min(5, p.get("age").getAsInt() / 10 - 3))), "1", "2", "3", "4", "5");
                answer.addProperty("PATIENTCC", String.valueOf(patients.size()));
                return answer;
            });
            OlderVersion.cloud(server, "GET", "jzgx/" + scope + "/countBloodLevel", call -> counts("", patients(call, scope), p -> text(p, "bpLevel"), "red", "green", "yellow", "nan"));
            OlderVersion.cloud(server, "GET", "jzgx/" + scope + "/countPatientLabelOrderTop10", call -> {
                Map<String, Integer> labels = new LinkedHashMap<>();
                for (JsonObject p : patients(call, scope)) {
                    for (JsonElement label : p.getAsJsonArray("labels")) labels.merge(label.getAsString(), 1, Integer::sum);
                }
                JsonArray top = new JsonArray();
                labels.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).forEach(e -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("JC_LABEL", e.getKey());
                    row.addProperty("CC", String.valueOf(e.getValue()));
                    top.add(row);
                });
                return top;
            });
        }
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/countDoctorOrderTop5", call -> {
            JsonArray top = new JsonArray();
            for (JsonObject g : groups(call, true)) {
                JsonObject row = groupRow(g);
                row.addProperty("CC", String.valueOf(doctors(List.of(g)).size()));
                row.addProperty("ZJCC", String.valueOf(store.where("zlgTeamMembers", m -> text(m, "idGroup").equals(text(g, "idGroup")) && "3".equals(text(m, "title"))).size()));
                top.add(row);
            }
            return top;
        });
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/countBloodPressure", call -> {
            JsonArray rates = new JsonArray();
            for (JsonObject g : groups(call, true)) {
                List<JsonObject> patients = patients(List.of(g));
                int qualified = (int) patients.stream().filter(p -> "green".equals(text(p, "bpLevel"))).count();
                JsonObject row = groupRow(g);
                row.addProperty("qualified", String.valueOf(qualified));
                row.addProperty("unqualified", String.valueOf(patients.size() - qualified));
                row.addProperty("bpCtrl", String.valueOf(patients.isEmpty() ? 0 : (float) qualified / patients.size()));
                rates.add(row);
            }
            return rates;
        });
        OlderVersion.cloud(server, "GET", "jzgx/datavpatients/countBloodCtrlRate", call -> {
            List<JsonObject> mine = patients(call, "datavpatients"), all = new ArrayList<>();
            store.where("zlgPatients", p -> !text(p, "docYlt").isEmpty()).forEach(p -> all.add(statPatient(p)));
            JsonObject answer = new JsonObject();
            answer.addProperty("patientAvg", String.valueOf((float) all.size() / Math.max(1, store.where("zlgPatients", p -> !text(p, "docYlt").isEmpty()).stream().map(p -> text(p, "docYlt")).distinct().count())));
            answer.addProperty("ctrl", String.valueOf(controlled(mine)));
            answer.addProperty("ctrlAvg", String.valueOf(controlled(all)));
            return answer;
        });
        // statistics search: the team's region, its centres' regions, and its centres by region or by name
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/getLocalRegnByCdGroup", call -> {
            List<JsonObject> team = groups(call, false);
            JsonObject regn = new JsonObject();
            for (String field : new String[]{"province", "city", "county"}) regn.addProperty(field, team.isEmpty() ? "" : text(team.get(0), field));
            return regn;
        });
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/getCountRegnByCdGroup", call -> {
            List<JsonObject> teams = groups(call, true);
            JsonArray rows = new JsonArray();
            for (JsonObject t : teams) {
                JsonObject row = new JsonObject();
                row.add("idRegn", t.get("idRegn"));
                for (String level : new String[]{"Province", "City", "County"}) {
                    String field = level.toLowerCase();
                    row.addProperty("nm" + level, text(t, field));
                    row.addProperty("count" + level, String.valueOf(teams.stream().filter(o -> text(o, field).equals(text(t, field))).count()));
                }
                rows.add(row);
            }
            return rows;
        });
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/getOrgByIdRegn", call -> {
            String regn = call.param("idRegn") == null ? "" : call.param("idRegn").replaceAll("(00)+$", "");
            JsonObject page = new JsonObject();
            page.add("rows", page(orgs(groups(call, true), t -> text(t, "idRegn").startsWith(regn)), call));
            return page;
        });
        OlderVersion.cloud(server, "POST", "jzgx/datavGroup/queryGroupPageList", call -> {
            JsonObject page = new JsonObject();
            page.add("rows", page(orgs(store.rows("zlgTeams"), t -> true), call));
            return page;
        });
        OlderVersion.cloud(server, "GET", "jzgx/datavGroup/queryGroup", call -> {
            String word = call.required("keyWord");
            return array(orgs(groups(call, true), t -> text(t, "nmGroup").contains(word) || text(t, "nmOrgPi").contains(word)));
        });
        // the message centre's phone and consultation rows: the doctor's waiting phone orders and
        // unopened consultation notices, added to the counts that ZlgStartEndpoints answers
        StandInServer.Handler counts = server.handler("POST", DOC + "notice/getCount");
        server.route("POST", DOC + "notice/getCount", call -> {
            StandInServer.Raw raw = (StandInServer.Raw) counts.handle(call);
            JsonObject answer = com.google.gson.JsonParser.parseString(new String(raw.bytes, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.has("success")) {
                String me = me(call);
                answer.getAsJsonObject("success").addProperty("ask0Count", store.where("zlgPhoneOrders", o -> me.equals(text(o, "doctor")) && List.of("1", "2").contains(text(o, "callStatus"))).size());
                answer.getAsJsonObject("success").addProperty("yltRemConsNotisOpen", store.where("zlgServiceNotices", n -> me.equals(text(n, "doctor")) && "consultation".equals(text(n, "kind")) && "0".equals(text(n, "isOpen"))).size());
            }
            return new StandInServer.Raw(raw.contentType, StandInServer.GSON.toJson(answer).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // the patients' questions not answered yet: one in full, and the doctor taking it to answer
        // ("ok"; the question stays the first doctor's once taken)
        status("chatsQuestion/findById", (call, answer) -> {
            JsonObject success = new JsonObject();
            success.add("datas", question(call));
            answer.add("success", success);
        });
        status("chatsQuestion/answer", (call, answer) -> {
            JsonObject question = question(call);
            answer.addProperty("success", question.get("answered").getAsBoolean() ? "answered" : "ok");
            question.addProperty("answered", true);
        });
        // education articles
        status("edu/detail", this::eduDetail);
        status("edu/good", this::praise);
        status("edu/collect", (call, answer) -> star(call, true));
        status("edu/collectdel", (call, answer) -> star(call, false));
        status("edu/comment", this::comment);
        status("edu/commentlist", (call, answer) -> answer.add("success", page("data", comments(call.required("eduid")))));
        status("edu/getCollectList", (call, answer) -> {
            String me = me(call);
            List<JsonObject> starred = new ArrayList<>();
            for (JsonObject star : store.where("zlgEduStars", r -> me.equals(text(r, "doctor")))) {
                starred.add(edu(store.find("zlgEdu", "eduid", text(star, "eduid"))));
            }
            answer.add("success", page("data", starred));
        });
    }

    /** Registers a get()/post() path under doctor/mobile, for both methods as the screens use either. */
    private void status(String path, OlderVersion.StatusHandler handler) {
        OlderVersion.status(server, "POST", DOC + path, handler);
        OlderVersion.status(server, "GET", DOC + path, handler);
    }

    // ---- questionnaires and teaching material

    private void sendQuestionnaire(Call call, JsonObject answer) throws ApiError {
        JsonObject send = new JsonObject();
        send.addProperty("id", Integer.parseInt(store.newId()));
        send.addProperty("doctor", me(call));
        send.addProperty("user2id", call.required("user2id"));
        store.rows("zlgQuestionnaireSends").add(send);
        JsonObject success = new JsonObject();
        success.addProperty("chatUrl", server.baseUrl() + "doctor/mobile/chat?user2id=" + text(send, "user2id"));
        success.addProperty("chatForUserAppUrl", success.get("chatUrl").getAsString() + "&flag=userApp");
        answer.add("success", success);
    }

    private void remindQuestionnaire(Call call, JsonObject answer) throws ApiError {
        JsonObject send = store.find("zlgQuestionnaireSends", "id", call.required("blooddataRecordId"));
        if (send == null || !me(call).equals(text(send, "doctor"))) {
            throw new ApiError("1010", "没有权限操作该数据");
        }
        send.addProperty("reminded", LocalDate.now().toString());
    }

    private JsonObject question(Call call) throws ApiError {
        JsonObject question = store.find("zlgQuestions", "id", call.required("questionid"));
        if (question == null || !me(call).equals(text(question, "docid"))) {
            throw new ApiError("1000", "问题不存在");
        }
        return question;
    }

    private static JsonObject datas(List<JsonObject> rows) {
        JsonObject success = new JsonObject();
        success.add("datas", array(rows));
        success.addProperty("next_url", "");
        return success;
    }

    // ---- team BP statistics

    /** The monitor's patients that the request's centre, group or doctor selects. */
    private List<JsonObject> monitored(Call call, String doctor) {
        String centre = call.param("stepPT"), group = call.param("stepGroup");
        return store.where("zlgMonitorPatients", p -> (doctor == null ? chosen(centre, p, "stepPT") && chosen(group, p, "stepGroup")
                : doctor.equals(text(p, "doctor")) || ("-1".equals(doctor) && chosen(centre, p, "stepPT"))));
    }

    private static boolean chosen(String value, JsonObject row, String field) {
        return value == null || value.equals("0") || value.equals("-1") || value.equals(text(row, field));
    }

    /** The month's weeks (days 1–7, 8–14, …) as [first, last] dates. */
    private static List<LocalDate[]> weeks(Call call) {
        String month = call.param("date");
        LocalDate first = month == null ? LocalDate.now().withDayOfMonth(1) : LocalDate.parse(month.substring(0, 7) + "-01");
        List<LocalDate[]> weeks = new ArrayList<>();
        for (LocalDate start = first; start.getMonth() == first.getMonth(); start = start.plusDays(7)) {
            LocalDate end = start.plusDays(6);
            weeks.add(new LocalDate[]{start, end.getMonth() == first.getMonth() ? end : first.plusMonths(1).minusDays(1)});
        }
        return weeks;
    }

    /** The patient's readings of the days from first to last, one array {sbp, dbp} a day (the day's last). */
    private static Map<LocalDate, int[]> readings(JsonObject patient, LocalDate first, LocalDate last) {
        Map<LocalDate, int[]> days = new LinkedHashMap<>();
        for (JsonElement e : patient.getAsJsonArray("readings")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate day = LocalDate.now().minusDays(r.get("daysAgo").getAsInt());
            if (!day.isBefore(first) && !day.isAfter(last)) {
                days.put(day, new int[]{r.get("sbp").getAsInt(), r.get("dbp").getAsInt()});
            }
        }
        return days;
    }

    private static String label(LocalDate[] week) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM.dd");
        return week[0].format(f) + "-" + week[1].format(f);
    }

    /** How many of the patients measured on 0, 1–2, 3–6 or 7 days of each week of the month. */
    private JsonObject frequency(Call call, String doctor, boolean byDoctor) {
        List<JsonObject> patients = monitored(call, doctor);
        JsonArray data = new JsonArray();
        for (LocalDate[] week : weeks(call)) {
            int[] counts = new int[4];
            for (JsonObject p : patients) {
                int days = readings(p, week[0], week[1]).size();
                counts[days == 0 ? 0 : days <= 2 ? 1 : days <= 6 ? 2 : 3]++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", label(week));
            row.addProperty("week0", String.valueOf(counts[0]));
            row.addProperty("week1_2", String.valueOf(counts[1]));
            row.addProperty("week3_6", String.valueOf(counts[2]));
            row.addProperty("week7", String.valueOf(counts[3]));
            data.add(row);
        }
        JsonObject answer = teamOf(patients, byDoctor);
        answer.addProperty("total", patients.size());
        answer.add("data", data);
        return answer;
    }

    /**
     * The share of the regular (常规降压, below 140/90) and intensive (强化降压, below 130/80) groups whose
     * week's average reading was on target, each week and over the month; for one doctor also each
     * patient's days on target.
     */
    private JsonObject standard(Call call, String doctor, boolean byDoctor) {
        List<JsonObject> patients = monitored(call, doctor);
        List<LocalDate[]> weeks = weeks(call);
        JsonArray data = new JsonArray();
        for (LocalDate[] week : weeks) {
            data.add(rate(patients, week, label(week)));
        }
        JsonObject answer = teamOf(patients, byDoctor);
        answer.add("data", data);
        answer.add("avgData", rate(patients, new LocalDate[]{weeks.get(0)[0], weeks.get(weeks.size() - 1)[1]}, "月平均"));
        answer.addProperty("cgTotal", store.where("zlgMonitorPatients", p -> patients.contains(p) && "cg".equals(text(p, "target"))).size());
        answer.addProperty("qhTotal", patients.size() - answer.get("cgTotal").getAsInt());
        JsonArray weekList = new JsonArray();
        for (LocalDate[] week : weeks) {
            JsonObject w = new JsonObject();
            w.addProperty("week", label(week));
            w.addProperty("date", week[0].toString());
            weekList.add(w);
        }
        answer.add("weeks", weekList);
        answer.add("cgData", daysOnTarget(patients, weeks, "cg"));
        answer.add("qhData", daysOnTarget(patients, weeks, "qh"));
        return answer;
    }

    private static boolean onTarget(JsonObject patient, int[] reading) {
        return "qh".equals(text(patient, "target")) ? reading[0] < 130 && reading[1] < 80 : reading[0] < 140 && reading[1] < 90;
    }

    private static JsonObject rate(List<JsonObject> patients, LocalDate[] span, String label) {
        int[] reached = new int[2], members = new int[2];
        for (JsonObject p : patients) {
            int g = "qh".equals(text(p, "target")) ? 1 : 0;
            members[g]++;
            Map<LocalDate, int[]> days = readings(p, span[0], span[1]);
            if (!days.isEmpty()) {
                int sbp = 0, dbp = 0;
                for (int[] r : days.values()) {
                    sbp += r[0];
                    dbp += r[1];
                }
                if (onTarget(p, new int[]{sbp / days.size(), dbp / days.size()})) reached[g]++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("date", label);
        row.addProperty("cgR", String.valueOf(reached[0]));
        row.addProperty("cgB", String.valueOf(members[0] == 0 ? 0 : 100 * reached[0] / members[0]));
        row.addProperty("qhR", String.valueOf(reached[1]));
        row.addProperty("qhB", String.valueOf(members[1] == 0 ? 0 : 100 * reached[1] / members[1]));
        return row;
    }

    private static JsonArray daysOnTarget(List<JsonObject> patients, List<LocalDate[]> weeks, String target) {
        JsonArray list = new JsonArray();
        for (JsonObject p : patients) {
            if (!target.equals(text(p, "target"))) continue;
            JsonArray days = new JsonArray();
            for (LocalDate[] week : weeks) {
                int count = 0;
                for (int[] r : readings(p, week[0], week[1]).values()) {
                    if (onTarget(p, r)) count++;
                }
                JsonObject d = new JsonObject();
                d.addProperty("date", label(week));
                d.addProperty("name", text(p, "name"));
                d.addProperty("day", count);
                d.addProperty("weeks", label(week));
                days.add(d);
            }
            JsonObject row = new JsonObject();
            row.addProperty("name", text(p, "name"));
            row.add("data", days);
            list.add(row);
        }
        return list;
    }

    /** The centres (by APP or regular management) and, asked by doctor, the doctors of the patients. */
    private JsonObject teamOf(List<JsonObject> patients, boolean byDoctor) {
        JsonObject answer = new JsonObject();
        JsonArray app = new JsonArray(), noapp = new JsonArray(), doctors = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : store.rows("zlgMonitorPatients")) {
            if (!seen.contains("c" + text(p, "stepPT") + "g" + text(p, "stepGroup"))) {
                seen.add("c" + text(p, "stepPT") + "g" + text(p, "stepGroup"));
                JsonObject centre = new JsonObject();
                centre.addProperty("name", text(p, "centre"));
                centre.addProperty("stepPT", p.get("stepPT").getAsInt());
                centre.addProperty("hospital", text(p, "centre"));
                ("1".equals(text(p, "stepGroup")) ? app : noapp).add(centre);
            }
            if (patients.contains(p) && !seen.contains("d" + text(p, "doctor"))) {
                seen.add("d" + text(p, "doctor"));
                JsonObject doctor = new JsonObject();
                doctor.addProperty("id", text(p, "doctor"));
                doctor.addProperty("name", text(p, "nmDoctor"));
                doctor.addProperty("hospital", text(p, "centre"));
                doctors.add(doctor);
            }
        }
        answer.add("app", app);
        answer.add("noapp", noapp);
        if (byDoctor) answer.add("doctor", doctors);
        return answer;
    }

    // ---- standard measurement

    /** The doctor's patients with whether each measured to standard last week and this week (queryFlag 1, 2: those who did not). */
    private Object measurements(Call call) throws ApiError {
        String me = me(call);
        String flag = call.param("queryFlag");
        List<JsonObject> mine = store.where("zlgMeasureWeeks", w -> me.equals(text(w, "doctor")));
        int lastBelow = 0, thisBelow = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : mine) {
            boolean lastOk = "1".equals(text(w, "preWeekFlag")), thisOk = "1".equals(text(w, "curWeekFlag"));
            if (!lastOk) lastBelow++;
            if (!thisOk) thisBelow++;
            if (("1".equals(flag) && lastOk) || ("2".equals(flag) && thisOk)) continue;
            rows.add(w);
        }
        int reminders = reminders(me, LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1));
        JsonObject page = new JsonObject();
        page.addProperty("allMbPatientCount", String.valueOf(mine.size()));
        page.addProperty("lastWeekPatientCount", String.valueOf(lastBelow));
        page.addProperty("curWeekPatientCount", String.valueOf(thisBelow));
        page.addProperty("total", String.valueOf(rows.size()));
        page.addProperty("remindTime", String.valueOf(Math.min(reminders, 2)));
        page.addProperty("dayRemindTime", String.valueOf(reminders(me, LocalDate.now())));
        page.addProperty("idDoctorAccount", me);
        page.add("rows", page(rows, call));
        return page;
    }

    private int reminders(String doctor, LocalDate since) {
        return store.where("zlgMeasureReminders", r -> doctor.equals(text(r, "doctor")) && text(r, "day").compareTo(since.toString()) >= 0).size();
    }

    /** Reminds this week's patients below standard: once a day, twice a week. */
    private Object remind(Call call) throws ApiError {
        String me = me(call);
        JsonObject answer = new JsonObject();
        if (reminders(me, LocalDate.now()) > 0 || reminders(me, LocalDate.now().minusDays(LocalDate.now().getDayOfWeek().getValue() - 1)) >= 2) {
            answer.addProperty("msg", "今天已提醒过，请明天再试");
            return answer;
        }
        int count = store.where("zlgMeasureWeeks", w -> me.equals(text(w, "doctor")) && !"1".equals(text(w, "curWeekFlag"))).size();
        JsonObject reminder = new JsonObject();
        reminder.addProperty("doctor", me);
        reminder.addProperty("day", LocalDate.now().toString());
        reminder.addProperty("count", count);
        store.rows("zlgMeasureReminders").add(reminder);
        answer.addProperty("msg", "已提醒" + count + "位患者规范测量血压");
        return answer;
    }

    // ---- the QR card

    /** The doctor's code (NBcode: his team's when he leads one, else one made for him once) and the address of the card's QR picture. */
    private void qrCode(Call call, JsonObject answer) throws ApiError {
        JsonObject account = call.account();
        JsonObject team = store.find("zlgTeams", "idPi", text(account, "docid"));
        if (!account.has("nbCode")) {
            account.addProperty("nbCode", team != null ? text(team, "nbCode") : String.format("%08d", server.random.nextInt(100000000)));
        }
        JsonObject success = new JsonObject();
        success.addProperty("NBcode", text(account, "nbCode"));
        success.addProperty("QRcode", server.baseUrl() + DOC + "public/qrCodeImage?docid=" + text(account, "docid"));
        answer.add("success", success);
    }

    /** The team code on the card whose QR address (the doctor's page) was scanned; error 1001 when it is no doctor's card. */
    private void codeByQr(Call call, JsonObject answer) throws ApiError {
        me(call);
        java.util.regex.Matcher page = java.util.regex.Pattern.compile("/doctor/mobile/public/qrCode\\?docid=(\\w+)$").matcher(call.required("QRContent"));
        String docid = page.find() ? page.group(1) : "";
        JsonObject doctor = store.find("zlgDoctors", "docid", docid), team = store.find("zlgTeams", "idPi", docid);
        String code = doctor != null && doctor.has("nbCode") ? text(doctor, "nbCode") : team != null ? text(team, "nbCode") : null;
        if (code == null) throw new ApiError("1001", "识别码不匹配");
        JsonObject success = new JsonObject();
        success.addProperty("NBcode", code);
        answer.add("success", success);
    }

    /** A PNG of the QR code that leads to the doctor's page (the address his card shares). */
    private Object qrPicture(Call call) throws ApiError {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    "https://service-one.example/doctor/mobile/public/qrCode?docid=" + call.required("docid"), com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return new StandInServer.Raw("image/png", png.toByteArray());
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- team membership

    /** The team of idGroup: its members, the centres above and below it and its communities (typeGroup 4). */
    private Object team(Call call) throws ApiError {
        me(call);
        JsonObject team = store.find("zlgTeams", "idGroup", call.required("idGroup"));
        JsonObject answer = new JsonObject();
        JsonArray members = new JsonArray(), parents = new JsonArray(), centres = new JsonArray(), communities = new JsonArray();
        if (team != null) {
            for (JsonObject m : store.where("zlgTeamMembers", m -> text(m, "idGroup").equals(text(team, "idGroup")))) {
                JsonObject row = m.deepCopy();
                row.addProperty("nmGroup", "");
                members.add(row);
            }
            JsonObject parent = store.find("zlgTeams", "idGroup", text(team, "parent"));
            if (parent != null) parents.add(centre(parent));
            for (JsonObject child : store.where("zlgTeams", t -> text(t, "parent").equals(text(team, "idGroup")))) {
                ("4".equals(text(child, "typeGroup")) ? communities : centres).add(centre(child));
            }
        }
        answer.add("teamMemb", members);
        answer.add("parCenter", parents);
        answer.add("sonCenter", centres);
        answer.add("community", communities);
        return answer;
    }

    private JsonObject centre(JsonObject team) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"idGroup", "cdGroup", "nmGroup", "nmPi", "idPi", "nmOrgPi"}) {
            row.add(field, team.get(field));
        }
        row.addProperty("docCount", String.valueOf(store.where("zlgTeamMembers", m -> text(m, "idGroup").equals(text(team, "idGroup"))).size()));
        return row;
    }

    /** The team whose leader's code (NBcode, as his QR card shows it) was typed, with its member centres. */
    private Object teamByCode(Call call) throws ApiError {
        me(call);
        JsonObject team = store.find("zlgTeams", "nbCode", call.required("nbCode"));
        if (team == null) {
            throw new ApiError(TEAM_CODE_UNKNOWN, "识别码有误,请重新输入");
        }
        JsonObject doctor = new JsonObject();
        doctor.add("name", team.get("nmPi"));
        JsonObject item = new JsonObject();
        for (String field : new String[]{"cdStru", "typeGroup", "cdGroup", "idItemView", "idGroup", "nmGroup"}) {
            item.add(field, team.get(field));
        }
        JsonArray items = new JsonArray();
        items.add(item);
        JsonArray children = new JsonArray();
        for (JsonObject child : store.where("zlgTeams", t -> text(t, "parent").equals(text(team, "idGroup")))) {
            JsonObject principal = centre(child);
            principal.add("name", child.get("nmPi"));
            principal.add("typeGroup", child.get("typeGroup"));
            children.add(principal);
        }
        JsonObject answer = new JsonObject();
        answer.add("doctor", doctor);
        answer.add("groupItem", items);
        answer.add("childCenter", children);
        return answer;
    }

    /**
     * A request to join the team of the code, kept with the leader's join requests (zlgTeamRequests,
     * fgAdt 1 while waiting) for him to agree or refuse; one waiting request at a time. Without a
     * role the doctor asks to join as a member (docRole 1).
     */
    private JsonObject join(Call call, String unknownCode) throws ApiError {
        String me = me(call);
        JsonObject team = store.find("zlgTeams", "nbCode", call.required("nbCode"));
        if (team == null) {
            throw new ApiError(unknownCode, "识别码有误,请重新输入");
        }
        if (!store.where("zlgTeamRequests", r -> me.equals(text(r, "idDocReq")) && "1".equals(text(r, "fgAdt"))).isEmpty()) {
            throw new ApiError(TEAM_APPLIED, "已经申请过加入医生团队，无需重复申请");
        }
        JsonObject request = new JsonObject();
        request.addProperty("idDoctorReq", store.newId());
        request.addProperty("idDocReq", me);
        request.add("idDocAudit", team.get("idDocAudit"));
        request.addProperty("nmDocReq", text(call.account(), "name"));
        request.addProperty("nmHosReq", text(call.account(), "hospital"));
        String group = call.param("idGroupReq");
        request.addProperty("idGroupReq", group != null ? group : text(team, "idGroup"));
        request.addProperty("nmGroupReq", call.param("nmGroupReq") != null ? call.param("nmGroupReq") : text(team, "nmGroup"));
        request.add("idItemView", team.get("idItemView"));
        request.addProperty("fgAdt", "1");
        request.addProperty("docRole", StandInServer.or(call.param("docRole"), "1"));
        request.addProperty("dtmOp", System.currentTimeMillis());
        request.add("nmDocAudit", team.get("nmPi"));
        request.add("nmGroupAudit", team.get("nmGroup"));
        request.add("nmHosAudit", team.get("nmOrgPi"));
        store.rows("zlgTeamRequests").add(request);
        return request;
    }

    private Object revoke(Call call) throws ApiError {
        String me = me(call);
        JsonObject request = store.find("zlgTeamRequests", "idDoctorReq", call.required("idDoctorReq"));
        if (request == null || !me.equals(text(request, "idDocReq"))) {
            throw new ApiError(StandInServer.BAD_PARAM, "申请不存在");
        }
        store.rows("zlgTeamRequests").remove(request);
        return null;
    }

    /**
     * The team the doctor belongs to or has applied to (fgReqGroup 1); a doctor outside any team is
     * recommended the team of his hospital (with the leader above it, for joining as a leader); an
     * empty object when none.
     */
    private Object myGroup(Call call) throws ApiError {
        String me = me(call);
        JsonObject info = new JsonObject();
        JsonObject member = store.find("zlgTeamMembers", "idDoctor", me);
        List<JsonObject> pending = store.where("zlgTeamRequests", r -> me.equals(text(r, "idDocReq")) && "1".equals(text(r, "fgAdt")));
        JsonObject team = member != null ? store.find("zlgTeams", "idGroup", text(member, "idGroup"))
                : pending.isEmpty() ? null : store.find("zlgTeams", "idGroup", text(pending.get(0), "idGroupReq"));
        if (team == null && !call.account().has("idGroup") && store.find("zlgTeams", "idPi", me) == null) {
            team = store.find("zlgTeams", "nmOrgPi", text(call.account(), "hospital"));
            JsonObject above = team == null ? null : store.find("zlgTeams", "idGroup", text(team, "parent"));
            if (above != null) {
                info.add("idPIPar", above.get("idPi"));
                info.add("nmPIPar", above.get("nmPi"));
                info.add("nbCodePar", above.get("nbCode"));
            }
        }
        if (team != null) {
            info.add("cdOrg", team.get("cdGroup"));
            info.add("nmOrg", team.get("nmOrgPi"));
            for (String field : new String[]{"idGroup", "cdGroup", "nmGroup", "nbCode"}) {
                info.add(field, team.get(field));
            }
            info.add("idPI", team.get("idPi"));
            info.add("nmPI", team.get("nmPi"));
            info.addProperty("fgReqGroup", member == null && !pending.isEmpty() ? "1" : "0");
        }
        return info;
    }

    /**
     * The older team screens: the team that strDocid leads, else the one he is in, with its leader
     * (owner), the leader above it (topOwner; the owner at the top) and its members: the leaders of
     * the teams below it with each team's size, or, with none below, its other doctors. Those
     * screens read a doctor's id as a number: z1001 goes out as 1001 and comes back so.
     */
    private void myTeam(Call call, JsonObject answer) throws ApiError {
        me(call);
        String id = call.required("strDocid"), doctor = id.matches("\\d+") ? "z" + id : id;
        JsonObject member = store.find("zlgTeamMembers", "idDoctor", doctor), led = store.find("zlgTeams", "idPi", doctor);
        JsonObject team = led != null || member == null ? led : store.find("zlgTeams", "idGroup", text(member, "idGroup"));
        JsonObject data = new JsonObject(), success = new JsonObject();
        JsonArray members = new JsonArray();
        if (team != null) {
            List<JsonObject> below = store.where("zlgTeams", t -> text(t, "parent").equals(text(team, "idGroup")));
            below.forEach(t -> members.add(leader(t)));
            for (JsonObject m : below.isEmpty() ? doctors(List.of(team)) : List.<JsonObject>of()) {
                if (!text(m, "idDoctor").equals(text(team, "idPi"))) members.add(groupDoctor(text(m, "idDoctor"), m.get("nmDoctor"), text(m, "imgDoctor"), team, 0));
            }
            JsonObject parent = store.find("zlgTeams", "idGroup", text(team, "parent"));
            data.add("owner", leader(team));
            data.add("topOwner", leader(parent != null ? parent : team));
            success.addProperty("applyDocTeamNoticeCount", store.where("zlgTeamRequests", r -> text(r, "idDocAudit").equals(text(team, "idDocAudit")) && "1".equals(text(r, "fgAdt"))).size());
        } else {
            data.add("owner", new JsonObject());
            data.add("topOwner", new JsonObject());
        }
        data.add("member", members);
        success.add("data", data);
        success.addProperty("next_url", "");
        answer.add("success", success);
    }

    private JsonObject leader(JsonObject team) {
        return groupDoctor(text(team, "idPi"), team.get("nmPi"), "", team, doctors(List.of(team)).size());
    }

    private static JsonObject groupDoctor(String docid, JsonElement name, String avator, JsonObject team, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("docid", Integer.parseInt(docid.replaceAll("\\D", "")));
        row.add("name", name);
        row.addProperty("avator", avator);
        row.add("hospital", team.get("nmOrgPi"));
        row.addProperty("count", count);
        return row;
    }

    // ---- doctor chat groups

    /** The doctors the doctor may gather in a group: the other members of his teams. */
    private Object colleagues(Call call) throws ApiError {
        String me = me(call);
        JsonArray list = new JsonArray();
        for (JsonObject mine : store.where("zlgTeamMembers", m -> me.equals(text(m, "idDoctor")))) {
            JsonObject team = store.find("zlgTeams", "idGroup", text(mine, "idGroup"));
            for (JsonObject m : store.where("zlgTeamMembers", m -> text(m, "idGroup").equals(text(mine, "idGroup")) && !me.equals(text(m, "idDoctor")))) {
                JsonObject doctor = new JsonObject();
                doctor.add("idDocFollow", m.get("idDoctor"));
                doctor.add("followDocName", m.get("nmDoctor"));
                doctor.add("avator", m.get("imgDoctor"));
                doctor.add("hospital", team.get("nmOrgPi"));
                doctor.add("title", m.get("title"));
                list.add(doctor);
            }
        }
        return list;
    }

    /** A group of the doctor and the doctors chosen, under the name given. */
    private Object createChatGroup(Call call) throws ApiError {
        String me = me(call);
        JsonObject body = call.body.getAsJsonObject();
        JsonArray members = new JsonArray();
        members.add(me);
        for (JsonElement m : body.getAsJsonArray("beanList")) {
            String id = text(m.getAsJsonObject(), "idDoctorAccount");
            if (!members.contains(new com.google.gson.JsonPrimitive(id))) members.add(id);
        }
        JsonObject group = new JsonObject();
        group.addProperty("ryId", "G" + store.newId());
        group.addProperty("idDoctorAccount", text(call.account(), "yltBasicsId"));
        group.addProperty("nmGroupDoctor", text(body.getAsJsonObject("dHmtcDoctorGroup"), "nmGroupDoctor"));
        group.addProperty("groupDoctorIconUrl", "");
        group.addProperty("groupMemCount", members.size());
        group.add("members", members);
        store.rows("zlgChatGroups").add(group);
        JsonObject answer = new JsonObject();
        answer.add("ryGroupId", group.get("ryId"));
        return answer;
    }

    /** A group the doctor is in (owns, when owner), as its ryId names it. */
    private JsonObject myChatGroup(Call call, String ryId, boolean owner) throws ApiError {
        JsonObject group = store.find("zlgChatGroups", "ryId", ryId);
        if (group == null || !group.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(me(call)))
                || owner && !text(group, "idDoctorAccount").equals(text(call.account(), "yltBasicsId"))) {
            throw new ApiError("1010", "没有权限操作该数据");
        }
        return group;
    }

    /** The group and its members, its owner (the doctor who made it, named by his yltBasicsId) marked fgMaster 1. */
    private Object chatGroupDetails(Call call) throws ApiError {
        JsonObject group = myChatGroup(call, call.required("ryGroupId"), false);
        JsonArray members = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("members")) {
            JsonObject doctor = store.find("zlgDoctors", "docid", id.getAsString()), member = store.find("zlgTeamMembers", "idDoctor", id.getAsString());
            boolean master = doctor != null && text(doctor, "yltBasicsId").equals(text(group, "idDoctorAccount"));
            JsonObject row = new JsonObject();
            row.addProperty("idDoctorAccount", master ? text(group, "idDoctorAccount") : id.getAsString());
            row.addProperty("fgMaster", master ? "1" : "0");
            row.addProperty("ryGroupId", text(group, "ryId"));
            row.addProperty("nmDoc", doctor != null ? text(doctor, "name") : text(member, "nmDoctor"));
            row.addProperty("headUrlDoc", text(member, "imgDoctor"));
            members.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("dHmtcDoctorGroup", group);
        answer.add("dHmtcGroupMems", members);
        return answer;
    }

    /** The owner adds or removes the doctors of idDoctorAccounts. */
    private Object chatGroupMembers(Call call, boolean add) throws ApiError {
        JsonObject group = myChatGroup(call, call.required("ryGroupId"), true);
        JsonArray members = group.getAsJsonArray("members");
        for (JsonElement id : call.body.getAsJsonObject().getAsJsonArray("idDoctorAccounts")) {
            members.remove(id);
            if (add) members.add(id);
        }
        group.addProperty("groupMemCount", members.size());
        return null;
    }

    // ---- data statistics

    /** The team of cdGroup (else the doctor's), with the centres below it when all. */
    private List<JsonObject> groups(Call call, boolean all) throws ApiError {
        String me = me(call);
        JsonObject member = store.find("zlgTeamMembers", "idDoctor", me);
        JsonObject team = call.param("cdGroup") != null ? store.find("zlgTeams", "cdGroup", call.param("cdGroup"))
                : member == null ? null : store.find("zlgTeams", "idGroup", text(member, "idGroup"));
        List<JsonObject> groups = new ArrayList<>();
        if (team != null) groups.add(team);
        for (int i = 0; all && i < groups.size(); i++) {
            String id = text(groups.get(i), "idGroup");
            groups.addAll(store.where("zlgTeams", t -> id.equals(text(t, "parent"))));
        }
        return groups;
    }

    private List<JsonObject> doctors(List<JsonObject> groups) {
        return store.where("zlgTeamMembers", m -> groups.stream().anyMatch(g -> text(g, "idGroup").equals(text(m, "idGroup"))));
    }

    /** The patients that a scope counts: the team's (with its centres for datavGroup) or the doctor's own (datavpatients). */
    private List<JsonObject> patients(Call call, String scope) throws ApiError {
        if (!scope.equals("datavpatients")) return patients(groups(call, scope.equals("datavGroup")));
        String doctor = text(call.account(), "yltBasicsId");
        List<JsonObject> mine = new ArrayList<>();
        store.where("zlgPatients", p -> doctor.equals(text(p, "docYlt"))).forEach(p -> mine.add(statPatient(p)));
        return mine;
    }

    /** A patient of the patients tab as the statistics count him: sex, age, BP light by his grade, label names. */
    private JsonObject statPatient(JsonObject patient) {
        JsonObject row = new JsonObject();
        row.add("sex", patient.get("gender"));
        row.addProperty("age", java.time.Period.between(java.time.Instant.ofEpochMilli(patient.get("bod").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).getYears());
        int grade = patient.has("grade") ? patient.get("grade").getAsInt() : 1;
        row.addProperty("bpLevel", grade == 0 ? "green" : grade == -1 ? "yellow" : grade == -2 || grade == -3 ? "red" : "nan");
        JsonArray labels = new JsonArray();
        for (JsonElement tag : patient.getAsJsonArray("tags")) {
            JsonObject label = store.find("zlgLabels", "id", tag.getAsString());
            if (label != null) labels.add(label.get("name"));
        }
        row.add("labels", labels);
        return row;
    }

    private static float controlled(List<JsonObject> patients) {
        return patients.isEmpty() ? 0 : (float) patients.stream().filter(p -> "green".equals(text(p, "bpLevel"))).count() / patients.size();
    }

    /** The teams that pass, as the statistics search lists them: centre, hospital and code. */
    private static List<JsonObject> orgs(List<JsonObject> teams, java.util.function.Predicate<JsonObject> passes) {
        List<JsonObject> orgs = new ArrayList<>();
        for (JsonObject t : teams) {
            if (!passes.test(t)) continue;
            JsonObject row = groupRow(t);
            row.add("cdGroup", t.get("cdGroup"));
            orgs.add(row);
        }
        return orgs;
    }

    private List<JsonObject> patients(List<JsonObject> groups) {
        return store.where("zlgStatPatients", p -> groups.stream().anyMatch(g -> text(g, "idGroup").equals(text(p, "idGroup"))));
    }

    /** How many rows fall under each of the keys (prefixed), as text; a null key is not counted. */
    private static JsonObject counts(String prefix, List<JsonObject> rows, java.util.function.Function<JsonObject, String> key, String... keys) {
        JsonObject counts = new JsonObject();
        for (String k : keys) {
            counts.addProperty(prefix + k, "0");
        }
        for (JsonObject row : rows) {
            String k = key.apply(row);
            if (k == null) continue;
            counts.addProperty(prefix + k, String.valueOf((counts.has(prefix + k) ? counts.get(prefix + k).getAsInt() : 0) + 1));
        }
        return counts;
    }

    private static JsonObject groupRow(JsonObject group) {
        JsonObject row = new JsonObject();
        row.add("nmGroup", group.get("nmGroup"));
        row.add("nmOrg", group.get("nmOrgPi"));
        return row;
    }

    // ---- education articles

    /** The article with its counts, comments, praises and whether this doctor starred, praised or commented it. */
    private void eduDetail(Call call, JsonObject answer) throws ApiError {
        String me = me(call);
        JsonObject article = article(call);
        article.addProperty("click", article.get("click").getAsInt() + 1);
        String id = text(article, "eduid");
        JsonObject detail = new JsonObject();
        detail.add("edu", edu(article));
        detail.add("educomment", array(comments(id)));
        detail.add("edugood", array(store.where("zlgEduPraises", r -> id.equals(text(r, "eduid")))));
        detail.addProperty("iscollect", mine("zlgEduStars", id, me) ? "1" : "0");
        detail.addProperty("isgood", mine("zlgEduPraises", id, me) ? "1" : "0");
        detail.addProperty("iscomment", mine("zlgEduComments", id, me) ? "1" : "0");
        detail.addProperty("shareURL", text(article, "contentURL"));
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : store.where("zlgEdu", r -> !id.equals(text(r, "eduid")))) {
            others.add(edu(other));
        }
        detail.add("withEdu", array(others));
        answer.add("success", detail);
    }

    private JsonObject article(Call call) throws ApiError {
        JsonObject article = store.find("zlgEdu", "eduid", call.required("eduid"));
        if (article == null) {
            throw new ApiError("1002", "文章不存在");
        }
        return article;
    }

    /** The article as the list and detail show it, its praises and comments counted. */
    private JsonObject edu(JsonObject article) {
        JsonObject edu = article.deepCopy();
        String id = text(article, "eduid");
        edu.addProperty("goodcount", store.where("zlgEduPraises", r -> id.equals(text(r, "eduid"))).size());
        edu.addProperty("commentcount", comments(id).size());
        return edu;
    }

    private List<JsonObject> comments(String eduid) {
        List<JsonObject> comments = store.where("zlgEduComments", r -> eduid.equals(text(r, "eduid")));
        java.util.Collections.reverse(comments);
        return comments;
    }

    private boolean mine(String table, String eduid, String doctor) {
        return !store.where(table, r -> eduid.equals(text(r, "eduid")) && doctor.equals(text(r, "doctor"))).isEmpty();
    }

    /** A row of the doctor's on the article (praise, star, comment), with his name and picture. */
    private JsonObject byMe(Call call, String eduid) throws ApiError {
        JsonObject row = new JsonObject();
        row.addProperty("id", Integer.parseInt(store.newId()));
        row.addProperty("eduid", eduid);
        row.addProperty("doctor", me(call));
        row.addProperty("name", text(call.account(), "name"));
        row.addProperty("avator", "");
        return row;
    }

    private void praise(Call call, JsonObject answer) throws ApiError {
        String id = text(article(call), "eduid");
        if (mine("zlgEduPraises", id, me(call))) {
            throw new ApiError("1034", "已经赞过了");
        }
        JsonObject praise = byMe(call, id);
        store.rows("zlgEduPraises").add(praise);
        answer.add("success", praise);
    }

    private void star(Call call, boolean on) throws ApiError {
        String id = text(article(call), "eduid"), me = me(call);
        store.rows("zlgEduStars").removeAll(store.where("zlgEduStars", r -> id.equals(text(r, "eduid")) && me.equals(text(r, "doctor"))));
        if (on) {
            store.rows("zlgEduStars").add(byMe(call, id));
        }
    }

    /** A comment; the app sends its text URL-encoded. */
    private void comment(Call call, JsonObject answer) throws ApiError {
        JsonObject comment = byMe(call, text(article(call), "eduid"));
        comment.addProperty("content", java.net.URLDecoder.decode(call.required("content"), java.nio.charset.StandardCharsets.UTF_8));
        comment.addProperty("create_time", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        store.rows("zlgEduComments").add(comment);
        answer.add("success", comment);
    }

    private static JsonObject page(String field, List<JsonObject> rows) {
        JsonObject page = new JsonObject();
        page.add(field, array(rows));
        page.addProperty("next_url", "");
        return page;
    }

    /** The home's article list for the older version (the same articles as the current app's). */
    static StandInServer.Raw eduList(StandInServer.Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject article : store.rows("eduArticles")) {
            JsonObject row = article.deepCopy();
            row.add("link", article.get("url"));
            list.add(row);
        }
        return OlderVersion.cloudAnswer(list);
    }

    // ---- helpers

    private static String me(Call call) throws ApiError {
        return text(call.account(), "docid");
    }

    /** One page (pageNumber from 1, pageSize; all without them). */
    private static JsonArray page(List<JsonObject> rows, Call call) {
        int page = call.param("pageNumber") == null ? 1 : Integer.parseInt(call.param("pageNumber"));
        int size = call.param("pageSize") == null ? rows.size() : Integer.parseInt(call.param("pageSize"));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            array.add(rows.get(i));
        }
        return array;
    }
}
