/*
 * Part of the community platform stand-in: the Pedestrian tab. The resident's passes (a device pass
 * names its door's mac; HomePaths lists the doors), family members with their avatars and faces, the
 * picture upload service, and attendance (the complex's rule and the resident's punches per day).
 */
package com.nordaro.stp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import javax.imageio.ImageIO;

import static com.nordaro.stp.server.PlatformServer.fail;
import static com.nordaro.stp.server.PlatformServer.ok;
import static com.nordaro.stp.server.PlatformServer.text;

class PedestrianPaths implements PlatformServer.Handler {
    private static final String ATTENDANCE = "/Attendance/WorkManage/";
    private static final String[] DAY_NAMES = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String FACE_UNDER_REVIEW = "认证审核中";
    private static final String FACE_REFUSED = "人脸照片无效,请重新上传";

    private final PlatformServer server;

    PedestrianPaths(PlatformServer server) {
        this.server = server;
        server.accountPaths(this, "/Pedestrian/DeviceManage/GetMyPermit",
                "/Pedestrian/Family/GetMemberFamily", "/Pedestrian/v2/Family/RemoveMemberFamily",
                "/Pedestrian/v2/Family/AddMemberFaceUrlAsync", "/Pedestrian/Family/UpdateMemberFamily",
                "/Pedestrian/Family/GetMemberFaceState", "/Pedestrian/v2/Family/AddFaceUrlAsync",
                "/Pedestrian/SmallFileUpload/PicUpload", "/Pedestrian/SmallFileUpload/FaceUploadNew",
                ATTENDANCE + "GetWorkRule", ATTENDANCE + "GetWorkStatisticsByUid", ATTENDANCE + "GetAllStatisticsByUid",
                ATTENDANCE + "GetAveTimeWorkByUid", ATTENDANCE + "GetWorkCardUid", ATTENDANCE + "GetLostUid",
                ATTENDANCE + "GetLaterByUid", ATTENDANCE + "GetEarlyByUid", ATTENDANCE + "GetLostByUid");
    }

    @Override
    public JsonElement answer(Request request) throws Exception {
        String userId = text(request.account(), "id");
        JsonObject body = request.json();
        switch (request.path) {
            case "/Pedestrian/DeviceManage/GetMyPermit":
                return ok(server.filter("permits", "userId", userId));
            case "/Pedestrian/Family/GetMemberFamily":
                return ok(server.filter("familyMembers", "userId", userId));
            case "/Pedestrian/v2/Family/RemoveMemberFamily":
                JsonObject removed = member(userId, request.param("fid"));
                if (removed == null) {
                    return fail("家庭成员不存在");
                }
                server.list("familyMembers").remove(removed);
                return ok(new JsonPrimitive(1));
            case "/Pedestrian/v2/Family/AddMemberFaceUrlAsync":
                return addMember(userId, request);
            case "/Pedestrian/Family/UpdateMemberFamily":
                return updateMember(member(userId, text(body, "fmid")), body);
            case "/Pedestrian/Family/GetMemberFaceState":
                JsonObject member = member(userId, request.param("memberid"));
                if (member == null) {
                    return fail("家庭成员不存在");
                }
                JsonObject face = new JsonObject();
                face.addProperty("faceImg", text(member, "faceImg"));
                face.addProperty("faceStateMsg", text(member, "faceStateMsg"));
                return ok(face);
            case "/Pedestrian/v2/Family/AddFaceUrlAsync":
                return addFace(member(userId, request.param("memberid")), request.param("furl"));
            case "/Pedestrian/SmallFileUpload/PicUpload":
            case "/Pedestrian/SmallFileUpload/FaceUploadNew":
                return upload(request);
            case ATTENDANCE + "GetWorkRule":
                return ok(server.find("attendanceRules", "complexId", text(body, "cid")));
            default:
                return attendance(request.path.substring(ATTENDANCE.length()), text(body, "uid"),
                        Integer.parseInt(text(body, "year")), Integer.parseInt(text(body, "month")));
        }
    }

    private JsonObject member(String userId, String id) {
        JsonObject member = server.find("familyMembers", "id", id);
        return member != null && text(member, "userId").equals(userId) ? member : null;
    }

    private JsonObject addMember(String userId, Request request) {
        String name = request.param("name");
        if (name == null || name.isEmpty()) {
            return fail("姓名不能为空");
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", server.newId("fm"));
        member.addProperty("userId", userId);
        member.addProperty("headimg", request.param("url"));
        member.addProperty("faceImg", "");
        member.addProperty("faceStateMsg", "未上传人脸");
        String furl = request.param("furl");
        if (furl != null && !furl.isEmpty()) {
            if (server.find("uploads", "url", furl) == null) {
                return fail(FACE_REFUSED);
            }
            member.addProperty("faceImg", furl);
            member.addProperty("faceStateMsg", FACE_UNDER_REVIEW);
        }
        member.addProperty("name", name);
        member.addProperty("phoneNum", request.param("phone"));
        member.addProperty("relation", request.param("relation"));
        server.list("familyMembers").add(member);
        JsonObject data = new JsonObject();
        data.addProperty("memberid", text(member, "id"));
        return ok(data);
    }

    private JsonObject updateMember(JsonObject member, JsonObject body) {
        if (member == null) {
            return fail("家庭成员不存在");
        }
        if (text(body, "name").isEmpty()) {
            return fail("姓名不能为空");
        }
        member.addProperty("name", text(body, "name"));
        member.addProperty("phoneNum", text(body, "phone"));
        member.addProperty("relation", text(body, "relation"));
        member.addProperty("headimg", text(body, "url"));
        return ok(new JsonPrimitive(1));
    }

    /** Binds an uploaded face to the member for review; a face the upload service never stored is refused. */
    private JsonObject addFace(JsonObject member, String furl) {
        if (member == null) {
            return fail("家庭成员不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("faceurl", furl);
        if (server.find("uploads", "url", furl) == null) {
            data.addProperty("status", "ERROR");
            data.addProperty("msg", FACE_REFUSED);
            return ok(data);
        }
        member.addProperty("faceImg", furl);
        member.addProperty("faceStateMsg", FACE_UNDER_REVIEW);
        data.addProperty("status", "OK");
        data.addProperty("msg", FACE_UNDER_REVIEW);
        return ok(data);
    }

    /** The upload service: keeps a picture and answers {state, result:[url]}; what is no picture is refused. */
    private JsonObject upload(Request request) throws Exception {
        byte[] file = request.files.get("file");
        JsonObject answer = new JsonObject();
        JsonArray result = new JsonArray();
        boolean picture = file != null && ImageIO.read(new ByteArrayInputStream(file)) != null;
        if (picture) {
            String kind = request.path.endsWith("FaceUploadNew") ? "Face/f" : "Pic/p";
            String url = "http://" + request.header("Host") + "/Upload/" + server.newId(kind) + ".jpg";
            JsonObject stored = new JsonObject();
            stored.addProperty("url", url);
            stored.addProperty("size", file.length);
            server.list("uploads").add(stored);
            result.add(url);
        }
        answer.addProperty("state", picture);
        answer.add("result", result);
        return answer;
    }

    // ---- attendance

    /** Answers the attendance path for the user's month, from the complex's rule and the user's day records. */
    private JsonObject attendance(String path, String userId, int year, int month) {
        JsonObject account = server.find("accounts", "id", userId);
        JsonObject house = server.find("houses", "id", text(account, "houseId"));
        String complexId = text(server.find("allowareas", "id", text(house, "allowareaId")), "complexId");
        JsonObject rule = server.find("attendanceRules", "complexId", complexId);
        if (rule == null) {
            return fail("该小区未开启考勤");
        }
        JsonArray days = new JsonArray();
        LocalDate first = LocalDate.of(year, month, 1);
        for (LocalDate date = first; date.getMonthValue() == month; date = date.plusDays(1)) {
            days.add(day(rule, date, record(userId, date)));
        }
        if (path.equals("GetAllStatisticsByUid")) {
            return ok(days);
        }
        JsonArray rows = new JsonArray();
        int[] counts = new int[8];
        long workedMinutes = 0;
        for (JsonElement item : days) {
            JsonObject day = item.getAsJsonObject();
            if (!day.has("recorded")) {
                continue;
            }
            int on = day.get("oncardtype").getAsInt();
            int off = day.get("offcardtype").getAsInt();
            boolean rest = day.get("isworkday").getAsInt() == 0;
            boolean punched = !rest && on != 3;
            boolean whole = punched && on != 4 && off != 4;
            JsonObject row = new JsonObject();
            row.addProperty("workdate", text(day, "currentday"));
            row.addProperty("dayname", DAY_NAMES[LocalDate.parse(text(day, "currentday")).getDayOfWeek().getValue() - 1]);
            row.addProperty("days", "1天");
            row.addProperty("avetime", text(day, "worktimes"));
            row.addProperty("latertime", text(day, "latertimes"));
            row.addProperty("earlytime", text(day, "enrlytimes"));
            boolean listed = path.equals("GetAveTimeWorkByUid") ? whole : path.equals("GetWorkCardUid") ? punched
                    : path.equals("GetLostUid") ? rest : path.equals("GetLaterByUid") ? on == 1
                    : path.equals("GetEarlyByUid") ? off == 2 : path.equals("GetLostByUid") && on == 3;
            if (listed) {
                rows.add(row);
            }
            counts[1] += whole ? 1 : 0;
            workedMinutes += whole ? day.get("minutes").getAsLong() : 0;
            counts[2] += punched ? 1 : 0;
            counts[3] += rest ? 1 : 0;
            counts[4] += (on == 4 ? 1 : 0) + (off == 4 ? 1 : 0);
            counts[5] += on == 1 ? 1 : 0;
            counts[6] += off == 2 ? 1 : 0;
            counts[7] += on == 3 ? 1 : 0;
        }
        if (!path.equals("GetWorkStatisticsByUid")) {
            return ok(rows);
        }
        JsonArray statistics = new JsonArray();
        for (int type = 1; type <= 7; type++) {
            JsonObject statistic = new JsonObject();
            statistic.addProperty("statisticstype", String.valueOf(type));
            statistic.addProperty("statisticscount", type == 1
                    ? String.format("%.1f", counts[1] == 0 ? 0 : workedMinutes / 60.0 / counts[1]) : String.valueOf(counts[type]));
            statistics.add(statistic);
        }
        return ok(statistics);
    }

    /** The user's record of the day: seeded as months ago (0 this month) and day of month, with the on/off punch times. */
    private JsonObject record(String userId, LocalDate date) {
        LocalDate thisMonth = LocalDate.now().withDayOfMonth(1);
        for (JsonElement item : server.filter("attendance", "userId", userId)) {
            JsonObject record = item.getAsJsonObject();
            LocalDate month = thisMonth.minusMonths(record.get("monthsAgo").getAsInt());
            if (date.equals(month.withDayOfMonth(record.get("day").getAsInt()))) {
                return record;
            }
        }
        return null;
    }

    /** One calendar day as AMonthAllData reads it; card types 0 normal, 1 late, 2 early, 3 absent, 4 missing, 5 none. */
    private static JsonObject day(JsonObject rule, LocalDate date, JsonObject record) {
        LocalTime begin = LocalTime.parse(text(rule, "beginTime"));
        LocalTime end = LocalTime.parse(text(rule, "endTime"));
        boolean workday = rule.getAsJsonArray("workDays").contains(new JsonPrimitive(date.getDayOfWeek().getValue()));
        JsonObject day = new JsonObject();
        day.addProperty("currentday", date.toString());
        day.addProperty("isworkday", workday ? 1 : 0);
        day.addProperty("workontime", text(rule, "beginTime"));
        day.addProperty("workofftime", text(rule, "endTime"));
        day.addProperty("ismiddlecard", 0);
        day.addProperty("oncardtype", 5);
        day.addProperty("offcardtype", 5);
        day.addProperty("cardcount", 0);
        if (record == null) {
            return day;
        }
        day.addProperty("recorded", true);
        String on = text(record, "on");
        String off = text(record, "off");
        day.addProperty("cardcount", (on.isEmpty() ? 0 : 1) + (off.isEmpty() ? 0 : 1));
        day.addProperty("oncardtypename", "人脸考勤打卡");
        day.addProperty("offcardtypename", "人脸考勤打卡");
        day.addProperty("onworkdate", on.isEmpty() ? "" : date + " " + on);
        day.addProperty("offworkdate", off.isEmpty() ? "" : date + " " + off);
        if (!workday) {
            return day;
        }
        int onType = on.isEmpty() ? 4 : LocalTime.parse(on).isAfter(begin) ? 1 : 0;
        int offType = off.isEmpty() ? 4 : LocalTime.parse(off).isBefore(end) ? 2 : 0;
        if (on.isEmpty() && off.isEmpty()) {
            onType = offType = 3;
        }
        day.addProperty("oncardtype", onType);
        day.addProperty("offcardtype", offType);
        day.addProperty("cardtype", onType == 3 || onType == 4 ? onType : offType == 4 ? 4 : onType == 1 ? 1 : offType);
        if (onType == 1) {
            day.addProperty("latertimes", begin.until(LocalTime.parse(on), ChronoUnit.MINUTES) + "分钟");
        }
        if (offType == 2 || onType == 3) { // the app reads an absence's length here too
            day.addProperty("enrlytimes", onType == 3 ? "1天" : LocalTime.parse(off).until(end, ChronoUnit.MINUTES) + "分钟");
        }
        if (!on.isEmpty() && !off.isEmpty()) {
            long minutes = LocalTime.parse(on).until(LocalTime.parse(off), ChronoUnit.MINUTES);
            day.addProperty("minutes", minutes);
            day.addProperty("worktimes", minutes / 60 + "小时" + minutes % 60 + "分钟");
        }
        return day;
    }
}
