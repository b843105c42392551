/*
 * Part of the community platform stand-in: the Car tab. The user's cars; shared parking places booked by
 * the hour or rented by the month, and the orders on them (unpaid ones lapse after 15 minutes, paid ones
 * finish at their end); cars in the parking lots with their fee, the fee's trade and the receipt once
 * the trade is paid from the wallet (ChargingPaths.WALLET_PAY). The renewal price is HomePaths'; the
 * WeChat Pay and Alipay order parameters are ChargingPaths'.
 */
package com.nordaro.stp.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

import static com.nordaro.stp.server.PlatformServer.fail;
import static com.nordaro.stp.server.PlatformServer.ok;
import static com.nordaro.stp.server.PlatformServer.text;

class CarPaths implements PlatformServer.Handler {
    private static final long MINUTE = 60 * 1000, HOUR = 60 * MINUTE;
    /** The platform's service fee, as a share of the parking fee (as on renewals, HomePaths). */
    private static final double SERVICE_RATE = 0.1;
    private static final Gson GSON = new Gson();

    private final PlatformServer server;

    CarPaths(PlatformServer server) {
        this.server = server;
        server.accountPaths(this, "/Vehicle/Car/GetListByUserID", "/Vehicle/Parking/GetEListByComplexID",
                "/Vehicle/Parking/GetLeaseTimesLot", "/Vehicle/Parking/GetNowCanStopInfo", "/Vehicle/Parking/Book",
                "/Vehicle/Parking/GetListByUserID", "/Vehicle/Parking/Cancel", "/Vehicle/Parking/Finish",
                "/Vehicle/Parking/GetNo", "/Vehicle/Parking/CountRate2Fee",
                "/Vehicle/Parking/GetNeedPayList", "/Vehicle/Parking/Detail", "/Vehicle/Parking/DRDetail",
                "/Vehicle/Parking/GetMEListByComplexID", "/Vehicle/Parking/BookLongterm",
                "/Vehicle/PSpace/GetCListByUserID", "/Parking/APPParkCar/GetPayCars",
                "/Parking/APPParkOrder/GetNeedPayOrders", "/Parking/APPParkOrder/GetOrderInfoByLicensePlate",
                "/Parking/APPParkOrder/PayOrderInfoByLicensePlate", "/Parking/APPParkOrder/CancelOrder",
                "/Parking/APPParkOrder/GetPayOrderInfo", "/Parking/APPParkOrder/GetHistoryTrande",
                "/Parking/APPParkCar/GetHistoryPayCars", "/Parking/APPParkCar/DeleteHistoryPayCar");
    }

    @Override
    public JsonElement answer(Request request) throws Exception {
        JsonObject body = request.json();
        String userId = text(request.account(), "id");
        refreshOrders();
        switch (request.path) {
            case "/Vehicle/Car/GetListByUserID":
                return ok(server.filter("cars", "FUSERID", userId));
            case "/Vehicle/Parking/GetEListByComplexID":
                JsonArray bookable = new JsonArray();
                for (JsonElement place : server.filter("parkingPlaces", "FCOMPLEXID", text(body, "FCOMPLEXID"))) {
                    if (!text(place.getAsJsonObject(), "FPERHOURFEE").isEmpty()
                            && !text(place.getAsJsonObject(), "FOWNERID").equals(userId)) {
                        bookable.add(place);
                    }
                }
                return ok(asText(bookable));
            case "/Vehicle/Parking/GetLeaseTimesLot":
                return ok(leaseTimes(place(text(body, body.has("FID") ? "FID" : "FPSPACEID"))));
            case "/Vehicle/Parking/GetNowCanStopInfo":
                return canStop(userId, text(body, "psid"));
            case "/Vehicle/Parking/Book":
                return book(userId, place(text(body, "PSPACEID")), server.find("cars", "FID", text(body, "CARINFOID")),
                        Integer.parseInt(text(body, "DUATION")));
            case "/Vehicle/Parking/GetListByUserID":
                return ok(asText(server.filter("bookings", "FUSERID", userId)));
            case "/Vehicle/Parking/Cancel":
                return cancel(order(userId, text(body, "FID")));
            case "/Vehicle/Parking/Finish":
                return finish(order(userId, text(body, "FID")));
            case "/Vehicle/Parking/GetNo":
                return ok(new JsonPrimitive(server.newId(new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()))));
            case "/Vehicle/Parking/CountRate2Fee":
                return ok(new JsonPrimitive(Math.round(Double.parseDouble(text(body, "fee")) * SERVICE_RATE * 100) / 100.0));
            case "/Vehicle/Parking/GetNeedPayList":
                JsonArray unpaid = new JsonArray();
                for (JsonElement order : server.filter("bookings", "FUSERID", userId)) {
                    if (text(order.getAsJsonObject(), "FORDERSTATUS").equals("1")) {
                        unpaid.add(order);
                    }
                }
                return ok(asText(unpaid));
            case "/Vehicle/Parking/Detail":
            case "/Vehicle/Parking/DRDetail":
                JsonObject order = order(userId, text(body, "FID"));
                JsonArray details = new JsonArray();
                details.add(order);
                return order == null ? fail("订单不存在") : ok(asText(details));
            case "/Vehicle/Parking/GetMEListByComplexID":
                return ok(asText(monthlyPlaces(text(body, "FCOMPLEXID"))));
            case "/Vehicle/Parking/BookLongterm":
                return bookMonths(userId, place(text(body, "PSPACEID")), Integer.parseInt(text(body, "MONTH")));
            case "/Vehicle/PSpace/GetCListByUserID":
                return ok(asText(server.filter("bookings", "FPSOWNERID", userId)));
            case "/Parking/APPParkCar/GetPayCars":
                JsonArray payCars = new JsonArray();
                for (JsonElement car : server.filter("cars", "FUSERID", userId)) {
                    payCars.add(carCode(text(car.getAsJsonObject(), "FCODE")));
                }
                return ok(payCars);
            case "/Parking/APPParkOrder/GetNeedPayOrders":
                for (JsonElement trading : server.filter("parkingStays", "tradeUserId", userId)) {
                    if (stay(trading.getAsJsonObject()).has("tradeNo")) {
                        return ok(feeOrder(trading.getAsJsonObject()));
                    }
                }
                return ok(null);
            case "/Parking/APPParkOrder/GetOrderInfoByLicensePlate":
                JsonObject stay = stay(text(body, "code"));
                return stay == null ? notParked() : ok(feeOrder(stay));
            case "/Parking/APPParkOrder/PayOrderInfoByLicensePlate":
                return trade(userId, stay(text(body, "code")));
            case "/Parking/APPParkOrder/CancelOrder":
                JsonObject pending = stay(server.find("parkingStays", "orderNo", text(body, "orderno")));
                if (pending == null || !text(pending, "tradeNo").equals(text(body, "tradeno"))) {
                    return fail("订单不存在或已支付");
                }
                pending.remove("tradeNo");
                pending.remove("tradeUserId");
                return ok(new JsonPrimitive(1), "订单已取消");
            case "/Parking/APPParkOrder/GetPayOrderInfo":
                JsonObject receipt = server.find("parkingRecords", "orderNo", text(body, "orderno"));
                return receipt == null ? fail("未查询到该订单") : ok(receipt);
            case "/Parking/APPParkOrder/GetHistoryTrande":
                JsonArray records = server.filter("parkingRecords", "userId", userId), page = new JsonArray();
                int first = body.get("page").getAsInt() * 10;
                for (int i = records.size() - 1 - first; i >= 0 && page.size() < 10; i--) {
                    page.add(records.get(i));
                }
                return ok(page);
            case "/Parking/APPParkCar/GetHistoryPayCars":
                return ok(server.filter("payHistoryCars", "userId", userId));
            default: // "/Parking/APPParkCar/DeleteHistoryPayCar"
                for (Iterator<JsonElement> it = server.list("payHistoryCars").iterator(); it.hasNext(); ) {
                    JsonObject car = it.next().getAsJsonObject();
                    if (text(car, "userId").equals(userId) && text(car, "carCode").equals(text(body, "carcode"))) {
                        it.remove();
                    }
                }
                return ok(null, "删除成功");
        }
    }

    // ---- places and bookings

    private JsonObject place(String id) {
        return server.find("parkingPlaces", "FID", id);
    }

    /** The order, when it is the user's or on one of the user's places; else null. */
    private JsonObject order(String userId, String id) {
        JsonObject order = server.find("bookings", "FID", id);
        return order != null && (text(order, "FUSERID").equals(userId) || text(order, "FPSOWNERID").equals(userId)) ? order : null;
    }

    /** Gives seeded orders their times (minutesAgo), lapses unpaid bookings after 15 minutes, finishes paid ones at their end. */
    private void refreshOrders() throws Exception {
        long now = System.currentTimeMillis();
        for (JsonElement element : server.list("bookings")) {
            JsonObject order = element.getAsJsonObject();
            if (order.has("minutesAgo")) {
                long begin = now - order.remove("minutesAgo").getAsLong() * MINUTE;
                order.addProperty("FCREATETIME", orderTime(begin));
                order.addProperty("FBEGINTIME", orderTime(begin));
                order.addProperty("FENDTIME", orderTime(end(begin, order)));
            }
            String status = text(order, "FORDERSTATUS");
            if (status.equals("1") && text(order, "FISAUTO").equals("0") && !text(order, "FORDERTYPE").equals("2")
                    && time(text(order, "FCREATETIME")) + 15 * MINUTE < now) {
                order.addProperty("FORDERSTATUS", "-1");
            } else if (status.equals("2") && time(text(order, "FENDTIME")) < now) {
                order.addProperty("FORDERSTATUS", "3");
            }
        }
    }

    /** True while a booking or rental holds the place (unpaid ones too, until they lapse). */
    private boolean busy(JsonObject place) {
        for (JsonElement order : server.filter("bookings", "FPSPACEID", text(place, "FID"))) {
            String status = text(order.getAsJsonObject(), "FORDERSTATUS");
            if (!text(order.getAsJsonObject(), "FORDERTYPE").equals("2") && (status.equals("1") || status.equals("2"))) {
                return true;
            }
        }
        return false;
    }

    /** The place's weekly lease times, Monday first: FSTATUS "1" on the days it is shared. */
    private JsonArray leaseTimes(JsonObject place) {
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("FID", text(place, "FID") + "_" + (i + 1));
            day.addProperty("FTYPE", "0");
            day.addProperty("FBEGIN", text(place, "FLEASEBEGIN"));
            day.addProperty("FEND", text(place, "FLEASEEND"));
            day.addProperty("FSTATUS", text(place, "FLEASEDAYS").substring(i, i + 1));
            day.addProperty("FSORT", String.valueOf(i + 1));
            days.add(day);
        }
        return days;
    }

    /** Whole hours the place is shared from start, today, tomorrow and the day after. */
    private int[] leftHours(JsonObject place, long start) {
        int begin = Integer.parseInt(text(place, "FLEASEBEGIN").substring(0, 2));
        int end = Integer.parseInt(text(place, "FLEASEEND").substring(0, 2));
        int[] left = new int[3];
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 3; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            day.set(Calendar.HOUR_OF_DAY, begin);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            long from = Math.max(start, day.getTimeInMillis());
            long to = day.getTimeInMillis() + (end - begin) * HOUR;
            left[i] = text(place, "FLEASEDAYS").charAt(weekday) == '1' ? (int) Math.max(0, (to - from) / HOUR) : 0;
        }
        return left;
    }

    /** The hours that can be booked now, or (psid "xuyue_<place>") added after the user's paid booking. */
    private JsonObject canStop(String userId, String psid) throws Exception {
        JsonObject place = place(psid.replace("xuyue_", ""));
        long start = System.currentTimeMillis();
        if (psid.startsWith("xuyue_")) {
            JsonObject paid = null;
            for (JsonElement order : server.filter("bookings", "FPSPACEID", text(place, "FID"))) {
                if (text(order.getAsJsonObject(), "FUSERID").equals(userId) && text(order.getAsJsonObject(), "FORDERSTATUS").equals("2")) {
                    paid = order.getAsJsonObject();
                }
            }
            if (paid == null) {
                return fail("没有可续约的订单");
            }
            start = time(text(paid, "FENDTIME"));
        } else if (busy(place)) {
            return fail("该车位当前已被预约");
        }
        int[] left = leftHours(place, start);
        JsonObject info = new JsonObject();
        int end = Integer.parseInt(text(place, "FLEASEEND").substring(0, 2));
        info.addProperty("todayEndHour", end);
        info.addProperty("todayLeftHour", left[0]);
        info.addProperty("tommorrowEndHour", end);
        info.addProperty("tommorrowLeftHour", left[1]);
        info.addProperty("datEndHour", end);
        info.addProperty("datLeftHour", left[2]);
        info.addProperty("totalLeftHour", left[0] + left[1] + left[2]);
        info.addProperty("now", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        return ok(info);
    }

    private JsonObject book(String userId, JsonObject place, JsonObject car, int hours) throws Exception {
        if (car == null || !text(car, "FUSERID").equals(userId)) {
            return fail("请选择您的车辆");
        }
        if (busy(place)) {
            return fail("该车位当前已被预约");
        }
        int[] left = leftHours(place, System.currentTimeMillis());
        if (hours < 1 || hours > left[0] + left[1] + left[2]) {
            return fail("预约时长超出车位可预约时长");
        }
        JsonObject order = copy(car, newOrder(userId, place, "0", hours, hourlyFee(place, hours)),
                "FCARINFOID=FID", "FCARCODE=FCODE", "FCARBRAND=FBRAND");
        JsonObject info = new JsonObject();
        info.addProperty("OrderNo", text(order, "FORDERNO"));
        info.addProperty("Fee", order.get("FFEE").getAsDouble());
        info.addProperty("OrderStatus", 1);
        info.addProperty("IsAuto", 0);
        return ok(new JsonPrimitive(info.toString()), "预约成功");
    }

    private JsonArray monthlyPlaces(String complexId) {
        JsonArray places = new JsonArray();
        for (JsonElement element : server.filter("parkingPlaces", "FCOMPLEXID", complexId)) {
            JsonObject place = element.getAsJsonObject();
            if (!text(place, "FMONTHPRICE").isEmpty()) {
                JsonObject item = copy(place, new JsonObject(), "FPSPACEID=FID", "FCODE", "FBEGIN", "FEND", "FMONTHPRICE",
                        "FPARKNAME=PARKNAME");
                item.addProperty("FLIGHTSTATE", busy(place) ? "2" : text(place, "FLIGHTSTATE"));
                places.add(item);
            }
        }
        return places;
    }

    private JsonObject bookMonths(String userId, JsonObject place, int months) throws Exception {
        if (place == null || !text(place, "FLIGHTSTATE").equals("1") || busy(place)) {
            return fail("该车位暂不可租用");
        }
        if (months < Integer.parseInt(text(place, "FBEGIN")) || months > Integer.parseInt(text(place, "FEND"))) {
            return fail("租用时长超出该车位的租期");
        }
        newOrder(userId, place, "1", months, months * Double.parseDouble(text(place, "FMONTHPRICE")));
        return ok(null, "预约成功");
    }

    /** A new unpaid order of the user on the place, beginning now. */
    private JsonObject newOrder(String userId, JsonObject place, String type, int duration, double fee) throws Exception {
        JsonObject complex = server.find("complexes", "id", text(place, "FCOMPLEXID"));
        JsonObject order = new JsonObject();
        order.addProperty("FID", server.newId("b"));
        order.addProperty("FORDERNO", server.newId("YY"));
        order.addProperty("FUSERID", userId);
        copy(place, order, "FCOMPLEXID", "FPARKNAME=PARKNAME", "FPSPACEID=FID", "FPSPACECODE=FCODE", "FPSOWNERID=FOWNERID",
                "FPSOPHONENUM", "FHOURFEE=FPERHOURFEE");
        order.addProperty("FCOMPLEXNAME", text(complex, "name"));
        order.addProperty("FORDERTYPE", type);
        order.addProperty("FDUATION", String.valueOf(duration));
        order.addProperty("FFEE", money(fee));
        order.addProperty("FORDERSTATUS", "1");
        order.addProperty("FISAUTO", "0");
        order.addProperty("FISDEFAULTER", "0");
        order.addProperty("minutesAgo", 0);
        server.list("bookings").add(order);
        refreshOrders();
        return order;
    }

    private JsonObject cancel(JsonObject order) {
        if (order == null || !text(order, "FORDERSTATUS").equals("1") || !text(order, "FISAUTO").equals("0")
                || text(order, "FORDERTYPE").equals("2")) {
            return fail("该订单无法取消");
        }
        order.addProperty("FORDERSTATUS", "-1");
        return ok(null, "取消成功");
    }

    /** Ends a paid booking ("FREE": no overtime) or prices a car parked on an auto order ("OVERTIME": to pay). */
    private JsonObject finish(JsonObject order) throws Exception {
        long now = System.currentTimeMillis();
        if (order != null && text(order, "FORDERSTATUS").equals("2")) {
            order.addProperty("FORDERSTATUS", "3");
            order.addProperty("FENDTIME", orderTime(now));
            return ok(new JsonPrimitive("FREE"));
        }
        if (order != null && text(order, "FISAUTO").equals("1") && text(order, "FORDERSTATUS").equals("1")
                && Double.parseDouble(text(order, "FFEE")) == 99999) {
            int hours = (int) Math.max(1, (now - time(text(order, "FBEGINTIME")) + HOUR - 1) / HOUR);
            order.addProperty("FDUATION", String.valueOf(hours));
            order.addProperty("FFEE", money(hourlyFee(place(text(order, "FPSPACEID")), hours)));
            order.addProperty("FENDTIME", orderTime(now));
            return ok(new JsonPrimitive("OVERTIME"));
        }
        return fail("该订单无法结束");
    }

    /** The hourly fee, each whole day at most the place's 24-hour fee. */
    private static double hourlyFee(JsonObject place, int hours) {
        double day = Double.parseDouble(text(place, "F24HOURFEE"));
        return hours / 24 * day + Math.min(hours % 24 * Double.parseDouble(text(place, "FPERHOURFEE")), day);
    }

    private static long end(long begin, JsonObject order) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(begin);
        end.add(text(order, "FORDERTYPE").equals("1") ? Calendar.MONTH : Calendar.HOUR_OF_DAY,
                Integer.parseInt(text(order, "FDUATION")));
        return end.getTimeInMillis();
    }

    // ---- parking fees of cars in the lots

    private JsonObject stay(String carCode) {
        return stay(server.find("parkingStays", "carCode", carCode));
    }

    /** Gives a seeded stay its entry time (parkedMinutes); drops a trade not paid within leaveTime minutes. */
    private JsonObject stay(JsonObject stay) {
        long now = System.currentTimeMillis();
        if (stay != null && stay.has("parkedMinutes")) {
            stay.addProperty("beginDate", feeTime(now - stay.remove("parkedMinutes").getAsLong() * MINUTE));
        }
        if (stay != null && stay.has("tradeNo") && stay.get("tradeTime").getAsLong() + stay.get("leaveTime").getAsLong() * MINUTE < now) {
            stay.remove("tradeNo");
            stay.remove("tradeUserId");
        }
        return stay;
    }

    private static JsonObject notParked() {
        JsonObject answer = fail("未查询到该车辆的在场停车记录");
        answer.addProperty("code", "002001");
        return answer;
    }

    /** The stay as the app's parking order: the fee so far (frozen while a trade waits), orderStatus 1 while it does. */
    private static JsonObject feeOrder(JsonObject stay) throws Exception {
        long now = System.currentTimeMillis();
        long begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(stay, "beginDate")).getTime();
        long minutes = (now - begin) / MINUTE;
        boolean trading = stay.has("tradeNo");
        double hoursFee = stay.get("hoursFee").getAsDouble(), limitFee = stay.get("limitFee").getAsDouble();
        int freeTime = stay.get("freeTime").getAsInt();
        JsonObject order = new JsonObject();
        order.addProperty("currentDate", feeTime(now));
        order.addProperty("carCode", text(stay, "carCode"));
        order.addProperty("carType", 0);
        order.addProperty("beginDate", text(stay, "beginDate"));
        order.addProperty("orderNo", text(stay, "orderNo"));
        order.addProperty("fee", trading ? stay.get("tradeFee").getAsDouble()
                : minutes <= freeTime ? 0 : Math.min((minutes + 59) / 60 * hoursFee, limitFee));
        order.addProperty("hourFee", hoursFee);
        order.addProperty("hours", (minutes + 59) / 60);
        order.addProperty("isError", 0);
        order.addProperty("endDate", feeTime(trading ? stay.get("tradeTime").getAsLong() + stay.get("leaveTime").getAsLong() * MINUTE : now));
        order.addProperty("orderStatus", trading ? 1 : 0);
        JsonObject rules = new JsonObject();
        rules.addProperty("leaveTime", stay.get("leaveTime").getAsInt());
        rules.addProperty("freeTime", freeTime);
        rules.addProperty("isLimit", 1);
        rules.addProperty("limitFee", limitFee);
        rules.addProperty("hoursFee", hoursFee);
        rules.addProperty("msg", money(hoursFee) + "元/小时，" + freeTime + "分钟内免费，24小时封顶" + money(limitFee) + "元");
        order.add("billingRules", rules);
        order.addProperty("tradeNo", text(stay, "tradeNo"));
        order.addProperty("stopTime", minutes / 60 + "小时" + minutes % 60 + "分钟");
        order.addProperty("parkName", text(stay, "parkName"));
        return order;
    }

    /** The trade that pays the car's fee: made at the fee so far, kept while it waits. */
    private JsonObject trade(String userId, JsonObject stay) throws Exception {
        if (stay == null) {
            return notParked();
        }
        if (!stay.has("tradeNo")) {
            stay.addProperty("tradeFee", feeOrder(stay).get("fee").getAsDouble());
            stay.addProperty("tradeNo", server.newId("TR"));
            stay.addProperty("tradeTime", System.currentTimeMillis());
            stay.addProperty("tradeUserId", userId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tradeNo", text(stay, "tradeNo"));
        return ok(data);
    }

    /** After a wallet payment (ChargingPaths.WALLET_PAY): the parking trade so paid becomes the payer's receipt. */
    static void paid(PlatformServer server, String userId, JsonObject body) throws Exception {
        JsonObject stay = server.find("parkingStays", "tradeNo", text(body, "orderNo"));
        if (stay == null) {
            return;
        }
        JsonObject receipt = copy(feeOrder(stay), new JsonObject(), "orderNo", "carCode", "parkName", "fee", "stopTime",
                "beginTime=beginDate", "startTime=beginDate");
        receipt.addProperty("createTime", feeTime(stay.get("tradeTime").getAsLong()));
        receipt.addProperty("payTime", feeTime(System.currentTimeMillis()));
        receipt.addProperty("leaveTime", "");
        receipt.addProperty("payTypeName", "余额支付");
        receipt.addProperty("userId", userId);
        server.list("parkingRecords").add(receipt);
        server.list("parkingStays").remove(stay);
        if (server.find("cars", "FCODE", text(stay, "carCode")) == null) {
            JsonObject history = carCode(text(stay, "carCode"));
            history.addProperty("userId", userId);
            server.list("payHistoryCars").add(history);
        }
    }

    // ---- helpers

    /** Copies the fields into to: "A=B" copies from's B as A, "A" copies A. */
    private static JsonObject copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            String[] names = field.split("=");
            to.add(names[0], from.get(names[names.length - 1]));
        }
        return to;
    }

    private static JsonObject carCode(String code) {
        JsonObject car = new JsonObject();
        car.addProperty("carCode", code);
        return car;
    }

    /** Data the app reads as a JSON text and parses again. */
    private static JsonPrimitive asText(JsonArray items) {
        return new JsonPrimitive(GSON.toJson(items));
    }

    private static String money(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static String orderTime(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(millis);
    }

    private static long time(String orderTime) throws Exception {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(orderTime).getTime();
    }

    private static String feeTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }
}
