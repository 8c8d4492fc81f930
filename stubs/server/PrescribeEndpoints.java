// Stand-in server, prescribing part: the doctor's services and their opening, the internet-hospital filing, the
// e-prescription of a consultation with its diagnoses and drugs, the disease search, the rational-use check of
// the dosages sent and the signature with the e-prescription image, the consultation's medical record and advice, the doctor's text templates.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part (the shared ones are listed in StandInServer):
 * <pre>
 * 0219000029  您尚未开通处方服务 (a prescription asked for by a doctor whose "prescribe" service is not open)
 * 0219000030  该服务设置已被修改，请刷新后重试 (an opening sent with an old version)
 * 0219000031  价格不在指导价格范围内
 * 0219000032  处方不存在 / 处方已签名，不能修改
 * 0219000033  该处方已有审核中的备案 (a filing sent while one is in review)
 * 0219000034  签名信息不符 (a sign callback whose uniqueId the check did not hand out)
 * </pre>
 * Tables: seeded "prescribeServiceCatalog" (the services a doctor can open, a priced-by-spec one with its "specs"),
 * "prescribeChannels" (the channels a doctor, by idEmp, is tied to), "prescribeOpenServices"
 * ({idAccount, idSvs, idService, fgShelfStatus, valueLim (the doctor's price), verNo, specs (each spec's
 * fgActive, priceSvset and svsChannelList of the doctor)}), "prescribeFilings" ({idAccount,
 * cdProcess, fgAdt, content}), "prescribeDiseases", "prescribeMemos" (public ones without idAccount); read: the patient part's "consultations" and
 * "patients", the shared "drugs" (with their dosage limits) and "dictionary" (frequencies by cdPar);
 * kept: "prescriptions", "prescribeRecords" (a consultation's medical record and advice).
 * The rational-use check judges each drug sent: a single dose over its maximum or a day's dose (single
 * dose times the frequency) over its daily maximum is level 1, more than 7 days without a reason and two
 * drugs of one class are level 2. A prescription with problems is signed only with the doctor's reason.
 */
class PrescribeEndpoints {

    static final String NOT_OPEN = "0219000029";
    static final String OLD_VERSION = "0219000030";
    static final String PRICE_RANGE = "0219000031";
    static final String NO_PRESCRIPTION = "0219000032";
    static final String FILING_IN_REVIEW = "0219000033";
    static final String SIGN_MISMATCH = "0219000034";

    private final StandInServer server;

    PrescribeEndpoints(StandInServer server) {
        this.server = server;
        server.route("GET", "business/srvpkg/svs/my/list", this::services);
        server.route("GET", "business/srvpkg/svs/my/open/detail", this::serviceDetail);
        server.route("POST", "business/srvpkg/svs/my/open/create", this::openService);
        server.route("GET", "business/srvpkg/svs/my/v3/detail", this::specDetail);
        server.route("POST", "business/srvpkg/svs/my/v3/addMySvsV3", this::saveSpecs);
        server.route("GET", "business/empmanage/doctor/associatedChannel/list", this::channels);
        server.route("GET", "business/certificate/common/audit/detail", this::filingDetail);
        server.route("POST", "business/certificate/manage/audit/req/12/create", this::file);
        server.route("GET", "business/phrmed/med/pres/detail", this::prescriptionDetail);
        server.route("POST", "business/phrmed/med/diag/create", this::addDiagnose);
        server.route("POST", "business/phrmed/med/diag/update", this::updateDiagnose);
        server.route("GET", "business/phrmed/med/diag/delete", this::deleteDiagnose);
        server.route("GET", "basedata/dictionary/disease/list", call -> page(call, "prescribeDiseases", "nmDisease"));
        server.route("POST", "business/phrmed/ord/pres/create", this::addOrder);
        server.route("POST", "business/phrmed/ord/pres/update", this::updateOrder);
        server.route("GET", "business/phrmed/ord/pres/delete", this::deleteOrder);
        server.route("POST", "business/phrmed/ord/pres/sign/rationalUse/create", this::check);
        server.route("POST", "business/phrmed/ord/pres/sign/rationalUse/callback/create", this::signed);
        server.route("GET", "business/phrmed/person/new/edition/med/mroup/detail/", this::recordDetail);
        server.route("POST", "business/phrmed/med/mroup/create", this::saveRecord);
        // The older record screens: the same record, its diagnoses kept on it.
        server.route("GET", "business/phrmed/person/med/mroup/detail", this::recordDetail);
        server.route("POST", "business/phrmed/person/med/mroup/create", this::saveRecord);
        server.route("GET", "business/phrmed/pat/med/pres/list", this::signedPrescriptions);
        server.route("GET", "business/phrmed/pres/image/", this::prescriptionImage);
        server.route("GET", "business/base/param/memo/query", call -> memoGroups(memos(call)));
        server.route("GET", "business/base/param/memo/page", this::memoPage);
        server.route("POST", "business/base/param/memo/save", this::saveMemo);
        server.route("POST", "business/base/param/memo/update", this::updateMemo);
        server.route("GET", "business/base/param/memo/delete", call -> server.store.rows("prescribeMemos").remove(memo(call, false)) ? 1 : 0);
        server.route("GET", "business/base/param/memo/updateCount", call -> {
            JsonObject memo = memo(call, true);
            memo.addProperty("usageCount", memo.get("usageCount").getAsInt() + 1);
            return 1;
        });
    }

    // ---- services and their opening

    private JsonObject opened(String idAccount, String idSvs) {
        for (JsonObject row : server.store.rows("prescribeOpenServices")) {
            if (idAccount.equals(str(row, "idAccount")) && idSvs.equals(str(row, "idSvs"))) return row;
        }
        return null;
    }

    private Object services(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        JsonArray list = new JsonArray();
        for (JsonObject svs : server.store.rows("prescribeServiceCatalog")) {
            JsonObject item = svs.deepCopy();
            JsonObject open = opened(idAccount, str(svs, "idSvs"));
            item.addProperty("idService", open == null ? null : str(open, "idService"));
            item.addProperty("fgShelfStatus", open == null ? "0" : str(open, "fgShelfStatus"));
            list.add(item);
        }
        return list;
    }

    private Object serviceDetail(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        JsonObject svs = server.store.find("prescribeServiceCatalog", "idSvs", call.required("idSvs"));
        if (svs == null) throw new ApiError(StandInServer.BAD_PARAM, "服务不存在");
        JsonObject open = opened(idAccount, str(svs, "idSvs"));
        JsonObject price = svs.getAsJsonObject("price").deepCopy();
        // The doctor's own price of a service whose price may be set (valueLim), else the service's price.
        if (open != null && open.has("valueLim")) price.add("valueLim", open.get("valueLim"));
        JsonObject detail = new JsonObject();
        detail.addProperty("cdSvs", str(svs, "cdSvs"));
        detail.addProperty("idSvs", str(svs, "idSvs"));
        detail.addProperty("idService", open == null ? null : str(open, "idService"));
        detail.addProperty("fgShelfStatus", open == null ? "0" : str(open, "fgShelfStatus"));
        detail.addProperty("verNo", open == null ? 0 : open.get("verNo").getAsInt());
        detail.addProperty("fgChangePrice", 1);
        detail.addProperty("fgLimPrice", 1);
        detail.add("dhmtcSvsPriceInfoVO", price);
        return detail;
    }

    /** Opens or closes a service at the version last read; a priced service keeps a price within the guide. */
    private Object openService(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        JsonObject svs = server.store.find("prescribeServiceCatalog", "idSvs", call.required("idSvs"));
        if (svs == null) throw new ApiError(StandInServer.BAD_PARAM, "服务不存在");
        JsonObject open = opened(idAccount, str(svs, "idSvs"));
        int verNo = call.param("verNo") == null ? 0 : Integer.parseInt(call.param("verNo"));
        if (verNo != (open == null ? 0 : open.get("verNo").getAsInt())) {
            throw new ApiError(OLD_VERSION, "该服务设置已被修改，请刷新后重试");
        }
        JsonElement price = body(call).get("dhmtcSvsPriceInfoVO");
        JsonElement lim = "1".equals(call.param("fgLimPrice")) && price != null && price.isJsonObject()
                ? price.getAsJsonObject().get("valueLim") : null;
        JsonObject guide = svs.getAsJsonObject("price");
        if (lim != null && !lim.isJsonNull() && (lim.getAsDouble() < guide.get("priceIdeaFloor").getAsDouble()
                || lim.getAsDouble() > guide.get("priceIdeaUp").getAsDouble())) {
            throw new ApiError(PRICE_RANGE, "价格不在指导价格范围内");
        }
        if (open == null) {
            open = new JsonObject();
            open.addProperty("idAccount", idAccount);
            open.addProperty("idSvs", str(svs, "idSvs"));
            open.addProperty("idService", server.store.newId());
            server.store.rows("prescribeOpenServices").add(open);
        }
        open.addProperty("fgShelfStatus", "1".equals(call.param("fgShelfStatus")) ? "1" : "0");
        if (lim != null && !lim.isJsonNull()) open.add("valueLim", lim);
        open.addProperty("verNo", verNo + 1);
        return 1;
    }

    // ---- a service priced per spec and per channel

    private static JsonObject spec(JsonArray specs, String idSvsetSpec) {
        if (specs != null) {
            for (JsonElement e : specs) {
                if (e.getAsJsonObject().get("idSvsetSpec").getAsString().equals(idSvsetSpec)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The service's specs with the prices and channels the doctor saved; a spec never saved is off and unpriced. */
    private Object specDetail(Call call) throws ApiError {
        JsonObject svs = server.store.find("prescribeServiceCatalog", "idSvs", call.required("idSvs"));
        if (svs == null || !svs.has("specs")) return null;
        JsonObject open = opened(str(call.account(), "idAccount"), str(svs, "idSvs"));
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"idSvs", "cdSvs", "nmSvs", "des"}) detail.add(field, svs.get(field));
        detail.addProperty("idService", open == null ? null : str(open, "idService"));
        detail.addProperty("fgShelfStatus", open == null ? "0" : str(open, "fgShelfStatus"));
        JsonArray list = new JsonArray();
        for (JsonElement e : svs.getAsJsonArray("specs")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject saved = spec(open == null ? null : open.getAsJsonArray("specs"), str(item, "idSvsetSpec"));
            item.add("dhmtcSvSetVOList", item.remove("sets"));
            item.addProperty("idSvs", str(svs, "idSvs"));
            item.addProperty("nmSvs", str(svs, "nmSvs"));
            item.addProperty("fgActive", saved == null ? "0" : str(saved, "fgActive"));
            item.addProperty("priceSvset", saved == null ? null : str(saved, "priceSvset"));
            item.add("svsChannelList", saved == null ? new JsonArray() : saved.get("svsChannelList"));
            list.add(item);
        }
        detail.add("svsSpecList", list);
        return detail;
    }

    /** Keeps each spec's price, channel prices and switch; every price stays within the spec's guide. */
    private Object saveSpecs(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        JsonObject req = body(call);
        JsonObject svs = server.store.find("prescribeServiceCatalog", "idSvs", call.required("idSvs"));
        if (svs == null || !svs.has("specs")) throw new ApiError(StandInServer.BAD_PARAM, "服务不存在");
        JsonArray specs = new JsonArray();
        boolean anyOpen = false;
        for (JsonElement e : req.getAsJsonArray("svsSpecList")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject guide = spec(svs.getAsJsonArray("specs"), str(sent, "idSvsetSpec"));
            if (guide == null) throw new ApiError(StandInServer.BAD_PARAM, "规格不存在");
            List<String> prices = new ArrayList<>();
            prices.add(str(sent, "priceSvset"));
            JsonArray channels = sent.has("svsChannelList") ? sent.getAsJsonArray("svsChannelList") : new JsonArray();
            for (JsonElement c : channels) prices.add(str(c.getAsJsonObject(), "priceChanel"));
            for (String price : prices) {
                if (price == null) continue;
                double value;
                try {
                    value = Double.parseDouble(price);
                } catch (NumberFormatException ex) {
                    value = -1;
                }
                if (value < guide.get("priceIdeaFloor").getAsDouble() || value > guide.get("priceIdeaUp").getAsDouble()) {
                    throw new ApiError(PRICE_RANGE, "价格不在指导价格范围内");
                }
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("idSvsetSpec", str(sent, "idSvsetSpec"));
            kept.addProperty("fgActive", "1".equals(str(sent, "fgActive")) ? "1" : "0");
            kept.addProperty("priceSvset", str(sent, "priceSvset"));
            kept.add("svsChannelList", channels);
            anyOpen |= "1".equals(str(kept, "fgActive"));
            specs.add(kept);
        }
        JsonObject open = opened(idAccount, str(svs, "idSvs"));
        if (open == null) {
            open = new JsonObject();
            open.addProperty("idAccount", idAccount);
            open.addProperty("idSvs", str(svs, "idSvs"));
            open.addProperty("idService", server.store.newId());
            open.addProperty("verNo", 0);
            server.store.rows("prescribeOpenServices").add(open);
        }
        open.add("specs", specs);
        open.addProperty("fgShelfStatus", anyOpen ? "1" : "0");
        open.addProperty("verNo", open.get("verNo").getAsInt() + 1);
        return 1;
    }

    /** The channels the doctor is tied to. */
    private Object channels(Call call) throws ApiError {
        String idEmp = call.required("idEmp");
        JsonArray list = new JsonArray();
        for (JsonObject row : server.store.rows("prescribeChannels")) {
            if (idEmp.equals(str(row, "idEmp"))) {
                JsonObject channel = row.deepCopy();
                channel.remove("idEmp");
                list.add(channel);
            }
        }
        return list;
    }

    // ---- the internet-hospital / e-signature filing

    private JsonObject filing(String idAccount, String cdProcess) {
        for (JsonObject row : server.store.rows("prescribeFilings")) {
            if (idAccount.equals(str(row, "idAccount")) && cdProcess.equals(str(row, "cdProcess"))) return row;
        }
        return null;
    }

    /** The filing of the process: fgAdt 0 when none was sent, 1 in review, 9 refused, 12 approved. */
    private Object filingDetail(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        String cdProcess = call.required("cdProcess");
        JsonObject row = filing(idAccount, cdProcess);
        JsonObject detail = new JsonObject();
        detail.addProperty("cdProcess", cdProcess);
        detail.addProperty("fgAdt", row == null ? 0 : row.get("fgAdt").getAsInt());
        if (row != null) {
            detail.addProperty("idReqAudit", str(row, "idReqAudit"));
            detail.addProperty("verNo", row.get("verNo").getAsInt());
            detail.add("contentReqObj", row.get("content"));
        }
        return detail;
    }

    /** Sends the filing for review; a refused one is sent again in its place. */
    private Object file(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        JsonObject req = body(call);
        String cdProcess = call.required("cdProcess");
        if (!req.has("auditInfo") || req.getAsJsonArray("auditInfo").size() == 0) {
            throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: auditInfo");
        }
        JsonObject row = filing(idAccount, cdProcess);
        if (row != null && row.get("fgAdt").getAsInt() == 1) {
            throw new ApiError(FILING_IN_REVIEW, "该处方已有审核中的备案");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("idAccount", idAccount);
            row.addProperty("cdProcess", cdProcess);
            row.addProperty("idReqAudit", server.store.newId());
            row.addProperty("verNo", 0);
            server.store.rows("prescribeFilings").add(row);
        }
        JsonObject content = row.has("content") ? row.getAsJsonObject("content") : new JsonObject();
        JsonArray audits = new JsonArray();
        Set<String> sent = new HashSet<>();
        for (JsonElement e : req.getAsJsonArray("auditInfo")) {
            audits.add(e);
            sent.add(str(e.getAsJsonObject(), "sdCerttp"));
        }
        // Items that passed before and were not sent again stay as they were.
        if (content.has("auditInfo")) {
            for (JsonElement e : content.getAsJsonArray("auditInfo")) {
                if (!sent.contains(str(e.getAsJsonObject(), "sdCerttp"))) audits.add(e);
            }
        }
        content.add("auditInfo", audits);
        content.addProperty("idSvs", call.param("idSvs"));
        content.addProperty("fgSign", 1);
        row.add("content", content);
        row.addProperty("fgAdt", 1);
        row.addProperty("verNo", row.get("verNo").getAsInt() + 1);
        JsonObject recordVo = new JsonObject();
        recordVo.addProperty("errorCode", 0);
        return recordVo;
    }

    // ---- the prescription of a consultation

    private boolean prescribingOpen(String idAccount) {
        for (JsonObject svs : server.store.rows("prescribeServiceCatalog")) {
            if ("prescribe".equals(str(svs, "cdSvs"))) {
                JsonObject open = opened(idAccount, str(svs, "idSvs"));
                return open != null && "1".equals(str(open, "fgShelfStatus"));
            }
        }
        return false;
    }

    /** The consultation's prescription that is not signed yet, made when there is none. */
    private Object prescriptionDetail(Call call) throws ApiError {
        JsonObject account = call.account();
        String idPerform = call.required("idPerform");
        JsonObject detail = new JsonObject();
        if (!prescribingOpen(str(account, "idAccount"))) {
            detail.addProperty("errorCode", NOT_OPEN);
            detail.addProperty("errorMsg", "您尚未开通处方服务，请先开通");
            return detail;
        }
        JsonObject consultation = server.store.find("consultations", "idPerform", idPerform);
        JsonObject patient = consultation == null ? null : server.store.find("patients", "idPern", str(consultation, "idPern"));
        if (patient == null) throw new ApiError(StandInServer.BAD_PARAM, "问诊不存在");
        JsonObject pres = null;
        for (JsonObject row : server.store.rows("prescriptions")) {
            if (idPerform.equals(str(row, "idPerform")) && !"2".equals(str(row, "sdStatusPres"))) pres = row;
        }
        if (call.param("idMedpres") != null) pres = server.store.find("prescriptions", "idMedpres", call.param("idMedpres"));
        if (pres == null) {
            pres = new JsonObject();
            pres.addProperty("idPerform", idPerform);
            pres.addProperty("idAccount", str(account, "idAccount"));
            pres.addProperty("idMedpres", server.store.newId());
            pres.addProperty("idMedService", server.store.newId());
            pres.addProperty("presNo", "CF" + pres.get("idMedpres").getAsString());
            pres.addProperty("sdStatusPres", "0");
            pres.addProperty("verNo", 0);
            pres.addProperty("idPernMed", str(account, "idPern"));
            pres.addProperty("nmPern", str(patient, "nmPern"));
            pres.addProperty("sdSex", str(patient, "sdSex"));
            pres.addProperty("nmSex", "1".equals(str(patient, "sdSex")) ? "男" : "女");
            pres.addProperty("age", age(str(patient, "bod")));
            pres.addProperty("comTele", str(patient, "comTele"));
            pres.addProperty("addrPre", str(patient, "addrProv") + str(patient, "addrCity") + str(patient, "addrCounty"));
            pres.addProperty("mainChief", str(consultation, "descOrSub"));
            pres.addProperty("dtmPres", now());
            pres.add("dhmtcMedDiagInfoVOList", new JsonArray());
            pres.add("dhmtcMedOrdPresInfoVOList", new JsonArray());
            server.store.rows("prescriptions").add(pres);
        }
        detail.add("dhmtcMedPres4InfoVO", pres);
        return detail;
    }

    /** The unsigned prescription that a diagnosis or drug is sent for (by idMedpres, else idMedService). */
    private JsonObject draft(Call call) throws ApiError {
        JsonObject pres = call.param("idMedpres") != null ? server.store.find("prescriptions", "idMedpres", call.param("idMedpres"))
                : server.store.find("prescriptions", "idMedService", call.required("idMedService"));
        if (pres == null || !str(call.account(), "idAccount").equals(str(pres, "idAccount"))) {
            throw new ApiError(NO_PRESCRIPTION, "处方不存在");
        }
        if ("2".equals(str(pres, "sdStatusPres"))) throw new ApiError(NO_PRESCRIPTION, "处方已签名，不能修改");
        return pres;
    }

    /** The row of list whose field equals value, and the prescription (or the doctor's record, by idEmp) it belongs to. */
    private Object[] item(Call call, String list, String field) throws ApiError {
        String value = call.required(field);
        List<JsonObject> owned = new ArrayList<>(server.store.rows("prescriptions"));
        owned.addAll(server.store.rows("prescribeRecords"));
        for (JsonObject pres : owned) {
            boolean record = server.store.rows("prescribeRecords").contains(pres);
            String owner = str(pres, record ? "idEmp" : "idAccount");
            if (owner == null || !owner.equals(str(call.account(), record ? "idPern" : "idAccount")) || record && !pres.has(list)) continue;
            JsonArray rows = pres.getAsJsonArray(list);
            for (int i = 0; i < rows.size(); i++) {
                if (value.equals(str(rows.get(i).getAsJsonObject(), field))) return new Object[]{pres, i};
            }
        }
        throw new ApiError(NO_PRESCRIPTION, "处方不存在");
    }

    private Object addDiagnose(Call call) throws ApiError {
        // The older record screen sends its record's idMroup as idMedService.
        JsonObject record = call.param("idMedpres") != null ? null : server.store.find("prescribeRecords", "idMroup", call.param("idMedService"));
        JsonObject pres = record != null ? record : draft(call);
        if (!pres.has("dhmtcMedDiagInfoVOList")) pres.add("dhmtcMedDiagInfoVOList", new JsonArray());
        JsonObject diag = body(call).deepCopy();
        diag.addProperty("idMeddiag", server.store.newId());
        diag.addProperty("verNo", 1);
        diag.addProperty("nmDeptDiag", str(diag, "nmDiagMaj"));
        JsonArray list = pres.getAsJsonArray("dhmtcMedDiagInfoVOList");
        // One main diagnosis: a new main one takes the place of the last.
        if ("1".equals(str(diag, "fgMain"))) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if ("1".equals(str(list.get(i).getAsJsonObject(), "fgMain"))) list.remove(i);
            }
        }
        list.add(diag);
        return diag;
    }

    private Object updateDiagnose(Call call) throws ApiError {
        Object[] found = item(call, "dhmtcMedDiagInfoVOList", "idMeddiag");
        JsonObject pres = (JsonObject) found[0];
        if ("2".equals(str(pres, "sdStatusPres"))) throw new ApiError(NO_PRESCRIPTION, "处方已签名，不能修改");
        JsonArray list = pres.getAsJsonArray("dhmtcMedDiagInfoVOList");
        JsonObject old = list.get((int) found[1]).getAsJsonObject();
        if (call.param("verNo") != null && Integer.parseInt(call.param("verNo")) != old.get("verNo").getAsInt()) {
            throw new ApiError(OLD_VERSION, "诊断已被修改，请刷新后重试");
        }
        JsonObject diag = body(call).deepCopy();
        diag.addProperty("idMeddiag", str(old, "idMeddiag"));
        diag.addProperty("fgMain", str(old, "fgMain"));
        diag.addProperty("verNo", old.get("verNo").getAsInt() + 1);
        list.set((int) found[1], diag);
        return diag;
    }

    private Object deleteDiagnose(Call call) throws ApiError {
        Object[] found = item(call, "dhmtcMedDiagInfoVOList", "idMeddiag");
        ((JsonObject) found[0]).getAsJsonArray("dhmtcMedDiagInfoVOList").remove((int) found[1]);
        return 1;
    }

    private Object addOrder(Call call) throws ApiError {
        JsonObject pres = draft(call);
        JsonObject ord = order(body(call));
        ord.addProperty("idMedord", server.store.newId());
        ord.addProperty("idMedpres", str(pres, "idMedpres"));
        ord.addProperty("idMedService", str(pres, "idMedService"));
        ord.addProperty("verNo", "1");
        ord.addProperty("sdOrdStatus", "0");
        pres.getAsJsonArray("dhmtcMedOrdPresInfoVOList").add(ord);
        return ord;
    }

    private Object updateOrder(Call call) throws ApiError {
        Object[] found = item(call, "dhmtcMedOrdPresInfoVOList", "idMedord");
        JsonObject pres = (JsonObject) found[0];
        if ("2".equals(str(pres, "sdStatusPres"))) throw new ApiError(NO_PRESCRIPTION, "处方已签名，不能修改");
        JsonArray list = pres.getAsJsonArray("dhmtcMedOrdPresInfoVOList");
        JsonObject old = list.get((int) found[1]).getAsJsonObject();
        if (call.param("verNo") != null && !call.param("verNo").equals(str(old, "verNo"))) {
            throw new ApiError(OLD_VERSION, "药品已被修改，请刷新后重试");
        }
        JsonObject ord = order(body(call));
        for (String kept : new String[]{"idMedord", "idMedpres", "idMedService", "sdOrdStatus"}) {
            ord.addProperty(kept, str(old, kept));
        }
        ord.addProperty("verNo", String.valueOf(Integer.parseInt(str(old, "verNo")) + 1));
        list.set((int) found[1], ord);
        return ord;
    }

    /** A drug order as sent; the single dose, days and quantity must be positive numbers. */
    private JsonObject order(JsonObject sent) throws ApiError {
        for (String field : new String[]{"cdOrditem", "quanUnitSrv", "daynumOrd", "quantity"}) {
            if (str(sent, field) == null) throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: " + field);
        }
        for (String field : new String[]{"quanUnitSrv", "daynumOrd", "quantity"}) {
            try {
                if (Double.parseDouble(str(sent, field)) <= 0) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                throw new ApiError(StandInServer.BAD_PARAM, "参数格式不正确: " + field);
            }
        }
        if (server.store.find("drugs", "cdMedicine", str(sent, "cdOrditem")) == null) {
            throw new ApiError(StandInServer.BAD_PARAM, "药品不存在");
        }
        return sent.deepCopy();
    }

    private Object deleteOrder(Call call) throws ApiError {
        Object[] found = item(call, "dhmtcMedOrdPresInfoVOList", "idMedord");
        JsonObject pres = (JsonObject) found[0];
        if ("2".equals(str(pres, "sdStatusPres"))) throw new ApiError(NO_PRESCRIPTION, "处方已签名，不能修改");
        pres.getAsJsonArray("dhmtcMedOrdPresInfoVOList").remove((int) found[1]);
        return 1;
    }

    // ---- search and dictionaries

    /** A page of the table's rows whose name or pinyin initials hold the search text. */
    private Object page(Call call, String table, String nameField) throws ApiError {
        call.account();
        String instr = call.param("instr");
        int current = call.param("currentPage") == null ? 1 : Integer.parseInt(call.param("currentPage"));
        int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject row : server.store.rows(table)) {
            if (instr == null || str(row, nameField).contains(instr)
                    || (row.has("py") && str(row, "py").toLowerCase(Locale.ROOT).contains(instr.toLowerCase(Locale.ROOT)))) {
                hits.add(row);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(hits.size(), current * size); i++) records.add(hits.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", hits.size());
        page.addProperty("current", current);
        page.addProperty("size", size);
        return page;
    }

    // ---- rational use and signature

    /** Times a day that a frequency code stands for (ctr1 times in ctr2 days). */
    private double timesADay(String sdFreqca) {
        for (JsonObject row : server.store.rows("dictionary")) {
            if ("DC_DRUGF_LIST".equals(str(row, "cdPar")) && str(row, "cdSdca").equals(sdFreqca)) {
                return Double.parseDouble(str(row, "ctr1")) / Double.parseDouble(str(row, "ctr2"));
            }
        }
        return 1;
    }

    private static JsonObject problem(String lvl, String lvlName, String title, String detail) {
        JsonObject problem = new JsonObject();
        problem.addProperty("lvl", lvl);
        problem.addProperty("lvl_name", lvlName);
        problem.addProperty("title", title);
        problem.addProperty("detail", detail);
        return problem;
    }

    /** The problems of the drugs sent, judged on their dosages. */
    private JsonArray judge(List<JsonObject> orders) {
        JsonArray problems = new JsonArray();
        Map<String, String> classes = new HashMap<>();
        for (JsonObject ord : orders) {
            JsonObject drug = server.store.find("drugs", "cdMedicine", str(ord, "cdOrditem"));
            String name = str(ord, "nmOrditem");
            String unit = str(drug, "naSdDosageUnit");
            double single = Double.parseDouble(str(ord, "quanUnitSrv"));
            double daily = single * timesADay(str(ord, "sdFreqca"));
            double singleMax = Double.parseDouble(str(drug, "dosageMax"));
            double dailyMax = Double.parseDouble(str(drug, "dailyMax"));
            if (single > singleMax) {
                problems.add(problem("1", "严重", name + "单次剂量超量",
                        "单次剂量" + fmt(single) + unit + "，超过说明书单次最大剂量" + fmt(singleMax) + unit));
            } else if (daily > dailyMax) {
                problems.add(problem("1", "严重", name + "日剂量超量",
                        "每日剂量" + fmt(daily) + unit + "，超过说明书每日最大剂量" + fmt(dailyMax) + unit));
            }
            if (Double.parseDouble(str(ord, "daynumOrd")) > 7 && str(ord, "nmMediExcess") == null) {
                problems.add(problem("2", "警示", name + "用药天数超过7天", "用药" + str(ord, "daynumOrd") + "天，未说明超过7天的原因"));
            }
            String other = classes.put(str(drug, "sdMediClass1"), name);
            if (other != null) {
                problems.add(problem("2", "警示", "重复用药", other + "与" + name + "同属" + str(drug, "naSdMediClass1")));
            }
        }
        return problems;
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Checks the drugs sent (idMedords) of the prescription. Without problems, or with the doctor's
     * reason for them, the prescription waits for its signature and the orders to sign come back.
     */
    private Object check(Call call) throws ApiError {
        JsonObject account = call.account();
        if (!prescribingOpen(str(account, "idAccount"))) throw new ApiError(NOT_OPEN, "您尚未开通处方服务，请先开通");
        JsonObject pres = draft(call);
        JsonObject req = body(call);
        Set<String> ids = new HashSet<>();
        if (req.has("idMedords")) for (JsonElement e : req.getAsJsonArray("idMedords")) ids.add(e.getAsString());
        List<JsonObject> orders = new ArrayList<>();
        JsonArray idMedords = new JsonArray();
        for (JsonElement e : pres.getAsJsonArray("dhmtcMedOrdPresInfoVOList")) {
            if (ids.contains(str(e.getAsJsonObject(), "idMedord"))) {
                orders.add(e.getAsJsonObject());
                idMedords.add(str(e.getAsJsonObject(), "idMedord"));
            }
        }
        if (orders.isEmpty()) throw new ApiError(StandInServer.BAD_PARAM, "请添加药品");
        JsonArray problems = judge(orders);
        JsonObject answer = new JsonObject();
        boolean reasoned = call.param("menoName") != null || (req.has("menoIds") && req.getAsJsonArray("menoIds").size() > 0);
        if (problems.size() > 0 && !reasoned) {
            JsonObject analysis = new JsonObject();
            analysis.addProperty("summary", "本处方存在" + problems.size() + "个用药问题，请核对后再签名");
            analysis.add("resultData", problems);
            answer.addProperty("flag", 1);
            answer.add("rationalUseDetail", analysis);
            return answer;
        }
        pres.addProperty("sdStatusPres", "1");
        pres.addProperty("uniqueId", server.randomText(16));
        if (reasoned) pres.addProperty("signReason", call.param("menoName"));
        JsonObject sign = new JsonObject();
        sign.addProperty("idMedService", str(pres, "idMedService"));
        sign.addProperty("idMedpres", str(pres, "idMedpres"));
        sign.addProperty("presNo", str(pres, "presNo"));
        sign.addProperty("uniqueId", str(pres, "uniqueId"));
        sign.add("idMedords", idMedords);
        JsonArray signData = new JsonArray();
        signData.add(sign);
        answer.addProperty("flag", 0);
        answer.add("signData", signData);
        return answer;
    }

    /** The signature of the orders handed out by the check: status 2 signs the prescription. */
    private Object signed(Call call) throws ApiError {
        call.account();
        JsonObject req = body(call);
        if (!req.has("medOrdPresSignCallBacks")) throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: medOrdPresSignCallBacks");
        for (JsonElement e : req.getAsJsonArray("medOrdPresSignCallBacks")) {
            JsonObject back = e.getAsJsonObject();
            JsonObject pres = server.store.find("prescriptions", "idMedpres", str(back, "idMedpres"));
            if (pres == null || !"1".equals(str(pres, "sdStatusPres")) || !str(pres, "uniqueId").equals(str(back, "uniqueId"))) {
                throw new ApiError(SIGN_MISMATCH, "签名信息不符");
            }
            if (back.get("signStatus").getAsInt() == 2) {
                pres.addProperty("sdStatusPres", "2");
                pres.addProperty("signStatus", 1);
                pres.addProperty("dtmSign", now());
                // The e-prescription image in its small, middle and big sizes; the app shows the big one.
                String image = server.baseUrl() + "business/phrmed/pres/image/" + str(pres, "idMedpres") + "?width=";
                pres.addProperty("urlPres", image + 240 + "," + image + 480 + "," + image + 960);
                // The consultation now has its prescription (the patient part reads it).
                JsonObject consultation = server.store.find("consultations", "idPerform", str(pres, "idPerform"));
                if (consultation != null) consultation.addProperty("idMedpres", str(pres, "idMedpres"));
            }
        }
        return 1;
    }

    /** The doctor's signed prescriptions, the latest first. */
    private Object signedPrescriptions(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        JsonArray list = new JsonArray();
        for (JsonObject pres : server.store.rows("prescriptions")) {
            if (idAccount.equals(str(pres, "idAccount")) && "2".equals(str(pres, "sdStatusPres"))) list.add(pres);
        }
        JsonArray latestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) latestFirst.add(list.get(i));
        return latestFirst;
    }

    /** The font the e-prescription is written in, beside the seed file. */
    private static final String PRESCRIPTION_FONT = "wqy-microhei.ttc";
    private Font font;

    /** A signed prescription drawn as a PNG the width asked for: patient, diagnoses, drugs with their use, doctor and signing time. */
    private Object prescriptionImage(Call call) throws ApiError {
        JsonObject pres = server.store.find("prescriptions", "idMedpres", call.path.substring(call.path.lastIndexOf('/') + 1));
        if (pres == null || !"2".equals(str(pres, "sdStatusPres"))) throw new ApiError(NO_PRESCRIPTION, "处方不存在");
        List<String> lines = new ArrayList<>();
        lines.add("处方号：" + str(pres, "presNo") + "    开方日期：" + str(pres, "dtmPres"));
        lines.add("姓名：" + str(pres, "nmPern") + "    性别：" + str(pres, "nmSex") + "    年龄：" + str(pres, "age") + "岁");
        StringBuilder diagnoses = new StringBuilder("诊断：");
        for (JsonElement e : pres.getAsJsonArray("dhmtcMedDiagInfoVOList")) diagnoses.append(str(e.getAsJsonObject(), "nmDiagMaj")).append("  ");
        lines.add(diagnoses.toString().trim());
        lines.add("Rp.");
        for (JsonElement e : pres.getAsJsonArray("dhmtcMedOrdPresInfoVOList")) {
            JsonObject ord = e.getAsJsonObject();
            lines.add(str(ord, "nmOrditem") + "  " + or(str(ord, "mediSpec")) + "  x" + str(ord, "quantity"));
            lines.add("    用法：每次" + str(ord, "quanUnitSrv") + or(str(ord, "nmDosageUnit")) + "  " + or(str(ord, "nmFreqca"))
                    + "  " + or(str(ord, "nmUsage")) + "  " + str(ord, "daynumOrd") + "天");
        }
        lines.add("医师：" + or(str(server.store.find("accounts", "idAccount", str(pres, "idAccount")), "nmAccount")) + "    签名时间：" + str(pres, "dtmSign"));
        int width = call.param("width") == null ? 960 : Math.max(120, Math.min(1920, Integer.parseInt(call.param("width"))));
        float scale = width / 960f;
        BufferedImage image = new BufferedImage(width, Math.round((140 + lines.size() * 56) * scale), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.scale(scale, scale);
        g.setColor(new Color(0x222222));
        g.setFont(font().deriveFont(Font.BOLD, 44f));
        g.drawString("电子处方笺", 370, 70);
        g.setFont(font().deriveFont(30f));
        for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 40, 150 + i * 56);
        g.dispose();
        return new StandInServer.Raw("image/png", StandInServer.png(image));
    }

    private synchronized Font font() {
        if (font == null) {
            try {
                font = Font.createFont(Font.TRUETYPE_FONT, Paths.get(System.getProperty("doctor.server.seed", "stubs/server/seed.json"))
                        .resolveSibling(PRESCRIPTION_FONT).toFile());
            } catch (FontFormatException | IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return font;
    }

    private static String or(String value) {
        return value == null ? "" : value;
    }

    // ---- the consultation's medical record and advice

    /** The consultation's record with the patient's data, made empty the first time. */
    private Object recordDetail(Call call) throws ApiError {
        JsonObject account = call.account();
        String idPerform = call.required("idPerform");
        JsonObject consultation = server.store.find("consultations", "idPerform", idPerform);
        JsonObject patient = consultation == null ? null : server.store.find("patients", "idPern", str(consultation, "idPern"));
        if (patient == null) throw new ApiError(StandInServer.BAD_PARAM, "问诊不存在");
        JsonObject record = server.store.find("prescribeRecords", "idPerform", idPerform);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("idPerform", idPerform);
            record.addProperty("idMroup", server.store.newId());
            record.addProperty("verNo", 0);
            record.addProperty("fgModifyMedDiag", 1);
            record.addProperty("cdMedMroupStatus", 0);
            record.addProperty("idEmp", str(account, "idPern"));
            record.addProperty("nmEmp", str(account, "nmAccount"));
            record.addProperty("mainChief", str(consultation, "descOrSub"));
            for (String field : new String[]{"nmPern", "idtno", "sdSex", "bod", "comTele"}) {
                record.addProperty(field, str(patient, field));
            }
            record.addProperty("nmSex", "1".equals(str(patient, "sdSex")) ? "男" : "女");
            record.addProperty("age", age(str(patient, "bod")));
            record.addProperty("addr", str(patient, "addrProv") + str(patient, "addrCity") + str(patient, "addrCounty"));
            server.store.rows("prescribeRecords").add(record);
        }
        return record;
    }

    /**
     * Keeps the fields of one step of the record at the version it was read and answers the new version;
     * the consultation then has its record.
     */
    private Object saveRecord(Call call) throws ApiError {
        call.account();
        JsonObject record = server.store.find("prescribeRecords", "idPerform", call.required("idPerform"));
        if (record == null) throw new ApiError(StandInServer.BAD_PARAM, "病历不存在");
        if (call.param("verNo") != null && Integer.parseInt(call.param("verNo")) != record.get("verNo").getAsInt()) {
            throw new ApiError(OLD_VERSION, "病历已被修改，请刷新后重试");
        }
        for (Map.Entry<String, JsonElement> field : body(call).entrySet()) {
            if (!field.getKey().equals("verNo") && !field.getKey().equals("idMroup")) record.add(field.getKey(), field.getValue());
        }
        record.addProperty("verNo", record.get("verNo").getAsInt() + 1);
        record.addProperty("dtmMed", String.valueOf(System.currentTimeMillis()));
        JsonObject consultation = server.store.find("consultations", "idPerform", str(record, "idPerform"));
        if (consultation != null) consultation.addProperty("idMroup", str(record, "idMroup"));
        return record.get("verNo").getAsInt();
    }

    // ---- the doctor's text templates (memos), with the public ones of a group

    /** The doctor's own memo, or with orPublic a public one too (one that every doctor uses). */
    private JsonObject memo(Call call, boolean orPublic) throws ApiError {
        JsonObject memo = server.store.find("prescribeMemos", "idMemo", call.required("idMemo"));
        if (memo == null || !(orPublic && str(memo, "idAccount") == null) && !str(call.account(), "idAccount").equals(str(memo, "idAccount"))) {
            throw new ApiError(StandInServer.BAD_PARAM, "模板不存在");
        }
        return memo;
    }

    /** The doctor's own memos of the group and type asked for, and the public ones (no idAccount), most used first. */
    private List<JsonObject> memos(Call call) throws ApiError {
        String idAccount = str(call.account(), "idAccount");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject memo : server.store.rows("prescribeMemos")) {
            if ((str(memo, "idAccount") == null || idAccount.equals(str(memo, "idAccount")))
                    && (call.param("cdMemoGroup") == null || call.param("cdMemoGroup").equals(str(memo, "cdMemoGroup")))
                    && (call.param("cdMemoType") == null || call.param("cdMemoType").equals(str(memo, "cdMemoType")))) {
                list.add(memo);
            }
        }
        list.sort((a, b) -> b.get("usageCount").getAsInt() - a.get("usageCount").getAsInt());
        return list;
    }

    /** Memos by their group and type, as the app lists them. */
    private static JsonArray memoGroups(List<JsonObject> memos) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject memo : memos) {
            String key = str(memo, "cdMemoGroup") + "/" + str(memo, "cdMemoType");
            JsonObject group = groups.get(key);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("cdMemoGroup", str(memo, "cdMemoGroup"));
                group.addProperty("cdMemoType", str(memo, "cdMemoType"));
                group.addProperty("idMemoGroup", key);
                group.add("dcomMemoVOS", new JsonArray());
                groups.put(key, group);
            }
            group.getAsJsonArray("dcomMemoVOS").add(memo);
        }
        JsonArray answer = new JsonArray();
        groups.values().forEach(answer::add);
        return answer;
    }

    private Object memoPage(Call call) throws ApiError {
        List<JsonObject> memos = memos(call);
        int current = call.param("currentPage") == null ? 1 : Integer.parseInt(call.param("currentPage"));
        int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
        JsonObject page = new JsonObject();
        page.addProperty("pages", (memos.size() + size - 1) / size);
        page.add("records", memoGroups(memos.subList(Math.min(memos.size(), (current - 1) * size), Math.min(memos.size(), current * size))));
        return page;
    }

    private Object saveMemo(Call call) throws ApiError {
        JsonObject memo = body(call).deepCopy();
        if (str(memo, "memoContent") == null) throw new ApiError(StandInServer.BAD_PARAM, "缺少参数: memoContent");
        memo.addProperty("idMemo", server.store.newId());
        memo.addProperty("idAccount", str(call.account(), "idAccount"));
        memo.addProperty("usageCount", 0);
        server.store.rows("prescribeMemos").add(memo);
        return 1;
    }

    private Object updateMemo(Call call) throws ApiError {
        JsonObject memo = memo(call, false);
        for (Map.Entry<String, JsonElement> field : body(call).entrySet()) {
            if (!field.getKey().equals("idAccount")) memo.add(field.getKey(), field.getValue());
        }
        return 1;
    }

    // ---- helpers

    private static JsonObject body(Call call) throws ApiError {
        if (call.body == null || !call.body.isJsonObject()) throw new ApiError(StandInServer.BAD_PARAM, "参数格式不正确");
        return call.body.getAsJsonObject();
    }

    private static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isEmpty()) ? null
                : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Full years since a yyyy-MM-dd birthday. */
    private static int age(String bod) {
        java.time.LocalDate birth = java.time.LocalDate.parse(bod);
        return java.time.Period.between(birth, java.time.LocalDate.now()).getYears();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
