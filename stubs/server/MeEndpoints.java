// Stand-in server, me part: the doctor's profile, certification and avatar audits, hospitals,
// wallet (balance, bills, bank cards, withdrawals, deal password), quick-reply templates, the role
// module's real-name and practitioner records, and file uploads (Qiniu's form upload).
package server;

import static server.StandInServer.array;
import static server.StandInServer.or;
import static server.StandInServer.pick;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part:
 * <pre>
 * 0000000210  交易密码错误
 * 0305000001  银行卡号不正确
 * 0305000002  余额不足
 * 0305000003  请先设置交易密码
 * 0305000005  模板内容不能为空
 * 0305000006  身份证号不正确
 * 0305000007  数据已被修改，请刷新后重试
 * </pre>
 * Audits (certification, avatar, practitioner) stay in review (fgAdt 1) until a test or the seed
 * sets them otherwise. Uploaded files are kept in memory and served back by a small file host
 * that the upload tokens name.
 */
class MeEndpoints {

    static final String DEAL_PWD_WRONG = "0000000210";
    static final String CARD_WRONG = "0305000001";
    static final String BALANCE_SHORT = "0305000002";
    static final String DEAL_PWD_UNSET = "0305000003";
    static final String TEMPLATE_EMPTY = "0305000005";
    static final String ID_WRONG = "0305000006";
    static final String STALE = "0305000007";

    private final StandInServer server;
    private final StandInServer.Store store;
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer fileHost;

    MeEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store;
        store.rows("dictionary").addAll(store.rows("meDictionary"));
        profile();
        hospitals();
        wallet();
        templates();
        role();
        uploads();
    }

    /** Registers a path for both GET and POST, as the app sends some as query, some as body. */
    private void on(String path, StandInServer.Handler handler) {
        server.route("GET", path, handler);
        server.route("POST", path, handler);
    }

    // ---------------------------------------------------------------- profile and certification

    private void profile() {
        on("business/empmanage/doctorAndAvatorAudit/detail", call -> {
            JsonObject account = call.account();
            String tag = or(call.param("tag"), "doctorBaseInfoVO,avatorAuditVO,audit0102VO");
            JsonObject answer = new JsonObject();
            if (tag.contains("doctorBaseInfoVO") && !text(account, "idPern").isEmpty()) {
                answer.add("doctorBaseInfoVO", doctor(account));
            }
            if (tag.contains("avatorAuditVO")) {
                answer.add("avatorAuditVO", latest("audits", account, "06"));
            }
            if (tag.contains("audit0102VO")) {
                JsonObject audit = latest("audits", account, "02");
                answer.add("audit0102VO", withLinks(audit != null ? audit : latest("audits", account, "01")));
            }
            return answer;
        });
        on("business/empmanage/baseinfo/create", call -> {
            JsonObject account = call.account();
            for (String field : new String[]{"nmEmp", "idtno", "cdHospital", "sdDept1", "sdTitle"}) {
                call.required(field);
            }
            if (text(account, "idPern").isEmpty()) {
                account.addProperty("idPern", store.newId());
            }
            account.addProperty("sectNo", server.randomText(22));
            account.addProperty("verNo", 0);
            return saveDoctor(call, account);
        });
        on("business/empmanage/baseinfo/update", call -> {
            JsonObject account = call.account();
            // A record kept before versions were (the seed's doctors) takes the first update as it is.
            if (account.has("sectNo") && (!text(account, "sectNo").equals(or(call.param("sectNo"), ""))
                    || !text(account, "verNo").equals(or(call.param("verNo"), "")))) {
                throw new ApiError(STALE, "数据已被修改，请刷新后重试");
            }
            return saveDoctor(call, account);
        });
        on("business/certificate/manage/audit/req/0102/create", call -> audit(call, or(call.param("cdProcess"), "01")));
        on("business/certificate/manage/audit/req/06/create", call -> audit(call, "06"));
        on("basedata/dictionary/business/item/bathbycds/list", call -> {
            JsonObject answer = new JsonObject();
            JsonArray codes = call.body != null && call.body.isJsonArray() ? call.body.getAsJsonArray() : new JsonArray();
            for (JsonElement code : codes) {
                String c = code.getAsString();
                // Rows of a dictionary of its own name (cdDic) or, without one, named by cdPar.
                answer.add(c, array(store.where("dictionary", r -> r.has("cdDic") ? text(r, "cdDic").equals(c) : text(r, "cdPar").equals(c))));
            }
            return answer;
        });
    }

    /** Keeps the fields the app sends, with the names of the codes, and answers the new record. */
    private JsonObject saveDoctor(Call call, JsonObject account) throws ApiError {
        String idtno = call.param("idtno");
        if (idtno != null) {
            if (!idtno.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(ID_WRONG, "身份证号不正确");
            }
            account.addProperty("idtno", idtno.toUpperCase(Locale.ROOT));
            account.addProperty("sdSex", (idtno.charAt(16) - '0') % 2 == 1 ? 1 : 2);
            try {
                account.addProperty("bod", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(idtno.substring(6, 14)).getTime());
            } catch (java.text.ParseException e) {
                throw new ApiError(ID_WRONG, "身份证号不正确");
            }
            account.addProperty("fgIdtstatus", 1);
        }
        for (String field : new String[]{"nmEmp", "cdHospital", "sdDept1", "sdDept2", "sdTitle", "desEmp", "specSkl"}) {
            if (call.param(field) != null) {
                account.addProperty(field, call.param(field));
            }
        }
        if (call.param("nmEmp") != null) {
            account.addProperty("nmAccount", call.param("nmEmp"));
        }
        if (!account.has("sectNo")) {
            account.addProperty("sectNo", server.randomText(22));
        }
        account.addProperty("verNo", Integer.parseInt(or(text(account, "verNo"), "0")) + 1);
        JsonObject answer = doctor(account);
        answer.addProperty("idEmp", text(account, "idPern"));
        return answer;
    }

    private JsonObject doctor(JsonObject account) {
        JsonObject vo = pick(account, "avator", "cdHospital", "desEmp", "idtno", "nmEmp", "sdTitle", "sdDept1", "sdDept2",
                "sectNo", "specSkl", "verNo", "sdSex", "bod", "fgIdtstatus");
        JsonObject hospital = store.find("hospitals", "cdHospital", text(account, "cdHospital"));
        vo.addProperty("naCdHospital", hospital == null ? "" : text(hospital, "nmHospital"));
        vo.addProperty("naSdTitle", dictName("DC_DOC_TITLE", text(account, "sdTitle")));
        vo.addProperty("naSdDept1", dictName("DC_DEP", text(account, "sdDept1")));
        vo.addProperty("naSdDept2", dictName("DC_DEP", text(account, "sdDept2")));
        vo.addProperty("nmSex", "1".equals(text(account, "sdSex")) ? "男" : "2".equals(text(account, "sdSex")) ? "女" : "");
        return vo;
    }

    private String dictName(String dictionary, String code) {
        for (JsonObject row : store.where("dictionary", r -> text(r, "cdDic").equals(dictionary) && text(r, "cdSdca").equals(code))) {
            return text(row, "naSdca");
        }
        return "";
    }

    /** A certification (01, 02) or avatar (06) audit of the logged-in doctor: in review. */
    private Object audit(Call call, String cdProcess) throws ApiError {
        JsonObject account = call.account();
        JsonObject audit = new JsonObject();
        audit.addProperty("idAccount", text(account, "idAccount"));
        audit.addProperty("cdProcess", cdProcess);
        audit.addProperty("idReqAudit", store.newId());
        audit.add("contentReqObj", call.body == null ? new JsonObject() : call.body);
        audit.addProperty("fgAdt", 1);
        audit.addProperty("sdRejReason", "");
        audit.addProperty("verNo", 1);
        store.rows("audits").add(audit);
        return 1;
    }

    /** The audit with each picture's links by size (small, middle, big), where the file host serves it. */
    private JsonObject withLinks(JsonObject audit) {
        if (audit == null || !audit.getAsJsonObject("contentReqObj").has("auditInfo")) {
            return audit;
        }
        JsonObject answer = audit.deepCopy();
        for (JsonElement certificate : answer.getAsJsonObject("contentReqObj").getAsJsonArray("auditInfo")) {
            JsonArray pictures = certificate.getAsJsonObject().getAsJsonArray("idTatch");
            for (JsonElement picture : pictures == null ? new JsonArray() : pictures) {
                String link = link("pri", text(picture.getAsJsonObject(), "nmFlPathUrl"));
                picture.getAsJsonObject().addProperty("nmFlPathUrl_style", link + "," + link + "," + link);
            }
        }
        return answer;
    }

    private JsonObject latest(String table, JsonObject account, String cdProcess) {
        JsonObject found = null;
        for (JsonObject row : store.where(table, r -> text(r, "idAccount").equals(text(account, "idAccount")) && text(r, "cdProcess").equals(cdProcess))) {
            found = row;
        }
        return found;
    }

    // ---------------------------------------------------------------- hospitals

    private void hospitals() {
        on("basedata/dictionary/hospital/querybycdregn", call -> page(call, store.where("hospitals", h -> inRegion(h, call.param("cdRegn"))), "currentPage"));
        on("basedata/dictionary/hospital/queryhospitalbyname", call -> page(call, store.where("hospitals",
                h -> inRegion(h, call.param("cdRegn")) && text(h, "nmHospital").contains(or(call.param("name"), ""))), "currentPage"));
    }

    /** A region code covers the codes that start with it less its trailing "00" pairs (330100 covers 3301xx). */
    private static boolean inRegion(JsonObject hospital, String cdRegn) {
        if (cdRegn == null) {
            return true;
        }
        String prefix = cdRegn;
        while (prefix.endsWith("00") && prefix.length() > 2) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return text(hospital, "cdRegn").startsWith(prefix);
    }

    // ---------------------------------------------------------------- wallet

    private void wallet() {
        on("business/wallet/balance", call -> {
            JsonObject account = call.account();
            JsonObject vo = new JsonObject();
            BigDecimal balance = balance(account);
            vo.addProperty("balance", balance.toPlainString());
            vo.addProperty("balance_mark", money(balance));
            vo.addProperty("isSetPswDrawa", account.has("dealPwd") ? "1" : "0");
            vo.addProperty("untreatedCount", 0);
            List<JsonObject> cards = cards(account);
            if (!cards.isEmpty()) {
                vo.add("accountCard", cards.get(0));
            }
            vo.add("drawApplyRulesVo", rules());
            return vo;
        });
        on("business/wallet/inex/group/ex/list", call -> {
            JsonObject account = call.account();
            Map<String, BigDecimal[]> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonObject bill : bills(account)) {
                BigDecimal[] sums = months.computeIfAbsent(text(bill, "dtmCharge").substring(0, 7), m -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                BigDecimal fee = new BigDecimal(text(bill, "totalFee"));
                sums[fee.signum() >= 0 ? 0 : 1] = sums[fee.signum() >= 0 ? 0 : 1].add(fee.abs());
            }
            JsonArray answer = new JsonArray();
            months.forEach((month, sums) -> {
                JsonObject summary = new JsonObject();
                summary.addProperty("dtm_CHARGE", month);
                summary.addProperty("income", sums[0].toPlainString());
                summary.addProperty("income_mark", money(sums[0]));
                summary.addProperty("expend", sums[1].toPlainString());
                summary.addProperty("expend_mark", money(sums[1]));
                answer.add(summary);
            });
            return answer;
        });
        on("business/wallet/inex/detail/list", call -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject bill : bills(call.account())) {
                JsonObject record = pick(bill, "descInEx", "fgTax", "idOrder", "classifIcetion", "descTax");
                // The app reads the time of a bill in milliseconds.
                try {
                    record.addProperty("dtmCharge", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text(bill, "dtmCharge")).getTime()));
                } catch (java.text.ParseException e) {
                    throw new ApiError("0000000500", "账单时间不正确");
                }
                for (String field : new String[]{"totalFee", "taxFee", "balance"}) {
                    BigDecimal value = new BigDecimal(or(text(bill, field), "0"));
                    record.addProperty(field, value.toPlainString());
                    record.addProperty(field + "_mark", money(value));
                }
                records.add(record);
            }
            return page(call, records, "pageNumber");
        });
        on("business/wallet/bank/card/list", call -> array(cards(call.account())));
        on("business/wallet/bank/card/bind", call -> {
            JsonObject account = call.account();
            String noCard = call.required("noCard").replace(" ", "");
            if (!luhn(noCard)) {
                throw new ApiError(CARD_WRONG, "银行卡号不正确");
            }
            JsonObject card = new JsonObject();
            card.addProperty("idAccountCard", store.newId());
            card.addProperty("idAccount", text(account, "idAccount"));
            card.addProperty("cdBank", call.required("cdBank"));
            card.addProperty("nmAccount", call.required("nmAccount"));
            card.addProperty("nmBank", call.required("nmBank"));
            card.addProperty("noCard", noCard);
            store.rows("bankCards").add(card);
            return card;
        });
        on("business/wallet/bank/card/unbind", call -> {
            JsonObject card = card(call.account(), call.required("idAccountCard"));
            store.rows("bankCards").remove(card);
            return null;
        });
        on("business/wallet/drawapply/rules/detail", call -> rules());
        on("business/wallet/drawapply/status/detail", call -> {
            JsonObject account = call.account();
            String month = day().substring(0, 7);
            int times = 0;
            BigDecimal monthTotal = BigDecimal.ZERO, todayTotal = BigDecimal.ZERO;
            for (JsonObject apply : store.where("drawApplies", a -> text(a, "idAccount").equals(text(account, "idAccount")))) {
                if (text(apply, "dtmApply").startsWith(month)) {
                    times++;
                    monthTotal = monthTotal.add(new BigDecimal(text(apply, "amount")));
                }
                if (text(apply, "dtmApply").startsWith(day())) {
                    todayTotal = todayTotal.add(new BigDecimal(text(apply, "amount")));
                }
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("monthDrawTime", times);
            vo.addProperty("monthTotal", monthTotal.toPlainString());
            vo.addProperty("monthTotal_mark", money(monthTotal));
            vo.addProperty("todayTotal", todayTotal.toPlainString());
            vo.addProperty("todayTotal_mark", money(todayTotal));
            return vo;
        });
        on("business/wallet/drawapply/prehandle/detail", call -> preview(call.account(), amount(call)));
        on("business/wallet/drawapply/create", call -> {
            JsonObject account = call.account();
            card(account, call.required("idAccountCard"));
            BigDecimal amount = amount(call);
            if (!account.has("dealPwd")) {
                throw new ApiError(DEAL_PWD_UNSET, "请先设置交易密码");
            }
            if (!hash(account, call.required("psw")).equals(text(account, "dealPwd"))) {
                throw new ApiError(DEAL_PWD_WRONG, "交易密码错误");
            }
            if (amount.compareTo(balance(account)) > 0) {
                throw new ApiError(BALANCE_SHORT, "余额不足");
            }
            JsonObject preview = preview(account, amount);
            JsonObject apply = new JsonObject();
            apply.addProperty("idAccount", text(account, "idAccount"));
            apply.addProperty("idAccountCard", call.param("idAccountCard"));
            apply.addProperty("amount", amount.toPlainString());
            apply.addProperty("dtmApply", now());
            store.rows("drawApplies").add(apply);
            JsonObject bill = new JsonObject();
            bill.addProperty("idAccount", text(account, "idAccount"));
            bill.addProperty("dtmCharge", now());
            bill.addProperty("totalFee", amount.negate().toPlainString());
            bill.addProperty("taxFee", text(preview, "tax"));
            bill.addProperty("descInEx", "提现");
            bill.addProperty("classifIcetion", "2");
            bill.addProperty("fgTax", text(preview, "fgTax"));
            bill.addProperty("idOrder", store.newId());
            store.rows("walletBills").add(bill);
            return null;
        });
        on("business/wallet/drawapply/update", call -> {
            JsonObject account = call.account();
            String phone = call.required("phone");
            JsonObject ticket = store.find("smsTickets", "ticket", call.required("twoCheckCode"));
            if (ticket == null || !text(ticket, "phone").equals(phone) || !phone.equals(text(account, "phoneRg"))) {
                throw new ApiError(StandInServer.SMS_WRONG, "验证码错误");
            }
            String pwd = call.required("pswDrawa");
            if (!pwd.matches("\\d{6}")) {
                throw new ApiError(StandInServer.BAD_PARAM, "交易密码须为6位数字");
            }
            store.rows("smsTickets").remove(ticket);
            account.addProperty("dealSalt", server.randomText(16));
            account.addProperty("dealPwd", hash(account, pwd));
            return null;
        });
    }

    private JsonObject rules() {
        List<JsonObject> rules = store.rows("withdrawRules");
        return rules.isEmpty() ? new JsonObject() : rules.get(0);
    }

    private List<JsonObject> cards(JsonObject account) {
        return store.where("bankCards", c -> text(c, "idAccount").equals(text(account, "idAccount")));
    }

    private JsonObject card(JsonObject account, String idAccountCard) throws ApiError {
        for (JsonObject card : cards(account)) {
            if (text(card, "idAccountCard").equals(idAccountCard)) {
                return card;
            }
        }
        throw new ApiError(StandInServer.BAD_PARAM, "银行卡不存在");
    }

    /** The doctor's bills, newest first. */
    private List<JsonObject> bills(JsonObject account) {
        List<JsonObject> bills = store.where("walletBills", b -> text(b, "idAccount").equals(text(account, "idAccount")));
        bills.sort((a, b) -> text(b, "dtmCharge").compareTo(text(a, "dtmCharge")));
        return bills;
    }

    private BigDecimal balance(JsonObject account) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject bill : bills(account)) {
            balance = balance.add(new BigDecimal(text(bill, "totalFee")));
        }
        return balance;
    }

    private static BigDecimal amount(Call call) throws ApiError {
        try {
            BigDecimal amount = new BigDecimal(call.required("noAccount"));
            if (amount.signum() <= 0) {
                throw new NumberFormatException();
            }
            return amount;
        } catch (NumberFormatException e) {
            throw new ApiError(StandInServer.BAD_PARAM, "提现金额不正确");
        }
    }

    /** The tax of a withdrawal: 20% of what exceeds 800 yuan (a labour remuneration). */
    private JsonObject preview(JsonObject account, BigDecimal amount) throws ApiError {
        BigDecimal tax = amount.subtract(new BigDecimal("800")).max(BigDecimal.ZERO).multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal paid = BigDecimal.ZERO, taxable = BigDecimal.ZERO;
        for (JsonObject bill : bills(account)) {
            if (new BigDecimal(text(bill, "totalFee")).signum() < 0) {
                taxable = taxable.add(new BigDecimal(text(bill, "totalFee")).negate());
                paid = paid.add(new BigDecimal(or(text(bill, "taxFee"), "0")));
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("fgTax", tax.signum() > 0 ? "1" : "0");
        String[][] values = {{"numberDrawApply", amount.toPlainString()}, {"tax", tax.toPlainString()},
                {"taxedFee", amount.subtract(tax).toPlainString()}, {"historyTaxable", taxable.toPlainString()}, {"taxHadPayed", paid.toPlainString()}};
        for (String[] value : values) {
            vo.addProperty(value[0], value[1]);
            vo.addProperty(value[0] + "_mark", money(new BigDecimal(value[1])));
        }
        return vo;
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** The deal password, salted and hashed like the login password. */
    private static String hash(JsonObject account, String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((text(account, "dealSalt") + pwd).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- quick-reply templates

    private void templates() {
        on("business/base/dHtmcQuickReply/list", call -> {
            JsonObject account = call.account();
            String fgCommon = or(call.param("fgCommon"), "0");
            String keyWord = or(call.param("keyWord"), "");
            List<JsonObject> mine = store.where("quickReplies", t -> text(t, "fgCommon").equals(fgCommon)
                    && ("1".equals(fgCommon) || text(t, "idAccount").equals(text(account, "idAccount"))));
            JsonArray answer = new JsonArray();
            if ("1".equals(call.param("fgDir"))) {
                for (JsonObject dir : mine) {
                    if ("1".equals(text(dir, "fgDir")) && or(text(dir, "idQuickReplyDir"), "0").equals("0")) {
                        JsonObject copy = dir.deepCopy();
                        JsonArray children = new JsonArray();
                        for (JsonObject child : mine) {
                            if ("1".equals(text(child, "fgDir")) && text(child, "idQuickReplyDir").equals(text(dir, "idQuickReply"))) {
                                children.add(child);
                            }
                        }
                        copy.add("children", children);
                        answer.add(copy);
                    }
                }
            } else {
                for (JsonObject template : mine) {
                    if (!"1".equals(text(template, "fgDir"))
                            && (text(template, "titleReply").contains(keyWord) || text(template, "contentReply").contains(keyWord))) {
                        answer.add(template);
                    }
                }
            }
            return answer;
        });
        on("business/base/dHtmcQuickReply/create", call -> {
            JsonObject template = checkTemplate(call);
            template.addProperty("idQuickReply", store.newId());
            template.addProperty("idAccount", text(call.account(), "idAccount"));
            template.addProperty("verNo", "1");
            if (!template.has("fgCommon")) {
                template.addProperty("fgCommon", "0");
            }
            store.rows("quickReplies").add(template);
            return template;
        });
        on("business/base/dHtmcQuickReply/update", call -> {
            JsonObject template = own(call, call.required("idQuickReply"));
            JsonObject changes = checkTemplate(call);
            for (String field : changes.keySet()) {
                template.add(field, changes.get(field));
            }
            template.addProperty("verNo", String.valueOf(Integer.parseInt(or(text(template, "verNo"), "0")) + 1));
            return template;
        });
        on("business/base/dHtmcQuickReply/delete", call -> {
            JsonObject template = own(call, call.required("idQuickReply"));
            store.rows("quickReplies").removeIf(t -> t == template || text(t, "idQuickReplyDir").equals(text(template, "idQuickReply")));
            return null;
        });
    }

    /** The template of the body: a category needs a title, a template words or pictures. */
    private static JsonObject checkTemplate(Call call) throws ApiError {
        JsonObject template = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject().deepCopy() : new JsonObject();
        template.remove("children");
        boolean dir = "1".equals(text(template, "fgDir"));
        JsonElement pictures = template.get("filePathUrlList");
        boolean hasPictures = pictures != null && pictures.isJsonArray() && pictures.getAsJsonArray().size() > 0;
        if (dir ? text(template, "titleReply").trim().isEmpty() : text(template, "contentReply").trim().isEmpty() && !hasPictures) {
            throw new ApiError(TEMPLATE_EMPTY, "模板内容不能为空");
        }
        return template;
    }

    private JsonObject own(Call call, String idQuickReply) throws ApiError {
        JsonObject template = store.find("quickReplies", "idQuickReply", idQuickReply);
        if (template == null || !text(template, "idAccount").equals(text(call.account(), "idAccount"))) {
            throw new ApiError(StandInServer.BAD_PARAM, "模板不存在");
        }
        return template;
    }

    // ---------------------------------------------------------------- role module

    private void role() {
        on("business/empmanage/baseinfo/v2/create", call -> {
            JsonObject account = call.account();
            String idtno = call.required("idtno");
            if (!idtno.matches("\\d{17}[\\dXx]")) {
                throw new ApiError(ID_WRONG, "身份证号不正确");
            }
            JsonObject record = new JsonObject();
            record.addProperty("idAccount", text(account, "idAccount"));
            record.addProperty("nmEmp", call.required("nmEmp"));
            record.addProperty("idtno", idtno);
            record.addProperty("nmSex", (idtno.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            record.addProperty("validBgn", 0);
            record.addProperty("validEnd", 0);
            record.add("idTatch", call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject().get("idTatch") : null);
            store.rows("realnames").removeIf(r -> text(r, "idAccount").equals(text(account, "idAccount")));
            store.rows("realnames").add(record);
            account.addProperty("nmAccount", call.param("nmEmp"));
            // The hub reads the name, sex and ID number from the doctor's base information.
            account.addProperty("nmEmp", call.param("nmEmp"));
            account.addProperty("idtno", idtno);
            account.addProperty("sdSex", (idtno.charAt(16) - '0') % 2 == 1 ? 1 : 2);
            account.addProperty("fgIdtstatus", 1);
            return null;
        });
        on("business/certificate/young/realname/detail", call -> {
            JsonObject account = call.account();
            JsonObject record = store.find("realnames", "idAccount", text(account, "idAccount"));
            return record == null ? new JsonObject() : record;
        });
        on("business/certificate/young/audit/create", call -> {
            JsonObject account = call.account();
            JsonObject audit = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject().deepCopy() : new JsonObject();
            audit.addProperty("idAccount", text(account, "idAccount"));
            // The process of a role is named by its user type (sdUsrTp 12: emp_12).
            audit.addProperty("cdProcess", "emp_" + call.required("sdUsrTp"));
            audit.addProperty("idReqAudit", Integer.parseInt(store.newId()));
            audit.addProperty("fgAdt", 1);
            store.rows("youngAudits").removeIf(a -> text(a, "idAccount").equals(text(account, "idAccount")) && text(a, "cdProcess").equals(text(audit, "cdProcess")));
            store.rows("youngAudits").add(audit);
            return null;
        });
        on("business/certificate/young/audit/detail", call -> {
            JsonObject audit = latest("youngAudits", call.account(), or(call.param("cdProcess"), ""));
            return audit == null ? new JsonObject() : audit;
        });
        on("business/certificate/audit/status/detail", call -> {
            JsonObject account = call.account();
            JsonArray answer = new JsonArray();
            for (String cdProcess : or(call.param("cdProcess"), "").split(",")) {
                JsonObject audit = latest("youngAudits", account, cdProcess.trim());
                JsonObject status = new JsonObject();
                status.addProperty("cdProcess", cdProcess.trim());
                status.addProperty("fgAdt", audit == null ? -1 : audit.get("fgAdt").getAsInt());
                answer.add(status);
            }
            return answer;
        });
    }

    // ---------------------------------------------------------------- uploads

    /**
     * Upload tokens in Qiniu's form (access key, signature, encoded policy) whose url list names a
     * file host of this server; the host takes Qiniu's multipart form upload and serves the files
     * back under the bucket's domain.
     */
    private void uploads() {
        on("basedata/file/token/pub", call -> token(call, "pub"));
        on("basedata/file/token/pri", call -> token(call, "pri"));
    }

    private synchronized Object token(Call call, String bucket) throws ApiError {
        call.account();
        startFileHost();
        String host = "127.0.0.1:" + fileHost.getAddress().getPort();
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        JsonObject vo = new JsonObject();
        // The signature part of this token is random text, unlike Qiniu, whose upload token
        // carries a URL-safe Base64 HMAC-SHA1 of the encoded policy made with the secret key.
        vo.addProperty("token", "standin:" + server.randomText(27) + "=:" + policy);
        vo.addProperty("domain", "http://" + host + "/" + bucket);
        vo.addProperty("type", bucket);
        vo.addProperty("expire", 3600);
        vo.addProperty("createTime", System.currentTimeMillis());
        JsonArray url = new JsonArray();
        url.add(host);
        vo.add("url", url);
        return vo;
    }

    private void startFileHost() throws ApiError {
        if (fileHost == null) {
            try {
                fileHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                fileHost.createContext("/", this::file);
                fileHost.start();
            } catch (IOException e) {
                throw new ApiError("0000000500", "文件服务不可用");
            }
        }
    }

    /** The address of the account's seal, a small red oval kept on the file host the first time. */
    synchronized String seal(JsonObject account) throws ApiError {
        startFileHost();
        String key = "seal/" + text(account, "idAccount") + ".png";
        if (!files.containsKey(key)) {
            BufferedImage image = new BufferedImage(160, 80, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.RED);
            g.drawOval(2, 2, 155, 75);
            g.dispose();
            files.put(key, StandInServer.png(image));
        }
        return link("pub", key);
    }

    /** Where the file host serves the file kept under key of bucket. */
    private synchronized String link(String bucket, String key) {
        return fileHost == null ? key : "http://127.0.0.1:" + fileHost.getAddress().getPort() + "/" + bucket + "/" + key;
    }

    /** POST: a form upload (fields token, key, file); GET /bucket/key: the file kept under key. */
    private void file(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        String type = "application/json";
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, byte[]> form = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : server.randomText(16);
            // This stub accepts an upload when a token field is present at all and never checks
            // its signature, scope or deadline, unlike Qiniu, which rejects an upload whose token
            // does not verify.
            if (form.containsKey("file") && form.containsKey("token")) {
                synchronized (this) {
                    files.put(key, form.get("file"));
                }
                // The hash answered here is random text, unlike Qiniu, which answers the etag
                // computed from the uploaded file's content, so the same file uploaded twice gets
                // different hashes in this stub.
                answer = ("{\"key\":\"" + key + "\",\"hash\":\"" + server.randomText(28) + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                status = 400;
                answer = "{\"error\":\"no file\"}".getBytes(StandardCharsets.UTF_8);
            }
        } else {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+[^/]+/", "");
            synchronized (this) {
                answer = files.get(path);
            }
            if (answer == null) {
                status = 404;
                answer = new byte[0];
            } else {
                // Every file found is served as image/jpeg in this stub, the PNG seals included,
                // unlike Qiniu, which serves a file with the MIME type stored for it.
                type = "image/jpeg";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", server.randomText(16));
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    /** One page of rows: {records, total, current, size}; the page number comes in pageParam. */
    private static JsonObject page(Call call, List<JsonObject> rows, String pageParam) {
        int current = Math.max(1, Integer.parseInt(or(call.param(pageParam), "1")));
        int size = Math.max(1, Integer.parseInt(or(call.param("pageSize"), "20")));
        JsonObject page = new JsonObject();
        page.add("records", array(rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size))));
        page.addProperty("total", rows.size());
        page.addProperty("current", current);
        page.addProperty("size", size);
        return page;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
