// Stand-in for the app's server: accounts, profiles, follows, notices, collections, feedback and reports.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import apiserver.ApiServer.Api;
import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

import static apiserver.Store.f;
import static apiserver.Store.i;
import static apiserver.Store.now;
import static apiserver.Store.obj;
import static apiserver.Store.s;

/**
 * Shapes (inside "data"):
 * sendSMS, modifyPassword, follow/add, collection/opus/add, suggestion/add, report/add: no data, msg only.
 * userReg/reg, userLogin/login, modify/modifyInfo: {userInfo: UserInfo + password (the session token the
 * app sends back as UserAuth)}. userInfo/info: {userInfo, userInfoCount{attendCount, fansCount}}.
 * userInfo/userOpus: {opusList[card]}. follow/get: {userList[{id,name,number,time,icon{f},followFlag}]}.
 * notice/getFirst: {commentMsg, likeMsg, followMsg, originalMsg} (texts). notice/getList: {noticeList[
 * {noticeId,noticeType,userName,userIcon{f},formUserId,msg,fromMsg,time,opusSeq,opusType,commentId,firstLevelId}]}.
 * collection/opus/get: {opusData[card]} (status 0 once the opus is gone).
 */
class UserApi {
    private static final Random RANDOM = new Random();

    static void register(Map<String, Api> r, Store st) {
        r.put("user/userReg/sendSMS", c -> sendSms(st, c, "reg:"));
        r.put("user/modify/modifyPassword/sendSMS", c -> sendSms(st, c, "pwd:"));
        r.put("user/userReg/reg", c -> {
            String code = c.need("smsCode", "验证码");
            JsonObject info = c.body.has("userInfo") ? c.body.getAsJsonObject("userInfo") : new JsonObject();
            String phone = s(info, "mobile");
            String password = s(info, "password");
            if (phone == null || phone.isEmpty()) {
                throw new ApiError(1, "请输入手机号");
            }
            checkCode(st, "reg:" + phone, code);
            if (st.userByPhone(phone) != null) {
                throw new ApiError(1, "该手机号已注册");
            }
            checkPassword(password);
            int id = st.nextUserId++;
            JsonObject u = obj("id", id, "mobile", phone, "password", password, "name", "用户" + phone.substring(phone.length() - 4),
                    "number", String.valueOf(id), "sex", 0, "lv", 1, "sign", "", "birth", "", "kindergarten", "");
            st.users.put(id, u);
            st.sms.remove("reg:" + phone);
            c.msg = "注册成功";
            return withToken(st, id, st.newSession(id));
        });
        r.put("user/modify/modifyPassword", c -> {
            String code = c.need("smsCode", "验证码");
            String phone = c.need("userMobile", "手机号");
            String password = c.str("userPassword");
            JsonObject u = st.userByPhone(phone);
            if (u == null) {
                throw new ApiError(2, "该手机号未注册");
            }
            checkCode(st, "pwd:" + phone, code);
            checkPassword(password);
            u.addProperty("password", password);
            st.sessions.values().removeIf(id -> id == i(u, "id"));
            st.sms.remove("pwd:" + phone);
            c.msg = "密码修改成功，请重新登录";
            return null;
        });
        r.put("user/userLogin/login", c -> {
            JsonObject info = c.body.has("userInfo") ? c.body.getAsJsonObject("userInfo") : new JsonObject();
            String phone = s(info, "mobile");
            String number = s(info, "number");
            String password = s(info, "password");
            if ((phone == null || phone.isEmpty()) && (number == null || number.isEmpty())) {
                throw new ApiError(1, "请输入手机号");
            }
            if (password == null || password.isEmpty()) {
                throw new ApiError(1, "请输入密码");
            }
            JsonObject u = phone != null && !phone.isEmpty() ? st.userByPhone(phone) : null;
            if (u == null && number != null) {
                for (JsonObject x : st.users.values()) {
                    if (number.equals(s(x, "number"))) {
                        u = x;
                    }
                }
            }
            if (u == null) {
                throw new ApiError(2, "该手机号未注册");
            }
            if (!password.equals(s(u, "password"))) {
                throw new ApiError(3, "密码错误");
            }
            c.msg = "登录成功";
            return withToken(st, i(u, "id"), st.newSession(i(u, "id")));
        });
        r.put("user/modify/modifyInfo", c -> {
            int me = c.me();
            JsonObject u = st.user(me);
            String name = c.str("name");
            if (name != null) {
                if (name.trim().isEmpty()) {
                    throw new ApiError(1, "请输入昵称");
                }
                u.addProperty("name", name.trim());
            }
            if (c.has("sex")) {
                u.addProperty("sex", c.intOr("sex", 0));
            }
            for (String k : new String[]{"birth", "kindergarten", "sign"}) {
                if (c.has(k)) {
                    u.addProperty(k, c.str(k));
                }
            }
            for (String k : new String[]{"icon", "cover"}) {
                if (c.files.containsKey(k)) {
                    u.addProperty(k, st.saveUpload(c.files.get(k)));
                }
            }
            c.msg = "修改成功";
            return withToken(st, me, c.auth);
        });
        r.put("user/userInfo/info", c -> {
            int id = c.num("userId");
            JsonObject data = obj("userInfo", st.userInfo(id, c.uid));
            data.add("userInfoCount", obj("attendCount", st.follows.getOrDefault(id, Map.of()).size(),
                    "fansCount", st.fansOf(id).size()));
            return data;
        });
        r.put("user/userInfo/userOpus", c -> {
            int id = c.has("searchUserId") ? c.num("searchUserId") : c.me();
            st.user(id);
            boolean own = c.uid != null && c.uid == id;
            JsonArray l = new JsonArray();
            for (JsonObject o : c.page(st.list(o -> i(o, "userId") == id && i(o, "type") != 4 && (own || Store.online(o))))) {
                l.add(st.card(o, c.uid));
            }
            return obj("opusList", l);
        });
        r.put("user/follow/add", c -> {
            int me = c.me();
            int other = c.num("followUserId");
            int flag = c.num("followFlag");
            if (other == me) {
                throw new ApiError(1, "不能关注自己");
            }
            st.user(other);
            Map<Integer, Long> mine = st.follows.computeIfAbsent(me, k -> new java.util.LinkedHashMap<>());
            if (flag == 0) {
                if (mine.put(other, now()) == null) {
                    st.notice(other, me, 3, "关注了你", null, null);
                }
                c.msg = "关注成功";
            } else {
                mine.remove(other);
                c.msg = "已取消关注";
            }
            return null;
        });
        r.put("user/follow/get", c -> {
            int type = c.num("type");
            int who = c.has("searchUserId") && c.num("searchUserId") != 0 ? c.num("searchUserId") : c.me();
            st.user(who);
            List<Integer> ids = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            if (type == 1) {
                for (Map.Entry<Integer, Long> e : st.follows.getOrDefault(who, Map.of()).entrySet()) {
                    ids.add(0, e.getKey());
                    times.add(0, e.getValue());
                }
            } else {
                for (int fan : st.fansOf(who)) {
                    ids.add(fan);
                    times.add(st.follows.get(fan).get(who));
                }
            }
            JsonArray l = new JsonArray();
            List<Integer> page = c.page(ids);
            for (int k = 0; k < page.size(); k++) {
                int id = page.get(k);
                JsonObject u = st.user(id);
                l.add(obj("id", id, "name", s(u, "name"), "number", s(u, "number"), "time", times.get(ids.indexOf(id)),
                        "icon", f(s(u, "icon")), "followFlag", st.followFlag(c.uid, id)));
            }
            return obj("userList", l);
        });
        r.put("user/notice/getFirst", c -> {
            int me = c.me();
            String[] keys = {"commentMsg", "likeMsg", "followMsg", "originalMsg"};
            JsonObject data = new JsonObject();
            for (int type = 1; type <= 4; type++) {
                List<JsonObject> l = notices(st, me, type);
                String text = "暂无新消息";
                if (!l.isEmpty()) {
                    JsonObject n = l.get(0);
                    text = type == 4 ? s(n, "msg") : s(st.user(i(n, "formUserId")), "name") + "：" + s(n, "msg");
                }
                data.addProperty(keys[type - 1], text);
            }
            return data;
        });
        r.put("user/notice/getList", c -> {
            int me = c.me();
            JsonArray l = new JsonArray();
            for (JsonObject n : c.page(notices(st, me, c.num("noticeType")))) {
                JsonObject o = n.deepCopy();
                int from = i(n, "formUserId");
                JsonObject u = st.users.get(from);
                o.addProperty("userName", u == null ? "系统通知" : s(u, "name"));
                if (u != null && s(u, "icon") != null) {
                    o.add("userIcon", f(s(u, "icon")));
                }
                l.add(o);
            }
            return obj("noticeList", l);
        });
        r.put("user/collection/opus/add", c -> {
            int me = c.me();
            int seq = c.num("opusSeq");
            Map<Integer, JsonObject> mine = st.collections.computeIfAbsent(me, k -> new java.util.LinkedHashMap<>());
            if (c.intOr("collectionFlag", 0) == 0) {
                JsonObject card = st.card(st.opus(seq), me);
                card.addProperty("collectTime", now());
                mine.put(seq, card);
                c.msg = "收藏成功";
            } else {
                mine.remove(seq);
                c.msg = "已取消收藏";
            }
            return null;
        });
        r.put("user/collection/opus/get", c -> {
            int me = c.me();
            int type = c.num("opusType");
            List<JsonObject> all = new ArrayList<>();
            for (Map.Entry<Integer, JsonObject> e : st.collections.getOrDefault(me, Map.of()).entrySet()) {
                JsonObject o = st.opus.get(e.getKey());
                JsonObject card = o == null ? e.getValue().deepCopy() : st.card(o, me);
                if (o == null) {
                    card.addProperty("status", 0);
                    card.addProperty("statusString", "已失效");
                }
                int t = i(card, "opusType");
                if (t == type || type == 3 && t == 5) {
                    all.add(0, card);
                }
            }
            JsonArray l = new JsonArray();
            c.page(all).forEach(l::add);
            return obj("opusData", l);
        });
        r.put("suggestion/add", c -> {
            c.need("content", "反馈内容");
            c.msg = "感谢您的反馈";
            return null;
        });
        r.put("report/add", c -> {
            // What is reported (a comment, else a user, else a work) has to exist.
            Integer commentId = c.intOr("commentId", null);
            Integer userId = c.intOr("userId", null);
            if (commentId != null && commentId > 0) {
                if (CommentApi.find(st, commentId) == null) {
                    throw new ApiError(2, "评论不存在");
                }
            } else if (userId != null && userId > 0) {
                st.user(userId);
            } else {
                st.opus(c.num("opusSeq"));
            }
            JsonObject rp = c.body.deepCopy();
            rp.addProperty("reportType", c.num("reportType"));
            rp.addProperty("type", c.num("type"));
            rp.addProperty("fromUserId", c.uid == null ? 0 : c.uid);
            rp.addProperty("time", now());
            st.reports.add(rp);
            c.msg = "举报成功，我们会尽快处理";
            return null;
        });
    }

    /** Notices for a user of one type, newest first; system notices (toUserId 0) reach everyone. */
    private static List<JsonObject> notices(Store st, int me, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : st.notices) {
            if (i(n, "noticeType") == type && (i(n, "toUserId") == me || i(n, "toUserId") == 0)) {
                l.add(0, n);
            }
        }
        return l;
    }

    private static JsonObject withToken(Store st, int id, String token) {
        JsonObject info = st.userInfo(id, null);
        info.addProperty("password", token);
        return obj("userInfo", info);
    }

    /** "Sends" a 4-digit code by writing it to the server's log. */
    private static Object sendSms(Store st, Call c, String purpose) {
        String phone = c.need("userMobile", "手机号");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ApiError(1, "手机号格式错误");
        }
        boolean known = st.userByPhone(phone) != null;
        if (purpose.equals("reg:") && known) {
            throw new ApiError(1, "该手机号已注册");
        }
        if (purpose.equals("pwd:") && !known) {
            throw new ApiError(2, "该手机号未注册");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        st.sms.put(purpose + phone, code);
        st.lastSms.put(phone, code);
        ApiServer.log("SMS to " + phone + ": your code is " + code);
        c.msg = "验证码已发送";
        return null;
    }

    private static void checkCode(Store st, String key, String code) {
        String sent = st.sms.get(key);
        if (sent == null) {
            throw new ApiError(1, "请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new ApiError(1, "验证码错误");
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiError(1, "密码至少6位");
        }
    }
}
