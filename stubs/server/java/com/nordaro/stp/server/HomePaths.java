/*
 * Part of the community platform stand-in: the Home tab (banner, messages, the doors the user may
 * open and the unlock records, switching the current community), the app's update check with its
 * apk, and the price of renewing a parking booking.
 */
package com.nordaro.stp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static com.nordaro.stp.server.PlatformServer.fail;
import static com.nordaro.stp.server.PlatformServer.ok;
import static com.nordaro.stp.server.PlatformServer.text;

class HomePaths implements PlatformServer.Handler {
    private static final int MESSAGES_PER_PAGE = 10;
    /** The platform's service fee on a renewal, as a share of its parking fee. */
    private static final double RENEWAL_SERVICE_RATE = 0.1;

    private final PlatformServer server;

    HomePaths(PlatformServer server) {
        this.server = server;
        server.paths(this, "/apk/androidUpdate.json");
        server.accountPaths(this, "/User/HomeManage/GetBannerPics", "/User/HomeManage/GetMsgList",
                "/Pedestrian/DeviceManage/GetSearchDevice", "/Pedestrian/DeviceManage/AddUnlockRecord",
                "/User/UserManage/GetCanChangeComplex", "/User/UserManage/ChangeComplex", "/Vehicle/Parking/GetTopPay");
        // the apk: an empty zip archive is enough for the installer hand-over
        String apk = text(server.state().getAsJsonObject("androidUpdate").getAsJsonObject("data"), "apkurl");
        server.files.put(URI.create(apk).getPath(), new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        Color[] colors = {new Color(0x2F7BEF), new Color(0x3CB371), new Color(0xF5A623)};
        for (int i = 0; i < server.list("banners").size(); i++) {
            server.files.put(text(server.list("banners").get(i).getAsJsonObject(), "purl"), picture(colors[i % colors.length]));
        }
    }

    @Override
    public JsonElement answer(Request request) throws Exception {
        JsonObject body = request.json();
        JsonObject account = request.account();
        switch (request.path) {
            case "/apk/androidUpdate.json":
                return server.state().get("androidUpdate");
            case "/User/HomeManage/GetBannerPics":
                JsonArray banners = new JsonArray();
                for (JsonElement banner : server.filter("banners", "complexId", complexId(account))) {
                    JsonObject shown = new JsonObject();
                    shown.addProperty("purl", "http://" + request.header("Host") + text(banner.getAsJsonObject(), "purl"));
                    banners.add(shown);
                }
                return ok(banners);
            case "/User/HomeManage/GetMsgList":
                return messages(account, text(body, "page"));
            case "/Pedestrian/DeviceManage/GetSearchDevice":
                JsonArray doors = new JsonArray();
                for (JsonElement door : server.filter("doors", "complexId", complexId(account))) {
                    JsonObject permitted = door.getAsJsonObject().deepCopy();
                    permitted.addProperty("ischeck", 0);
                    for (JsonElement permit : server.filter("permits", "userId", text(account, "id"))) {
                        if (text(permit.getAsJsonObject(), "mac").equals(text(permitted, "mac"))) {
                            permitted.addProperty("ischeck", 1); // a device pass of the user names the door
                        }
                    }
                    doors.add(permitted);
                }
                return ok(doors);
            case "/Pedestrian/DeviceManage/AddUnlockRecord":
                JsonObject door = server.find("doors", "mac", text(body, "mac"));
                if (door == null) {
                    return fail("设备不存在");
                }
                JsonObject record = new JsonObject();
                record.addProperty("userId", text(account, "id"));
                record.addProperty("mac", text(door, "mac"));
                record.addProperty("name", text(door, "name"));
                record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                server.list("unlockRecords").add(record);
                return ok(null, "添加成功");
            case "/User/UserManage/GetCanChangeComplex":
                JsonArray homes = new JsonArray();
                for (JsonElement houseId : account.getAsJsonArray("houseIds")) {
                    homes.add(home(houseId.getAsString()));
                }
                return ok(homes);
            case "/User/UserManage/ChangeComplex":
                String hid = text(body, "hid");
                if (!account.getAsJsonArray("houseIds").contains(body.get("hid")) || !text(home(hid), "cid").equals(text(body, "cid"))) {
                    return fail("您不是该小区的住户");
                }
                account.addProperty("houseId", hid);
                return ok(null, "切换成功");
            default: // "/Vehicle/Parking/GetTopPay"
                return renewalPrice(text(body, "duation"), text(body, "pSpaceId"));
        }
    }

    private String complexId(JsonObject account) {
        JsonObject house = server.find("houses", "id", text(account, "houseId"));
        JsonObject area = server.find("allowareas", "id", text(house, "allowareaId"));
        return text(area, "complexId");
    }

    /** A house of the user as a community to switch to: community, area, house and room. */
    private JsonObject home(String houseId) {
        JsonObject house = server.find("houses", "id", houseId);
        JsonObject area = server.find("allowareas", "id", text(house, "allowareaId"));
        JsonObject home = new JsonObject();
        home.addProperty("cid", text(area, "complexId"));
        home.addProperty("cname", text(server.find("complexes", "id", text(area, "complexId")), "name"));
        home.addProperty("aname", text(area, "name"));
        home.addProperty("hid", houseId);
        home.addProperty("bur", text(house, "bur"));
        return home;
    }

    /** The user's messages, newest first, a page at a time; pages start at 1. */
    private JsonObject messages(JsonObject account, String page) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement message : server.filter("messages", "userId", text(account, "id"))) {
            mine.add(message.getAsJsonObject());
        }
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "time").compareTo(text(a, "time"));
            }
        });
        int first = (Math.max(1, page.matches("\\d+") ? Integer.parseInt(page) : 1) - 1) * MESSAGES_PER_PAGE;
        JsonArray shown = new JsonArray();
        for (int i = first; i < mine.size() && i < first + MESSAGES_PER_PAGE; i++) {
            shown.add(mine.get(i));
        }
        return ok(shown);
    }

    private JsonObject renewalPrice(String hours, String placeId) {
        JsonObject place = server.find("parkingPlaces", "FID", placeId);
        if (place == null) {
            return fail("车位不存在");
        }
        if (!hours.matches("[1-9]\\d*")) {
            return fail("请选择续租时长");
        }
        double money = Integer.parseInt(hours) * Double.parseDouble(text(place, "FPERHOURFEE"));
        JsonObject price = new JsonObject();
        price.addProperty("hour", Integer.parseInt(hours));
        price.addProperty("money", money);
        price.addProperty("serviceMoney", Math.round(money * RENEWAL_SERVICE_RATE * 100) / 100.0);
        return ok(price);
    }

    /** A banner picture: one plain colour, 2:1. */
    private static byte[] picture(Color color) {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 200, 100);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
