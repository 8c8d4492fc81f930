// Stand-in server, the older version's (zlg) workflows: a chat's medical record and inquiry, prescription
// renewal requests, phone consultation orders, remote consultations, two-way referrals and the older
// reservation referral, follow-up plans, tasks and form messages. Answers are in zlg's own forms
// (OlderVersion): getCloud()/postCloud() callers get header.errcode + data, get()/post() callers status 1.
package server;

import static server.StandInServer.array;
import static server.StandInServer.or;
import static server.StandInServer.pick;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part (the shared ones are listed in StandInServer):
 * <pre>
 * 0880500200  查询就诊信息失败,未找到对应的流程记录信息，请核查参数是否正确！ (an order without a record)
 * 0702010404  记录不存在
 * </pre>
 * The doctor is the logged-in zlg doctor (docid); referrals and consultations name their doctors
 * by the yltBasicsId that zlg's login stored, as the screens send it.
 */
class ZlgWorkEndpoints {

    static final String NO_RECORD = "0880500200";
    static final String UNKNOWN = "0702010404";

    private final StandInServer.Store store;
    private final StandInServer server;
    /** The pictures uploaded for referrals, by the uuid the upload answered. */
    private final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    ZlgWorkEndpoints(StandInServer server) {
        this.store = server.store;
        this.server = server;
        // A task's planned day is seeded relative to the server's start, so the day's tasks stay today's.
        for (JsonObject task : store.rows("zlgFollowupTasks")) {
            if (task.has("dayOffset")) {
                task.addProperty("dtmVisitPlan", LocalDate.now().plusDays(task.get("dayOffset").getAsInt()) + " 09:00:00");
            }
        }
        for (JsonObject form : store.rows("zlgFollowupForms")) {
            if (form.has("monthOffset")) {
                LocalDate month = LocalDate.now().plusMonths(form.get("monthOffset").getAsInt());
                form.addProperty("year", String.valueOf(month.getYear()));
                form.addProperty("month", String.valueOf(month.getMonthValue()));
                form.addProperty("date", month.withDayOfMonth(1).toString());
            }
        }
        // a chat's medical record and inquiry (job 12)
        OlderVersion.cloud(server, "GET", "jzgxc/recipeMake/qryOutpMedRec", this::medRec);
        OlderVersion.cloud(server, "GET", "jzgxc/medicalRecord/queryMedicalRecord", this::medicalRecord);
        OlderVersion.cloud(server, "GET", "jzgxc/order/queryInquiryByOrder", call -> find("zlgInquiries", "idOrder", call.required("idOrder")));
        // renewal requests (13)
        OlderVersion.cloud(server, "POST", "jzgxc/recipeApply/queryApplyList", this::renewals);
        OlderVersion.cloud(server, "GET", "jzgxc/recipeApply/queryApplyInfo/", call -> find("zlgRenewals", "id", last(call)));
        // phone consultation orders (14)
        OlderVersion.cloud(server, "POST", "jzgxc/order/doctor/orderList/v2", this::phoneOrders);
        OlderVersion.cloud(server, "GET", "jzgxc/order/doctor/orderInfo", call -> find("zlgPhoneOrders", "idOrder", call.required("idOrder")));
        OlderVersion.cloud(server, "GET", "jzgx/call/find/x", this::callPatient);
        // remote consultation (15)
        OlderVersion.cloud(server, "POST", "jzgx/remcons/MyConsAppl", call -> consultations(call, "idDocReq"));
        OlderVersion.cloud(server, "POST", "jzgx/remcons/MyCons", call -> consultations(call, "idDocCons"));
        OlderVersion.cloud(server, "POST", "jzgx/remcons/ConsDetail", this::consultationDetail);
        OlderVersion.cloud(server, "GET", "jzgx/remcons/UpdateConsResStatus", this::meeting);
        OlderVersion.cloud(server, "POST", "jzgx/remcons/UploadConsRes", this::uploadConclusion);
        OlderVersion.cloud(server, "POST", "jzgx/remcons/ConsAudit", this::auditConsultation);
        OlderVersion.cloud(server, "POST", "jzgx/remcons/CancelConsAppl", this::cancelConsultation);
        OlderVersion.cloud(server, "POST", "jzgx/remcons/saveCons", this::applyConsultation);
        OlderVersion.status(server, "POST", "doctor/mobile/remConsNotice/getYLTRemConsNoticeList", (call, answer) -> notices(call, answer, "consultation"));
        OlderVersion.status(server, "POST", "doctor/mobile/remConsNotice/setOpen", this::openNotice);
        // two-way referral (16)
        OlderVersion.cloud(server, "POST", "jzgx/refer/in", call -> referrals(call, "idDocRec"));
        OlderVersion.cloud(server, "POST", "jzgx/refer/out", call -> referrals(call, "idDocReq"));
        OlderVersion.cloud(server, "GET", "jzgx/refer/detail/", call -> find("zlgReferrals", "idReferRec", last(call)));
        OlderVersion.cloud(server, "POST", "jzgx/refer/confirm", this::confirmReferral);
        OlderVersion.cloud(server, "POST", "jzgx/refer/apply", call -> applyReferral(call, false));
        OlderVersion.cloud(server, "POST", "jzgx/refer/change", call -> applyReferral(call, true));
        OlderVersion.cloud(server, "GET", "jzgx/myinfoscheduling/schedulingList", call -> array(store.rows("zlgSchedules")));
        OlderVersion.cloud(server, "POST", "basedata/file/upFile", this::upload);
        server.route("GET", "basedata/file/download", call -> {
            byte[] file = files.get(call.required("uuid"));
            if (file == null) {
                throw new ApiError(UNKNOWN, "记录不存在");
            }
            return new StandInServer.Raw("image/jpeg", file);
        });
        OlderVersion.cloud(server, "GET", "jzgx/refer/checkRefer/", call -> store.where("zlgReferrals", r -> last(call).equals(text(r, "idPern")) && "1".equals(text(r, "fgStatus"))).size());
        OlderVersion.cloud(server, "GET", "jzgx/refer/perdiagList", this::diagnoses);
        OlderVersion.cloud(server, "GET", "jzgx/regcenter/queryQuickDoc", this::searchDoctors);
        OlderVersion.status(server, "POST", "doctor/mobile/referNotice/getYLTReferNoticeList", (call, answer) -> notices(call, answer, "referral"));
        OlderVersion.status(server, "POST", "doctor/mobile/referNotice/setOpen", this::openNotice);
        OlderVersion.status(server, "POST", "doctor/mobile/message/transmessage", (call, answer) -> {
            String me = me(call);
            JsonObject page = new JsonObject();
            page.add("datas", array(store.where("zlgServiceNotices", n -> me.equals(text(n, "doctor")) && "transfer".equals(text(n, "kind")))));
            page.addProperty("next_url", "");
            answer.add("success", page);
        });
        // the older reservation referral (17)
        OlderVersion.status(server, "POST", "doctor/mobile/quickAskMy/getList", this::reservations);
        OlderVersion.status(server, "POST", "doctor/mobile/quickAskMy/add", this::reserve);
        OlderVersion.status(server, "POST", "doctor/mobile/quickAsk/getQuickAskById", (call, answer) ->
                answer.add("success", find("zlgReservations", "id", call.required("quickAskId"))));
        // follow-up plans and tasks (18)
        OlderVersion.status(server, "POST", "doctor/mobile/followup/templateList", (call, answer) -> answer.add("success", list(store.rows("zlgFollowupTemplates"))));
        OlderVersion.status(server, "POST", "doctor/mobile/followup/setFollowupRemind", this::setReminds);
        OlderVersion.status(server, "POST", "doctor/mobile/followup/followupRemindList", (call, answer) -> {
            String patient = call.required("uuid");
            answer.add("success", array(reminds(call, r -> patient.equals(text(r, "userid")))));
        });
        OlderVersion.status(server, "POST", "doctor/mobile/followup/updateFollowupRemind", (call, answer) -> period(remind(call), call.required("rtype")));
        OlderVersion.status(server, "POST", "doctor/mobile/followup/deleteFollowupRemind", (call, answer) ->
                store.rows("zlgFollowupReminds").remove(remind(call)));
        OlderVersion.cloud(server, "POST", "jzgx/followup/docTaskList", this::tasks);
        OlderVersion.cloud(server, "GET", "jzgx/followup/monthlyFollowupDate", this::taskDays);
        OlderVersion.cloud(server, "POST", "jzgx/followup/docLfetOverTaskList", this::leftOverTasks);
        // follow-up form messages (19)
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/findByUser", this::formPatients);
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/unCheckedList", this::forms);
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/lock", this::lockForms);
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/unCheckedListAndMonth", (call, answer) ->
                answer.add("success", array(monthForms(call, call.required("yearMonth")))));
        // the step (阶梯) follow-up's twins of these: its patients, the kinds of forms a patient has, and the same forms
        OlderVersion.status(server, "POST", "doctor/mobile/followup/userlist", (call, answer) -> {
            String me = me(call);
            answer.add("success", array(store.where("zlgFollowupPatients", p -> me.equals(text(p, "doctor"))).stream().map(p -> pick(p, "uuid", "name", "again", "bindTime")).collect(java.util.stream.Collectors.toList())));
        });
        OlderVersion.status(server, "POST", "doctor/mobile/followup/unCheckedFollowupList", (call, answer) -> {
            String uuid = call.required("uuid");
            java.util.Map<String, JsonObject> kinds = new java.util.LinkedHashMap<>();
            for (JsonObject form : store.where("zlgFollowupForms", f -> uuid.equals(text(f, "uuid")))) {
                JsonObject kind = new JsonObject();
                kind.add("type", form.get("type"));
                kind.add("title", form.get("followupDetail"));
                kinds.putIfAbsent(text(form, "type"), kind);
            }
            answer.add("success", array(new java.util.ArrayList<>(kinds.values())));
        });
        OlderVersion.status(server, "POST", "doctor/mobile/followup/unCheckedList", this::forms);
        server.route("POST", "doctor/mobile/followup/unCheckedListAndMonth", server.handler("POST", "doctor/mobile/anzhen/followup/unCheckedListAndMonth"));
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/unUploadList", (call, answer) -> answer.add("success", unfinished(call)));
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/unUploadDetail", this::formMonths);
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/contactUser", this::contact);
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/piSendDoctorList", this::lowerDoctors);
        OlderVersion.status(server, "POST", "doctor/mobile/anzhen/followup/piSendUser", this::assign);
    }

    // ---- job 12: the record of a chat's order

    /**
     * The record of an order: its patient and outpatient number, with the record and diagnoses saved
     * under that number (saveMedDie, registered once in ZlgMeEndpoints, keeps them in zlgOutpatients).
     */
    private Object medRec(Call call) throws ApiError {
        JsonObject rec = find("zlgMedRecs", "idOrder", call.required("idOrder")).deepCopy();
        JsonObject saved = store.find("zlgOutpatients", "outpNo", text(rec, "outpNo"));
        if (saved != null && saved.has("recInfo")) {
            rec.add("recInfo", saved.get("recInfo"));
            rec.add("dieList", saved.get("dieList"));
        }
        return rec;
    }

    /** The record as the doctor saved it, flat, with the diagnoses' names and the advice. */
    private Object medicalRecord(Call call) throws ApiError {
        JsonObject rec = store.find("zlgMedRecs", "idOrder", call.required("idOrder"));
        JsonObject saved = rec == null ? null : store.find("zlgOutpatients", "outpNo", text(rec, "outpNo"));
        if (saved == null || !saved.has("recInfo")) {
            throw new ApiError(NO_RECORD, "查询就诊信息失败,未找到对应的流程记录信息，请核查参数是否正确！");
        }
        JsonObject flat = saved.getAsJsonObject("recInfo").deepCopy();
        StringBuilder names = new StringBuilder();
        for (JsonElement die : saved.getAsJsonArray("dieList")) {
            names.append(names.length() == 0 ? "" : "，").append(text(die.getAsJsonObject(), "na"));
        }
        flat.addProperty("naDie", names.toString());
        flat.addProperty("handle", text(flat, "desGds"));
        flat.addProperty("visitDate", text(rec, "visitDate"));
        flat.addProperty("medicDeptName", text(rec, "medicDeptName"));
        flat.addProperty("doctorName", text(rec, "doctorName"));
        return flat;
    }

    // ---- job 13: renewal requests

    private Object renewals(Call call) throws ApiError {
        String me = me(call);
        return page(call, store.where("zlgRenewals", r -> me.equals(text(r, "doctor"))), "pageNumber");
    }

    // ---- job 14: phone orders

    /**
     * The doctor's orders of the goods type asked. The list names a call's state more coarsely than
     * the order does: waiting (1, 2) is 3 and unfinished (3, 4) is 4; done and cancelled stay.
     */
    private Object phoneOrders(Call call) throws ApiError {
        String me = me(call);
        JsonArray rows = new JsonArray();
        for (JsonObject order : store.where("zlgPhoneOrders", o -> me.equals(text(o, "doctor"))
                && text(o, "cdTypeGoods").equals(call.param("cdTypeGoods")))) {
            JsonObject row = pick(order, "idOrder", "serviceDate", "nmPat", "headUrl");
            int status = Integer.parseInt(text(order, "callStatus"));
            row.addProperty("callStatus", String.valueOf(status <= 2 ? 3 : status <= 4 ? 4 : status));
            rows.add(row);
        }
        return page(call, rows, "pageNumber");
    }

    /** The number to dial: the patient's own line stays hidden behind the order's relay number. */
    private Object callPatient(Call call) throws ApiError {
        JsonObject order = find("zlgPhoneOrders", "idOrder", call.required("orderId"));
        if (!text(order, "callStatus").equals("2") && !text(order, "callStatus").equals("4")) {
            throw new ApiError(StandInServer.BAD_PARAM, "当前订单不可拨打");
        }
        return text(order, "relayPhone");
    }

    // ---- job 15: remote consultation

    /** The consultations the doctor applied for (idDocReq) or is invited to (idDocCons). */
    private Object consultations(Call call, String role) throws ApiError {
        String doctor = call.required(role);
        List<JsonObject> mine = store.where("zlgConsultations", c -> role.equals("idDocReq")
                ? doctor.equals(text(c.getAsJsonObject("detail").getAsJsonObject("consDetail"), "idDocReq"))
                : invited(c, doctor) != null);
        JsonArray rows = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject detail = c.getAsJsonObject("detail").getAsJsonObject("consDetail");
            JsonObject row = pick(detail, "idPern", "nmPern", "nmSex", "ageOrBod", "consDes", "statCons");
            row.addProperty("idConsReq", text(c, "idConsReq"));
            row.addProperty("dtmReq", text(c, "dtmReq"));
            JsonObject me = invited(c, doctor);
            row.addProperty("fgAgree", me == null ? text(c.getAsJsonObject("detail"), "fgAgree") : text(me, "fgAgree"));
            rows.add(row);
        }
        return page(call, rows, "pageNumber");
    }

    /**
     * A consultation's details; once agreed (3) or going on (5) with its meeting room, which its
     * applicant leads, and the server's time, from which the room opens an hour before the time set.
     */
    private Object consultationDetail(Call call) throws ApiError {
        JsonObject c = consultation(call), detail = c.getAsJsonObject("detail").deepCopy();
        JsonObject cons = detail.getAsJsonObject("consDetail");
        if ("3".equals(text(cons, "statCons")) || "5".equals(text(cons, "statCons"))) {
            JsonObject meeting = new JsonObject();
            meeting.addProperty("meetingId", "RC" + text(c, "idConsReq"));
            meeting.addProperty("pCode", String.format("%06d", Math.abs(text(c, "idConsReq").hashCode()) % 1000000));
            meeting.addProperty("idThirdPlatform", yltBasicsId(call));
            meeting.addProperty("isLeader", yltBasicsId(call).equals(text(cons, "idDocReq")));
            meeting.addProperty("dtmExp", cons.get("dtmExp").getAsLong());
            meeting.addProperty("dtmNow", System.currentTimeMillis());
            detail.add("meetingInfo", meeting);
        }
        return detail;
    }

    /** The applicant starts an agreed consultation (status 1: going on, 5) and ends its meeting (0: the conclusion is due, 6). */
    private Object meeting(Call call) throws ApiError {
        JsonObject cons = find("zlgConsultations", "idConsReq", call.required("consReqId")).getAsJsonObject("detail").getAsJsonObject("consDetail");
        boolean start = "1".equals(call.required("status"));
        if (!yltBasicsId(call).equals(text(cons, "idDocReq")) || !text(cons, "statCons").equals(start ? "3" : "5")) {
            throw new ApiError(StandInServer.BAD_PARAM, start ? "会诊不能开始" : "会诊未在进行中");
        }
        cons.addProperty("statCons", start ? "5" : "6");
        return null;
    }

    /** The applicant's conclusion of a held consultation, with its pictures: the consultation is done (7). */
    private Object uploadConclusion(Call call) throws ApiError {
        JsonObject sent = call.body.getAsJsonObject(), detail = consultation(call).getAsJsonObject("detail");
        JsonObject cons = detail.getAsJsonObject("consDetail");
        if (!yltBasicsId(call).equals(text(cons, "idDocReq")) || !"6".equals(text(cons, "statCons"))) {
            throw new ApiError(StandInServer.BAD_PARAM, "会诊结果不能上传");
        }
        JsonArray pictures = new JsonArray();
        for (JsonElement picture : sent.has("consSumAtta") ? sent.getAsJsonArray("consSumAtta") : new JsonArray()) {
            JsonObject atta = new JsonObject();
            atta.add("idAtta", picture);
            pictures.add(atta);
        }
        detail.addProperty("consSum", call.required("consSum"));
        detail.add("consSumAppendix", pictures);
        cons.addProperty("statCons", "7");
        return null;
    }

    private Object auditConsultation(Call call) throws ApiError {
        JsonObject c = consultation(call);
        JsonObject me = invited(c, yltBasicsId(call));
        if (me == null) {
            throw new ApiError(UNKNOWN, "您不是该会诊的受邀医生");
        }
        boolean agree = "1".equals(call.required("fgAdt"));
        me.addProperty("fgAgree", agree ? "1" : "2");
        if (!agree) {
            me.addProperty("nmAdtFail", call.param("nmAdtFail"));
            me.addProperty("desAdt", call.param("desAdt"));
        }
        JsonObject detail = c.getAsJsonObject("detail");
        detail.addProperty("fgAgree", me.get("fgAgree").getAsString());
        boolean allRefused = true;
        for (JsonElement doc : detail.getAsJsonArray("consDocs")) {
            allRefused &= "2".equals(text(doc.getAsJsonObject(), "fgAgree"));
        }
        detail.getAsJsonObject("consDetail").addProperty("statCons", agree ? "3" : allRefused ? "4" : "1");
        return null;
    }

    private Object cancelConsultation(Call call) throws ApiError {
        JsonObject detail = consultation(call).getAsJsonObject("detail");
        detail.getAsJsonObject("consDetail").addProperty("statCons", "2");
        JsonObject reason = new JsonObject();
        reason.addProperty("desAdt", call.param("desAdt"));
        detail.add("consRefuseReason", reason);
        return null;
    }

    /** A consultation the doctor applies for: pending (申请中) until its invited doctors answer, each noticed. */
    private Object applyConsultation(Call call) throws ApiError {
        JsonObject sent = call.body.getAsJsonObject(), doctor = call.account();
        JsonObject detail = pick(sent, "idPern", "nmPern", "sdSex", "nmSex", "idCert", "phonePern", "cdDiag", "nmDiag", "consDes", "dtmExp", "bod");
        detail.addProperty("ageOrBod", sent.has("bod") && sent.get("bod").getAsLong() > 0 ? String.valueOf(java.time.Period.between(
                java.time.Instant.ofEpochMilli(sent.get("bod").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).getYears()) : "");
        detail.addProperty("idDocReq", text(doctor, "yltBasicsId"));
        detail.addProperty("nmDocReq", text(doctor, "name"));
        detail.addProperty("titleDocReq", text(doctor, "title"));
        detail.addProperty("nmHosReq", text(doctor, "hospital"));
        detail.addProperty("nmDeptReq", text(doctor, "department"));
        detail.addProperty("avator", "");
        detail.addProperty("statCons", "1");
        JsonArray docs = new JsonArray();
        JsonObject consultation = new JsonObject();
        consultation.addProperty("idConsReq", store.newId());
        consultation.addProperty("dtmReq", now().substring(0, 16));
        for (JsonElement invited : sent.has("dHmtcConsDocs") ? sent.getAsJsonArray("dHmtcConsDocs") : new JsonArray()) {
            JsonObject doc = pick(invited.getAsJsonObject(), "idDocCons", "nmDocCons", "nmHosCons", "nmDeptCons");
            doc.addProperty("fgAgree", "0");
            docs.add(doc);
            JsonObject receiver = store.find("zlgDoctors", "yltBasicsId", text(doc, "idDocCons"));
            if (receiver != null) {
                JsonObject notice = OlderVersion.notice(store, text(receiver, "docid"), "consultation", text(consultation, "dtmReq"),
                        text(doctor, "name") + "邀请您参加患者" + text(detail, "nmPern") + "的远程会诊");
                notice.addProperty("isJump", 1);
                notice.addProperty("serviceid", text(consultation, "idConsReq"));
            }
        }
        JsonObject whole = new JsonObject();
        whole.addProperty("fgAgree", "0");
        whole.addProperty("consSum", "");
        whole.add("consAppendix", new JsonArray());
        whole.add("consSumAppendix", new JsonArray());
        JsonObject cost = new JsonObject();
        cost.addProperty("cost", "0");
        cost.addProperty("state", "未支付");
        whole.add("consCost", cost);
        whole.add("consDetail", detail);
        whole.add("consDocs", docs);
        consultation.add("detail", whole);
        store.rows("zlgConsultations").add(0, consultation);
        return 1;
    }

    private JsonObject consultation(Call call) throws ApiError {
        return find("zlgConsultations", "idConsReq", call.required("idConsReq"));
    }

    private static JsonObject invited(JsonObject consultation, String doctor) {
        for (JsonElement doc : consultation.getAsJsonObject("detail").getAsJsonArray("consDocs")) {
            if (doctor.equals(text(doc.getAsJsonObject(), "idDocCons"))) {
                return doc.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- the notices of referrals and consultations

    private void notices(Call call, JsonObject answer, String kind) throws ApiError {
        String me = me(call);
        answer.add("success", list(store.where("zlgServiceNotices", n -> me.equals(text(n, "doctor")) && kind.equals(text(n, "kind")))));
    }

    private void openNotice(Call call, JsonObject answer) throws ApiError {
        JsonObject notice = find("zlgServiceNotices", "id", call.required("id"));
        if (!me(call).equals(text(notice, "doctor"))) {
            throw new ApiError(UNKNOWN, "记录不存在");
        }
        notice.addProperty("isOpen", 1);
    }

    // ---- job 16: two-way referral

    private Object referrals(Call call, String role) throws ApiError {
        String doctor = call.required("idDocRec");
        return page(call, store.where("zlgReferrals", r -> doctor.equals(text(r, role))), "pageNumber");
    }

    /**
     * The receiving doctor accepts (fgStatus 2, with the date, period and place) or refuses (3, with
     * the reason) a pending referral; the sending doctor cancels it (4). Answers 1 when done.
     */
    private Object confirmReferral(Call call) throws ApiError {
        JsonObject sent = call.body.getAsJsonObject();
        JsonObject referral = find("zlgReferrals", "idReferRec", text(sent, "idReferRec"));
        String status = text(sent, "fgStatus"), me = yltBasicsId(call);
        boolean receiving = me.equals(text(referral, "idDocRec"));
        if (!"1".equals(text(referral, "fgStatus")) || (receiving ? !status.equals("2") && !status.equals("3") : !status.equals("4") || !me.equals(text(referral, "idDocReq")))) {
            return 0;
        }
        if (status.equals("3") && text(sent, "sdAdtFail").isEmpty()) {
            throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: sdAdtFail");
        }
        for (String field : new String[]{"fgStatus", "dtRecInto", "periodRecInto", "periodDtRecInto", "addrVisits", "sdAdtFail", "nmAdtFail", "desAdt"}) {
            if (sent.has(field)) {
                referral.add(field, sent.get(field));
            }
        }
        referral.addProperty("dtmEdt", System.currentTimeMillis());
        return 1;
    }

    /**
     * A referral the doctor sends (or sends again, changed, after a refusal or cancellation): kept as
     * pending, with its days as times, and noticed to the receiving doctor. Answers 1 when done.
     */
    private Object applyReferral(Call call, boolean change) throws ApiError {
        JsonObject sent = call.body.getAsJsonObject(), doctor = call.account();
        JsonObject referral = change ? find("zlgReferrals", "idReferRec", text(sent, "idReferRec")) : new JsonObject();
        if (change && !text(doctor, "yltBasicsId").equals(text(referral, "idDocReq"))) {
            return 0;
        }
        for (String field : sent.keySet()) {
            JsonElement value = sent.get(field);
            if (value.isJsonNull() || field.equals("idReferRec")) {
                continue;
            }
            String text = value.getAsString();
            if (field.equals("mediAtta")) {
                // The pictures come back as address=uuid, the uuid after the first "=".
                StringBuilder pictures = new StringBuilder();
                for (String uuid : text.split(",")) {
                    pictures.append(pictures.length() == 0 ? "" : ",").append(server.baseUrl()).append("basedata/file/download?uuid=").append(uuid.trim());
                }
                referral.addProperty("pictures", pictures.toString());
            }
            if (field.startsWith("dt") || field.equals("bod")) {
                if (!text.matches("\\d{4}-?\\d{2}-?\\d{2}")) {
                    continue;
                }
                referral.addProperty(field, LocalDate.parse(text.replace("-", ""), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            } else {
                referral.add(field, value);
            }
        }
        for (String refusal : new String[]{"sdAdtFail", "nmAdtFail", "desAdt"}) {
            referral.remove(refusal);
        }
        referral.addProperty("fgStatus", "1");
        if (!change) {
            referral.addProperty("idReferRec", Long.parseLong(store.newId()));
            referral.addProperty("idDocReq", text(doctor, "yltBasicsId"));
            referral.addProperty("nmDocReq", text(doctor, "name"));
            referral.addProperty("titleDocReq", text(doctor, "title"));
            referral.addProperty("nmHosReq", text(doctor, "hospital"));
            referral.addProperty("nmDeptReq", text(doctor, "department"));
            referral.addProperty("dtmReq", System.currentTimeMillis());
            store.rows("zlgReferrals").add(0, referral);
        }
        JsonObject receiver = store.find("zlgDoctors", "yltBasicsId", text(referral, "idDocRec"));
        if (receiver != null) {
            JsonObject notice = OlderVersion.notice(store, text(receiver, "docid"), "referral", now().substring(0, 16),
                    text(referral, "nmDocReq") + "向您转诊患者" + text(referral, "nmPern") + "，请及时处理");
            notice.addProperty("isJump", 1);
            notice.addProperty("serviceid", text(referral, "idReferRec"));
            notice.addProperty("referRecDocid", text(referral, "idDocReq"));
        }
        return 1;
    }

    /** A referral's picture (the part upFile): kept, answered by its uuid. */
    private Object upload(Call call) throws ApiError {
        byte[] file = call.files.get("upFile");
        if (file == null) {
            throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: upFile");
        }
        String uuid = java.util.UUID.randomUUID().toString().replace("-", "");
        files.put(uuid, file);
        return uuid;
    }

    /** The diagnoses whose name or pinyin initials hold the key typed, as {cd, nm}. */
    private Object diagnoses(Call call) throws ApiError {
        String key = call.required("diagKey");
        JsonArray found = new JsonArray();
        for (JsonObject icd : store.where("zlgIcd", d -> text(d, "na").contains(key) || text(d, "py").contains(key.toUpperCase(Locale.ROOT)))) {
            JsonObject row = new JsonObject();
            row.addProperty("cd", text(icd, "cd"));
            row.addProperty("nm", text(icd, "na"));
            found.add(row);
        }
        return found;
    }

    /** The certified doctors whose name, hospital, department or speciality holds the words typed. */
    private Object searchDoctors(Call call) throws ApiError {
        String key = call.required("nmDoctor");
        JsonArray found = new JsonArray();
        for (JsonObject doctor : store.where("zlgDoctors", d -> "2".equals(text(d, "idStatus")) && (text(d, "name") + text(d, "hospital")
                + text(d, "department") + text(d, "department2") + text(d, "major")).contains(key))) {
            JsonObject row = pick(doctor, "title", "hospital", "department", "major", "descs");
            row.addProperty("department2", text(doctor, doctor.has("department2") ? "department2" : "department"));
            row.addProperty("idDoctor", text(doctor, "yltBasicsId"));
            row.addProperty("docId", text(doctor, "docid"));
            row.addProperty("nmDoctor", text(doctor, "name"));
            found.add(row);
        }
        return found;
    }

    // ---- job 17: the older reservation referral

    private void reservations(Call call, JsonObject answer) throws ApiError {
        String me = me(call);
        answer.add("success", list(store.where("zlgReservations", r -> me.equals(text(r, "doctor")))));
    }

    /** A new reservation: kept as pending (待处理) until the centre reviews it. */
    private void reserve(Call call, JsonObject answer) throws ApiError {
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("doctor", me(call));
        row.addProperty("name", decode(call.required("name")));
        row.addProperty("gender", Integer.parseInt(call.required("gender")));
        row.addProperty("age", call.param("age"));
        row.addProperty("cellphone", call.required("cellphone"));
        row.addProperty("idcard", call.param("idcard"));
        row.addProperty("state", "待处理");
        row.addProperty("create_time", now());
        row.addProperty("docname", decode(call.param("submitDocname")));
        JsonObject record = new JsonObject();
        record.addProperty("medicaldesc", decode(call.param("medicaldesc")));
        record.addProperty("examine", call.param("examine"));
        row.add("medicalRecord", record);
        store.rows("zlgReservations").add(0, row);
        JsonObject success = new JsonObject();
        success.addProperty("id", Integer.parseInt(text(row, "id")));
        answer.add("success", success);
    }

    // ---- job 18: follow-up plans and tasks

    /** Sends the chosen plans to the chosen patients: one reminder per patient and plan. */
    private void setReminds(Call call, JsonObject answer) throws ApiError {
        JsonArray plans = JsonParser.parseString(call.required("json")).getAsJsonObject().getAsJsonArray("followupRemind");
        for (String user : call.required("userids").split(",")) {
            // the screen sends the patients' user2ids; a patient's plans are listed by his uuid
            JsonObject patient = store.find("zlgPatients", "user2id", user);
            for (JsonElement plan : plans) {
                JsonObject remind = plan.getAsJsonObject().deepCopy();
                JsonObject template = store.find("zlgFollowupTemplates", "type", text(remind, "type"));
                remind.addProperty("id", Integer.parseInt(store.newId()));
                remind.addProperty("userid", patient == null ? user : text(patient, "uuid"));
                remind.addProperty("doctor", me(call));
                remind.addProperty("title", template == null ? "" : text(template, "title"));
                period(remind, text(remind, "rtype"));
                store.rows("zlgFollowupReminds").add(remind);
            }
        }
    }

    /** Sets a reminder's period (days) with the label the screens show for it. */
    private static void period(JsonObject remind, String days) {
        String[] labels = {"7", "一周", "15", "半月", "30", "一月", "90", "三月", "180", "半年", "365", "一年"};
        remind.addProperty("rtype", days);
        for (int i = 0; i < labels.length; i += 2) if (labels[i].equals(days)) remind.addProperty("rtypeStr", labels[i + 1]);
    }

    /** The doctor's reminders that pass the test. */
    private List<JsonObject> reminds(Call call, java.util.function.Predicate<JsonObject> test) throws ApiError {
        String me = me(call);
        return store.where("zlgFollowupReminds", r -> me.equals(text(r, "doctor")) && test.test(r));
    }

    /** The doctor's reminder of the id sent. */
    private JsonObject remind(Call call) throws ApiError {
        String id = call.required("id");
        List<JsonObject> found = reminds(call, r -> id.equals(text(r, "id")));
        if (found.isEmpty()) {
            throw new ApiError(UNKNOWN, "记录不存在");
        }
        return found.get(0);
    }

    /** The doctor's tasks planned for the day shown (yyyy-MM-dd), with the counts of the header. */
    private Object tasks(Call call) throws ApiError {
        String doctor = call.required("idDoctorAccount"), day = call.param("showDate");
        List<JsonObject> mine = store.where("zlgFollowupTasks", t -> doctor.equals(text(t, "doctor")));
        JsonObject page = page(call, store.where("zlgFollowupTasks", t -> doctor.equals(text(t, "doctor"))
                && text(t, "dtmVisitPlan").startsWith(day == null ? today() : day)), "pageNumber");
        page.addProperty("taskCount", mine.stream().filter(t -> !leftOver(t)).count());
        page.addProperty("leftOverTaskCount", mine.stream().filter(ZlgWorkEndpoints::leftOver).count());
        return page;
    }

    private Object taskDays(Call call) throws ApiError {
        String month = call.required("monthlyDate");
        JsonArray days = new JsonArray();
        for (JsonObject t : store.rows("zlgFollowupTasks")) {
            String day = text(t, "dtmVisitPlan").substring(0, 10);
            if (day.startsWith(month.substring(0, 7)) && !days.contains(new com.google.gson.JsonPrimitive(day))) {
                days.add(day);
            }
        }
        return days;
    }

    private Object leftOverTasks(Call call) throws ApiError {
        String doctor = call.required("idDoctorAccount");
        return page(call, store.where("zlgFollowupTasks", t -> doctor.equals(text(t, "doctor")) && leftOver(t)), "pageNumber");
    }

    /** A task not done (status 1 or 2) whose planned day has passed. */
    private static boolean leftOver(JsonObject task) {
        return text(task, "dtmVisitPlan").substring(0, 10).compareTo(today()) < 0
                && ("1".equals(text(task, "fgStatTask")) || "2".equals(text(task, "fgStatTask")));
    }

    // ---- job 19: follow-up form messages

    /** The patients whose uploaded forms wait for this doctor's review, in the three sections. */
    private void formPatients(Call call, JsonObject answer) throws ApiError {
        String me = me(call);
        JsonObject success = new JsonObject();
        // A team's leader (PI) hands the unassigned patients on to the doctors below him.
        success.addProperty("piSendButton", store.find("zlgTeams", "idPi", me) == null ? 0 : 1);
        for (String section : new String[]{"alldata", "selfdata", "newdata"}) {
            JsonArray patients = new JsonArray();
            for (JsonObject p : store.where("zlgFollowupPatients", p -> me.equals(text(p, "doctor")) && section.equals(text(p, "section")))) {
                patients.add(pick(p, "uuid", "name", "again", "bindTime"));
            }
            success.add(section, patients);
        }
        answer.add("success", success);
    }

    /** A patient's forms of a year not yet reviewed. */
    private void forms(Call call, JsonObject answer) throws ApiError {
        String uuid = call.required("uuid"), year = call.param("year");
        JsonArray result = new JsonArray();
        for (JsonObject form : store.where("zlgFollowupForms", f -> uuid.equals(text(f, "uuid"))
                && (year == null || year.equals(text(f, "year"))) && text(f, "type").equals(call.param("type")))) {
            result.add(form);
        }
        JsonObject success = new JsonObject();
        success.add("result", result);
        answer.add("success", success);
    }

    /** Opening a month's forms to review (type 1) locks them to this doctor; coming back (0) lets them go. */
    private void lockForms(Call call, JsonObject answer) throws ApiError {
        String me = me(call);
        for (JsonObject form : monthForms(call, call.required("months"))) {
            String holder = text(form, "lockedBy");
            if ("1".equals(call.param("type")) && !holder.isEmpty() && !holder.equals(me)) {
                throw new ApiError("1010", "该随访表正在被其他医生审核");
            }
            if ("1".equals(call.param("type"))) {
                form.addProperty("lockedBy", me);
            } else {
                form.remove("lockedBy");
            }
        }
    }

    /**
     * The doctor's patients with follow-up tasks not done (fgStatTask 1 or 2), one row each with
     * the count of those tasks; bound (create_time) in the month of the contract.
     */
    private JsonArray unfinished(Call call) throws ApiError {
        String doctor = yltBasicsId(call);
        java.util.Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (JsonObject task : store.where("zlgFollowupTasks", t -> doctor.equals(text(t, "doctor"))
                && ("1".equals(text(t, "fgStatTask")) || "2".equals(text(t, "fgStatTask"))))) {
            JsonObject row = rows.get(text(task, "idPatientAccount"));
            if (row == null) {
                JsonObject p = store.find("zlgPatients", "yltBasicsId", text(task, "idPatientAccount"));
                row = p == null ? new JsonObject() : pick(p, "uuid", "cellphone", "user2id");
                row.addProperty("uuid", p == null ? text(task, "idPatientAccount") : text(p, "uuid"));
                row.add("realname", task.get("patientName"));
                row.add("gender", task.get("sex"));
                row.add("age", task.get("age"));
                row.addProperty("create_time", text(task, "contractTime").substring(0, 7));
                row.addProperty("followup", "0");
                rows.put(text(task, "idPatientAccount"), row);
            }
            row.addProperty("followup", String.valueOf(Integer.parseInt(text(row, "followup")) + 1));
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return list;
    }

    /** A patient's forms of a year and type, by their month's first day, with their review status (1 waiting, 2 reviewed). */
    private void formMonths(Call call, JsonObject answer) throws ApiError {
        String uuid = call.required("uuid"), year = call.required("year"), type = call.required("type");
        JsonArray months = new JsonArray();
        for (JsonObject form : store.where("zlgFollowupForms", f -> uuid.equals(text(f, "uuid"))
                && year.equals(text(f, "year")) && type.equals(text(f, "type")))) {
            JsonObject month = new JsonObject();
            month.add("month", form.get("date"));
            month.add("showStatus", form.get("showStatus"));
            months.add(month);
        }
        answer.add("success", months);
    }

    /** The doctor has asked the patient to upload his follow-up: kept in zlgFollowupContacts. */
    private void contact(Call call, JsonObject answer) throws ApiError {
        JsonObject contact = new JsonObject();
        contact.addProperty("uuid", call.required("uuid"));
        contact.addProperty("doctor", me(call));
        contact.addProperty("time", now());
        store.rows("zlgFollowupContacts").add(contact);
    }

    /**
     * The doctors below the leader: the other members of the teams he leads and of the teams below
     * those, with the patients handed to each. Their ids go out as numbers: z1002 as 1002.
     */
    private void lowerDoctors(Call call, JsonObject answer) throws ApiError {
        String me = me(call);
        List<String> teams = new java.util.ArrayList<>();
        store.where("zlgTeams", t -> me.equals(text(t, "idPi"))).forEach(t -> teams.add(text(t, "idGroup")));
        store.where("zlgTeams", t -> teams.contains(text(t, "parent"))).forEach(t -> teams.add(text(t, "idGroup")));
        JsonArray doctors = new JsonArray();
        for (JsonObject m : store.where("zlgTeamMembers", m -> teams.contains(text(m, "idGroup")) && !me.equals(text(m, "idDoctor")))) {
            JsonObject doctor = new JsonObject();
            doctor.addProperty("id", Integer.parseInt(text(m, "idDoctor").replaceAll("\\D", "")));
            doctor.add("name", m.get("nmDoctor"));
            doctor.add("avator", m.get("imgDoctor"));
            doctor.addProperty("sendCount", store.where("zlgFollowupPatients", p -> text(m, "idDoctor").equals(text(p, "doctor"))).size());
            doctors.add(doctor);
        }
        JsonObject success = new JsonObject();
        success.add("doclist", doctors);
        answer.add("success", success);
    }

    /** The leader hands his unassigned patients (uuids) to the doctor below (docid 1002 is z1002): theirs now, newly assigned. */
    private void assign(Call call, JsonObject answer) throws ApiError {
        String me = me(call), doctor = "z" + call.required("docid");
        for (String uuid : call.required("uuids").split(",")) {
            for (JsonObject p : store.where("zlgFollowupPatients", p -> uuid.equals(text(p, "uuid")) && me.equals(text(p, "doctor")) && "alldata".equals(text(p, "section")))) {
                p.addProperty("doctor", doctor);
                p.addProperty("section", "selfdata");
            }
        }
    }

    /** A patient's forms of a month given as yyyy-M(M), of the form type sent when there is one. */
    private List<JsonObject> monthForms(Call call, String yearMonth) throws ApiError {
        String uuid = call.required("uuid");
        String[] parts = yearMonth.split("-");
        return store.where("zlgFollowupForms", f -> uuid.equals(text(f, "uuid")) && parts[0].equals(text(f, "year"))
                && Integer.parseInt(parts[1]) == Integer.parseInt(text(f, "month")));
    }

    // ---- helpers

    /** The logged-in doctor's docid. */
    private static String me(Call call) throws ApiError {
        return text(call.account(), "docid");
    }

    /** The logged-in doctor's yltBasicsId, by which referrals and consultations name doctors. */
    private static String yltBasicsId(Call call) throws ApiError {
        return text(call.account(), "yltBasicsId");
    }

    private JsonObject find(String table, String field, String value) throws ApiError {
        JsonObject row = store.find(table, field, value);
        if (row == null) {
            throw new ApiError(UNKNOWN, "记录不存在");
        }
        return row;
    }

    /** The id at the end of an address served by its folder's route. */
    private static String last(Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }

    /** A page of rows: {rows, total, pageNumber, pageSize}. */
    private static JsonObject page(Call call, Iterable<? extends JsonElement> all, String pageParam) {
        JsonArray rows = new JsonArray();
        all.forEach(rows::add);
        int number = Math.max(1, Integer.parseInt(or(call.param(pageParam), "1")));
        int size = Math.max(1, Integer.parseInt(or(call.param("pageSize"), "20")));
        JsonArray shown = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) {
            shown.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("rows", shown);
        page.addProperty("total", rows.size());
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        return page;
    }

    /** The older list form: {data, next_url}, all on one page. */
    private static JsonObject list(List<JsonObject> rows) {
        JsonObject success = new JsonObject();
        success.add("data", array(rows));
        success.addProperty("next_url", "");
        return success;
    }

    /** The older version URL-encodes some form fields itself. */
    private static String decode(String value) {
        return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
