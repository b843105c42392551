/*
 * Part of the community platform stand-in: the charging platform (sites by name or near a point,
 * piles and sockets, durations and prices, orders whose socket starts once paid and stops on request
 * or when the time is up), the wallet-balance payment WALLET_PAY (also used by the car area's
 * payments) and the pay platform's WeChat and Alipay order parameters (the billing stand-ins in the
 * app answer unpaid).
 */
package com.nordaro.stp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.nordaro.stp.server.PlatformServer.anCh;
import static com.nordaro.stp.server.PlatformServer.chargeFail;
import static com.nordaro.stp.server.PlatformServer.chargeOk;
import static com.nordaro.stp.server.PlatformServer.fail;
import static com.nordaro.stp.server.PlatformServer.ok;
import static com.nordaro.stp.server.PlatformServer.text;

class ChargingPaths implements PlatformServer.Handler {
    /** Pays from the caller's wallet balance; a charging order (projectItem CP01) starts its socket. */
    static final String WALLET_PAY = "/ewallet/createConsumeMoneyLog";
    /** Sites within this many metres are nearby. */
    private static final double NEARBY_METRES = 5000;
    /** An order stopped within this many minutes fails (remark -1001) and is refunded. */
    private static final int MIN_MINUTES = 3;
    private static final int IDLE = 2, BUSY = 3;
    private final PlatformServer server;

    ChargingPaths(PlatformServer server) {
        this.server = server;
        server.accountPaths(this, "/chargingPile/getSiteListByAreaName", "/chargingPile/getNearbySiteList",
                "/chargingPile/getDeviceListBySiteId", "/chargingPile/queryChargingSTD",
                "/chargingPile/getSiteIdByDeviceNumber", "/chargingPile/createOrder",
                "/chargingPile/queryOrderState", "/chargingPile/queryChargingList", "/chargingPile/queryInfo",
                "/chargingPile/closeDevice", "/chargingPile/queryOrderByUser", WALLET_PAY,
                "/FCSP/Pay/GetwxPayParam", "/FCSP/Pay/GetAlipayParam");
    }

    @Override
    public JsonElement answer(Request request) throws Exception {
        JsonObject body = request.json();
        JsonObject account = request.account();
        settle();
        JsonObject order = order(account, request.param("orderNo"));
        switch (request.path) {
            case "/chargingPile/getSiteListByAreaName":
                return anCh("1", "成功", null, page(sitesNamed(text(body, "areaName")), body));
            case "/chargingPile/getNearbySiteList":
                return anCh("1", "成功", null, page(sitesNear(body.get("lat").getAsDouble(), body.get("lon").getAsDouble()), body));
            case "/chargingPile/getDeviceListBySiteId":
                return anCh("1", "成功", server.filter("chargingPiles", "siteId", request.param("siteId")), null);
            case "/chargingPile/queryChargingSTD":
                JsonObject site = server.find("chargingSites", "id", request.param("siteId"));
                return site == null ? chargeFail("站点不存在") : chargeOk(site.get("chargePriceList"));
            case "/chargingPile/getSiteIdByDeviceNumber":
                JsonObject pile = server.find("chargingPiles", "number", request.param("portId").split("-")[0]);
                return pile == null ? anCh("0", "未找到该充电桩", null, null)
                        : anCh("1", "成功", new JsonPrimitive(text(pile, "siteId")), null);
            case "/chargingPile/createOrder":
                return createOrder(account, body);
            case "/chargingPile/queryOrderState":
                return order == null ? chargeFail("订单不存在") : chargeOk(new JsonPrimitive(text(order, "orderState")));
            case "/chargingPile/queryChargingList":
                JsonArray charging = new JsonArray();
                for (JsonElement each : orders(account)) {
                    if (each.getAsJsonObject().get("orderState").getAsInt() == 2) {
                        charging.add(each);
                    }
                }
                return chargeOk(charging);
            case "/chargingPile/queryInfo":
                if (order == null) {
                    return chargeFail("订单不存在");
                }
                JsonObject info = order.deepCopy();
                info.addProperty("siteCode", text(order, "portId").split("-")[0]);
                return chargeOk(info);
            case "/chargingPile/closeDevice":
                return close(order);
            case "/chargingPile/queryOrderByUser":
                return chargeOk(orders(account));
            case WALLET_PAY:
                return walletPay(account, body);
            case "/FCSP/Pay/GetwxPayParam":
                JsonObject prepay = new JsonObject();
                prepay.addProperty("retcode", 0);
                prepay.addProperty("retmsg", "ok");
                prepay.addProperty("appid", "YOUR_WX_APP_ID");
                prepay.addProperty("partnerid", "1900000109");
                prepay.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                prepay.addProperty("package", "Sign=WXPay");
                prepay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                prepay.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
                prepay.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                // The prepayid, noncestr and sign here are fresh random strings. In a real WeChat
                // Pay prepay answer, the prepayid comes from WeChat's unified order, and the sign
                // is computed over the other fields with the merchant's key. WeChat Pay would not
                // accept this set for a payment.
                return ok(null, prepay.toString());
            default: // "/FCSP/Pay/GetAlipayParam"
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", text(body, "trade_no"));
                biz.addProperty("total_amount", text(body, "total_fee"));
                biz.addProperty("subject", text(body, "subject"));
                // This order string carries no sign or sign_type parameter. A real Alipay app-pay
                // order string must be signed by the merchant's server, or Alipay refuses it.
                return ok(null, "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + URLEncoder.encode(biz.toString(), "UTF-8"));
        }
    }

    /** Sites whose name or address holds the text. */
    private List<JsonObject> sitesNamed(String name) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : server.list("chargingSites")) {
            JsonObject site = each.getAsJsonObject();
            String where = text(site, "name") + text(site, "province") + text(site, "city") + text(site, "county")
                    + text(site, "address");
            if (where.contains(name)) {
                found.add(site);
            }
        }
        return found;
    }

    /** Sites near the point (both in the sites' Baidu coordinates), nearest first. */
    private List<JsonObject> sitesNear(final double lat, final double lon) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : server.list("chargingSites")) {
            if (metres(each.getAsJsonObject(), lat, lon) <= NEARBY_METRES) {
                found.add(each.getAsJsonObject());
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(metres(a, lat, lon), metres(b, lat, lon));
            }
        });
        return found;
    }

    private static double metres(JsonObject site, double lat, double lon) {
        double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(site.get("latitude").getAsDouble());
        double dLon = Math.toRadians(site.get("longitude").getAsDouble() - lon);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** One page (page from 0) of pageSize items; a pageSize below 1 means all. */
    private static JsonArray page(List<JsonObject> items, JsonObject body) {
        int size = body.get("pageSize").getAsInt();
        int from = size < 1 ? 0 : Math.min(items.size(), body.get("page").getAsInt() * size);
        JsonArray page = new JsonArray();
        for (JsonObject item : items.subList(from, size < 1 ? items.size() : Math.min(items.size(), from + size))) {
            page.add(item);
        }
        return page;
    }

    private JsonObject createOrder(JsonObject account, JsonObject body) {
        JsonObject socket = socket(text(body, "portId"));
        if (socket == null || socket.get("state").getAsInt() != IDLE) {
            return chargeFail("该插座不可用");
        }
        JsonObject site = server.find("chargingSites", "id", text(body, "siteId"));
        int minutes = body.get("duration").getAsInt();
        long fen = Math.round(body.get("money").getAsDouble());
        boolean priced = false;
        for (JsonElement rule : site == null ? new JsonArray() : site.getAsJsonArray("chargePriceList")) {
            priced |= rule.getAsJsonObject().get("duration").getAsInt() * 60 == minutes
                    && Math.round(rule.getAsJsonObject().get("fee").getAsDouble() * 100) == fen;
        }
        if (!priced) {
            return chargeFail("充电时长或金额有误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", server.newId("CP"));
        order.addProperty("userId", text(account, "id"));
        order.addProperty("siteId", text(body, "siteId"));
        order.addProperty("siteName", text(body, "siteName"));
        order.addProperty("portId", text(body, "portId"));
        order.addProperty("duration", minutes);
        order.addProperty("money", fen);
        order.addProperty("orderState", 0);
        order.addProperty("remarkCode", 0);
        order.addProperty("createTime", time(new Date()));
        order.addProperty("endTime", "");
        server.list("chargingOrders").add(order);
        return chargeOk(order);
    }

    /** Pays from the wallet; a charging order must be the caller's, unpaid, of that amount, its socket idle. */
    private JsonObject walletPay(JsonObject account, JsonObject body) throws Exception {
        JsonObject wallet = server.find("wallets", "userId", text(account, "id"));
        double money = Double.parseDouble(text(body, "changeMoney"));
        if (wallet == null || wallet.get("balance").getAsDouble() < money) {
            return fail("余额不足");
        }
        JsonObject order = null;
        if ("CP01".equals(text(body, "projectItem"))) {
            order = order(account, text(body, "orderNo"));
            if (order == null || order.get("orderState").getAsInt() != 0 || order.get("money").getAsLong() != Math.round(money * 100)) {
                return fail("订单不存在或已支付");
            }
            if (socket(text(order, "portId")).get("state").getAsInt() != IDLE) {
                return fail("该插座不可用");
            }
        }
        pay(wallet, -money, "02", text(body, "projectTypeCode"));
        CarPaths.paid(server, text(account, "id"), body);
        if (order != null) {
            order.addProperty("orderState", 2);
            order.addProperty("createTime", time(new Date()));
            socket(text(order, "portId")).addProperty("state", BUSY);
        }
        return ok(null, "支付成功");
    }

    /** Changes the balance and logs it: logCode 02 consume, 05 refund. */
    private void pay(JsonObject wallet, double change, String logCode, String projectTypeCode) {
        wallet.addProperty("balance", Math.round((wallet.get("balance").getAsDouble() + change) * 100) / 100.0);
        JsonObject log = new JsonObject();
        log.addProperty("userId", text(wallet, "userId"));
        log.addProperty("projectTypeCode", projectTypeCode);
        log.addProperty("logCode", logCode);
        log.addProperty("changeMoney", String.format("%.2f", Math.abs(change)));
        log.addProperty("status", "1");
        log.addProperty("sfee", "0.00");
        log.addProperty("opTime", time(new Date()));
        server.list("moneyLogs").add(log);
    }

    /** Stops a charging order now; within MIN_MINUTES it fails and the money goes back to the wallet. */
    private JsonObject close(JsonObject order) throws Exception {
        if (order == null || order.get("orderState").getAsInt() != 2) {
            return anCh("0", "该订单未在充电", null, null);
        }
        long now = System.currentTimeMillis();
        boolean early = now - start(order) < MIN_MINUTES * 60000L;
        stop(order, now, early ? -1 : 1);
        if (early) {
            order.addProperty("remarkCode", -1001);
            pay(server.find("wallets", "userId", text(order, "userId")), order.get("money").getAsLong() / 100.0, "05", "042001");
        }
        return anCh("1", "成功", null, null);
    }

    /** Orders whose time is up are done and free their socket. */
    private void settle() throws Exception {
        for (JsonElement each : server.list("chargingOrders")) {
            JsonObject order = each.getAsJsonObject();
            long end = start(order) + order.get("duration").getAsInt() * 60000L;
            if (order.get("orderState").getAsInt() == 2 && end <= System.currentTimeMillis()) {
                stop(order, end, 1);
            }
        }
    }

    private void stop(JsonObject order, long end, int state) throws Exception {
        order.addProperty("orderState", state);
        order.addProperty("endTime", time(new Date(end)));
        order.addProperty("duration", (end - start(order)) / 60000);
        socket(text(order, "portId")).addProperty("state", IDLE);
    }

    private static long start(JsonObject order) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(order, "createTime")).getTime();
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** The caller's order with the number, or null. */
    private JsonObject order(JsonObject account, String orderNo) {
        JsonObject order = server.find("chargingOrders", "orderNo", orderNo == null ? "" : orderNo);
        return order != null && text(order, "userId").equals(text(account, "id")) ? order : null;
    }

    /** The caller's orders, newest first. */
    private JsonArray orders(JsonObject account) {
        JsonArray orders = server.filter("chargingOrders", "userId", text(account, "id"));
        JsonArray newestFirst = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            newestFirst.add(orders.get(i));
        }
        return newestFirst;
    }

    private JsonObject socket(String portId) {
        for (JsonElement pile : server.list("chargingPiles")) {
            for (JsonElement socket : pile.getAsJsonObject().getAsJsonArray("socketVOList")) {
                if (text(socket.getAsJsonObject(), "portId").equals(portId)) {
                    return socket.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
