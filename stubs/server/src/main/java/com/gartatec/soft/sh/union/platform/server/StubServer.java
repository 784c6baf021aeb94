// Stand-in for the app's server: HTTP on 127.0.0.1 serving the API (/sgt-rest/), the QR look-ups (/rest/) and files.
package com.gartatec.soft.sh.union.platform.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers {"code", "msg", "data"} envelopes (code 200 on success) after checking the signature
 * header and, past sign-in, the token header.
 */
public class StubServer {

    static final int OK = 200, NO_LOGIN = 401, BAD_SIGN = 403, FAIL = 500;
    private static final String JSON = "application/json;charset=UTF-8";
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/sgt-rest/user/getMobileCode",
            "/sgt-rest/user/login", "/sgt-rest/user/loginOut", "/sgt-rest/tools/lastAppVersion"));
    private static final Pattern FIELD_NAME = Pattern.compile("form-data; name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** A refused call; its code and text go into the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(FAIL, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call as the store sees it. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        String base, token, fileName, msg = "操作成功";
        byte[] fileData;
        JsonObject user;

        String p(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ExecutorService pool;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        Store s = store;
        api("POST user/getMobileCode", s::getMobileCode);
        api("POST user/login", s::login);
        api("POST user/loginOut", s::loginOut);
        api("POST user/updateInfo", s::updateInfo);
        api("POST tools/upload", s::upload);
        api("GET tools/lastAppVersion", s::lastAppVersion);
        api("GET tools/getConfigUrl", s::configUrl);
        api("GET user/getUnread", s::getUnread);
        api("GET user/messages", s::messages);
        api("POST user/openMessage", s::openMessage);
        api("GET tel/telephoneGroup", s::telephoneGroup);
        api("GET tel/telephoneList", s::telephoneList);
        api("GET cadre/list", s::cadreList);
        api("GET tel/departmentTelList", s::departmentTelList);
        api("GET tel/matchDepartment", s::matchDepartment);
        api("GET article/getList", s::articles);
        api("POST article/visitArt", s::visitArt);
        api("GET doc/getMyDocList", s::myDocs);
        api("POST doc/deleteDoc", s::deleteDoc);
        api("GET meeting/getMeetingList", s::meetingList);
        api("GET meeting/getMeetingDetailList", s::meetingDetail);
        api("GET meeting/getFileList", s::meetingFiles);
        api("GET meeting/getAttendeeList", s::attendees);
        api("POST meeting/updateJoinStatus", s::updateJoinStatus);
        api("POST meeting/insertMeetingWords", s::insertWords);
        api("POST meeting/signIn", r -> s.signIn(r, "手动签到"));
        api("GET meeting/sign", r -> s.signIn(r, "扫码签到"));
        api("GET meeting/getSignList", s::signList);
        api("GET meeting/getWorkList", s::workCount);
        api("GET week/schedule/getList", s::weekWork);
        api("GET schedule/getList", s::scheduleList);
        api("GET schedule/getAllList", s::scheduleAll);
        api("GET schedule/getPersonnelList", s::personnel);
        api("GET schedule/getPersonnelList2", s::personnel2);
        api("GET schedule/getViewableList", s::viewableList);
        api("POST schedule/add", s::scheduleAdd);
        api("POST schedule/update", s::scheduleUpdate);
        api("GET schedule/getDetail", s::scheduleDetail);
        api("POST schedule/delete", s::scheduleDelete);
        api("POST work/report/submit", s::reportSubmit);
        api("GET work/report/getCodeList", s::codeList);
        api("GET work/report/getList", s::reportList);
        routes.put("GET /rest/qr/sign", r -> s.signIn(r, "扫码签到").get("meetingId"));
        routes.put("GET /rest/qr/doc", s::qrDoc);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Publishes a new app version, as the server's administrator would. */
    public void publishVersion(int versionCode, String versionName, int forceUpgradeFlg, String description) {
        synchronized (store) {
            store.publishVersion(versionCode, versionName, forceUpgradeFlg, description);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        System.out.println("Stub server on http://127.0.0.1:" + (args.length > 0 ? args[0] : "8083"));
    }

    private void api(String route, Function<Req, JsonElement> handler) {
        routes.put(route.replace(" ", " /sgt-rest/"), handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/sgt-rest/") || path.startsWith("/rest/")) {
                call(ex, path);
            } else {
                file(ex, path);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, JSON, envelope(FAIL, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private byte[] envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private void call(HttpExchange ex, String path) throws IOException {
        Function<Req, JsonElement> route = routes.get(ex.getRequestMethod() + " " + path);
        if (route == null) {
            send(ex, 404, JSON, envelope(404, "接口不存在：" + path, null));
            return;
        }
        Req r = new Req();
        Headers h = ex.getRequestHeaders();
        r.base = "http://" + h.getFirst("Host");
        r.token = h.getFirst("token");
        List<String> keys = new ArrayList<>();
        Map<String, String> values = new HashMap<>();
        read(ex, r, keys, values);
        String timestamp = h.getFirst("timestamp"), signature = h.getFirst("signature");
        int code = OK;
        JsonElement data = null;
        try {
            if (timestamp == null || !Signature.sign(keys, values, timestamp).equals(signature)) {
                throw new Fail(BAD_SIGN, "签名校验失败，请求被拒绝");
            }
            synchronized (store) {
                r.user = store.userByToken(r.token);
                if (r.user == null && !PUBLIC.contains(path)) {
                    throw new Fail(NO_LOGIN, r.token == null ? "请先登录" : "登录已失效，请重新登录");
                }
                data = route.apply(r);
            }
        } catch (Fail f) {
            code = f.code;
            r.msg = f.getMessage();
        }
        send(ex, 200, JSON, envelope(code, r.msg, data));
    }

    /** Reads the parameters for the handler, and the keys and values the app signs (HeaderInterceptor). */
    private static void read(HttpExchange ex, Req r, List<String> keys, Map<String, String> values) throws IOException {
        String method = ex.getRequestMethod();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if ("GET".equals(method)) {
            List<String[]> pairs = pairs(ex.getRequestURI().getRawQuery());
            Set<String> names = new LinkedHashSet<>();
            for (String[] p : pairs) {
                names.add(p[0]);
                r.p.putIfAbsent(p[0], p[1]);
            }
            for (String name : names) {
                keys.add(name.toLowerCase());
            }
            for (int i = 0; i < pairs.size(); i++) {
                values.put(pairs.get(i)[0].toLowerCase(), pairs.get(i)[1]);
            }
        } else if (!"POST".equals(method)) {
            return;
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String[] p : pairs(new String(body, StandardCharsets.UTF_8))) {
                keys.add(p[2].toLowerCase());
                values.put(p[2].toLowerCase(), p[1]);
                r.p.put(p[0], p[1]);
            }
        } else if (type.startsWith("multipart/")) {
            multipart(body, type, r, keys, values);
        } else {
            try {
                JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                    values.put(e.getKey().toLowerCase(), v);
                    r.p.put(e.getKey(), v);
                }
            } catch (RuntimeException e) {
                // not a JSON object: nothing signed
            }
            keys.addAll(values.keySet());
        }
    }

    /** Query or form pairs: {decoded name, decoded value (null without '='), encoded name}. */
    private static List<String[]> pairs(String raw) {
        List<String[]> out = new ArrayList<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                out.add(new String[]{decode(name), eq < 0 ? null : decode(pair.substring(eq + 1)), name});
            }
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String type, Req r, List<String> keys, Map<String, String> values) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String raw = part.substring(split + 4);
            raw = raw.endsWith("\r\n") ? raw.substring(0, raw.length() - 2) : raw;
            byte[] data = raw.getBytes(StandardCharsets.ISO_8859_1);
            String text = new String(data, StandardCharsets.UTF_8);
            for (String line : part.substring(0, split).trim().split("\r\n")) {
                String value = line.substring(line.indexOf(':') + 1).trim();
                if (!value.contains("file") && value.contains("form-data; name=")) {
                    String key = value.replace("form-data; name=", "").replaceAll("\"", "").toLowerCase();
                    keys.add(key);
                    values.put(key, text);
                }
                Matcher name = FIELD_NAME.matcher(value);
                Matcher file = FILE_NAME.matcher(value);
                if (file.find()) {
                    r.fileName = file.group(1);
                    r.fileData = data;
                } else if (name.find()) {
                    r.p.put(name.group(1), text);
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    // ---- files: uploads, generated PDFs and images, the config page and the APK

    private void file(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] data = null;
        String type = "application/octet-stream";
        if (path.equals("/upload/app/version/release.apk")) {
            data = new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/h5/") && name.endsWith(".html")) {
            data = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>工会活动</title></head><body><h2>工会活动宣传</h2><p>欢迎参加本月职工文体活动，报名请联系所在基层工会。</p>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=UTF-8";
        } else if (path.startsWith("/files/")) {
            synchronized (store) {
                data = store.uploads.get(name);
            }
            if (name.endsWith(".pdf")) {
                data = data != null ? data : pdf(name.substring(0, name.length() - 4));
                type = "application/pdf";
            } else if (name.endsWith(".png")) {
                data = data != null ? data : png(name.hashCode() & 0xffffff);
                type = "image/png";
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                type = "image/jpeg";
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, data);
        }
    }

    /** A one-page PDF showing the document's name. */
    static byte[] pdf(String title) {
        String text = "BT /F1 20 Tf 72 760 Td (Union Platform document: " + title.replaceAll("[^A-Za-z0-9 ._-]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            b.append(String.format("%010d 00000 n \n", offset));
        }
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 64, row = 1 + size * 3;
        byte[] raw = new byte[size * row];
        for (int i = 0; i < size * size; i++) {
            int o = i / size * row + 1 + i % size * 3;
            raw[o] = (byte) (rgb >> 16);
            raw[o + 1] = (byte) (rgb >> 8);
            raw[o + 2] = (byte) rgb;
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
