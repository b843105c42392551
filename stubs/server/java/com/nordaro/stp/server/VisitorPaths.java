/*
 * Part of the community platform stand-in: the resident's visitor address book ("visitors") and visitor
 * trips ("visitorRecords"), and binding a face to a visitor, which sends it to the gates for the
 * visitor's open trips. The photo upload service is PedestrianPaths'.
 */
package com.nordaro.stp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.nordaro.stp.server.PlatformServer.fail;
import static com.nordaro.stp.server.PlatformServer.ok;
import static com.nordaro.stp.server.PlatformServer.text;

class VisitorPaths implements PlatformServer.Handler {
    private final PlatformServer server;

    VisitorPaths(PlatformServer server) {
        this.server = server;
        server.accountPaths(this, "/Visitor/VsitorManage/GetVisitorList", "/Visitor/VsitorManage/AddVisitor",
                "/Visitor/VsitorManage/EditVisitor", "/Visitor/v2/VsitorManage/RemoveVisitor",
                "/Visitor/VsitorRecord/GetVisitorRecord", "/Visitor/VsitorRecord/AddVisitorRecord",
                "/Visitor/VsitorRecord/GetVisitorRecordById", "/Visitor/v2/VsitorRecord/CancelVisitorRecord",
                "/Visitor/v2/VsitorRecord/RemoveVisitorRecord", "/Visitor/v2/VsitorRecord/AddVisitorFaceUrlAsync");
    }

    @Override
    public JsonElement answer(Request request) throws Exception {
        String userId = text(request.account(), "id");
        JsonObject body = request.json();
        switch (request.path) {
            case "/Visitor/VsitorManage/GetVisitorList":
                return ok(server.filter("visitors", "userId", userId));
            case "/Visitor/VsitorManage/AddVisitor":
                return saveVisitor(userId, new JsonObject(), body);
            case "/Visitor/VsitorManage/EditVisitor":
                JsonObject visitor = mine("visitors", text(body, "fid"), userId);
                return visitor == null ? fail("访客不存在") : saveVisitor(userId, visitor, body);
            case "/Visitor/v2/VsitorManage/RemoveVisitor":
                return remove("visitors", request.param("fid"), userId, "访客不存在");
            case "/Visitor/VsitorRecord/GetVisitorRecord":
                return ok(server.filter("visitorRecords", "userId", userId));
            case "/Visitor/VsitorRecord/AddVisitorRecord":
                return addRecord(userId, body);
            case "/Visitor/VsitorRecord/GetVisitorRecordById":
                JsonArray found = new JsonArray();
                JsonObject record = mine("visitorRecords", request.param("fid"), userId);
                if (record != null) {
                    found.add(record);
                }
                return ok(found);
            case "/Visitor/v2/VsitorRecord/CancelVisitorRecord":
                return cancelRecord(mine("visitorRecords", text(body, "fid"), userId));
            case "/Visitor/v2/VsitorRecord/RemoveVisitorRecord":
                return remove("visitorRecords", text(body, "fid"), userId, "行程不存在");
            default: // "/Visitor/v2/VsitorRecord/AddVisitorFaceUrlAsync"
                return bindFace(mine("visitors", request.param("vid"), userId), request.param("furl"));
        }
    }

    /** The item of the list with the id when it belongs to the user, else null. */
    private JsonObject mine(String section, String id, String userId) {
        JsonObject item = server.find(section, "id", id == null ? "" : id);
        return item != null && text(item, "userId").equals(userId) ? item : null;
    }

    private JsonObject remove(String section, String id, String userId, String missing) {
        JsonObject item = mine(section, id, userId);
        if (item == null) {
            return fail(missing);
        }
        server.list(section).remove(item);
        return ok(null);
    }

    /** Adds (an empty visitor) or edits a visitor from the form {name, sex, phone, idcard, carno}. */
    private JsonObject saveVisitor(String userId, JsonObject visitor, JsonObject form) {
        String phone = text(form, "phone");
        if (text(form, "name").trim().isEmpty()) {
            return fail("访客姓名不能为空");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        for (JsonElement other : server.filter("visitors", "userId", userId)) {
            if (other != visitor && text(other.getAsJsonObject(), "phoneNum").equals(phone)) {
                return fail("该访客已存在");
            }
        }
        if (!visitor.has("id")) {
            visitor.addProperty("id", server.newId("v"));
            visitor.addProperty("userId", userId);
            visitor.addProperty("faceImg", "");
            server.list("visitors").add(visitor);
        }
        visitor.addProperty("name", text(form, "name"));
        visitor.addProperty("sex", text(form, "sex"));
        visitor.addProperty("phoneNum", phone);
        visitor.addProperty("carNo", text(form, "carno"));
        if (form.has("idcard") || !visitor.has("idCard")) {
            visitor.addProperty("idCard", text(form, "idcard"));
        }
        return ok(new JsonPrimitive(text(visitor, "id")));
    }

    /** A new trip of a saved visitor; its face reaches the gates once one is bound. */
    private JsonObject addRecord(String userId, JsonObject form) {
        JsonObject visitor = mine("visitors", text(form, "guestId"), userId);
        if (visitor == null) {
            return fail("访客不存在");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", server.newId("r"));
        record.addProperty("userId", userId);
        record.addProperty("vid", text(visitor, "id"));
        record.addProperty("name", text(form, "name"));
        record.addProperty("sex", text(form, "sex"));
        record.addProperty("phone", text(form, "phone"));
        record.addProperty("idno", text(form, "idcard"));
        record.addProperty("carNo", text(form, "carno"));
        record.addProperty("time", text(form, "time").split(" ")[0] + " 00:00:00");
        record.addProperty("visitDays", Integer.parseInt(text(form, "visitdays")));
        record.addProperty("visitorNum", 1);
        record.addProperty("url", "");
        record.addProperty("fimg", "");
        record.addProperty("state", 0);
        record.addProperty("syn_state", 0);
        record.addProperty("error_msg", "");
        record.addProperty("source", 0);
        server.list("visitorRecords").add(record);
        return ok(new JsonPrimitive(text(record, "id")));
    }

    private JsonObject cancelRecord(JsonObject record) {
        if (record == null) {
            return fail("行程不存在");
        }
        if (record.get("state").getAsInt() != 0) {
            return fail("该行程不能取消");
        }
        record.addProperty("state", -1);
        return ok(null);
    }

    /** The face becomes the visitor's and is sent to the gates for the visitor's open trips. */
    private JsonObject bindFace(JsonObject visitor, String faceUrl) {
        if (visitor == null) {
            return fail("访客不存在");
        }
        if (faceUrl == null || faceUrl.isEmpty()) {
            return fail("人脸照片不能为空");
        }
        visitor.addProperty("faceImg", faceUrl);
        for (JsonElement item : server.filter("visitorRecords", "vid", text(visitor, "id"))) {
            JsonObject record = item.getAsJsonObject();
            if (record.get("state").getAsInt() == 0) {
                record.addProperty("url", faceUrl);
                record.addProperty("fimg", faceUrl);
                record.addProperty("syn_state", 2);
                record.addProperty("error_msg", "");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("faceurl", faceUrl);
        return ok(data);
    }
}
