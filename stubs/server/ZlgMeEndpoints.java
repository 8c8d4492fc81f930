// Stand-in server, the older version's (zlg) me tab, cloud clinic and doctorlibrary: the doctor's
// profile and certification, regions, hospitals and departments, team views, the wallet (balance,
// bank cards, pay password, withdrawals), service permissions, following other doctors, the
// outpatient diagnoses and prescriptions that doctorlibrary and the cloud clinic write, and the
// cloud clinic's login, order inbox, messages and case records. Answers are in the forms that
// OlderVersion describes; what each screen reads decides the form.
package server;

import static server.StandInServer.md5;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part:
 * <pre>
 * 0702030001  身份证号不正确
 * 0702030002  余额不足
 * 0702030003  请先设置支付密码
 * 0702030004  支付密码错误
 * 0702030005  银行卡号不正确
 * 0702030006  提现金额不在限额内 / 今日提现次数已用完
 * 0702030007  不能关注自己 / 已关注
 * </pre>
 */
class ZlgMeEndpoints {

    static final String ID_WRONG = "0702030001", BALANCE_SHORT = "0702030002", PAY_PWD_UNSET = "0702030003",
            PAY_PWD_WRONG = "0702030004", CARD_WRONG = "0702030005", LIMIT = "0702030006", FOLLOW = "0702030007";

    private final StandInServer server;
    private final StandInServer.Store store;
    /** The cloud clinic's own sessions: token -> docid. */
    private final java.util.Map<String, String> cloudSessions = new java.util.HashMap<>();

    ZlgMeEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store;
        profile();
        wallet();
        services();
        follow();
        recipes();
        cloud();
    }

    // ---------------------------------------------------------------- the signed-in doctor

    /** The zlg doctor of the session (his zlgDoctors row), or of the cloud clinic's session. */
    private JsonObject me(Call call) throws ApiError {
        JsonObject doctor = call.token != null && cloudSessions.containsKey(call.token)
                ? store.find("zlgDoctors", "docid", cloudSessions.get(call.token)) : call.account();
        if (doctor == null) {
            throw new ApiError("0000000415", "登录已失效，请重新登录");
        }
        return doctor;
    }

    /** The doctor's withdrawals, oldest first. */
    private List<JsonObject> draws(Call call) throws ApiError {
        String account = id(me(call));
        return store.where("zlgDrawApplies", d -> account.equals(text(d, "idAccount")));
    }

    private static String id(JsonObject doctor) {
        return text(doctor, "docid");
    }

    /** The profile as UserBasicsInfo / UserAccoutInfo read it. */
    private static JsonObject profile(JsonObject doctor) {
        JsonObject profile = doctor.deepCopy();
        profile.remove("pwd");
        profile.remove("pwdMd5");
        profile.remove("pswDrawa");
        profile.addProperty("idStatus", num(doctor, "idStatus"));
        profile.addProperty("fgCertify", num(doctor, "fgCertify"));
        profile.addProperty("fgIdtstatus", String.valueOf(num(doctor, "idStatus")));
        for (String papers : new String[]{"yszcz", "yszgz", "yszyz"}) {
            if (!profile.has(papers)) profile.add(papers, new JsonArray());
        }
        return profile;
    }

    private void profile() {
        // The me page: the profile with the certification states and the two consultation switches.
        OlderVersion.status(server, "POST", "doctor/mobile/account/getAccountInfo", (call, answer) -> {
            JsonObject doctor = me(call);
            JsonObject success = new JsonObject();
            success.add("user", profile(doctor));
            success.addProperty("idStatus", num(doctor, "idStatus"));
            success.addProperty("fgCertify", num(doctor, "fgCertify"));
            JsonObject cons = new JsonObject();
            JsonObject chat = service(doctor, "10007");
            cons.addProperty("isOpen", chat.get("isOpen").getAsBoolean() ? 1 : 0);
            cons.addProperty("cost", chat.get("price").getAsDouble());
            success.add("cons", cons);
            JsonObject phone = new JsonObject();
            phone.addProperty("isOpen", service(doctor, "10002").get("isOpen").getAsBoolean() ? 1 : 0);
            success.add("call", phone);
            answer.add("success", success);
        });
        OlderVersion.cloud(server, "GET", "jzgx/myinfo/queryAccountInfo", call -> profile(me(call)));
        // The me page's 意见反馈: the doctor's feedback is kept with his docid.
        OlderVersion.status(server, "POST", "doctor/mobile/saveFeedBack", (call, answer) -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("idAccount", id(me(call)));
            feedback.addProperty("content", call.required("content"));
            store.rows("zlgFeedbacks").add(feedback);
        });
        // Basic information: kept as sent; the doctor's profile is answered.
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/doctorInfo", call -> {
            JsonObject doctor = me(call);
            for (String field : new String[]{"name", "gender", "hospital", "cdOrg", "cdRegn", "department", "department2",
                    "title", "workphone", "descs", "major", "isuse"}) {
                if (call.param(field) != null) doctor.addProperty(field, call.param(field));
            }
            // Answered as the save's form reads it: the papers by their file names.
            JsonObject basics = profile(doctor);
            for (String papers : new String[]{"yszcz", "yszgz", "yszyz"}) {
                JsonArray names = new JsonArray();
                for (JsonElement paper : basics.getAsJsonArray(papers)) {
                    names.add(paper.isJsonObject() ? paper.getAsJsonObject().get("flStore") : paper);
                }
                basics.add(papers, names);
            }
            return basics;
        });
        // Identity: a valid ID number and the papers put the certification in review (1).
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/saveAccountInfo", call -> {
            JsonObject doctor = me(call);
            String idCert = call.required("idCert").toUpperCase(Locale.ROOT);
            if (!validIdNumber(idCert)) {
                throw new ApiError(ID_WRONG, "身份证号不正确");
            }
            doctor.addProperty("idCert", idCert);
            JsonObject body = call.body.getAsJsonObject();
            for (String field : new String[]{"certImgFront", "certImgBack", "yszcz", "yszgz", "yszyz"}) {
                if (body.has(field)) doctor.add(field, body.get(field));
            }
            doctor.addProperty("idStatus", 1);
            return profile(doctor);
        });
        // VIP certification (+V): the form is the profile; the papers sent are kept and go for review (fgCertify 1).
        OlderVersion.cloud(server, "GET", "jzgx/myinfo/queryDocCertify", call -> profile(me(call)));
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/doctorCertify", call -> {
            JsonObject doctor = me(call);
            String idCert = call.required("idCert").toUpperCase(Locale.ROOT);
            if (!validIdNumber(idCert)) {
                throw new ApiError(ID_WRONG, "身份证号不正确");
            }
            doctor.addProperty("idCert", idCert);
            doctor.addProperty("certImgFront", call.required("certImgFront"));
            doctor.addProperty("certImgBack", call.required("certImgBack"));
            for (String field : new String[]{"yszcz", "yszgz", "yszyz"}) {
                JsonArray papers = new JsonArray();
                for (JsonElement name : call.body.getAsJsonObject().getAsJsonArray(field)) {
                    JsonObject paper = new JsonObject();
                    paper.add("flStore", name);
                    papers.add(paper);
                }
                doctor.add(field, papers);
            }
            doctor.addProperty("fgCertify", "1");
            doctor.remove("cdAdtfalreas");
            doctor.remove("refuseDes");
            return profile(doctor);
        });
        // The reason a refused certification was given (kept on the doctor), with the reasons' names.
        OlderVersion.cloud(server, "GET", "jzgx/myinfo/queryRefuseReason", call -> {
            JsonObject doctor = me(call);
            JsonObject refuse = new JsonObject();
            refuse.addProperty("cdAdtfalreas", text(doctor, "cdAdtfalreas"));
            refuse.addProperty("refuseDes", text(doctor, "refuseDes"));
            JsonObject names = new JsonObject();
            for (JsonObject reason : store.rows("zlgRefuseReasons")) names.addProperty(text(reason, "cd"), text(reason, "na"));
            refuse.add("dictAdtfalreas", names);
            return refuse;
        });
        OlderVersion.cloud(server, "GET", "jzgx/myinfo/queryDocCertifySFZ", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("certifySFZ", num(me(call), "idStatus") == 2 ? "1" : "0");
            return data;
        });
        // Private files: each name (several joined by ", ") becomes its address, joined by ",".
        OlderVersion.cloud(server, "POST", "basedata/file/query/priUrl", call -> {
            me(call);
            JsonArray urls = new JsonArray();
            for (JsonElement names : call.body.getAsJsonObject().getAsJsonArray("filenames")) {
                StringBuilder joined = new StringBuilder();
                for (String name : names.getAsString().split(",")) {
                    if (name.trim().isEmpty()) continue;
                    joined.append(joined.length() == 0 ? "" : ",").append(name.trim().startsWith("http") ? name.trim() : server.baseUrl() + "zlgfile/" + name.trim());
                }
                urls.add(joined.toString());
            }
            return urls;
        });
        // Upload tokens: the app's own (MeEndpoints), whose url list names the server's file host.
        OlderVersion.cloud(server, "GET", "basedata/file/query/pubUpToken", server.handler("GET", "basedata/file/token/pub"));
        OlderVersion.cloud(server, "GET", "basedata/file/query/priUpToken", server.handler("GET", "basedata/file/token/pri"));
        // A new avatar (sdCerttp 6) is kept and goes for review (imgFlag 1).
        OlderVersion.cloud(server, "POST", "jzgx/myinfo/updateIcon", call -> {
            JsonObject doctor = me(call);
            if (call.required("sdCerttp").equals("6")) {
                doctor.addProperty("avator", call.required("imgDoctor"));
                doctor.addProperty("imgFlag", "1");
            }
            return "ok";
        });
        // Departments (the form sends the URL-encoded department; "科室" asks for the first level).
        OlderVersion.status(server, "POST", "doctor/mobile/account/department.do", (call, answer) -> {
            String department = URLDecoder.decode(call.required("department"), StandardCharsets.UTF_8);
            JsonObject success = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject row : store.rows("zlgDepartments")) {
                if (department.equals("科室")) list.add(text(row, "department"));
                else if (department.equals(text(row, "department"))) list = row.getAsJsonArray("detail");
            }
            success.add(department.equals("科室") ? "department" : "detaildepartment", list);
            answer.add("success", success);
        });
        // Regions by parent (cdRegn 0: the provinces), and the hospitals of a district or by name.
        OlderVersion.cloud(server, "GET", "basedata/pub/query/regn", call -> {
            JsonArray regions = new JsonArray();
            String parent = call.required("cdRegn");
            for (JsonObject row : store.where("zlgRegions", r -> text(r, "cdPar").equals(parent))) {
                regions.add(region(text(row, "name"), text(row, "cdOrg"), text(row, "cdOrg")));
            }
            return regions;
        });
        // The region picker's form of the same: the children of idRegn (0: the provinces) as cd and nm.
        OlderVersion.cloud(server, "GET", "jzgxp/comm/regon/pretty", call -> {
            JsonArray regions = new JsonArray();
            String parent = call.required("idRegn");
            for (JsonObject row : store.where("zlgRegions", r -> text(r, "cdPar").equals(parent))) {
                JsonObject region = new JsonObject();
                region.addProperty("cd", text(row, "cdOrg"));
                region.addProperty("nm", text(row, "name"));
                regions.add(region);
            }
            return regions;
        });
        OlderVersion.cloud(server, "GET", "basedata/pub/query/org", call -> {
            String district = call.required("cdRegn");
            return hospitals(h -> text(h, "cdRegn").equals(district));
        });
        OlderVersion.cloud(server, "GET", "basedata/pub/query/likeOrg", call -> {
            String name = call.required("nmOrg");
            return hospitals(h -> text(h, "nmHospital").contains(name));
        });
        // The default team view of the doctor (his views in zlgDoctors): fgDefault 1 marks one view, 0 clears it.
        OlderVersion.cloud(server, "GET", "jzgx/proviewmg/saveDefaultView", call -> {
            JsonObject doctor = me(call);
            String group = call.required("idGroup"), fgDefault = call.required("fgDefault");
            for (JsonElement view : doctor.has("views") ? doctor.getAsJsonArray("views") : new JsonArray()) {
                boolean chosen = text(view.getAsJsonObject(), "idGroup").equals(group);
                view.getAsJsonObject().addProperty("fgDefault", chosen ? fgDefault : "0");
            }
            return "ok";
        });
    }

    private JsonArray hospitals(java.util.function.Predicate<JsonObject> test) {
        JsonArray hospitals = new JsonArray();
        for (JsonObject row : store.where("hospitals", test)) {
            hospitals.add(region(text(row, "nmHospital"), text(row, "cdHospital"), text(row, "cdRegn")));
        }
        return hospitals;
    }

    private static JsonObject region(String name, String cdOrg, String idRegn) {
        JsonObject region = new JsonObject();
        region.addProperty("name", name);
        region.addProperty("cdOrg", cdOrg);
        region.addProperty("idRegn", idRegn);
        return region;
    }

    /** 18 characters: a region, a real birth date, a sequence and the ISO 7064 check character. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            format.setLenient(false);
            if (format.parse(id.substring(6, 14)).after(new Date())) return false;
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---------------------------------------------------------------- wallet

    /** The doctor's wallet row, made empty on first use. */
    private JsonObject purse(JsonObject doctor) {
        JsonObject wallet = store.find("zlgWallets", "idAccount", id(doctor));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("idAccount", id(doctor));
            wallet.addProperty("balance", "0.00");
            wallet.addProperty("pswDrawa", "");
            store.rows("zlgWallets").add(wallet);
        }
        return wallet;
    }

    private List<JsonObject> cards(JsonObject doctor) {
        return store.where("zlgBankCards", c -> text(c, "idAccount").equals(id(doctor)));
    }

    private void wallet() {
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/getBalance", call -> {
            JsonObject doctor = me(call);
            JsonObject wallet = purse(doctor);
            JsonObject balance = new JsonObject();
            balance.addProperty("balance", new BigDecimal(text(wallet, "balance")));
            balance.addProperty("minamount", 10);
            balance.addProperty("maxamount", 5000);
            balance.addProperty("timesperday", "3");
            balance.addProperty("dayCount", today().equals(text(wallet, "day")) ? num(wallet, "dayCount") : 0);
            balance.addProperty("isSetPswDrawa", text(wallet, "pswDrawa").isEmpty() ? "0" : "1");
            balance.addProperty("desc", "提现申请提交后5个工作日内到账");
            List<JsonObject> cards = cards(doctor);
            if (!cards.isEmpty()) balance.add("accountCard", cards.get(0));
            return balance;
        });
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/bankDictionList", call -> store.rows("zlgBanks"));
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/listCard", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("minDayQuota", "3");
            data.addProperty("minQuota", "10");
            data.add("dHmtcAccountCardList", StandInServer.GSON.toJsonTree(cards(me(call))));
            return data;
        });
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/bindCard", call -> {
            JsonObject doctor = me(call);
            String noCard = call.required("noCard");
            if (!luhn(noCard)) {
                throw new ApiError(CARD_WRONG, "银行卡号不正确");
            }
            JsonObject card = new JsonObject();
            card.addProperty("idAccountCard", store.newId());
            card.addProperty("idAccount", id(doctor));
            card.addProperty("idDoctorAccount", id(doctor));
            card.addProperty("noCard", noCard);
            card.addProperty("tailNoCard", noCard.substring(noCard.length() - 4));
            card.addProperty("nmBank", call.required("nmBank"));
            card.addProperty("cdBank", call.required("cdBank"));
            card.addProperty("nmAccount", call.required("nmAccount"));
            store.rows("zlgBankCards").add(card);
            return card;
        });
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/unbindCard", call -> {
            JsonObject doctor = me(call);
            store.rows("zlgBankCards").removeIf(c -> text(c, "idAccount").equals(id(doctor)) && text(c, "idAccountCard").equals(call.param("idAccountCard")));
            return "ok";
        });
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/setPswDrawa", call -> {
            String pwd = call.required("pswDrawa");
            if (!pwd.matches("\\d{6}")) {
                throw new ApiError(StandInServer.BAD_PARAM, "请输入完整的6位提现密码");
            }
            purse(me(call)).addProperty("pswDrawa", md5(pwd));
            return "ok";
        });
        // A withdrawal within the balance and the limits moves the kept balance; one above it is refused.
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/drawApply", call -> {
            JsonObject doctor = me(call);
            JsonObject wallet = purse(doctor);
            if (text(wallet, "pswDrawa").isEmpty()) {
                throw new ApiError(PAY_PWD_UNSET, "请先设置支付密码");
            }
            if (!text(wallet, "pswDrawa").equalsIgnoreCase(call.required("psw"))) {
                throw new ApiError(PAY_PWD_WRONG, "支付密码错误");
            }
            String card = call.required("idAccountCard");
            if (cards(doctor).stream().noneMatch(c -> text(c, "idAccountCard").equals(card))) {
                throw new ApiError(CARD_WRONG, "银行卡不存在");
            }
            BigDecimal amount = new BigDecimal(call.required("noAccount"));
            BigDecimal balance = new BigDecimal(text(wallet, "balance"));
            if (amount.compareTo(balance) > 0) {
                throw new ApiError(BALANCE_SHORT, "余额不足");
            }
            if (amount.compareTo(BigDecimal.TEN) < 0 || amount.compareTo(new BigDecimal(5000)) > 0) {
                throw new ApiError(LIMIT, "提现金额不在限额内");
            }
            int count = today().equals(text(wallet, "day")) ? num(wallet, "dayCount") : 0;
            if (count >= 3) {
                throw new ApiError(LIMIT, "今日提现次数已用完");
            }
            wallet.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
            wallet.addProperty("day", today());
            wallet.addProperty("dayCount", count + 1);
            JsonObject draw = new JsonObject();
            draw.addProperty("idDrawApply", store.newId());
            draw.addProperty("idAccount", id(doctor));
            draw.addProperty("idAccountCard", card);
            draw.addProperty("noAccount", amount.toPlainString());
            draw.addProperty("dtmCrt", System.currentTimeMillis());
            draw.addProperty("balance", text(wallet, "balance"));
            store.rows("zlgDrawApplies").add(draw);
            return draw;
        });
        // The account's details: each withdrawal a charge with the balance it left, newest first, 20 a page.
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/accountInExMapList", call -> {
            List<JsonObject> draws = draws(call);
            int page = Integer.parseInt(call.required("pageNumber")), size = Integer.parseInt(call.required("pageSize"));
            JsonArray rows = new JsonArray();
            for (int i = draws.size() - 1 - (page - 1) * size; i >= 0 && i >= draws.size() - page * size; i--) {
                JsonObject row = new JsonObject();
                row.addProperty("descInEx", "提现");
                row.addProperty("totalFee", new BigDecimal(text(draws.get(i), "noAccount")).negate());
                row.add("dtmCharge", draws.get(i).get("dtmCrt"));
                row.add("balance", draws.get(i).get("balance"));
                rows.add(row);
            }
            JsonObject list = new JsonObject();
            list.addProperty("pageNumber", page);
            list.addProperty("total", draws.size());
            list.add("rows", rows);
            return list;
        });
        // Each month's income and spending, for the details' month headers.
        OlderVersion.cloud(server, "POST", "jzgxc/account/doctor/accountInExGroupList", call -> {
            java.util.Map<String, BigDecimal> months = new java.util.TreeMap<>();
            for (JsonObject draw : draws(call)) {
                months.merge(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(draw.get("dtmCrt").getAsLong())), new BigDecimal(text(draw, "noAccount")), BigDecimal::add);
            }
            JsonArray summaries = new JsonArray();
            months.forEach((month, spent) -> {
                JsonObject summary = new JsonObject();
                summary.addProperty("income", 0);
                summary.addProperty("expend", spent);
                summary.addProperty("DTM_CHARGE", month);
                summaries.add(summary);
            });
            return summaries;
        });
        // The phone check before the pay password is set: the code goes out as the account's SMS code.
        OlderVersion.cloud(server, "POST", "jzgxp/myinfopatient/sendSms", call -> {
            me(call);
            server.issueSmsCode(call.required("phone"));
            return "ok";
        });
        OlderVersion.cloud(server, "GET", "jzgxp/myinfopatient/verifyingSMSCode", call -> {
            me(call);
            server.useSmsCode(call.required("phone"), call.required("code"));
            return "ok";
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // ---------------------------------------------------------------- service permissions

    /** The doctor's state of one service (10007 chat, 10002 phone, 10008 remote, 10020 cloud clinic), made from its kind on first use. */
    private JsonObject service(JsonObject doctor, String code) {
        for (JsonObject row : store.rows("zlgServices")) {
            if (text(row, "idAccount").equals(id(doctor)) && text(row, "code").equals(code)) return row;
        }
        JsonObject kind = store.find("zlgServiceKinds", "code", code);
        JsonObject row = kind.deepCopy();
        row.addProperty("idAccount", id(doctor));
        store.rows("zlgServices").add(row);
        return row;
    }

    private void services() {
        StandInServer.Handler status = call -> {
            JsonObject doctor = me(call);
            JsonObject data = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("fgCertify", String.valueOf(num(doctor, "fgCertify")));
            info.addProperty("fgIdtstatus", String.valueOf(num(doctor, "idStatus")));
            data.add("doctorInfo", info);
            JsonObject services = new JsonObject();
            for (JsonObject kind : store.rows("zlgServiceKinds")) {
                JsonObject service = service(doctor, text(kind, "code")).deepCopy();
                service.remove("idAccount");
                services.add(text(kind, "code"), service);
            }
            data.add("servicesStatus", services);
            return data;
        };
        OlderVersion.cloud(server, "GET", "jzgx/index/servicesStatus", status);
        // The chat (type 1, with its price) and video (type 2) services are switched on the protocol page.
        OlderVersion.status(server, "POST", "doctor/mobile/account/agreeProtocol", (call, answer) -> {
            JsonObject service = service(me(call), "1".equals(call.required("type")) ? "10007" : "");
            service.addProperty("isOpen", "1".equals(call.required("isopen")));
            if (call.param("price") != null) {
                float price = Float.parseFloat(call.param("price"));
                if (price < service.get("minPrice").getAsFloat() || price > service.get("maxPrice").getAsFloat()) {
                    throw new ApiError(LIMIT, "价格不在区间内");
                }
                service.addProperty("price", price);
            }
        });
        OlderVersion.cloud(server, "POST", "jzgx/servicepack/ServiceSwitch", call -> {
            JsonObject service = service(me(call), "10008");
            service.addProperty("isOpen", "1".equals(call.required("setopen")));
            service.addProperty("price", Float.parseFloat(call.required("cost")));
            return "ok";
        });
        OlderVersion.cloud(server, "GET", "jzgx/call/update/open", call -> {
            service(me(call), "10002").addProperty("isOpen", true);
            return "ok";
        });
        OlderVersion.cloud(server, "GET", "jzgx/call/update/close", call -> {
            service(me(call), "10002").addProperty("isOpen", false);
            return "ok";
        });
        // Phone-service plans: the call settings with the doctor's phone price and its bounds; each plan kept in zlgCallPlans.
        OlderVersion.cloud(server, "GET", "jzgx/call/find/init", call -> {
            JsonObject phone = service(me(call), "10002");
            JsonObject init = store.rows("zlgCallSettings").get(0).deepCopy();
            init.addProperty("dj", phone.get("price").getAsInt());
            init.addProperty("mindj", phone.get("minPrice").getAsInt());
            init.addProperty("maxdj", phone.get("maxPrice").getAsInt());
            return init;
        });
        OlderVersion.cloud(server, "GET", "jzgx/call/query/planList", call -> plans(me(call), p -> true));
        OlderVersion.cloud(server, "GET", "jzgx/call/query/planInfo", call -> plan(call));
        OlderVersion.cloud(server, "POST", "jzgx/call/create/plan", call -> {
            JsonObject plan = new JsonObject();
            plan.addProperty("idSchedulePlanGroup", store.newId());
            plan.addProperty("idAccount", id(me(call)));
            store.rows("zlgCallPlans").add(keepPlan(call, plan));
            return plan;
        });
        OlderVersion.cloud(server, "POST", "jzgx/call/update/plan", call -> keepPlan(call, plan(call)));
        OlderVersion.cloud(server, "GET", "jzgx/call/del/planInfo", call -> {
            store.rows("zlgCallPlans").remove(plan(call));
            return "ok";
        });
        // The network hospital: its agreement, and how far the doctor's joining it (service 10020) has gone.
        OlderVersion.cloud(server, "GET", "jzgx/remcons/getNetHospital", call -> {
            JsonObject cloud = service(me(call), "10020");
            JsonObject hospital = new JsonObject();
            hospital.addProperty("fgStatus", "9".equals(text(cloud, "serviceStatus")) ? "3" : text(cloud, "serviceStatus"));
            hospital.addProperty("vcProtocal", text(store.rows("zlgNetHospitals").get(0), "vcProtocal"));
            hospital.addProperty("vcRejReason", text(cloud, "vcRejReason"));
            return hospital;
        });
        // Joining the network hospital: the cloud clinic opens (2).
        OlderVersion.cloud(server, "GET", "jzgx/remcons/applyNetHos", call -> {
            service(me(call), "10020").addProperty("serviceStatus", "2");
            return "ok";
        });
    }

    private List<JsonObject> plans(JsonObject doctor, java.util.function.Predicate<JsonObject> test) {
        return store.where("zlgCallPlans", p -> text(p, "idAccount").equals(id(doctor)) && test.test(p));
    }

    /** The doctor's plan that idSchedulePlanGroup names. */
    private JsonObject plan(Call call) throws ApiError {
        String group = call.required("idSchedulePlanGroup");
        List<JsonObject> found = plans(me(call), p -> text(p, "idSchedulePlanGroup").equals(group));
        if (found.isEmpty()) {
            throw new ApiError("0000000404", "服务设置不存在");
        }
        return found.get(0);
    }

    /** Keeps the sent plan: its days joined ("1,3"), its times as HH:mm, a price within the phone service's bounds. */
    private JsonObject keepPlan(Call call, JsonObject plan) throws ApiError {
        JsonObject phone = service(me(call), "10002");
        float price = Float.parseFloat(call.required("price"));
        if (price < phone.get("minPrice").getAsFloat() || price > phone.get("maxPrice").getAsFloat()) {
            throw new ApiError(LIMIT, "价格不在区间内");
        }
        List<String> days = new java.util.ArrayList<>();
        call.body.getAsJsonObject().getAsJsonArray("weekday").forEach(day -> days.add(day.getAsString()));
        if (days.isEmpty()) {
            throw new ApiError(StandInServer.BAD_PARAM, "请选择星期");
        }
        plan.addProperty("weekday", String.join(",", days));
        plan.addProperty("dtmStart", call.required("dtmStart").substring(0, 5));
        plan.addProperty("dtmEnd", call.required("dtmEnd").substring(0, 5));
        plan.addProperty("noTime", Integer.parseInt(call.required("noTime")));
        plan.addProperty("price", price);
        plan.addProperty("totalNum", call.required("totalNum"));
        return plan;
    }

    // ---------------------------------------------------------------- other doctors

    private void follow() {
        OlderVersion.cloud(server, "GET", "jzgx/docdetails/queryDoctorDetails", call -> {
            String me = id(me(call));
            String other = call.required("IdDoctorAccount");
            JsonObject doctor = store.find("zlgDoctors", "yltBasicsId", other);
            if (doctor == null) {
                throw new ApiError("0000000404", "医生不存在");
            }
            JsonObject follow = followOf(me, other);
            JsonObject details = new JsonObject();
            details.addProperty("idDoctorAccount", other);
            details.addProperty("nmDoctor", text(doctor, "name"));
            details.addProperty("nmTitle", text(doctor, "title"));
            details.addProperty("nmDept", text(doctor, "department"));
            details.addProperty("nmOrg", text(doctor, "hospital"));
            details.addProperty("specSkl", text(doctor, "major"));
            details.addProperty("desEmp", text(doctor, "descs"));
            details.addProperty("imgDoctor", text(doctor, "avator"));
            details.addProperty("fgDis", follow == null ? "1" : "0");
            details.addProperty("idFollowRec", follow == null ? "" : text(follow, "idFollowRec"));
            return details;
        });
        OlderVersion.cloud(server, "POST", "jzgx/doccom/followDoctor", call -> {
            JsonObject doctor = me(call);
            String me = id(doctor);
            String other = call.required("idDocFollow");
            if (other.equals(text(doctor, "yltBasicsId")) || followOf(me, other) != null) {
                throw new ApiError(FOLLOW, other.equals(text(doctor, "yltBasicsId")) ? "不能关注自己" : "已关注");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("idFollowRec", store.newId());
            follow.addProperty("idAccount", me);
            follow.addProperty("idDocFollow", other);
            follow.addProperty("followDocName", call.param("followDocName"));
            store.rows("zlgFollows").add(follow);
            return "ok";
        });
        OlderVersion.cloud(server, "GET", "jzgx/doccom/cleanDoctorFollow", call -> {
            String me = id(me(call));
            store.rows("zlgFollows").removeIf(f -> text(f, "idAccount").equals(me) && text(f, "idFollowRec").equals(call.param("followId")));
            return "ok";
        });
    }

    private JsonObject followOf(String me, String other) {
        List<JsonObject> follows = store.where("zlgFollows", f -> text(f, "idAccount").equals(me) && text(f, "idDocFollow").equals(other));
        return follows.isEmpty() ? null : follows.get(0);
    }

    // ---------------------------------------------------------------- outpatient diagnoses and prescriptions

    /** The patient of a recipe call: a zlgPatients row that one of the given ids names. */
    private JsonObject patientOf(Call call, String... names) throws ApiError {
        for (String name : names) {
            String value = call.param(name);
            if (value == null || value.equals("null")) continue;
            for (JsonObject patient : store.rows("zlgPatients")) {
                for (String field : new String[]{"yltBasicsId", "userid", "uuid"}) {
                    String kept = text(patient, field);
                    if (!kept.isEmpty() && (kept.equals(value) || kept.equals("user" + value))) return patient;
                }
            }
        }
        throw new ApiError("0880500200", "查询就诊信息失败,未找到对应的流程记录信息，请核查参数是否正确！");
    }

    private static JsonObject patientBean(JsonObject patient) {
        JsonObject bean = new JsonObject();
        bean.addProperty("idPatient", text(patient, "yltBasicsId"));
        bean.addProperty("nmPatient", text(patient, "realname"));
        bean.addProperty("cdSex", text(patient, "gender"));
        long bod = patient.has("bod") ? patient.get("bod").getAsLong() : System.currentTimeMillis();
        bean.addProperty("age", java.time.Period.between(java.time.Instant.ofEpochMilli(bod).atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate(), java.time.LocalDate.now()).getYears());
        bean.addProperty("addrProv", text(patient, "provinces"));
        bean.addProperty("addrCity", text(patient, "city"));
        bean.addProperty("phone", text(patient, "cellphone"));
        return bean;
    }

    /** The outpatient record (diagnoses and prescriptions) of a number, or null. */
    private JsonObject outpatient(String outpNo) {
        return outpNo == null || outpNo.isEmpty() || outpNo.equals("null") ? null : store.find("zlgOutpatients", "outpNo", outpNo);
    }

    private void recipes() {
        // The visit: its patient with the diagnoses and prescriptions kept under the number (idPhrmed).
        OlderVersion.cloud(server, "GET", "jzgxc/recipeMake/queryMedInfo", call -> {
            JsonObject doctor = me(call);
            JsonObject record = outpatient(call.param("idPhrmed"));
            JsonObject patient = record != null ? store.find("zlgPatients", "yltBasicsId", text(record, "idPatient")) : null;
            JsonObject info = new JsonObject();
            info.add("patient", patientBean(patient != null ? patient : patientOf(call, "idPatient", "idAccount", "userId")));
            info.add("dieList", record == null ? new JsonArray() : record.getAsJsonArray("dieList"));
            info.add("prescripList", record == null ? new JsonArray() : record.getAsJsonArray("prescripList"));
            info.add("pres", record == null ? new JsonArray() : record.getAsJsonArray("pres"));
            info.addProperty("idPhrmed", record == null ? "" : text(record, "outpNo"));
            info.addProperty("isDieCanEdit", 0);
            info.addProperty("idDoctor", id(doctor));
            return info;
        });
        // Diagnoses (and a chat's written record): kept in the record of the number, a new record when there is none yet.
        OlderVersion.cloud(server, "POST", "jzgxc/recipeMake/saveMedDie", call -> {
            JsonObject doctor = me(call);
            JsonObject body = call.body.getAsJsonObject();
            JsonArray dieList = body.has("dieList") && body.get("dieList").isJsonArray() ? body.getAsJsonArray("dieList") : new JsonArray();
            if (dieList.size() == 0 || text(dieList.get(0).getAsJsonObject(), "na").isEmpty()) {
                throw new ApiError(StandInServer.BAD_PARAM, "请添加主要诊断");
            }
            JsonObject record = record(doctor, call.param("outpNo"), call.required("id_patient"));
            record.add("dieList", dieList);
            if (body.has("recInfo")) {
                record.add("recInfo", body.get("recInfo"));
            }
            // A renewal request (id) diagnosed here is renewed by the prescription signed into this record.
            JsonObject renewal = store.find("zlgRenewals", "id", text(body, "id"));
            if (renewal != null && text(renewal, "doctor").equals(id(doctor))) {
                renewal.addProperty("outpNo", text(record, "outpNo"));
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("outpNo", text(record, "outpNo"));
            return saved;
        });
        // Prescriptions: each drug list sent is signed into a prescription of the record.
        OlderVersion.cloud(server, "POST", "jzgxc/recipeMake/saveMedPers", call -> {
            JsonObject doctor = me(call);
            JsonObject body = call.body.getAsJsonObject();
            JsonArray drugs = body.has("persList") && body.get("persList").isJsonArray() ? body.getAsJsonArray("persList") : new JsonArray();
            if (drugs.size() == 0) {
                throw new ApiError(StandInServer.BAD_PARAM, "请添加药品");
            }
            JsonObject record = record(doctor, call.param("outpNo"), call.required("id_patient"));
            String pres = store.newId();
            JsonObject prescription = new JsonObject();
            prescription.addProperty("idPres", pres);
            prescription.add("drugList", drugs);
            prescription.addProperty("dtmSign", System.currentTimeMillis());
            record.getAsJsonArray("prescripList").add(prescription);
            record.getAsJsonArray("pres").add(pres);
            store.where("zlgRenewals", r -> text(r, "outpNo").equals(text(record, "outpNo"))).forEach(r -> r.addProperty("dispose", true));
            JsonObject saved = new JsonObject();
            // The signed prescription's picture, as the e-prescription query lists it.
            JsonArray pictures = new JsonArray();
            pictures.add(server.baseUrl() + "zlgfile/prescription/" + pres + ".png");
            saved.add("pres", pictures);
            saved.addProperty("outpNo", text(record, "outpNo"));
            return saved;
        });
        // Signing in a chat: a code to the doctor's phone, and the code checked gives the signing token.
        OlderVersion.cloud(server, "GET", "jzgxc/nethospital/doc/sendSms", call -> {
            server.issueSmsCode(text(me(call), "cellphone"));
            return "ok";
        });
        OlderVersion.cloud(server, "GET", "jzgxc/nethospital/doc/checkCode", call -> {
            server.useSmsCode(text(me(call), "cellphone"), call.required("code"));
            return store.newId();
        });
        // The e-prescription pictures of a record: one address per signed prescription.
        OlderVersion.cloud(server, "GET", "jzgxc/recipeApply/queryEPrescribing/", call -> {
            me(call);
            JsonObject record = outpatient(call.path.substring(call.path.lastIndexOf('/') + 1));
            JsonArray pictures = new JsonArray();
            if (record != null) {
                for (JsonElement pres : record.getAsJsonArray("pres")) {
                    pictures.add(server.baseUrl() + "zlgfile/prescription/" + pres.getAsString() + ".png");
                }
            }
            return pictures;
        });
        // Dictionaries: ICD diagnoses and drugs by name, pinyin or code, in pages; frequencies and usages.
        OlderVersion.cloud(server, "POST", "jzgxc/recipeDic/queryICD", call -> page(call, "zlgIcd"));
        OlderVersion.cloud(server, "POST", "jzgxc/recipeDic/queryDrug", call -> page(call, "zlgDrugs"));
        OlderVersion.cloud(server, "GET", "jzgxc/recipeDic/queryFreqca$Usge", call -> {
            me(call);
            JsonObject frequency = new JsonObject();
            frequency.add("freqca", StandInServer.GSON.toJsonTree(store.rows("zlgFreqca")));
            frequency.add("usge", StandInServer.GSON.toJsonTree(store.rows("zlgUsge")));
            return frequency;
        });
    }

    private JsonObject record(JsonObject doctor, String outpNo, String idPatient) {
        JsonObject record = outpatient(outpNo);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("outpNo", store.newId());
            record.addProperty("idPatient", idPatient);
            record.addProperty("idAccount", id(doctor));
            record.add("dieList", new JsonArray());
            record.add("prescripList", new JsonArray());
            record.add("pres", new JsonArray());
            store.rows("zlgOutpatients").add(record);
        }
        return record;
    }

    private JsonObject page(Call call, String table) throws ApiError {
        me(call);
        String text = call.param("instr") == null ? "" : call.param("instr").toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.where(table, row -> text(row, "na").contains(text) || text(row, "py").toLowerCase(Locale.ROOT).contains(text) || text(row, "cd").toLowerCase(Locale.ROOT).startsWith(text));
        int size = call.param("pageSize") == null ? 20 : Integer.parseInt(call.param("pageSize"));
        int start = (call.param("pageNo") == null ? 0 : Integer.parseInt(call.param("pageNo")) - 1) * size;
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.addProperty("start", start);
        page.addProperty("limit", size);
        page.add("items", StandInServer.GSON.toJsonTree(found.subList(Math.min(start, found.size()), Math.min(start + size, found.size()))));
        return page;
    }

    // ---------------------------------------------------------------- cloud clinic

    private void cloud() {
    }

    // ---------------------------------------------------------------- helpers


    static int num(JsonObject row, String field) {
        String value = text(row, field);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
