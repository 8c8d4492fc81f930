// Stand-in server, account part: SMS and picture codes, register, login, passwords, phone, logout
// and the app version check, over the "accounts" and "appVersions" tables.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import server.StandInServer.ApiError;
import server.StandInServer.Call;

/**
 * Codes of this part (the shared ones are listed in StandInServer):
 * <pre>
 * 0000000205  (data of a successful sms/query, not an error) 请输入图形验证码
 * 0105010012  图形验证码错误
 * 0105010020  该手机号未注册
 * 0105010021  密码错误
 * 0105010022  原密码错误
 * 0105010023  密码须为8-20位字母或数字
 * 0105010024  手机号格式不正确
 * 0105010043  该手机号已注册
 * </pre>
 * An SMS request for a phone that had a code in the last ten minutes needs the picture code of
 * comm/imgcode/query. Issued codes are printed; StandInServer.smsCode(phone) and the row of the
 * "imgcodes" table ({phone, code}) give them to tests.
 */
class AccountEndpoints {

    static final String PICTURE_CODE_NEEDED = "0000000205";
    static final String PICTURE_WRONG = "0105010012";
    static final String NOT_REGISTERED = "0105010020";
    static final String PWD_WRONG = "0105010021";
    static final String ORIGIN_PWD_WRONG = "0105010022";
    static final String PWD_FORMAT = "0105010023";
    static final String PHONE_FORMAT = "0105010024";
    static final String REGISTERED = "0105010043";
    /** The key DesUtil encrypts passwords with (only its first 8 bytes count). */
    private static final String DES_KEY = "YOUR_DES_KEY";
    private static final long PICTURE_WINDOW_MS = 10 * 60 * 1000;
    /** 5x7 glyphs of the digits, row by row. */
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11110000010000101110000010000111110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private final StandInServer server;

    AccountEndpoints(StandInServer server) {
        this.server = server;
        // Seed passwords are written in clear; only their salted hashes are kept.
        for (JsonObject account : server.store.rows("accounts")) {
            if (account.has("pwd")) {
                setPassword(account, account.remove("pwd").getAsString());
            }
        }
        server.route("GET", "basedata/usercenter/comm/sms/query", this::sendSms);
        server.route("GET", "basedata/usercenter/comm/imgcode/query", this::pictureCode);
        server.route("GET", "basedata/usercenter/comm/sms/check/detail", this::checkSms);
        server.route("POST", "basedata/usercenter/v2/register", this::register);
        server.route("POST", "basedata/usercenter/v2/login", this::login);
        server.route("GET", "basedata/usercenter/logout", this::logout);
        server.route("GET", "basedata/usercenter/pwd/forget/v2/update", this::forgetPassword);
        server.route("GET", "basedata/usercenter/pwd/set/v2/update", this::setFirstPassword);
        server.route("GET", "basedata/usercenter/pwd/v2/update", this::modifyPassword);
        server.route("GET", "basedata/usercenter/phone/v2/update", this::replacePhone);
        server.route("GET", "basedata/appconf/app/ver/detail", this::checkVersion);
    }

    private Object sendSms(Call call) throws ApiError {
        String phone = phone(call, "phone");
        String imgcode = call.param("imgcode");
        if (imgcode != null) {
            JsonObject picture = server.store.find("imgcodes", "phone", phone);
            if (picture == null || !picture.get("code").getAsString().equalsIgnoreCase(imgcode)) {
                throw new ApiError(PICTURE_WRONG, "图形验证码错误");
            }
            server.store.rows("imgcodes").remove(picture);
        } else if (System.currentTimeMillis() - server.smsIssuedAt(phone) < PICTURE_WINDOW_MS) {
            return PICTURE_CODE_NEEDED;
        }
        server.issueSmsCode(phone);
        return "发送成功";
    }

    private Object pictureCode(Call call) throws ApiError {
        return picture(server, call.required("phone"));
    }

    /** A PNG showing four random digits; the code is kept in "imgcodes" for the phone's next SMS request. */
    static StandInServer.Raw picture(StandInServer server, String phone) {
        StringBuilder code = new StringBuilder();
        int scale = 4, width = (4 * 7 + 3) * scale, height = 11 * scale;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, server.random.nextInt(12) == 0 ? 0xA0A0C0 : 0xF2F2F2);
            }
        }
        for (int i = 0; i < 4; i++) {
            int digit = server.random.nextInt(10), left = (2 + i * 7) * scale, top = (1 + server.random.nextInt(3)) * scale;
            code.append(digit);
            for (int cell = 0; cell < 35; cell++) {
                if (DIGITS[digit].charAt(cell) == '1') {
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB(left + cell % 5 * scale + dx, top + cell / 5 * scale + dy, 0x203060);
                        }
                    }
                }
            }
        }
        server.store.rows("imgcodes").remove(server.store.find("imgcodes", "phone", phone));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code.toString());
        server.store.rows("imgcodes").add(row);
        System.out.println("[stand-in server] picture code for " + phone + ": " + code);
        return new StandInServer.Raw("image/png", StandInServer.png(image));
    }

    /** Uses up the SMS code and answers a ticket that a later step of the same flow sends back. */
    private Object checkSms(Call call) throws ApiError {
        String phone = call.required("phone");
        server.useSmsCode(phone, call.required("code"));
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket", server.randomText(32));
        ticket.addProperty("phone", phone);
        server.store.rows("smsTickets").add(ticket);
        return ticket.get("ticket").getAsString();
    }

    private Object register(Call call) throws ApiError {
        String phone = phone(call, "account");
        if (server.store.find("accounts", "phoneRg", phone) != null) {
            throw new ApiError(REGISTERED, "该手机号已注册");
        }
        String pwd = newPassword(call, "pwd");
        server.useSmsCode(phone, call.required("code"));
        JsonObject account = new JsonObject();
        account.addProperty("idAccount", server.store.newId());
        account.addProperty("idPern", "");
        account.addProperty("nmAccount", phone);
        account.addProperty("phoneRg", phone);
        account.addProperty("pwdStatus", "1");
        account.addProperty("fgIdtstatus", 0);
        account.addProperty("userProteCD", call.param("userProteCD"));
        setPassword(account, pwd);
        server.store.rows("accounts").add(account);
        return null;
    }

    private Object login(Call call) throws ApiError {
        JsonObject account = registered(call.required("account"));
        checkPassword(account, decrypt(call.required("pwd")), PWD_WRONG, "密码错误");
        if (StandInServer.text(account, "esignSealUrl").isEmpty()) account.addProperty("esignSealUrl", server.me.seal(account));
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"idAccount", "idPern", "nmAccount", "phoneRg", "pwdStatus", "fgIdtstatus", "esignSealUrl"}) {
            bean.add(field, account.get(field));
        }
        bean.addProperty("token", server.openSession(account.get("idAccount").getAsString()));
        JsonObject security = new JsonObject();
        security.addProperty("aesKey", server.randomText(16));
        security.addProperty("ivKey", server.randomText(16));
        security.addProperty("securityKey", server.randomText(32));
        security.addProperty("empty", false);
        bean.add("security", security);
        return bean;
    }

    private Object logout(Call call) throws ApiError {
        call.account();
        server.closeSession(call.token);
        return null;
    }

    private Object forgetPassword(Call call) throws ApiError {
        JsonObject account = registered(phone(call, "phone"));
        String pwd = newPassword(call, "pwd");
        server.useSmsCode(call.param("phone"), call.required("code"));
        setPassword(account, pwd);
        account.addProperty("pwdStatus", "1");
        return true;
    }

    private Object setFirstPassword(Call call) throws ApiError {
        JsonObject account = call.account();
        setPassword(account, newPassword(call, "pwd"));
        account.addProperty("pwdStatus", "1");
        return true;
    }

    private Object modifyPassword(Call call) throws ApiError {
        JsonObject account = call.account();
        checkPassword(account, decrypt(call.required("originPsd")), ORIGIN_PWD_WRONG, "原密码错误");
        setPassword(account, newPassword(call, "newPsd"));
        return true;
    }

    /** Moves the account to a new phone: the current password and an SMS code sent to the new phone. */
    private Object replacePhone(Call call) throws ApiError {
        JsonObject account = call.account();
        String phone = phone(call, "phone");
        checkPassword(account, decrypt(call.required("pwd")), PWD_WRONG, "密码错误");
        if (server.store.find("accounts", "phoneRg", phone) != null) {
            throw new ApiError(REGISTERED, "该手机号已注册");
        }
        server.useSmsCode(phone, call.required("code"));
        account.addProperty("phoneRg", phone);
        return phone;
    }

    /** The newest seeded version for the platform and app sign; newer than curVer means an update. */
    private Object checkVersion(Call call) throws ApiError {
        int current = Integer.parseInt(call.required("curVer"));
        JsonObject newest = null;
        for (JsonObject version : server.store.rows("appVersions")) {
            if (same(version, "sdPlat", call.param("sdPlat")) && same(version, "signApp", call.param("signApp"))
                    && (newest == null || version.get("ver").getAsInt() > newest.get("ver").getAsInt())) {
                newest = version;
            }
        }
        JsonObject answer = newest == null ? new JsonObject() : newest.deepCopy();
        boolean newer = newest != null && newest.get("ver").getAsInt() > current;
        answer.addProperty("fgNewVersion", newer ? 1 : 0);
        return answer;
    }

    private static boolean same(JsonObject row, String field, String value) {
        JsonElement e = row.get(field);
        return e == null || e.getAsString().equals(value);
    }

    private String phone(Call call, String name) throws ApiError {
        String phone = call.required(name);
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            throw new ApiError(PHONE_FORMAT, "手机号格式不正确");
        }
        return phone;
    }

    private JsonObject registered(String phone) throws ApiError {
        JsonObject account = server.store.find("accounts", "phoneRg", phone);
        if (account == null) {
            throw new ApiError(NOT_REGISTERED, "该手机号未注册");
        }
        return account;
    }

    /** A new password from a DES-encrypted parameter, held to the app's rule. */
    private static String newPassword(Call call, String name) throws ApiError {
        String pwd = decrypt(call.required(name));
        if (!pwd.matches("^[a-zA-Z0-9]{8,20}$")) {
            throw new ApiError(PWD_FORMAT, "密码须为8-20位字母或数字");
        }
        return pwd;
    }

    /** Undoes DesUtil.encryptDES: Base64, DES/ECB/PKCS5Padding. */
    static String decrypt(String text) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(StandInServer.BAD_PARAM, "参数格式不正确");
        }
    }

    private void setPassword(JsonObject account, String pwd) {
        String salt = server.randomText(16);
        account.addProperty("pwdSalt", salt);
        account.addProperty("pwdHash", hash(salt, pwd));
    }

    private static void checkPassword(JsonObject account, String pwd, String code, String msg) throws ApiError {
        if (!hash(account.get("pwdSalt").getAsString(), pwd).equals(account.get("pwdHash").getAsString())) {
            throw new ApiError(code, msg);
        }
    }

    private static String hash(String salt, String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + pwd).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
