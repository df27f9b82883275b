// Stand-in for the app's server: the voice diary (home, columns, player details, my diaries, publishing, materials).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.Api;
import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

import static apiserver.Store.f;
import static apiserver.Store.i;
import static apiserver.Store.now;
import static apiserver.Store.obj;
import static apiserver.Store.s;

/**
 * A diary is an opus of type 6 whose "diary" is the app's opusDiary: {id, mood, weather, date, bgc, property,
 * icon{f}, scene[{image{f}, bgp{f,original{f}}, bgm{f} (scene 0), record{f,d}, templates[{materialId,x,y,width,
 * height,angle,data{f,original{f}}}]}]}. Shapes (inside "data"): diaryHome: {banner[{name,image{f},data{url}}]};
 * diaryColumn: {opusList[feed]} (property 0 = every mood); getSingleDetail: {userInfo, opusInfo, opusDiary};
 * diaryDetail, user/diary/diaryList: {opusDiarys[{userInfo{id,name,icon{f}}, opusInfo{seq,opusType,opusProperty,
 * status,statusString,isFollow,isLike,likeCount,sharedCount,opusTitle}, opusDiary}]}; diaryPublic: {opusInfo{seq,
 * opusType}, opusDiary}; materialList: {materials[{id,type,property,catalogId,data{original{f}}}], materialCatalogs[
 * {id,name,icon{f}}] (when showCatalog)}.
 */
class DiaryApi {
    private static final String[] MOODS = {"开心", "心动", "得意", "大哭", "伤心", "生气"};

    static void register(Map<String, Api> r, Store st) {
        r.put("opus/diary/diaryHome", c -> obj("banner", st.seed.get("diaryBanners")));
        r.put("opus/diary/diaryColumn", c -> {
            int property = c.intOr("property", 0);
            JsonArray l = new JsonArray();
            for (JsonObject o : c.page(st.list(o -> i(o, "type") == 6 && Store.online(o) && (property == 0 || i(o, "property") == property)))) {
                l.add(st.feed(o));
            }
            return obj("opusList", l);
        });
        r.put("opus/diary/getSingleDetail", c -> {
            JsonObject o = null;
            if (c.has("opusSeq")) {
                o = diary(st, c.num("opusSeq"));
            } else if (c.has("diaryId")) {
                int id = c.num("diaryId");
                for (JsonObject x : st.opus.values()) {
                    if (x.has("diary") && i(x.getAsJsonObject("diary"), "id") == id) {
                        o = x;
                    }
                }
            } else {
                throw new ApiError(1, "缺少参数: opusSeq");
            }
            if (o == null) {
                throw new ApiError(2, "小日记不存在");
            }
            return bean(st, o, c.uid);
        });
        r.put("opus/diary/diaryDetail", c -> {
            List<JsonObject> l = new ArrayList<>();
            if (c.body.has("arrayOpusSeq") && c.body.get("arrayOpusSeq").isJsonArray()) {
                for (JsonElement e : c.body.getAsJsonArray("arrayOpusSeq")) {
                    l.add(diary(st, e.getAsInt()));
                }
            } else {
                JsonObject first = diary(st, c.num("opusSeq"));
                l.add(first);
                l.addAll(st.list(o -> i(o, "type") == 6 && Store.online(o) && o != first));
            }
            return obj("opusDiarys", beans(st, l, c.uid));
        });
        r.put("user/diary/diaryList", c -> {
            int me = c.me();
            return obj("opusDiarys", beans(st, c.page(st.list(o -> i(o, "type") == 6 && i(o, "userId") == me)), me));
        });
        r.put("user/diary/delDiary", c -> {
            int me = c.me();
            JsonObject o = diary(st, c.num("opusSeq"));
            if (i(o, "userId") != me) {
                throw new ApiError(1, "无权删除该小日记");
            }
            st.opus.remove(i(o, "seq"));
            st.comments.removeIf(x -> i(x, "opusSeq") == i(o, "seq"));
            c.msg = "删除成功";
            return null;
        });
        r.put("opus/diary/diaryPublic", c -> publish(st, c));
        r.put("opus/diary/materialList", c -> {
            int property = c.intOr("property", 0);
            int catalog = c.intOr("catalogId", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("materials")) {
                JsonObject m = e.getAsJsonObject();
                if ((property == 0 || i(m, "property") == property) && (catalog == 0 || i(m, "catalogId") == catalog)) {
                    all.add(m);
                }
            }
            JsonArray l = new JsonArray();
            c.page(all).forEach(l::add);
            boolean catalogs = c.has("showCatalog") && c.body.get("showCatalog").getAsBoolean();
            return obj("materials", l, "materialCatalogs", catalogs ? st.seed.get("materialCatalogs") : null);
        });
    }

    private static JsonObject diary(Store st, int seq) {
        JsonObject o = st.opus.get(seq);
        if (o == null || i(o, "type") != 6) {
            throw new ApiError(2, "小日记不存在");
        }
        return o;
    }

    private static JsonObject bean(Store st, JsonObject o, Integer viewer) {
        int seq = i(o, "seq");
        int author = i(o, "userId");
        JsonObject info = obj("seq", seq, "opusType", 6, "opusProperty", i(o, "property"), "status", i(o, "status"),
                "statusString", Store.statusString(o), "isFollow", viewer != null && st.follows(viewer, author) ? 1 : 0,
                "isLike", st.liked(viewer, seq) ? 1 : 0, "likeCount", st.likeCount(seq), "sharedCount", i(o, "sharedCount"),
                "opusTitle", s(o, "title"));
        return obj("userInfo", st.brief(author), "opusInfo", info, "opusDiary", o.getAsJsonObject("diary").deepCopy());
    }

    private static JsonArray beans(Store st, List<JsonObject> l, Integer viewer) {
        JsonArray a = new JsonArray();
        l.forEach(o -> a.add(bean(st, o, viewer)));
        return a;
    }

    private static JsonObject material(Store st, int id) {
        for (JsonElement e : st.seed.getAsJsonArray("materials")) {
            if (i(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(2, "素材不存在: " + id);
    }

    /** Builds a diary from the editor's JSON (field p) and the files record_i, bgp_i, image_i, bgm_0, icon. */
    private static Object publish(Store st, Call c) {
        int me = c.me();
        if (!c.body.has("arrayScene") || !c.body.get("arrayScene").isJsonArray() || c.body.getAsJsonArray("arrayScene").size() == 0) {
            throw new ApiError(1, "小日记没有内容");
        }
        JsonObject template = null;
        if (c.intOr("diaryId", 0) != 0) {
            for (JsonObject x : st.opus.values()) {
                if (x.has("diary") && i(x.getAsJsonObject("diary"), "id") == c.num("diaryId")) {
                    template = x.getAsJsonObject("diary");
                }
            }
        }
        int property = c.intOr("property", 1);
        if (property < 1 || property > 6) {
            throw new ApiError(1, "心情错误");
        }
        JsonArray scenes = new JsonArray();
        JsonArray pages = c.body.getAsJsonArray("arrayScene");
        for (int k = 0; k < pages.size(); k++) {
            JsonObject p = pages.get(k).getAsJsonObject();
            ApiServer.Part record = c.files.get("record_" + k);
            if (record == null) {
                throw new ApiError(1, "第" + (k + 1) + "页还没有录音");
            }
            JsonObject scene = obj("record", obj("f", st.saveUpload(record), "d", Store.durationUs(record)));
            ApiServer.Part image = c.files.get("image_" + k);
            if (image != null) {
                scene.add("image", f(st.saveUpload(image)));
            }
            JsonObject bgp = p.has("bgp") ? p.getAsJsonObject("bgp") : new JsonObject();
            int flag = i(bgp, "flag");
            String bg = null;
            if (flag == 1) {
                bg = s(material(st, i(bgp, "value")).getAsJsonObject("data").getAsJsonObject("original"), "f");
            } else if (flag == 2 && template != null && i(bgp, "value") < template.getAsJsonArray("scene").size()) {
                JsonObject t = template.getAsJsonArray("scene").get(i(bgp, "value")).getAsJsonObject();
                bg = t.has("bgp") ? s(t.getAsJsonObject("bgp"), "f") : null;
            } else if (flag == 3 && c.files.containsKey("bgp_" + k)) {
                bg = st.saveUpload(c.files.get("bgp_" + k));
            }
            if (bg != null) {
                scene.add("bgp", obj("f", bg, "original", f(bg)));
            }
            if (k == 0) {
                int bgmFlag = p.has("bgm") ? i(p.getAsJsonObject("bgm"), "flag") : 0;
                if (bgmFlag == 3 && c.files.containsKey("bgm_0")) {
                    scene.add("bgm", f(st.saveUpload(c.files.get("bgm_0"))));
                } else if (bgmFlag == 2 && template != null && template.getAsJsonArray("scene").get(0).getAsJsonObject().has("bgm")) {
                    scene.add("bgm", template.getAsJsonArray("scene").get(0).getAsJsonObject().get("bgm").deepCopy());
                }
            }
            JsonArray stickers = new JsonArray();
            if (p.has("templates") && p.get("templates").isJsonArray()) {
                for (JsonElement e : p.getAsJsonArray("templates")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    String url = s(material(st, i(t, "materialId")).getAsJsonObject("data").getAsJsonObject("original"), "f");
                    t.add("data", obj("f", url, "original", f(url)));
                    stickers.add(t);
                }
            }
            scene.add("templates", stickers);
            if (!scene.has("image")) {
                scene.add("image", f(bg != null ? bg : ApiServer.BASE + "/media/img/diary-page.png"));
            }
            scenes.add(scene);
        }
        int seq = st.nextSeq++;
        ApiServer.Part icon = c.files.get("icon");
        String cover = icon != null ? st.saveUpload(icon) : s(scenes.get(0).getAsJsonObject().getAsJsonObject("image"), "f");
        String title = c.str("title") == null || c.str("title").trim().isEmpty() ? "小日记" : c.str("title").trim();
        JsonObject diary = obj("id", seq, "mood", MOODS[property - 1], "weather", c.str("weather") == null ? "晴天" : c.str("weather"),
                "date", c.intOr("date", (int) now()), "bgc", seq % 3 + 1, "property", property, "icon", f(cover), "scene", scenes);
        JsonObject o = obj("seq", seq, "type", 6, "title", title, "intro", "", "userId", me, "image", cover,
                "hotCount", 0, "status", 1, "original", 1, "property", property, "time", now(), "diary", diary);
        st.opus.put(seq, o);
        c.msg = "发布成功";
        return obj("opusInfo", obj("seq", seq, "opusType", 6), "opusDiary", diary.deepCopy());
    }
}
