// Stand-in for the app's server: its in-memory state (loaded from seed.json) and the shapes shared by the handler groups.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import apiserver.ApiServer.ApiError;

/**
 * Records are the seed's JSON objects, changed in place. A user: id, mobile, password (as the app
 * sends it), name, icon, cover, sign, birth, sex, kindergarten, number,
 * lv. An opus: seq, type (1 audio, 2 video, 3 picture book, 4 series, 5 a user's dub of a picture
 * book, 6 diary), title, intro, userId, image, bgcolor, hotCount, status (1 online), original,
 * property, time, sharedCount, audio/video {f,d}, series (seq of its series); type 3 adds "drama"
 * (the app's opusPBDrama), 4 "opusList" (member seqs), 5 "dramaSeq" and "dubs" (record name -> {f,d}),
 * 6 "diary" (the app's opusDiary). Media paths starting with /media/ become full URLs when loaded.
 */
class Store {
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, JsonObject> opus = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> opusLikes = new HashMap<>();
    final Map<Integer, Set<Integer>> commentLikes = new HashMap<>();
    /** follower -> (followed -> since). */
    final Map<Integer, Map<Integer, Long>> follows = new HashMap<>();
    /** user -> (seq -> card of the opus when collected, with "collectTime"). */
    final Map<Integer, Map<Integer, JsonObject>> collections = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** "reg:" / "pwd:" + phone -> code; and phone -> last code, for tests. */
    final Map<String, String> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final JsonObject seed;
    int nextSeq = 1000;
    int nextCommentId = 1000;
    int nextUserId = 20000;
    int nextNoticeId = 1000;
    private int nextUpload = 1;

    Store() throws Exception {
        try (InputStreamReader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = absolute(JsonParser.parseReader(r)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("id").getAsInt(), u);
        }
        for (JsonElement e : seed.getAsJsonArray("opus")) {
            JsonObject o = e.getAsJsonObject();
            opus.put(o.get("seq").getAsInt(), o);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.computeIfAbsent(e.getAsJsonArray().get(0).getAsInt(), k -> new LinkedHashMap<>())
                    .put(e.getAsJsonArray().get(1).getAsInt(), now() - 86400);
        }
        for (JsonElement e : seed.getAsJsonArray("likes")) {
            opusLikes.computeIfAbsent(e.getAsJsonArray().get(1).getAsInt(), k -> new HashSet<>()).add(e.getAsJsonArray().get(0).getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("collections")) {
            int uid = e.getAsJsonArray().get(0).getAsInt();
            int seq = e.getAsJsonArray().get(1).getAsInt();
            JsonObject c = card(opus.get(seq), uid);
            c.addProperty("collectTime", now() - 3600);
            collections.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(seq, c);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            notices.add(e.getAsJsonObject());
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(ApiServer.BASE + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(absolute(m.getValue()));
            }
        }
        return e;
    }

    // ---- small JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) {
                continue;
            }
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, String.valueOf(v));
            }
        }
        return o;
    }

    /** A media reference as the app reads it: {"f": url}; null when there is none. */
    static JsonObject f(String url) {
        return url == null ? null : obj("f", url);
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    // ---- users ----

    JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw new ApiError(2, "用户不存在");
        }
        return u;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(s(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** {id, name, icon{f}} */
    JsonObject brief(int uid) {
        JsonObject u = users.get(uid);
        return u == null ? obj("id", uid, "name", "") : obj("id", uid, "name", s(u, "name"), "icon", f(s(u, "icon")));
    }

    /** The app's UserInfo: id, name, icon{f}, cover{f}, sign, birth, sex, kindergarten, number, lv, isFollow (viewer follows). */
    JsonObject userInfo(int uid, Integer viewer) {
        JsonObject u = user(uid);
        return obj("id", uid, "name", s(u, "name"), "icon", f(s(u, "icon")), "cover", f(s(u, "cover")),
                "sign", s(u, "sign"), "birth", s(u, "birth"), "sex", i(u, "sex"), "kindergarten", s(u, "kindergarten"),
                "number", s(u, "number"), "lv", i(u, "lv"), "isFollow", viewer != null && follows(viewer, uid) ? 1 : 0);
    }

    boolean follows(int a, int b) {
        return follows.getOrDefault(a, Map.of()).containsKey(b);
    }

    List<Integer> fansOf(int uid) {
        List<Integer> l = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Long>> e : follows.entrySet()) {
            if (e.getValue().containsKey(uid)) {
                l.add(e.getKey());
            }
        }
        return l;
    }

    /** Follow state of a list row as the app's follow list reads it: 0 none, 1 mutual, 2 viewer follows, 3 follows viewer. */
    int followFlag(Integer viewer, int other) {
        boolean mine = viewer != null && follows(viewer, other);
        boolean theirs = viewer != null && follows(other, viewer);
        return mine ? (theirs ? 1 : 2) : (theirs ? 3 : 0);
    }

    String newSession(int uid) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    // ---- opus ----

    JsonObject opus(int seq) {
        JsonObject o = opus.get(seq);
        if (o == null) {
            throw new ApiError(2, "作品不存在");
        }
        return o;
    }

    /** Online opus of the given kind, newest first. */
    List<JsonObject> list(Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : opus.values()) {
            if (p.test(o)) {
                l.add(o);
            }
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        return l;
    }

    static boolean online(JsonObject o) {
        return i(o, "status") == 1;
    }

    int likeCount(int seq) {
        return opusLikes.getOrDefault(seq, Set.of()).size();
    }

    boolean liked(Integer viewer, int seq) {
        return viewer != null && opusLikes.getOrDefault(seq, Set.of()).contains(viewer);
    }

    boolean collected(Integer viewer, int seq) {
        return viewer != null && collections.getOrDefault(viewer, Map.of()).containsKey(seq);
    }

    int commentCount(int seq) {
        int n = 0;
        for (JsonObject c : comments) {
            if (i(c, "opusSeq") == seq) {
                n++;
            }
        }
        return n;
    }

    static String statusString(JsonObject o) {
        return online(o) ? "已发布" : "审核中";
    }

    /** Mutual follow of viewer and the opus author (what the app's opus isFollow stands for), or own opus. */
    int mutual(Integer viewer, int author) {
        return viewer != null && follows(viewer, author) && follows(author, viewer) ? 1 : 0;
    }

    /**
     * Feed item (home columns, recommend more, column lists, series, diary columns): opusSeq, opusType,
     * opusTitle, opusIntro, opusImages{f}, opusImage{f}, opusBgcolor, opusProperty, hotCount, count
     * (series episodes), commentCount, opusDiary{date,mood} (diaries), userInfo{id,name,icon{f}}.
     */
    JsonObject feed(JsonObject o) {
        int seq = i(o, "seq");
        JsonObject d = o.has("diary") ? o.getAsJsonObject("diary") : null;
        return obj("opusSeq", seq, "opusType", i(o, "type"), "opusTitle", s(o, "title"), "opusIntro", s(o, "intro"),
                "opusImages", f(s(o, "image")), "opusImage", f(s(o, "image")), "opusBgcolor", s(o, "bgcolor"),
                "opusProperty", i(o, "property"), "hotCount", i(o, "hotCount"),
                "count", o.has("opusList") ? o.getAsJsonArray("opusList").size() : 0, "commentCount", commentCount(seq),
                "opusDiary", d == null ? null : obj("date", d.get("date"), "mood", d.get("mood")), "userInfo", brief(i(o, "userId")));
    }

    /**
     * Card (search, collections, creations, my dubs, profile timeline): opusSeq, opusType, itemType,
     * title, intro, image{f}, bgcolor, bgColor, hotCount, commentCount, likeCount, status, statusString,
     * time, addTime, upTime, opusProperty, mood, likeUserList[{id,icon{f}}].
     */
    JsonObject card(JsonObject o, Integer viewer) {
        int seq = i(o, "seq");
        JsonArray likers = new JsonArray();
        for (int uid : opusLikes.getOrDefault(seq, Set.of())) {
            likers.add(brief(uid));
        }
        long t = o.get("time").getAsLong();
        return obj("opusSeq", seq, "opusType", i(o, "type"), "itemType", i(o, "type"), "title", s(o, "title"),
                "intro", s(o, "intro"), "image", f(s(o, "image")), "bgcolor", s(o, "bgcolor"), "bgColor", s(o, "bgcolor"),
                "hotCount", i(o, "hotCount"), "commentCount", commentCount(seq), "likeCount", likeCount(seq),
                "status", i(o, "status"), "statusString", statusString(o), "time", t, "addTime", t, "upTime", t,
                "opusProperty", i(o, "property"), "mood", o.has("diary") ? s(o.getAsJsonObject("diary"), "mood") : null,
                "likeUserList", likers);
    }

    // ---- notices ----

    /** Notice types: 1 comment, 2 like, 3 follow, 4 system (toUserId 0 = everyone). */
    void notice(int to, int from, int type, String msg, String fromMsg, JsonObject extra) {
        if (to == from || !users.containsKey(to)) {
            return;
        }
        JsonObject n = obj("noticeId", nextNoticeId++, "toUserId", to, "formUserId", from, "noticeType", type,
                "msg", msg, "fromMsg", fromMsg, "time", now());
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                n.add(e.getKey(), e.getValue());
            }
        }
        notices.add(n);
    }

    // ---- uploads and media ----

    /** Keeps an uploaded file and returns the URL it is served at. */
    String saveUpload(ApiServer.Part p) {
        String name = p.fileName == null || p.fileName.isEmpty() ? "file" : p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/media/upload/" + (nextUpload++) + "/" + name;
        uploads.put(path, p.bytes);
        return ApiServer.BASE + path;
    }

    /** Recording length in microseconds, from the size at the app recorder's 96 kbit/s (at least 1 s). */
    static long durationUs(ApiServer.Part p) {
        return Math.max(1_000_000L, p.bytes.length * 8L * 1_000_000L / 96_000L);
    }

    static class Media {
        final String type;
        final byte[] bytes;

        Media(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Serves uploads, and placeholders for the seed's media: solid PNGs, silent WAVs, stub MP4s, H5 pages. */
    Media media(String path, String query) {
        String ext = path.substring(path.lastIndexOf('.') + 1);
        if (path.startsWith("/media/upload/")) {
            byte[] b = uploads.get(path);
            return b == null ? null : new Media(type(ext), b);
        }
        if (path.startsWith("/h5/")) {
            String q = query == null ? "" : query;
            int seq = 0;
            for (String kv : q.split("&")) {
                if (kv.startsWith("seq=")) {
                    seq = Integer.parseInt(kv.substring(4).replaceAll("\\D", "0"));
                }
            }
            JsonObject o = opus.get(seq);
            return html(o == null ? "作品不存在" : s(o, "title"), o == null ? "" : s(o, "intro"));
        }
        switch (ext) {
            case "png":
                return new Media("image/png", png(path.hashCode()));
            case "wav":
                return new Media("audio/wav", wav());
            case "mp4":
                return new Media("video/mp4", new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            case "html":
                return html("小游戏", "<a href=\"kxkks://gameFinish?score=100&finishTime=10&starNum=3\">完成</a>");
            default:
                return null;
        }
    }

    private static String type(String ext) {
        switch (ext.toLowerCase()) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "m4a":
            case "aac":
                return "audio/mp4";
            case "mp3":
                return "audio/mpeg";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    private static Media html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
        return new Media("text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x64 PNG in one colour taken from the seed. */
    private static byte[] png(int seed) {
        int w = 64;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                raw[at] = (byte) (0x80 | seed);
                raw[at + 1] = (byte) (0x80 | seed >> 8);
                raw[at + 2] = (byte) (0x80 | seed >> 16);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** One second of silence, 8 kHz mono 16 bit. */
    private static byte[] wav() {
        int n = 16000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.ISO_8859_1)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.ISO_8859_1)).putInt(n);
        return b.array();
    }
}
