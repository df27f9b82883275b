// Stand-in for the app's server: home feed, search, opus and picture-book details, dubs, series, columns, creations, sharing.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import apiserver.ApiServer.Api;
import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

import static apiserver.Store.f;
import static apiserver.Store.i;
import static apiserver.Store.now;
import static apiserver.Store.obj;
import static apiserver.Store.s;

/**
 * Shapes (inside "data"; feed = Store.feed, card = Store.card):
 * homeRecommend: {banner[{name,image{f},data{url}}], topColumns[{id,name,showMode,showRandom}],
 * homeColumns[{opusColumn{id,name,icon{f},showMode,showMore,showRandom}, opusList[feed]}]}.
 * homeNew: {opusList[feed]}. column/columnList/getList: {opusColumn, opusList[feed]}.
 * series/info: {title,intro,seriesImage{f},opusProperty,opusList[feed]}.
 * home/search: {audioList[card], videoList[card], pbList[card], userList[{id,name,number,icon{f},isFollow}]}.
 * opus/details: {opusDetails{opusData{seq,title,intro,userId,opusType,status,isFollow,isLike,isCollection,
 * original,hotCount,likeCount,commentCount,images{original{f},small{f}},media{audio{f,d}|video{f,d}}}, seriesInfo{seriesName}}}.
 * opus/pb/dramaInfo: {opusPBDetails{opusInfo{opusId(=drama id),seq,opusType,opusProperty,userId,original,isLike,
 * isFollow,isCollection,opusTitle,opusIntro,time}, userInfo{id,name,icon{f}}, opusPBDrama (seed's drama)}}.
 * opus/pb/showInfo: {opusPBShowDetails{opusInfo, userInfo, opusPBShow{bgcolor,images}}, opusPBDetails (the book,
 * its dialogueAudios joined by this dub's takes as original 0)}. opus/pb/new: {opusList[{opusSeq,img{f},userName,time}]}.
 * opus/pb/publicTalk: {opusInfo{seq,opusType}}. opus/pb/publicStudy: {dramaId,star,score}. share/opus: {url}.
 * config/getVoiceToken: {accessToken{token,expireTime}}. opusCreation/style: {opusStyleList[{id,name}]};
 * label: {opusLabelList[{id,name,count}]}; opusList: {opusData[card]}; edit: {editData{id,opusTitle,intro,
 * language,age,images{original{f}},styleList[{id,name}],labelList[{name}]}}. user/userInfo/opusPBShow: {opusList[card]}.
 */
class OpusApi {

    static void register(Map<String, Api> r, Store st) {
        r.put("home/homeInfo/homeRecommend", c -> {
            JsonArray top = new JsonArray();
            JsonArray home = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("columns")) {
                JsonObject col = e.getAsJsonObject();
                if (col.has("top") && col.get("top").getAsBoolean()) {
                    top.add(obj("id", col.get("id"), "name", col.get("name"), "showMode", col.get("showMode"),
                            "showRandom", col.get("showRandom")));
                } else {
                    home.add(obj("opusColumn", column(col), "opusList", feed(st, columnOpus(st, col))));
                }
            }
            return obj("banner", st.seed.get("banners"), "topColumns", top, "homeColumns", home);
        });
        r.put("home/homeInfo/homeNew", c -> obj("opusList", feed(st, c.page(st.list(o -> i(o, "type") == 1 && Store.online(o))))));
        r.put("column/columnList/getList", c -> {
            int id = c.num("columnId");
            for (JsonElement e : st.seed.getAsJsonArray("columns")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return obj("opusColumn", column(e.getAsJsonObject()), "opusList", feed(st, c.page(columnOpus(st, e.getAsJsonObject()))));
                }
            }
            throw new ApiError(2, "专栏不存在");
        });
        r.put("series/info", c -> {
            JsonObject o = st.opus(c.num("opusSeq"));
            if (i(o, "type") != 4) {
                throw new ApiError(2, "专辑不存在");
            }
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("opusList")) {
                JsonObject m = st.opus.get(e.getAsInt());
                if (m != null && Store.online(m)) {
                    members.add(m);
                }
            }
            return obj("title", s(o, "title"), "intro", s(o, "intro"), "seriesImage", f(s(o, "image")),
                    "opusProperty", i(o, "property"), "opusList", feed(st, c.page(members)));
        });
        r.put("home/search", c -> {
            String key = c.need("keyWord", "搜索内容").toLowerCase();
            int flag = c.intOr("searchFlag", 1);
            JsonObject data = new JsonObject();
            int[][] kinds = {{2, 1}, {3, 2}, {4, 3, 5}};
            String[] names = {"audioList", "videoList", "pbList"};
            for (int k = 0; k < 3; k++) {
                int[] kind = kinds[k];
                JsonArray l = new JsonArray();
                if (flag == 1 || flag == kind[0]) {
                    for (JsonObject o : c.page(st.list(o -> Store.online(o) && matches(o, key) && (i(o, "type") == kind[1]
                            || kind.length > 2 && i(o, "type") == kind[2])))) {
                        l.add(st.card(o, c.uid));
                    }
                }
                data.add(names[k], l);
            }
            JsonArray users = new JsonArray();
            if (flag == 1 || flag == 5) {
                List<Integer> found = new ArrayList<>();
                for (JsonObject u : st.users.values()) {
                    if (String.valueOf(s(u, "name")).toLowerCase().contains(key) || key.equals(s(u, "number"))) {
                        found.add(i(u, "id"));
                    }
                }
                for (int id : c.page(found)) {
                    JsonObject u = st.user(id);
                    users.add(obj("id", id, "name", s(u, "name"), "number", s(u, "number"), "icon", f(s(u, "icon")),
                            "isFollow", c.uid != null && st.follows(c.uid, id) ? 1 : 0));
                }
            }
            data.add("userList", users);
            return data;
        });
        r.put("opus/details", c -> {
            JsonObject o = st.opus(c.num("opusSeq"));
            int seq = i(o, "seq");
            JsonObject media = new JsonObject();
            for (String k : new String[]{"audio", "video"}) {
                if (o.has(k)) {
                    media.add(k, o.get(k));
                }
            }
            JsonObject data = obj("seq", seq, "title", s(o, "title"), "intro", s(o, "intro"), "userId", i(o, "userId"),
                    "opusType", i(o, "type"), "status", i(o, "status"), "isFollow", st.mutual(c.uid, i(o, "userId")),
                    "isLike", st.liked(c.uid, seq) ? 1 : 0, "isCollection", st.collected(c.uid, seq) ? 1 : 0,
                    "original", i(o, "original"), "hotCount", i(o, "hotCount"), "likeCount", st.likeCount(seq),
                    "commentCount", st.commentCount(seq), "images", images(o), "media", media);
            JsonObject details = obj("opusData", data);
            if (c.intOr("isNeedSeries", 0) == 1 && o.has("series") && st.opus.containsKey(i(o, "series"))) {
                details.add("seriesInfo", obj("seriesName", s(st.opus.get(i(o, "series")), "title"), "seriesSeq", i(o, "series")));
            }
            return obj("opusDetails", details);
        });
        r.put("opus/pb/dramaInfo", c -> {
            JsonObject o = st.opus(c.num("opusSeq"));
            if (i(o, "type") != 3) {
                throw new ApiError(2, "绘本不存在");
            }
            return obj("opusPBDetails", pbDetails(st, o, c.uid, null));
        });
        r.put("opus/pb/showInfo", c -> {
            JsonObject d = st.opus(c.num("opusSeq"));
            if (i(d, "type") != 5) {
                throw new ApiError(2, "作品不存在");
            }
            JsonObject book = st.opus(i(d, "dramaSeq"));
            int seq = i(d, "seq");
            JsonObject info = opusInfo(st, d, c.uid);
            info.addProperty("opusId", book.getAsJsonObject("drama").get("id").getAsInt());
            info.addProperty("opusProperty", i(book, "property"));
            JsonObject show = obj("opusInfo", info, "userInfo", st.brief(i(d, "userId")),
                    "opusPBShow", obj("bgcolor", s(d, "bgcolor"), "images", images(d)));
            return obj("opusPBShowDetails", show, "opusPBDetails", pbDetails(st, book, c.uid, d.getAsJsonObject("dubs")));
        });
        r.put("opus/pb/new", c -> {
            int drama = bookByDrama(st, c.num("dramaId"));
            JsonArray l = new JsonArray();
            for (JsonObject d : c.page(st.list(o -> i(o, "type") == 5 && i(o, "dramaSeq") == drama && Store.online(o)))) {
                l.add(obj("opusSeq", i(d, "seq"), "img", f(s(d, "image")), "userName", s(st.user(i(d, "userId")), "name"),
                        "userId", i(d, "userId"), "time", d.get("time"), "title", s(d, "title"), "intro", s(d, "intro")));
            }
            return obj("opusList", l);
        });
        r.put("opus/pb/publicTalk", c -> {
            int me = c.me();
            JsonObject book = st.opus(bookByDrama(st, c.num("dramaId")));
            JsonObject dubs = new JsonObject();
            for (Map.Entry<String, ApiServer.Part> e : c.files.entrySet()) {
                if (e.getKey().startsWith("record_")) {
                    dubs.add(e.getKey(), obj("f", st.saveUpload(e.getValue()), "d", Store.durationUs(e.getValue())));
                }
            }
            if (dubs.size() == 0) {
                throw new ApiError(1, "请先录制配音");
            }
            ApiServer.Part cover = c.files.get("image_original");
            int seq = st.nextSeq++;
            JsonObject d = obj("seq", seq, "type", 5, "title", s(book, "title"), "intro", c.str("intro"), "userId", me,
                    "image", cover != null ? st.saveUpload(cover) : s(book, "image"), "bgcolor", s(book, "bgcolor"),
                    "hotCount", 0, "status", 1, "original", 0, "property", i(book, "property"), "time", now(),
                    "dramaSeq", i(book, "seq"), "dubs", dubs);
            st.opus.put(seq, d);
            c.msg = "发布成功";
            return obj("opusInfo", obj("seq", seq, "opusType", 5));
        });
        r.put("opus/pb/publicListen", c -> {
            JsonObject book = st.opus(bookByDrama(st, c.num("dramaId")));
            listen(book);
            return null;
        });
        r.put("opus/opusListen", c -> {
            listen(st.opus(c.num("opusSeq")));
            return null;
        });
        r.put("opus/pb/publicStudy", c -> {
            c.me();
            int drama = c.num("dramaId");
            bookByDrama(st, drama);
            JsonObject study = c.body.has("study") && c.body.get("study").isJsonObject() ? c.body.getAsJsonObject("study") : new JsonObject();
            int star = 0;
            int score = 0;
            for (String k : new String[]{"scene", "html"}) {
                if (study.has(k) && study.get(k).isJsonArray()) {
                    for (JsonElement e : study.getAsJsonArray(k)) {
                        star += i(e.getAsJsonObject(), "star");
                        score += i(e.getAsJsonObject(), "score");
                    }
                }
            }
            c.msg = "学习记录已保存";
            return obj("dramaId", drama, "star", star, "score", score);
        });
        r.put("share/opus", c -> {
            JsonObject o = st.opus(c.num("opusSeq"));
            o.addProperty("sharedCount", i(o, "sharedCount") + 1);
            return obj("url", ApiServer.BASE + "/h5/opus?seq=" + i(o, "seq") + "&type=" + c.intOr("opusType", i(o, "type")));
        });
        r.put("config/getVoiceToken", c -> obj("accessToken",
                obj("token", UUID.randomUUID().toString().replace("-", ""), "expireTime", now() + 86400)));
        r.put("opus/opusCreation/style", c -> obj("opusStyleList", st.seed.get("styles")));
        r.put("opus/opusCreation/label", c -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("labels")) {
                String name = s(e.getAsJsonObject(), "name");
                int n = 0;
                for (JsonObject o : st.opus.values()) {
                    if (o.has("labels") && o.getAsJsonArray("labels").toString().contains("\"" + name + "\"")) {
                        n++;
                    }
                }
                l.add(obj("id", e.getAsJsonObject().get("id"), "name", name, "count", n));
            }
            return obj("opusLabelList", l);
        });
        r.put("opus/opusCreation/opusList", c -> {
            int me = c.me();
            int type = c.num("mediaType");
            return obj("opusData", cards(st, c, st.list(o -> i(o, "userId") == me && i(o, "type") == type)));
        });
        r.put("opus/opusCreation/upload", c -> {
            int me = c.me();
            int type = c.num("mediaType");
            if (type != 1 && type != 2) {
                throw new ApiError(1, "作品类型错误");
            }
            String title = c.need("title", "作品标题");
            ApiServer.Part media = c.files.get("mediaFile");
            ApiServer.Part image = c.files.get("imageFile");
            if (media == null) {
                throw new ApiError(1, "请选择作品文件");
            }
            if (image == null) {
                throw new ApiError(1, "请选择作品封面");
            }
            int seq = st.nextSeq++;
            JsonObject o = obj("seq", seq, "type", type, "title", title, "intro", c.str("intro"), "userId", me,
                    "image", st.saveUpload(image), "hotCount", 0, "status", 1, "original", 1, "property", type, "time", now(),
                    type == 1 ? "audio" : "video", obj("f", st.saveUpload(media), "d", Store.durationUs(media) / 1000));
            edit(c, o);
            st.opus.put(seq, o);
            c.msg = "上传成功";
            return null;
        });
        r.put("opus/opusCreation/del", c -> {
            remove(st, own(st, c, c.num("opusSeq"), 1, 2));
            c.msg = "删除成功";
            return null;
        });
        r.put("opus/opusCreation/edit", c -> {
            JsonObject o = own(st, c, c.num("opusSeq"), 1, 2);
            JsonArray styles = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("styles")) {
                if (o.getAsJsonArray("styles").contains(e.getAsJsonObject().get("id"))) {
                    styles.add(e);
                }
            }
            JsonArray labels = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("labels")) {
                labels.add(obj("name", e.getAsString()));
            }
            return obj("editData", obj("id", i(o, "seq"), "name", s(o, "title"), "opusTitle", s(o, "title"),
                    "intro", s(o, "intro"), "language", i(o, "language"), "age", s(o, "age"), "images", images(o),
                    "styleList", styles, "labelList", labels));
        });
        r.put("opus/opusCreation/update", c -> {
            JsonObject o = own(st, c, c.num("opusSeq"), 1, 2);
            if (c.has("title")) {
                o.addProperty("title", c.need("title", "作品标题"));
            }
            if (c.has("intro")) {
                o.addProperty("intro", c.str("intro"));
            }
            edit(c, o);
            if (c.intOr("isChangeImage", 0) == 1) {
                ApiServer.Part image = c.files.get("imageFile");
                if (image == null) {
                    throw new ApiError(1, "请选择作品封面");
                }
                o.addProperty("image", st.saveUpload(image));
            }
            c.msg = "修改成功";
            return null;
        });
        r.put("user/userInfo/opusPBShow", c -> {
            int me = c.me();
            return obj("opusList", cards(st, c, st.list(o -> i(o, "userId") == me && i(o, "type") == 5)));
        });
        r.put("user/userInfo/opusPBShow/del", c -> {
            remove(st, own(st, c, c.num("opusSeq"), 5, 5));
            c.msg = "删除成功";
            return null;
        });
    }

    private static boolean matches(JsonObject o, String key) {
        return String.valueOf(s(o, "title")).toLowerCase().contains(key) || String.valueOf(s(o, "intro")).toLowerCase().contains(key);
    }

    private static JsonArray feed(Store st, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(o -> a.add(st.feed(o)));
        return a;
    }

    private static JsonArray cards(Store st, Call c, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        c.page(l).forEach(o -> a.add(st.card(o, c.uid)));
        return a;
    }

    private static JsonObject column(JsonObject col) {
        return obj("id", col.get("id"), "name", col.get("name"), "icon", f(s(col, "icon")), "showMode", col.get("showMode"),
                "showMore", col.get("showMore"), "showRandom", col.get("showRandom"));
    }

    private static List<JsonObject> columnOpus(Store st, JsonObject col) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : col.getAsJsonArray("opus")) {
            JsonObject o = st.opus.get(e.getAsInt());
            if (o != null && Store.online(o)) {
                l.add(o);
            }
        }
        return l;
    }

    private static JsonObject images(JsonObject o) {
        return obj("original", f(s(o, "image")), "small", f(s(o, "image")));
    }

    /** Seq of the picture book whose drama has this id. */
    private static int bookByDrama(Store st, int dramaId) {
        for (JsonObject o : st.opus.values()) {
            if (o.has("drama") && o.getAsJsonObject("drama").get("id").getAsInt() == dramaId) {
                return i(o, "seq");
            }
        }
        throw new ApiError(2, "绘本不存在");
    }

    private static JsonObject opusInfo(Store st, JsonObject o, Integer viewer) {
        int seq = i(o, "seq");
        return obj("seq", seq, "opusType", i(o, "type"), "opusProperty", i(o, "property"), "userId", i(o, "userId"),
                "original", i(o, "original"), "isLike", st.liked(viewer, seq) ? 1 : 0, "isCollection", st.collected(viewer, seq) ? 1 : 0,
                "isFollow", st.mutual(viewer, i(o, "userId")), "opusTitle", s(o, "title"), "opusIntro", s(o, "intro"),
                "hotCount", i(o, "hotCount"), "time", o.get("time"));
    }

    /** A picture book as the players read it; a dub's takes ("record_<scene>-<line>") join the lines' audios. */
    private static JsonObject pbDetails(Store st, JsonObject book, Integer viewer, JsonObject dubs) {
        JsonObject drama = book.getAsJsonObject("drama").deepCopy();
        if (dubs != null) {
            JsonArray scenes = drama.getAsJsonArray("scenes");
            for (int sc = 0; sc < scenes.size(); sc++) {
                JsonArray lines = scenes.get(sc).getAsJsonObject().getAsJsonArray("sceneRecords");
                for (int ln = 0; ln < lines.size(); ln++) {
                    JsonElement take = dubs.get("record_" + sc + "-" + ln);
                    if (take != null) {
                        lines.get(ln).getAsJsonObject().getAsJsonArray("dialogueAudios").add(obj("original", 0, "dialogueAudio", take));
                    }
                }
            }
        }
        JsonObject info = opusInfo(st, book, viewer);
        info.addProperty("opusId", drama.get("id").getAsInt());
        return obj("opusInfo", info, "userInfo", st.brief(i(book, "userId")), "opusPBDrama", drama);
    }

    private static void listen(JsonObject o) {
        o.addProperty("hotCount", i(o, "hotCount") + 1);
    }

    /** The caller's own opus of the given types, or an error. */
    private static JsonObject own(Store st, Call c, int seq, int typeA, int typeB) {
        int me = c.me();
        JsonObject o = st.opus(seq);
        if (i(o, "type") != typeA && i(o, "type") != typeB) {
            throw new ApiError(2, "作品不存在");
        }
        if (i(o, "userId") != me) {
            throw new ApiError(1, "无权操作该作品");
        }
        return o;
    }

    private static void remove(Store st, JsonObject o) {
        int seq = i(o, "seq");
        st.opus.remove(seq);
        st.comments.removeIf(x -> i(x, "opusSeq") == seq);
    }

    /** language, ages, style ids and label names of an upload or update. */
    private static void edit(Call c, JsonObject o) {
        if (c.has("language") || !o.has("language")) {
            o.addProperty("language", c.intOr("language", 0));
        }
        if (c.has("ages") || !o.has("age")) {
            o.addProperty("age", c.str("ages") == null ? "" : c.str("ages"));
        }
        if (c.has("style") || !o.has("styles")) {
            JsonArray styles = new JsonArray();
            for (String x : String.valueOf(c.str("style")).split(",")) {
                if (x.trim().matches("\\d+")) {
                    styles.add(Integer.parseInt(x.trim()));
                }
            }
            o.add("styles", styles);
        }
        if (c.has("labels") || !o.has("labels")) {
            JsonArray labels = new JsonArray();
            for (String x : String.valueOf(c.str("labels")).split(",")) {
                if (!x.trim().isEmpty() && !x.equals("null")) {
                    labels.add(x.trim());
                }
            }
            o.add("labels", labels);
        }
    }
}
