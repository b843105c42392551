/*
 * Part of the community platform stand-in: picture and SMS codes, the logins (password, SMS code,
 * WeChat), registration, password reset, user info and sign-out; and a plain stand-in of WeChat's
 * sign-in service (authorization code -> openid and access token -> user profile).
 */
package com.nordaro.stp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.nordaro.stp.server.PlatformServer.fail;
import static com.nordaro.stp.server.PlatformServer.ok;
import static com.nordaro.stp.server.PlatformServer.text;

class AccountPaths implements PlatformServer.Handler {
    private static final String PICTURE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int SMS_PER_HOUR = 5;

    private final PlatformServer server;
    private final Random random = new Random();
    /** WeChat access tokens -> openid. */
    private final Map<String, String> wxAccessTokens = new HashMap<>();

    AccountPaths(PlatformServer server) {
        this.server = server;
        server.paths(this, "/User/UserManage/GetVerificationCode", "/User/UserManage/SendPhoneCode",
                "/Authorization/Token/LoginAsync", "/Authorization/Token/LoginPhoneAsync",
                "/User/UserManage/UserRegister", "/User/UserManage/EditPwd",
                "/ThirdPartySignIn/WXOpenId/GetWXOpenId", "/sns/userinfo",
                "/Authorization/Token/LoginWXAsync", "/Authorization/Token/LoginWXPhoneAsync");
        server.accountPaths(this, "/User/UserManage/GetUserInfo", "/User/UserManage/UserExit");
    }

    @Override
    public JsonElement answer(Request request) throws Exception {
        JsonObject body = request.json();
        switch (request.path) {
            case "/User/UserManage/GetVerificationCode":
                return picture(request.param("uuid"));
            case "/User/UserManage/SendPhoneCode":
                return sendPhoneCode(request.param("uuid"), request.param("phoneNum"), request.param("graphicCode"));
            case "/Authorization/Token/LoginAsync":
                return loginByPassword(text(body, "account"), text(body, "password"), text(body, "uuid"), text(body, "vcode"));
            case "/Authorization/Token/LoginPhoneAsync":
                return loginByPhone(request.param("account"), request.param("code"));
            case "/User/UserManage/UserRegister":
                return register(text(body, "phoneNumber"), text(body, "password"), text(body, "code"));
            case "/User/UserManage/EditPwd":
                return editPassword(text(body, "phoneNumber"), text(body, "password"), text(body, "code"));
            case "/User/UserManage/GetUserInfo":
                JsonArray users = new JsonArray();
                users.add(userInfo(request.account()));
                return ok(users);
            case "/User/UserManage/UserExit":
                server.dropToken(request.token());
                return ok(null, "退出成功");
            case "/ThirdPartySignIn/WXOpenId/GetWXOpenId":
                return wxOpenId(request.param("code"));
            case "/sns/userinfo":
                return wxUserInfo(request.param("access_token"), request.param("openid"));
            case "/Authorization/Token/LoginWXAsync":
                return loginByWx(text(body, "openid"), text(body, "unionid"), request.account());
            default: // "/Authorization/Token/LoginWXPhoneAsync"
                return loginByWxAndPhone(request.param("account"), request.param("code"),
                        request.param("openId"), request.param("unionid"));
        }
    }

    /** A new picture code for the uuid, answered as a Base64 PNG. */
    private JsonObject picture(String uuid) throws Exception {
        if (uuid == null || uuid.isEmpty()) {
            return fail("uuid不能为空");
        }
        String code = "";
        for (int i = 0; i < 4; i++) {
            code += PICTURE_CHARS.charAt(random.nextInt(PICTURE_CHARS.length()));
        }
        server.picCodes.put(uuid, new PlatformServer.Code(code));
        System.out.println("picture code for " + uuid + ": " + code);
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235, 240, 250));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), 80 + random.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 10 + i * 26, 32 + random.nextInt(7) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ok(new JsonPrimitive(Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    /** Null when the typed picture code is the one shown for the uuid, else the error. */
    private String checkPicture(String uuid, String typed) {
        PlatformServer.Code code = server.picCodes.get(uuid);
        if (code == null || server.expired(code)) {
            return "图形码验证码失效";
        }
        return code.value.equalsIgnoreCase(typed) ? null : "图形码验证错误";
    }

    /** Null when the typed SMS code is the last one sent to the phone (it is then used up), else the error. */
    private String useSmsCode(String phone, String typed) {
        PlatformServer.Code code = server.smsCodes.get(phone);
        if (code == null || server.expired(code)) {
            return "短信验证码已失效";
        }
        if (!code.value.equals(typed)) {
            return "短信验证码错误";
        }
        server.smsCodes.remove(phone);
        return null;
    }

    private JsonObject sendPhoneCode(String uuid, String phone, String graphicCode) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String error = checkPicture(uuid, graphicCode);
        if (error != null) {
            return fail(error);
        }
        int lastHour = 0;
        List<PlatformServer.Code> sent = server.smsOutbox.get(phone);
        for (int i = 0; sent != null && i < sent.size(); i++) {
            if (System.currentTimeMillis() - sent.get(i).time < 60 * 60 * 1000) {
                lastHour++;
            }
        }
        if (lastHour >= SMS_PER_HOUR) {
            // The SMS gateway's own answer: the request went through, the gateway refused to send.
            JsonObject limited = ok(null, "发送次数过多，请稍后再试");
            limited.addProperty("code", "isv.BUSINESS_LIMIT_CONTROL");
            limited.addProperty("errors", "isv.BUSINESS_LIMIT_CONTROL");
            return limited;
        }
        server.sendSms(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(null, "发送成功");
    }

    private JsonObject loginByPassword(String phone, String password, String uuid, String vcode) {
        String error = checkPicture(uuid, vcode);
        server.picCodes.remove(uuid); // one try per picture
        if (error != null) {
            return fail(error);
        }
        JsonObject account = server.find("accounts", "phoneNum", phone);
        if (account == null || password.isEmpty() || !text(account, "password").equals(password)) {
            return fail("用户名或密码错误");
        }
        return login(account);
    }

    private JsonObject loginByPhone(String phone, String code) {
        JsonObject account = server.find("accounts", "phoneNum", phone);
        if (account == null) {
            return fail("该手机号未注册");
        }
        String error = useSmsCode(phone, code);
        return error != null ? fail(error) : login(account);
    }

    private JsonObject register(String phone, String password, String code) {
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (server.find("accounts", "phoneNum", phone) != null) {
            return fail("该手机号已注册");
        }
        String error = useSmsCode(phone, code);
        if (error != null) {
            return fail(error);
        }
        newAccount(phone).addProperty("password", password);
        return ok(null, "注册成功");
    }

    private JsonObject editPassword(String phone, String password, String code) {
        JsonObject account = server.find("accounts", "phoneNum", phone);
        if (account == null) {
            return fail("该手机号未注册");
        }
        String error = useSmsCode(phone, code);
        if (error != null) {
            return fail(error);
        }
        account.addProperty("password", password);
        return ok(null, "密码修改成功");
    }

    private JsonObject login(JsonObject account) {
        JsonObject data = new JsonObject();
        data.addProperty("access", server.issueToken(account));
        return ok(data, "登录成功");
    }

    private JsonObject newAccount(String phone) {
        JsonObject account = new JsonObject();
        account.addProperty("id", server.newId("u"));
        account.addProperty("name", phone);
        account.addProperty("nikename", "");
        account.addProperty("phoneNum", phone);
        account.addProperty("password", "");
        account.addProperty("type", "0");
        account.addProperty("utype", "");
        account.addProperty("burauditState", 0);
        account.addProperty("houseId", "");
        account.addProperty("allowarea", "");
        account.addProperty("house", "");
        account.add("houseIds", new JsonArray());
        server.list("accounts").add(account);
        return account;
    }

    /** The account as the app's UserInfo: no password, the names of its current house, area and complex. */
    JsonObject userInfo(JsonObject account) {
        JsonObject user = account.deepCopy();
        user.remove("password");
        user.remove("houseIds");
        JsonObject house = server.find("houses", "id", text(account, "houseId"));
        if (house != null) {
            JsonObject area = server.find("allowareas", "id", text(house, "allowareaId"));
            JsonObject complex = server.find("complexes", "id", text(area, "complexId"));
            user.addProperty("house", text(house, "bur"));
            user.addProperty("bur", text(house, "bur"));
            user.addProperty("allowareaId", text(area, "id"));
            user.addProperty("allowarea", text(area, "name"));
            user.addProperty("complexId", text(complex, "id"));
            user.addProperty("complex", text(complex, "name"));
        }
        return user;
    }

    // ---- WeChat sign-in

    /** WeChat's answer to an authorization code: openid and access token, or its error. */
    private JsonObject wxOpenId(String code) {
        JsonObject wxUser = server.find("wechatUsers", "code", code);
        if (wxUser == null) {
            return wxError(40029, "invalid code");
        }
        // Real WeChat accepts each authorization code only once and lets it lapse after a few
        // minutes. This stub never removes the code from wechatUsers, so the same code keeps
        // returning fresh tokens.
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        wxAccessTokens.put(accessToken, text(wxUser, "openid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        // The token is announced as lasting 7200 seconds, as WeChat's are. Here, though,
        // wxAccessTokens never drops an entry, so the token never lapses. The refresh_token is
        // never stored, so it cannot be exchanged as WeChat's can.
        answer.addProperty("expires_in", 7200);
        answer.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("openid", text(wxUser, "openid"));
        answer.addProperty("scope", "snsapi_userinfo");
        answer.addProperty("unionid", text(wxUser, "unionid"));
        return answer;
    }

    private JsonObject wxUserInfo(String accessToken, String openid) {
        if (openid == null || !openid.equals(wxAccessTokens.get(accessToken))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        // The profile is the stored wechatUsers record minus its code, so its fields are whatever
        // that record holds. Real WeChat answers a fixed set, such as nickname, headimgurl and
        // unionid.
        JsonObject profile = server.find("wechatUsers", "openid", openid).deepCopy();
        profile.remove("code");
        profile.add("privilege", new JsonArray());
        return profile;
    }

    private static JsonObject wxError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }

    /** Logs in the account bound to the openid; binds it to the caller's account when signed in; else "405". */
    private JsonObject loginByWx(String openid, String unionid, JsonObject caller) {
        if (openid.isEmpty()) {
            JsonObject refused = fail("406");
            refused.addProperty("message", "微信授权失败");
            return refused;
        }
        JsonObject account = server.find("accounts", "appOpenId", openid);
        if (account == null && caller != null) {
            account = caller;
            bindWx(account, openid, unionid);
        }
        if (account == null) {
            JsonObject unbound = fail("405");
            unbound.addProperty("message", "该微信尚未绑定手机号");
            return unbound;
        }
        return login(account);
    }

    /** Binds the openid to the phone's account (made when there is none) after the SMS code. */
    private JsonObject loginByWxAndPhone(String phone, String code, String openid, String unionid) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (openid == null || openid.isEmpty()) {
            return fail("openId不能为空");
        }
        JsonObject account = server.find("accounts", "phoneNum", phone);
        JsonObject bound = server.find("accounts", "appOpenId", openid);
        if (bound != null && bound != account) {
            return fail("该微信已绑定其他手机号");
        }
        String error = useSmsCode(phone, code);
        if (error != null) {
            return fail(error);
        }
        if (account == null) {
            account = newAccount(phone);
        }
        bindWx(account, openid, unionid);
        return login(account);
    }

    private static void bindWx(JsonObject account, String openid, String unionid) {
        account.addProperty("appOpenId", openid);
        account.addProperty("unionid", unionid);
        account.addProperty("wxA", "已认证");
    }
}
