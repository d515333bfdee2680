// Stand-in for the app's backend servers: the endpoints of login, registration, verification codes, password recovery
// and the agreement pages, the pages that the settings open (版权声明, 官方网站, 账号注销) and 在线咨询.
// Codes "sent by SMS or mail" are made per request and printed on this server's console, which stands in for the phone
// and the mail box; the phone login, the registration, the password recovery and the settings' new phone or e-mail check them.
// Shared state (users, sessions) and helpers live in Endpoints; content comes from the seed files in stubs/standin/.
package com.privetix.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class AccountEndpoints {

    /** What the app sends as the code's type: a login, a registration, a password recovery. */
    private static final String LOGIN = "4";
    private static final String REGISTER = "1";
    private static final String FIND_PASS = "2";
    static final String MOBILE = "1\\d{10}";
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    /** The running instance, whose codes the settings check too (checkCode). */
    private static AccountEndpoints running;

    private final Endpoints e;
    /** The last code sent, by its type and the phone or address it went to ("4:13800000000"). */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    private AccountEndpoints(Endpoints e) {
        this.e = e;
    }

    static void register(Endpoints e) {
        AccountEndpoints a = new AccountEndpoints(e);
        running = a;
        e.on("cn/ssl-app-api/phone-code", a::phoneCode);
        e.on("cn/app-api/send-mail", a::mailCode);
        e.on("cn/ssl-app-api/phone-login", a::phoneLogin);
        e.on("cn/ssl-app-api/register", a::registerAccount);
        e.on("cn/app-api/find-pass", a::findPass);
        e.on("app/index/flow-ad", a::registerAd);
        // the agreement pages, the consult page and the site's home page (www host), the copyright page (docs host), the account deletion (login host)
        e.on("cn/index/register-protocol", r -> a.document("userProtocol"));
        e.on("cn/index/privacy", r -> a.document("privacyProtocol"));
        e.on("", r -> a.document("website"));
        e.on("wap/html/copyright", r -> a.document("copyright"));
        e.on("cn/wap-api/unset", r -> a.document("accountDeletion"));
        e.on("cn/index/consult", r -> a.document("consult"));
    }

    private JsonObject phoneCode(StandInServer.Request r) {
        String phone = param(r, "phoneNum").trim();
        if (!phone.matches(MOBILE)) {
            return StandInServer.fail(0, "请输入正确的手机号");
        }
        return StandInServer.ok(send(r.param("type"), phone, "SMS to " + phone));
    }

    private JsonObject mailCode(StandInServer.Request r) {
        String email = param(r, "email").trim();
        if (!email.matches(EMAIL)) {
            return StandInServer.fail(0, "请输入正确的邮箱");
        }
        return StandInServer.ok(send(r.param("type"), email, "mail to " + email));
    }

    /** Makes a new code for the type and account and "sends" it: the console shows it. */
    private JsonObject send(String type, String account, String channel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + account, code);
        System.out.println("[stand-in server] " + channel + ": verification code " + code);
        JsonObject data = new JsonObject();
        data.addProperty("account", account);
        return data;
    }

    /** True when the code is the last one sent for the type and account; a code is used once. */
    static boolean checkCode(String type, String account, String code) {
        String sent = running.codes.get(type + ":" + account);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        running.codes.remove(type + ":" + account);
        return true;
    }

    /** Phone and SMS code: logs the phone's account in, and registers it first when the phone is new. */
    private JsonObject phoneLogin(StandInServer.Request r) {
        String phone = param(r, "phone").trim();
        if (!checkCode(LOGIN, phone, param(r, "code").trim())) {
            return StandInServer.fail(0, "验证码错误");
        }
        JsonObject user = byAccount(phone);
        if (user == null) {
            user = newUser(phone, "", "");
        }
        return e.login(user);
    }

    /** type 1 a phone, 2 an e-mail address; the address needs its mailed code. */
    private JsonObject registerAccount(StandInServer.Request r) {
        String type = r.param("type");
        String account = param(r, "registerStr").trim();
        String pass = param(r, "pass");
        String code = param(r, "code").trim();
        boolean phone = REGISTER.equals(type);
        if (!account.matches(phone ? MOBILE : EMAIL)) {
            return StandInServer.fail(0, phone ? "请输入正确的手机号" : "请输入正确的邮箱");
        }
        if (pass.isEmpty()) {
            return StandInServer.fail(0, "密码不能为空");
        }
        if (byAccount(account) != null) {
            return StandInServer.fail(0, "该账号已注册，请直接登录");
        }
        // The mainland form sends no code field: a register code must have been sent to the phone all the same.
        boolean codeOk = phone && code.isEmpty() ? codes.remove(REGISTER + ":" + account) != null : checkCode(REGISTER, account, code);
        if (!codeOk) {
            return StandInServer.fail(0, "验证码错误");
        }
        return e.login(newUser(phone ? account : "", phone ? "" : account, pass));
    }

    /** type 1 a phone, 2 an e-mail address: sets the account's new password once its recovery code is right. */
    private JsonObject findPass(StandInServer.Request r) {
        String account = param(r, "registerStr").trim();
        String pass = param(r, "pass");
        JsonObject user = byAccount(account);
        if (user == null) {
            return StandInServer.fail(0, "该账号未注册");
        }
        if (!checkCode(FIND_PASS, account, param(r, "code").trim())) {
            return StandInServer.fail(0, "验证码错误");
        }
        if (pass.trim().length() < 6) {
            return StandInServer.fail(0, "密码至少6位");
        }
        user.addProperty("password", pass);
        return StandInServer.ok(new JsonObject());
    }

    /** RegisterAdBean: the welfare lines of the login landing page. */
    private JsonObject registerAd(StandInServer.Request r) {
        return StandInServer.ok(e.server.seed("registerAd"));
    }

    private JsonObject document(String name) {
        JsonObject page = e.server.seed("documents").getAsJsonObject().getAsJsonObject(name);
        return StandInServer.html("<html><head><meta charset=\"utf-8\"><title>" + Endpoints.str(page, "title")
                + "</title></head><body><h3>" + Endpoints.str(page, "title") + "</h3><p>" + Endpoints.str(page, "body")
                + "</p></body></html>");
    }

    private JsonObject byAccount(String account) {
        for (JsonElement el : e.users) {
            JsonObject u = el.getAsJsonObject();
            if (!account.isEmpty() && (account.equals(Endpoints.str(u, "phone")) || account.equals(Endpoints.str(u, "email")))) {
                return u;
            }
        }
        return null;
    }

    /** A new account with the next ids; its nickname is made from the account's last four characters. */
    private JsonObject newUser(String phone, String email, String password) {
        int id = 0;
        int uid = 0;
        for (JsonElement el : e.users) {
            id = Math.max(id, Integer.parseInt(Endpoints.str(el.getAsJsonObject(), "id")));
            uid = Math.max(uid, Integer.parseInt(Endpoints.str(el.getAsJsonObject(), "uid")));
        }
        String account = phone.isEmpty() ? email : phone;
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(id + 1));
        u.addProperty("uid", String.valueOf(uid + 1));
        u.addProperty("phone", phone);
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("username", "ky" + account);
        u.addProperty("nickname", "研友" + account.substring(Math.max(0, account.length() - 4)));
        u.addProperty("image", "");
        u.addProperty("integral", "0");
        u.addProperty("survey", "0");
        u.addProperty("createTime", System.currentTimeMillis() / 1000);
        e.users.add(u);
        return u;
    }

    private static String param(StandInServer.Request r, String name) {
        String value = r.param(name);
        return value == null ? "" : value;
    }
}
