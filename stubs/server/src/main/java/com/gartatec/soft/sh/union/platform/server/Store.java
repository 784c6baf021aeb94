// Stand-in for the app's server: its in-memory store, seeded from seed.json, and the work of each call.
package com.gartatec.soft.sh.union.platform.server;

import com.gartatec.soft.sh.union.platform.server.StubServer.Fail;
import com.gartatec.soft.sh.union.platform.server.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    private final JsonObject seed;
    private final JsonArray users, meetings, signs, articles, messages, schedules, weekWork;
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonArray> docs = new HashMap<>();
    private final Map<String, Set<String>> read = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private String lastMobile;
    private int nextId = 1;

    public Store() {
        seed = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        meetings = seed.getAsJsonArray("meetings");
        signs = seed.getAsJsonArray("signs");
        articles = seed.getAsJsonArray("articles");
        messages = seed.getAsJsonArray("messages");
        schedules = seed.getAsJsonArray("schedules");
        weekWork = seed.getAsJsonArray("weekWork");
        for (JsonElement e : seed.getAsJsonArray("reports")) {
            reports.add(e.getAsJsonObject());
        }
        for (JsonElement e : schedules) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("startTime", day(o.get("day").getAsInt(), "yyyyMMdd") + s(o, "time"));
        }
        for (JsonElement e : weekWork) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("date", day(o.get("day").getAsInt(), "yyyyMMdd"));
        }
    }

    // ---- helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String url(Req r, String path) {
        return path.startsWith("/") ? r.base + path : path;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> all(JsonArray list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject need(JsonObject o, String msg) {
        if (o == null) {
            throw new Fail(msg);
        }
        return o;
    }

    private static void require(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(msg);
        }
    }

    private static JsonArray page(List<JsonObject> all, int index, int size) {
        JsonArray out = new JsonArray();
        index = Math.max(index, 1);
        size = size < 1 ? 10 : size;
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    JsonObject userByToken(String token) {
        return token == null ? null : find(users, "personnelId", tokens.get(token));
    }

    private JsonObject user(String auid) {
        return find(users, "personnelId", auid);
    }

    private JsonObject person(JsonObject u, Req r) {
        return obj("auid", s(u, "personnelId"), "userName", s(u, "name"), "img", url(r, s(u, "photo")));
    }

    private static String me(Req r) {
        return s(r.user, "personnelId");
    }

    // ---- user

    JsonElement getMobileCode(Req r) {
        require(r.p("mobile").matches("\\d{11}"), "请输入正确的11位手机号");
        lastMobile = r.p("mobile");
        r.msg = "验证码已发送至" + lastMobile;
        return new JsonObject();
    }

    JsonElement login(Req r) {
        require(!r.p("requestData").isEmpty(), "登录参数不能为空");
        require(lastMobile != null, "请先获取验证码");
        JsonObject u = find(users, "phone", lastMobile);
        if (u == null) {
            u = obj("personnelId", "u" + nextId++, "name", "用户" + lastMobile.substring(7), "phone", lastMobile,
                    "orgId", "1", "depId", "", "photo", "/files/new-user.png", "sex", "", "birthday", "", "cid", "",
                    "email", "", "unitsDuties", "", "businessLine", "", "viewable", new JsonArray());
            users.add(u);
            for (JsonElement m : meetings) {
                m.getAsJsonObject().getAsJsonObject("attendees").addProperty(s(u, "personnelId"), 0);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "personnelId"));
        r.msg = "登录成功";
        JsonObject o = userInfo(u, token, r);
        // The sign-in answer carries sex as text; the update answer keeps the stored 0/1.
        o.addProperty("sex", "0".equals(s(u, "sex")) ? "女" : "1".equals(s(u, "sex")) ? "男" : "");
        return o;
    }

    private JsonObject userInfo(JsonObject u, String token, Req r) {
        JsonObject o = obj("token", token);
        for (String k : new String[]{"personnelId", "orgId", "phone", "name", "sex", "birthday", "cid", "email",
                "unitsDuties", "businessLine"}) {
            o.addProperty(k, s(u, k));
        }
        o.addProperty("photo", url(r, s(u, "photo")));
        return o;
    }

    JsonElement loginOut(Req r) {
        tokens.remove(r.token);
        r.msg = "已退出登录";
        return new JsonObject();
    }

    JsonElement updateInfo(Req r) {
        for (String k : new String[]{"name", "birthday", "cid", "email", "sex", "unitsDuties", "businessLine", "photo"}) {
            if (r.p.containsKey(k)) {
                r.user.addProperty(k, r.p(k));
            }
        }
        r.msg = "修改成功";
        return userInfo(r.user, r.token, r);
    }

    JsonElement upload(Req r) {
        require(r.p("type").equals("1") || r.p("type").equals("2"), "上传类型错误");
        require(r.fileData != null && r.fileData.length > 0, "文件不能为空");
        String name = r.fileName == null ? "" : r.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        name = "up" + nextId++ + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(name, r.fileData);
        r.msg = "上传成功";
        return obj("filePath", r.base + "/files/" + name);
    }

    JsonElement getUnread(Req r) {
        int[] count = new int[5];
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (!readBy(r).contains(s(m, "id"))) {
                count[m.get("category").getAsInt()]++;
            }
        }
        return obj("meetingCount", count[0], "scheduleCount", count[1], "workCount", count[3], "systemCount", count[4]);
    }

    private Set<String> readBy(Req r) {
        Set<String> set = read.get(me(r));
        if (set == null) {
            set = new HashSet<>();
            for (JsonElement e : messages) {
                if (e.getAsJsonObject().get("openFlag").getAsInt() == 1) {
                    set.add(s(e.getAsJsonObject(), "id"));
                }
            }
            read.put(me(r), set);
        }
        return set;
    }

    JsonElement messages(Req r) {
        String category = r.p("category");
        int showType = "0".equals(category) ? 3 : "1".equals(category) ? 2 : 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "category").equals(category)) {
                list.add(obj("id", s(m, "id"), "category", m.get("category"), "title", s(m, "title"),
                        "description", s(m, "description"), "createTime", s(m, "createTime"),
                        "openFlag", readBy(r).contains(s(m, "id")) ? 1 : 0, "msgShowType", showType));
            }
        }
        return page(list, r.i("pageIndex", 1), r.i("pageSize", 10));
    }

    JsonElement openMessage(Req r) {
        need(find(messages, "id", r.p("messageId")), "消息不存在");
        readBy(r).add(r.p("messageId"));
        return new JsonObject();
    }

    // ---- contacts

    JsonElement telephoneGroup(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            out.add(obj("id", s(g, "id"), "groupName", s(g, "groupName"), "type", g.get("type")));
        }
        return out;
    }

    JsonElement telephoneList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("contacts")) {
            JsonObject c = e.getAsJsonObject();
            if (r.p("groupId").equals("0") || s(c, "groupId").equals(r.p("groupId"))) {
                out.add(obj("userName", s(c, "userName"), "phone", s(c, "phone")));
            }
        }
        return out;
    }

    private List<JsonObject> departments(String orgId) {
        return all(seed.getAsJsonArray("departments"), "orgId", orgId);
    }

    private List<JsonObject> members(String depId) {
        return all(users, "depId", depId);
    }

    JsonElement cadreList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : departments(r.p("orgId"))) {
            JsonArray tel = new JsonArray();
            for (JsonObject u : members(s(d, "id"))) {
                tel.add(obj("userName", s(u, "name"), "phone", s(u, "phone")));
            }
            out.add(obj("departmentName", s(d, "name"), "depTelList", tel));
        }
        return out;
    }

    JsonElement departmentTelList(Req r) {
        JsonArray out = new JsonArray();
        JsonObject d = find(seed.getAsJsonArray("departments"), "id", r.p("orgId"));
        for (JsonObject u : members(r.p("orgId"))) {
            out.add(obj("userName", s(u, "name"), "phone", s(u, "phone"), "departmentName", s(d, "name")));
        }
        return out;
    }

    JsonElement matchDepartment(Req r) {
        require(!r.p("unitName").isEmpty(), "请输入单位名称");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (s(d, "name").contains(r.p("unitName"))) {
                out.add(obj("id", s(d, "id"), "name", s(d, "name")));
            }
        }
        return out;
    }

    // ---- tools, articles, files

    JsonElement lastAppVersion(Req r) {
        JsonObject v = seed.getAsJsonObject("appVersion");
        int code;
        try {
            code = Integer.parseInt(r.p("versionCode"));
        } catch (NumberFormatException e) {
            code = 0;
        }
        if (code >= v.get("versionCode").getAsInt()) {
            r.msg = "当前已是最新版本";
            return obj("id", "", "forceUpgradeFlg", 0, "description", "", "location", "");
        }
        r.msg = "发现新版本";
        return obj("id", s(v, "id"), "versionCode", v.get("versionCode"), "versionName", s(v, "versionName"),
                "forceUpgradeFlg", v.get("forceUpgradeFlg"), "description", s(v, "description"),
                "location", url(r, s(v, "location")));
    }

    void publishVersion(int versionCode, String versionName, int forceUpgradeFlg, String description) {
        JsonObject v = seed.getAsJsonObject("appVersion");
        v.addProperty("id", String.valueOf(nextId++));
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("forceUpgradeFlg", forceUpgradeFlg);
        v.addProperty("description", description);
    }

    JsonElement configUrl(Req r) {
        String path = s(seed.getAsJsonObject("configUrls"), r.p("type"));
        require(!path.isEmpty(), "无此配置");
        return obj("url", url(r, path));
    }

    JsonElement articles(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "categoryId").equals(r.p("categoryId")) && s(a, "title").contains(r.p("keyword"))) {
                JsonObject o = obj("id", s(a, "id"), "title", s(a, "title"), "updateTime", s(a, "updateTime"),
                        "hitNum", a.get("hitNum"), "coverType", a.get("coverType"),
                        "fileUrl", r.base + "/files/article-" + s(a, "id") + ".pdf");
                String[] keys = {"coverPath1st", "coverPath2nd", "coverPath3rd"};
                for (int i = 0; i < 3; i++) {
                    o.addProperty(keys[i], i < a.get("covers").getAsInt()
                            ? r.base + "/files/cover-" + s(a, "id") + "-" + (i + 1) + ".png" : "");
                }
                list.add(o);
            }
        }
        return page(list, r.i("pageIndex", 1), r.i("pageSize", 10));
    }

    JsonElement visitArt(Req r) {
        JsonObject a = need(find(articles, "id", r.p("articleId")), "文章不存在");
        a.addProperty("hitNum", a.get("hitNum").getAsInt() + 1);
        return new JsonObject();
    }

    private JsonArray docsOf(Req r) {
        JsonArray list = docs.get(me(r));
        if (list == null) {
            list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("docs")) {
                String person = s(e.getAsJsonObject(), "filePerson");
                if (person.equals("0") || Arrays.asList(person.split(",")).contains(me(r))) {
                    list.add(e.deepCopy());
                }
            }
            docs.put(me(r), list);
        }
        return list;
    }

    JsonElement myDocs(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : docsOf(r)) {
            JsonObject d = e.getAsJsonObject();
            list.add(obj("id", s(d, "id"), "fileName", s(d, "fileName"), "fileUrl", r.base + "/files/doc-" + s(d, "id") + ".pdf",
                    "filePerson", s(d, "filePerson"), "fileDate", s(d, "fileDate")));
        }
        return page(list, r.i("pageIndex", 1), r.i("pageSize", 10));
    }

    JsonElement deleteDoc(Req r) {
        JsonArray list = docsOf(r);
        list.remove(need(find(list, "id", r.p("docId")), "文件不存在"));
        r.msg = "删除成功";
        return new JsonObject();
    }

    /** QR look-up of a document (/rest/qr/doc?id=): the data is its PDF URL. */
    JsonElement qrDoc(Req r) {
        String id = r.p("id");
        if (find(seed.getAsJsonArray("docs"), "id", id) != null) {
            return new JsonPrimitive(r.base + "/files/doc-" + id + ".pdf");
        }
        need(find(articles, "id", id), "文件不存在或已失效");
        return new JsonPrimitive(r.base + "/files/article-" + id + ".pdf");
    }

    // ---- meetings

    private JsonObject meeting(String id) {
        return need(find(meetings, "id", id), "会议不存在");
    }

    private static int status(JsonObject m, String auid) {
        JsonElement e = m.getAsJsonObject("attendees").get(auid);
        return e == null ? 0 : e.getAsInt();
    }

    JsonElement meetingList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : meetings) {
            JsonObject m = e.getAsJsonObject();
            if (m.getAsJsonObject("attendees").has(me(r))) {
                out.add(obj("id", s(m, "id"), "meetingTheme", s(m, "meetingTheme"), "meetingContent", s(m, "meetingContent"),
                        "meetingDate", s(m, "meetingDate"), "meetingPlace", s(m, "meetingPlace"), "joinStatus", status(m, me(r))));
            }
        }
        return out;
    }

    JsonElement meetingDetail(Req r) {
        JsonObject m = meeting(r.p("id"));
        int[] count = new int[3];
        for (Map.Entry<String, JsonElement> a : m.getAsJsonObject("attendees").entrySet()) {
            count[a.getValue().getAsInt()]++;
        }
        return obj("id", s(m, "id"), "meetingTitle", s(m, "meetingTheme"), "meetingContent", s(m, "meetingContent"),
                "meetingDate", s(m, "meetingDate"), "meetingPlace", s(m, "meetingPlace"), "joinStatus", status(m, me(r)),
                "fileCount", m.getAsJsonArray("files").size(), "joinCount", count[1], "unJoinCount", count[2],
                "unKnowCount", count[0], "joinAllCount", count[0] + count[1] + count[2]);
    }

    JsonElement meetingFiles(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : meeting(r.p("meetingId")).getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            out.add(obj("id", s(f, "id"), "fireName", s(f, "fireName"), "fireUrl", r.base + "/files/meeting-" + s(f, "id") + ".pdf"));
        }
        return out;
    }

    JsonElement attendees(Req r) {
        JsonObject m = meeting(r.p("id"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> a : m.getAsJsonObject("attendees").entrySet()) {
            if (a.getValue().getAsString().equals(r.p("joinStatus"))) {
                out.add(obj("auName", s(user(a.getKey()), "name")));
            }
        }
        return out;
    }

    JsonElement updateJoinStatus(Req r) {
        JsonObject m = meeting(r.p("meetingId"));
        String status = r.p("joinStatus");
        require(status.equals("1") || status.equals("2"), "参会状态错误");
        require(status.equals("1") || !r.p("reason").isEmpty(), "请输入不参加的理由");
        m.getAsJsonObject("attendees").addProperty(me(r), Integer.parseInt(status));
        r.msg = status.equals("1") ? "已确认参加" : "已提交不参加";
        return new JsonObject();
    }

    JsonElement insertWords(Req r) {
        JsonObject m = meeting(r.p("meetingId"));
        require(!r.p("message").trim().isEmpty(), "请填写留言内容");
        if (!m.has("words")) {
            m.add("words", new JsonArray());
        }
        m.getAsJsonArray("words").add(obj("auid", me(r), "message", r.p("message"), "time", now()));
        r.msg = "留言成功";
        return new JsonObject();
    }

    /** Meeting sign-in (QR or form); the data answers as DoSignModel. */
    JsonObject signIn(Req r, String signType) {
        JsonObject m = meeting(r.p("meetingId"));
        boolean again = false;
        for (JsonElement e : signs) {
            again |= s(e.getAsJsonObject(), "auid").equals(me(r)) && s(e.getAsJsonObject(), "meetingId").equals(s(m, "id"));
        }
        if (!again) {
            signs.add(obj("auid", me(r), "meetingId", s(m, "id"), "signTime", now(), "signType", signType));
        }
        r.msg = again ? "您已签到，无需重复签到" : "签到成功";
        return obj("message", r.msg, "wordsFlg", m.get("wordsFlg"), "meetingId", s(m, "id"));
    }

    JsonElement signList(Req r) {
        JsonArray out = new JsonArray();
        for (int i = signs.size() - 1; i >= 0; i--) {
            JsonObject sign = signs.get(i).getAsJsonObject();
            if (s(sign, "auid").equals(me(r))) {
                JsonObject m = find(meetings, "id", s(sign, "meetingId"));
                out.add(obj("title", s(m, "meetingTheme"), "signTime", s(sign, "signTime"), "place", s(m, "meetingPlace"),
                        "signType", s(sign, "signType"), "wordsFlg", m.get("wordsFlg"), "meetingId", s(m, "id")));
            }
        }
        return out;
    }

    JsonElement workCount(Req r) {
        int pending = 0;
        for (JsonElement e : meetings) {
            pending += e.getAsJsonObject().getAsJsonObject("attendees").has(me(r)) && status(e.getAsJsonObject(), me(r)) == 0 ? 1 : 0;
        }
        return obj("meetingCount", pending);
    }

    // ---- schedules

    JsonElement weekWork(Req r) {
        Map<String, JsonArray> byName = new LinkedHashMap<>();
        for (JsonElement e : weekWork) {
            JsonObject w = e.getAsJsonObject();
            if (s(w, "type").equals(r.p("type")) && s(w, "date").equals(r.p("date"))) {
                if (!byName.containsKey(s(w, "name"))) {
                    byName.put(s(w, "name"), new JsonArray());
                }
                byName.get(s(w, "name")).add(obj("startTime", s(w, "time"), "theme", s(w, "theme"), "location", s(w, "location")));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byName.entrySet()) {
            out.add(obj("name", e.getKey(), "user", e.getValue()));
        }
        return out;
    }

    private List<String> viewable(Req r) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.user.getAsJsonArray("viewable")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private List<JsonObject> schedulesOf(String auid, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : schedules) {
            JsonObject o = e.getAsJsonObject();
            String t = s(o, "startTime");
            boolean joined = s(o, "createUser").equals(auid) || o.getAsJsonArray("auids").contains(new JsonPrimitive(auid));
            if (joined && t.compareTo(from) >= 0 && t.compareTo(to) <= 0) {
                out.add(o);
            }
        }
        out.sort((a, b) -> s(a, "startTime").compareTo(s(b, "startTime")));
        return out;
    }

    private static String state(JsonObject o, Req r) {
        return s(o, "createUser").equals(me(r)) ? "1" : "0";
    }

    JsonElement scheduleList(Req r) {
        String auid = r.p("auid");
        require(auid.equals(me(r)) || viewable(r).contains(auid), "无权查看该人员的日程");
        JsonArray out = new JsonArray();
        for (JsonObject o : schedulesOf(auid, r.p("startDate"), r.p("endDate"))) {
            out.add(obj("id", s(o, "id"), "createUser", s(o, "createUser"), "startTime", s(o, "startTime"),
                    "theme", s(o, "theme"), "state", state(o, r)));
        }
        return out;
    }

    JsonElement scheduleAll(Req r) {
        require(r.p("startDate").matches("\\d{8}"), "日期格式错误");
        List<String> ids = viewable(r);
        ids.add(0, me(r));
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonArray items = new JsonArray();
            for (JsonObject o : schedulesOf(id, r.p("startDate") + "000000", r.p("startDate") + "235959")) {
                items.add(obj("id", s(o, "id"), "theme", s(o, "theme"), "startTime", s(o, "startTime")));
            }
            out.add(obj("userName", s(user(id), "name"), "scheduleResult", items));
        }
        return out;
    }

    JsonElement personnel(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : users) {
            out.add(person(e.getAsJsonObject(), r));
        }
        return out;
    }

    JsonElement personnel2(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : departments(s(r.user, "orgId"))) {
            JsonArray list = new JsonArray();
            for (JsonObject u : members(s(d, "id"))) {
                list.add(person(u, r));
            }
            out.add(obj("departmentName", s(d, "name"), "depTelList", list));
        }
        return out;
    }

    JsonElement viewableList(Req r) {
        JsonArray out = new JsonArray();
        for (String id : viewable(r)) {
            out.add(person(user(id), r));
        }
        return out;
    }

    private JsonObject schedule(Req r, boolean own) {
        JsonObject o = need(find(schedules, "id", r.p("id")), "日程不存在");
        require(!own || s(o, "createUser").equals(me(r)), "只能修改自己创建的日程");
        return o;
    }

    private void fill(JsonObject o, Req r) {
        require(!r.p("theme").trim().isEmpty(), "主题不能为空");
        require(r.p("startTime").matches("\\d{12}(\\d{2})?"), "请选择开始时间");
        JsonArray auids = new JsonArray();
        for (String id : r.p("auids").split(",")) {
            if (!id.trim().isEmpty()) {
                auids.add(id.trim());
            }
        }
        require(auids.size() > 0, "请选择参与人员");
        o.addProperty("theme", r.p("theme"));
        o.addProperty("startTime", r.p("startTime").length() == 12 ? r.p("startTime") + "00" : r.p("startTime"));
        o.addProperty("location", r.p("location"));
        o.addProperty("attend", r.p("attend"));
        o.addProperty("sendFlg", r.p("sendFlg"));
        o.add("auids", auids);
    }

    JsonElement scheduleAdd(Req r) {
        JsonObject o = obj("id", "s" + (100 + nextId++), "createUser", me(r));
        fill(o, r);
        schedules.add(o);
        r.msg = "提交成功";
        return obj("id", s(o, "id"));
    }

    JsonElement scheduleUpdate(Req r) {
        fill(schedule(r, true), r);
        r.msg = "提交成功";
        return obj("id", r.p("id"));
    }

    JsonElement scheduleDetail(Req r) {
        JsonObject o = schedule(r, false);
        JsonArray persons = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("auids")) {
            JsonObject u = user(e.getAsString());
            if (u != null) {
                persons.add(person(u, r));
            }
        }
        return obj("initiator", s(user(s(o, "createUser")), "name"), "startTime", s(o, "startTime"), "location", s(o, "location"),
                "theme", s(o, "theme"), "state", state(o, r), "sendFlg", s(o, "sendFlg"), "attend", s(o, "attend"),
                "scheduleRelation", persons);
    }

    JsonElement scheduleDelete(Req r) {
        JsonElement detail = scheduleDetail(r);
        schedules.remove(schedule(r, true));
        r.msg = "删除成功";
        return detail;
    }

    // ---- incident reports

    JsonElement codeList(Req r) {
        return seed.getAsJsonArray("codes");
    }

    JsonElement reportSubmit(Req r) {
        require(r.p("type").equals("1") || r.p("type").equals("2"), "请选择上报类型");
        require(r.p("time").matches("\\d{14}"), "请选择发生时间");
        require(!r.p("unit").trim().isEmpty(), "请输入事发单位");
        require(!r.p("address").trim().isEmpty(), "请输入发生地点");
        require(!r.p("content").trim().isEmpty(), "请输入事件简述");
        require(r.p("content").length() <= 200, "事件简述须在200字以内");
        String t = r.p("time");
        JsonObject code = find(seed.getAsJsonArray("codes"), "code", r.p("thingType"));
        reports.add(0, obj("id", "r" + (100 + nextId++), "categoryType", Integer.parseInt(r.p("type")), "title", r.p("title"),
                "date", t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " " + t.substring(8, 10) + ":" + t.substring(10, 12),
                "upTime", now(), "companyName", r.p("unit"), "address", r.p("address"), "eventContent", r.p("content"),
                "thingType", s(code, "name"), "peopleNum", r.p("peopleNum"), "imgUrl", r.p("image1"), "auid", me(r)));
        r.msg = "上报成功";
        return new JsonObject();
    }

    JsonElement reportList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : reports) {
            JsonObject o = e.deepCopy();
            o.addProperty("imgUrl", url(r, s(o, "imgUrl")));
            list.add(o);
        }
        return page(list, r.i("page", 1), 10);
    }
}
