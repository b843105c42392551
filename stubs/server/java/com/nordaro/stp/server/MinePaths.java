/*
 * Part of the community platform stand-in: the Mine tab. User roles, faces and their sync to the
 * doors, ID card, QR pass code, personal info and its review, the pickers of places, owner review
 * and face re-issue for managers, the campus counts, account cancellation, and the wallet (balance,
 * log, recharge orders, withdrawals).
 */
package com.nordaro.stp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static com.nordaro.stp.server.PlatformServer.fail;
import static com.nordaro.stp.server.PlatformServer.ok;
import static com.nordaro.stp.server.PlatformServer.text;

class MinePaths implements PlatformServer.Handler {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] SYNC = {"已发送", "同步中", "同步成功"};
    private static final int PAGE = 10;

    private final PlatformServer server;

    MinePaths(PlatformServer server) {
        this.server = server;
        server.paths(this, "/User/UserManage/GetAllowAreaById");
        server.accountPaths(this, "/Permit/Permit/GetUserState", "/User/v2/UserManage/AddFaceUrlAsync", "/Permit/v2/Permit/AddFaceUrlAsync", "/Permit/Permit/GetFaceSynData",
                "/Permit/v2/Permit/AddNewUserUrl", "/User/UserManage/SetUserIdCard", "/CitizenCard/QrCode/GetHQState",
                "/CitizenCard/QrCode/GenerateYyUserQrCode", "/User/v2/UserManage/SaveUserInfo", "/User/UserManage/GetComplex",
                "/User/UserManage/GetComplexByName", "/User/UserManage/GetHouseById", "/User/UserManage/GetClassById",
                "/Permit/Permit/GetOwnersNew", "/Permit/v2/Permit/DelUserAndFace", "/Permit/Permit/GetFaceSynDataById",
                "/Permit/v2/Permit/CheckPermitNew", "/Permit/Permit/GetNeedReissueOwners", "/query/queryCombineCount",
                "/query/getAllCodeInfoApi", "/query/getAllEntranceNumApi", "/query/getTemAnomallyApi",
                "/User/UserManage/CancelUser", "/ewallet/addAccountInfo",
                "/ewallet/queryBanlance", "/ewallet/queryMoneyLogList", "/ewallet/createOrderNo", "/ewallet/queryWDCost",
                "/ewallet/createWithdraw");
    }

    @Override
    public JsonElement answer(Request request) throws Exception {
        JsonObject body = request.json();
        JsonObject me = request.account();
        String id = text(me, "id");
        switch (request.path) {
            case "/Permit/Permit/GetUserState":
                return ok(rows(array(role(text(body, "userid"))), "isadmin", "issecurity"));
            case "/User/v2/UserManage/AddFaceUrlAsync":
                return setFace(me, request.param("furl"), false);
            case "/Permit/v2/Permit/AddFaceUrlAsync":
                return manager(me) == null ? noRight() : setFace(owner(me, request.param("phone")), request.param("furl"), true);
            case "/Permit/Permit/GetFaceSynData":
                JsonObject owner = owner(me, text(body, "phone"));
                return owner == null ? fail("未找到该手机号的住户") : ok(array(sync(text(owner, "id"))));
            case "/Permit/v2/Permit/AddNewUserUrl":
                return manager(me) == null || !anywhere(me) && !manager(me).equals(param(request, "cid")) ? noRight() : newOwner(request);
            case "/User/UserManage/SetUserIdCard":
                return setIdCard(me, text(body, "card"), text(body, "name"));
            case "/CitizenCard/QrCode/GetHQState":
                return ok(new JsonPrimitive(text(role(id), "hqState")));
            case "/CitizenCard/QrCode/GenerateYyUserQrCode":
                return passCode(me);
            case "/User/v2/UserManage/SaveUserInfo":
                return saveUserInfo(me, body);
            case "/User/UserManage/GetComplex":
                return complexes(body, null);
            case "/User/UserManage/GetComplexByName":
                return complexes(body, text(body, "name"));
            case "/User/UserManage/GetAllowAreaById":
                return allowAreas(param(request, "complexid", "complexId"), param(request, "type"));
            case "/User/UserManage/GetHouseById":
                return ok(rows(server.filter("houses", "allowareaId", request.param("allowareaid")), "id", "bur"));
            case "/User/UserManage/GetClassById":
                return ok(rows(server.filter("classes", "allowareaId", request.param("allowareaid")), "id", "name"));
            case "/Permit/Permit/GetOwnersNew":
                return manager(me) == null ? noRight() : owners(me, body);
            case "/Permit/v2/Permit/DelUserAndFace":
                return manager(me) == null ? noRight() : deleteOwner(me, request.param("uid"));
            case "/Permit/Permit/GetFaceSynDataById":
                JsonObject state = sync(text(body, "uid")).deepCopy();
                state.addProperty("fstate", syncText(state));
                return ok(array(state));
            case "/Permit/v2/Permit/CheckPermitNew":
                return manager(me) == null ? noRight() : check(me, body);
            case "/Permit/Permit/GetNeedReissueOwners":
                return manager(me) == null ? noRight() : reissues(me);
            case "/query/queryCombineCount":
                return campusCounts(param(request, "complexId"), param(request, "areaId"));
            case "/query/getAllCodeInfoApi":
            case "/query/getAllEntranceNumApi":
            case "/query/getTemAnomallyApi":
                return campusList(request);
            case "/User/UserManage/CancelUser":
                server.list("accounts").remove(me);
                server.dropToken(request.token());
                return ok(new JsonPrimitive(1), "注销成功");
            case "/ewallet/addAccountInfo":
                JsonObject wallet = wallet(id);
                wallet.addProperty("depositName", text(body, "depositName"));
                wallet.addProperty("phone", text(body, "phone"));
                wallet.addProperty("wechatOpenId", text(body, "wechatOpenId"));
                return ok(null);
            case "/ewallet/queryBanlance":
                return ok(new JsonPrimitive(money(wallet(id).get("balance").getAsBigDecimal())));
            case "/ewallet/queryMoneyLogList":
                return moneyLog(id, Integer.parseInt(request.param("pageNum")), Integer.parseInt(request.param("pageSize")));
            case "/ewallet/createOrderNo":
                return newOrder(id, request.param("orderTypeCode"));
            case "/ewallet/queryWDCost":
                JsonObject rule = server.state().getAsJsonObject("withdrawRule").deepCopy();
                rule.addProperty("weekDay", weekDay());
                return ok(rule);
            default: // "/ewallet/createWithdraw"
                return withdraw(me, body);
        }
    }

    // ---- roles, places and owners

    /** The roles of the user: isadmin 0 none, 1 own community, -1 picks the community; issecurity; hqState. */
    private JsonObject role(String userId) {
        return entry("userStates", "userid", userId, "{isadmin: 0, issecurity: 0, hqState: '00'}");
    }

    /** The manager's community, or null when the caller manages none. */
    private String manager(JsonObject me) {
        return role(text(me, "id")).get("isadmin").getAsInt() == 0 ? null : complexOf(me);
    }

    private static JsonObject noRight() {
        return fail("您没有权限");
    }

    private String complexOf(JsonObject account) {
        JsonObject house = server.find("houses", "id", text(account, "houseId"));
        return text(server.find("allowareas", "id", text(house, "allowareaId")), "complexId");
    }

    /** The account of the phone if the manager may manage it: in the own community, or anywhere for -1. */
    private JsonObject owner(JsonObject me, String phone) {
        JsonObject owner = server.find("accounts", "phoneNum", phone);
        return owner != null && (anywhere(me) || complexOf(owner).equals(complexOf(me))) ? owner : null;
    }

    private boolean anywhere(JsonObject me) {
        return role(text(me, "id")).get("isadmin").getAsInt() == -1;
    }

    /** True when the house is in the community. */
    private boolean houseIn(JsonObject house, String complexId) {
        return house != null && text(server.find("allowareas", "id", text(house, "allowareaId")), "complexId").equals(complexId);
    }

    private JsonObject complexes(JsonObject body, String name) {
        JsonArray found = new JsonArray();
        for (JsonElement item : server.list("complexes")) {
            JsonObject complex = item.getAsJsonObject();
            boolean match = name != null ? text(complex, "name").contains(name) : text(complex, "province").equals(text(body, "province"))
                    && text(complex, "city").equals(text(body, "city")) && text(complex, "region").equals(text(body, "region"));
            if (match) {
                JsonObject row = new JsonObject();
                row.addProperty(name != null ? "cid" : "id", text(complex, "id"));
                row.addProperty(name != null ? "cname" : "name", text(complex, "name"));
                row.addProperty("type", text(complex, "type"));
                found.add(row);
            }
        }
        if (name != null) {
            return ok(found);
        }
        JsonObject group = new JsonObject();
        group.add("data", found);
        return ok(array(group));
    }

    /** Units of a community ("0"), or the departments of a school for an identity ("4" offices, else faculties). */
    private JsonObject allowAreas(String complexId, String type) {
        String kind = type == null || type.isEmpty() || type.equals("0") ? null : type.equals("4") ? "4" : "1";
        JsonArray found = new JsonArray();
        for (JsonElement area : server.filter("allowareas", "complexId", complexId)) {
            String areaType = text(area.getAsJsonObject(), "type");
            if (kind == null || kind.equals(areaType)) {
                found.add(area);
            }
        }
        return ok(rows(found, "id", "name"));
    }

    private JsonObject owners(JsonObject me, JsonObject query) {
        String state = text(query, "state");
        String key = text(query, "query");
        JsonArray found = new JsonArray();
        for (JsonElement item : server.list("accounts")) {
            JsonObject row = ownerRow(item.getAsJsonObject(), complexOf(me));
            if (row != null && (state.isEmpty() || text(row, "statevalue").equals(state))
                    && (text(query, "areaid").isEmpty() || text(query, "areaid").equals(text(row, "areaid")))
                    && (text(row, "frealname").contains(key) || text(row, "fphonenum").contains(key))) {
                found.add(row);
            }
        }
        JsonObject answer = ok(page(found, Integer.parseInt(text(query, "page")), PAGE));
        answer.addProperty("totalCount", found.size());
        return answer;
    }

    /** The account as a row of the owner lists when it lives in the community, else null. */
    private JsonObject ownerRow(JsonObject account, String complexId) {
        JsonObject house = server.find("houses", "id", text(account, "houseId"));
        JsonObject area = server.find("allowareas", "id", text(house, "allowareaId"));
        if (house == null || !text(area, "complexId").equals(complexId)) {
            return null;
        }
        int review = account.get("burauditState").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("fuserid", text(account, "id"));
        row.addProperty("frealname", text(account, "realName"));
        row.addProperty("fphonenum", text(account, "phoneNum"));
        row.addProperty("complexname", text(server.find("complexes", "id", complexId), "name"));
        row.addProperty("areaid", text(area, "id"));
        row.addProperty("areaname", text(area, "name"));
        row.addProperty("fbur", text(house, "bur"));
        row.addProperty("ctime", text(account, "ctime"));
        row.addProperty("statevalue", review > 0 ? 1 : review);
        row.addProperty("state", syncText(sync(text(account, "id"))));
        row.addProperty("ffaceimg", text(account, "faceImg"));
        return row;
    }

    private JsonObject deleteOwner(JsonObject me, String userId) {
        JsonObject account = server.find("accounts", "id", userId);
        if (account == null || ownerRow(account, complexOf(me)) == null) {
            return fail("该住户不存在");
        }
        account.addProperty("houseId", "");
        account.add("houseIds", new JsonArray());
        account.addProperty("faceImg", "");
        account.addProperty("faceState", "0");
        account.addProperty("faceStateMsg", "");
        return ok(null, "删除成功");
    }

    /** Review of an owner: "3" passes the info and the face (sent to the doors again), "-1" refuses with a cause. */
    private JsonObject check(JsonObject me, JsonObject body) {
        JsonObject account = server.find("accounts", "id", text(body, "id"));
        if (account == null || ownerRow(account, complexOf(me)) == null) {
            return fail("该住户不存在");
        }
        if (text(body, "state").equals("3")) {
            account.addProperty("burauditState", 3);
            account.addProperty("faceState", "1");
            account.addProperty("faceStateMsg", "审核通过");
            send(text(account, "id"), text(body, "furl").isEmpty() ? text(account, "faceImg") : text(body, "furl"));
            return ok(null, "审核通过");
        }
        account.addProperty("burauditState", -1);
        account.addProperty("auditCause", text(body, "cause"));
        return ok(null, "已驳回");
    }

    /** Owners whose face failed to reach the doors. */
    private JsonObject reissues(JsonObject me) {
        JsonArray found = new JsonArray();
        for (JsonElement item : server.list("accounts")) {
            JsonObject row = ownerRow(item.getAsJsonObject(), complexOf(me));
            if (row != null && sync(text(row, "fuserid")).get("statevalue").getAsInt() == -1) {
                found.add(row);
            }
        }
        return ok(found);
    }

    private JsonObject newOwner(Request request) {
        String phone = param(request, "phone");
        JsonObject house = server.find("houses", "id", param(request, "hid"));
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (server.find("accounts", "phoneNum", phone) != null) {
            return fail("该手机号已登记");
        }
        if (!houseIn(house, param(request, "cid"))) {
            return fail("房屋信息有误");
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", server.newId("u"));
        account.addProperty("phoneNum", phone);
        account.addProperty("realName", param(request, "name"));
        account.addProperty("password", "");
        account.add("houseIds", new JsonArray());
        live(account, house, param(request, "cid"), param(request, "type"), param(request, "classid"), param(request, "num"));
        account.addProperty("burauditState", 3);
        account.addProperty("ctime", now());
        JsonObject answer = setFace(account, param(request, "furl"), true);
        if (text(answer.getAsJsonObject("data"), "status").equals("OK")) {
            server.list("accounts").add(account);
        }
        return answer;
    }

    private JsonObject saveUserInfo(JsonObject me, JsonObject body) {
        JsonObject house = server.find("houses", "id", text(body, "houseid"));
        if (!houseIn(house, text(body, "complexid"))) {
            return fail("房屋信息有误");
        }
        me.addProperty("realName", text(body, "realname"));
        live(me, house, text(body, "complexid"), text(body, "type"), text(body, "classid"), text(body, "num"));
        me.addProperty("burauditState", 0);
        return ok(new JsonPrimitive(1), "保存成功");
    }

    /** Where the account lives and, at a school, as whom: identity (utype), class and student number. */
    private void live(JsonObject account, JsonObject house, String complexId, String identity, String classId, String num) {
        account.addProperty("houseId", text(house, "id"));
        if (!account.getAsJsonArray("houseIds").contains(house.get("id"))) {
            account.getAsJsonArray("houseIds").add(house.get("id"));
        }
        account.addProperty("type", text(server.find("complexes", "id", complexId), "type"));
        account.addProperty("utype", identity);
        account.addProperty("classid", classId);
        account.addProperty("classname", text(server.find("classes", "id", classId), "name"));
        account.addProperty("num", num);
    }

    private JsonObject setIdCard(JsonObject me, String card, String name) {
        if (!card.matches("\\d{17}[\\dXx]|\\d{15}")) {
            return fail("身份证号码格式不正确");
        }
        JsonObject holder = server.find("accounts", "idCard", card);
        if (holder != null && holder != me) {
            return fail("该身份证已被其他用户登记");
        }
        me.addProperty("idCard", card);
        me.addProperty("realName", name);
        return ok(null);
    }

    /** The pass code shown at the gates: only for a user whose info has passed review. */
    private JsonObject passCode(JsonObject me) {
        if (me.get("burauditState").getAsInt() <= 0 || text(me, "houseId").isEmpty()) {
            return fail("您的个人信息尚未审核通过,无法生成通行码");
        }
        String code = "YY01" + text(me, "id") + "-" + System.currentTimeMillis() / 1000;
        role(text(me, "id")).addProperty("passCode", code);
        return ok(new JsonPrimitive(code));
    }

    // ---- faces

    /** Sets an uploaded picture as the account's face; the manager's pictures need no review. */
    private JsonObject setFace(JsonObject account, String furl, boolean byManager) {
        if (account == null) {
            return fail("未找到该手机号的住户");
        }
        JsonObject data = new JsonObject();
        data.addProperty("faceurl", furl);
        if (server.find("uploads", "url", furl) == null) {
            data.addProperty("status", "ERROR");
            data.addProperty("msg", "人脸图片无效,请重新上传");
            return ok(data);
        }
        account.addProperty("faceImg", furl);
        account.addProperty("faceState", byManager ? "1" : "0");
        account.addProperty("faceStateMsg", byManager ? "审核通过" : "认证审核中");
        send(text(account, "id"), furl);
        data.addProperty("status", "OK");
        data.addProperty("msg", "上传成功");
        return ok(data);
    }

    /** The face's sync to the doors: statevalue 0 sent, 1 syncing, 2 done, -1 failed (fmsg says why). */
    private JsonObject sync(String userId) {
        return entry("faceSyncs", "userid", userId, "{statevalue: 0, syndate: '', fmsg: ''}");
    }

    private void send(String userId, String furl) {
        JsonObject sync = sync(userId);
        sync.addProperty("statevalue", 0);
        sync.addProperty("syndate", now());
        sync.addProperty("fmsg", "");
        sync.addProperty("furl", furl);
    }

    private static String syncText(JsonObject sync) {
        int value = sync.get("statevalue").getAsInt();
        return value < 0 ? "同步失败" : text(sync, "syndate").isEmpty() ? "未下发" : SYNC[value];
    }

    // ---- campus counts

    /** The campus roster of the complex, narrowed to an area and a class when they are given. */
    private JsonArray people(String complexId, String areaId, String classId) {
        JsonArray found = new JsonArray();
        for (JsonElement item : server.filter("campusPeople", "complexId", complexId)) {
            JsonObject person = item.getAsJsonObject();
            if ((areaId.isEmpty() || areaId.equals(text(person, "areaId"))) && (classId.isEmpty() || classId.equals(text(person, "classId")))) {
                found.add(person);
            }
        }
        return found;
    }

    /** Gate records of the people, as list rows; today's only, or only those with a high temperature. */
    private JsonArray entrances(JsonArray people, boolean today, boolean hot) {
        JsonArray rows = new JsonArray();
        for (JsonElement person : people) {
            for (JsonElement item : server.filter("entrances", "personId", text(person.getAsJsonObject(), "id"))) {
                JsonObject entrance = item.getAsJsonObject();
                if ((!today || entrance.get("daysAgo").getAsInt() == 0) && (!hot || !text(entrance, "tempOver").equals("0"))) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, -entrance.get("daysAgo").getAsInt());
                    JsonObject row = campusRow(person.getAsJsonObject());
                    row.addProperty("bodyTemp", text(entrance, "bodyTemp"));
                    row.addProperty("tempOver", text(entrance, "tempOver"));
                    row.addProperty("recordTime", new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + text(entrance, "at"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private JsonObject campusRow(JsonObject person) {
        JsonObject row = new JsonObject();
        row.addProperty("realName", text(person, "realName"));
        row.addProperty("areaName", text(server.find("allowareas", "id", text(person, "areaId")), "name"));
        row.addProperty("className", text(server.find("classes", "id", text(person, "classId")), "name"));
        row.addProperty("heathCode", text(person, "heathCode"));
        return row;
    }

    private JsonObject campusCounts(String complexId, String areaId) {
        JsonArray people = people(complexId, areaId, "");
        int[] codes = new int[4];
        for (JsonElement person : people) {
            String code = text(person.getAsJsonObject(), "heathCode");
            codes[code.matches("0[123]") ? code.charAt(1) - '0' : 0]++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("userSum", people.size());
        counts.addProperty("registerTotal", people.size() - codes[0]);
        counts.addProperty("green", codes[1]);
        counts.addProperty("yellow", codes[2]);
        counts.addProperty("red", codes[3]);
        counts.addProperty("bodyTempSum", entrances(people, false, true).size());
        counts.addProperty("entryRec", entrances(people, true, false).size());
        return ok(counts);
    }

    /** One page (from 1) of a campus list: registered people (of one code colour when type is given), today's passes, high temperatures. */
    private JsonObject campusList(Request request) {
        JsonArray people = people(param(request, "complexId"), param(request, "areId"), param(request, "extendId"));
        JsonArray rows = new JsonArray();
        if (request.path.endsWith("getAllCodeInfoApi")) {
            String type = param(request, "type");
            for (JsonElement person : people) {
                String code = text(person.getAsJsonObject(), "heathCode");
                if (!code.equals("0") && (type.isEmpty() || type.equals(code))) {
                    rows.add(campusRow(person.getAsJsonObject()));
                }
            }
        } else {
            rows = entrances(people, request.path.endsWith("getAllEntranceNumApi"), request.path.endsWith("getTemAnomallyApi"));
        }
        int size = Integer.parseInt(request.param("pageSize"));
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.addProperty("pages", (rows.size() + size - 1) / size);
        data.add("list", page(rows, Integer.parseInt(request.param("pageNum")) - 1, size));
        return ok(data);
    }

    // ---- wallet

    private JsonObject wallet(String userId) {
        return entry("wallets", "userId", userId, "{balance: 0}");
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private JsonObject moneyLog(String userId, int pageNum, int pageSize) {
        JsonArray logs = new JsonArray();
        JsonArray mine = server.filter("moneyLogs", "userId", userId);
        for (int i = mine.size() - 1; i >= 0; i--) {
            logs.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", logs.size());
        data.add("list", page(logs, pageNum - 1, pageSize));
        return ok(data);
    }

    private JsonObject newOrder(String userId, String type) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", type + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + server.newId(""));
        order.addProperty("userId", userId);
        order.addProperty("type", type);
        order.addProperty("paid", false);
        server.list("orders").add(order);
        return ok(order.get("orderNo"));
    }

    /** Withdrawal to the bound WeChat account, on the rule's weekday, at least the least amount and at most the balance. */
    private JsonObject withdraw(JsonObject me, JsonObject body) {
        JsonObject rule = server.state().getAsJsonObject("withdrawRule");
        JsonObject wallet = wallet(text(me, "id"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(body, "wdMoney"));
        } catch (NumberFormatException e) {
            return fail("提现金额不正确");
        }
        if (text(me, "appOpenId").isEmpty() || !text(me, "appOpenId").equals(text(body, "user_id"))) {
            return fail("请先绑定微信");
        }
        if (!text(rule, "wddate").equals(weekDay())) {
            return fail("请在每周的" + text(rule, "wddate") + "提现");
        }
        if (amount.compareTo(new BigDecimal(text(rule, "limitWDFee"))) < 0) {
            return fail("提现金额不能低于" + text(rule, "limitWDFee") + "元");
        }
        if (amount.compareTo(wallet.get("balance").getAsBigDecimal()) > 0) {
            return fail("余额不足");
        }
        wallet.addProperty("balance", wallet.get("balance").getAsBigDecimal().subtract(amount));
        JsonObject log = new JsonObject();
        log.addProperty("userId", text(me, "id"));
        log.addProperty("projectTypeCode", "");
        log.addProperty("logCode", "04");
        log.addProperty("changeMoney", money(amount));
        log.addProperty("status", "0");
        log.addProperty("sfee", money(amount.multiply(rule.get("feeRate").getAsBigDecimal())));
        log.addProperty("opTime", now());
        server.list("moneyLogs").add(log);
        return ok(null, "提现申请已提交");
    }

    // ---- helpers

    /** The item of the list whose field has the value; made from the defaults (lenient JSON) when there is none. */
    private JsonObject entry(String section, String field, String value, String defaults) {
        JsonObject item = server.find(section, field, value);
        if (item == null) {
            item = JsonParser.parseString(defaults).getAsJsonObject();
            item.addProperty(field, value);
            server.list(section).add(item);
        }
        return item;
    }

    private static String weekDay() {
        return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The first of the parameters that is sent, else "". */
    private static String param(Request request, String... names) {
        for (String name : names) {
            if (request.param(name) != null) {
                return request.param(name);
            }
        }
        return "";
    }

    private static JsonArray array(JsonElement item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    /** The items with only the fields named. */
    private static JsonArray rows(JsonArray items, String... fields) {
        JsonArray rows = new JsonArray();
        for (JsonElement item : items) {
            JsonObject row = new JsonObject();
            for (String field : fields) {
                row.add(field, item.getAsJsonObject().get(field));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Page index (from 0) of the given size. */
    private static JsonArray page(JsonArray items, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(index, 0) * size; i < items.size() && i < (Math.max(index, 0) + 1) * size; i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
