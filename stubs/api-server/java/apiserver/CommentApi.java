// Stand-in for the app's server: comments and replies on an opus, and likes of opus and comments.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer.Api;
import apiserver.ApiServer.ApiError;

import static apiserver.Store.f;
import static apiserver.Store.i;
import static apiserver.Store.now;
import static apiserver.Store.obj;
import static apiserver.Store.s;

/**
 * A stored comment: commentId, opusSeq, opusType, type (1 text, 2 voice, 3 emoticon), content, audio{f,d},
 * parentId, firstLevelId (0 for a top comment, else the top comment it belongs under), fromUserId, toUserId, time.
 * Shapes (inside "data"): getComment / getChildComment: {commentList[{commentId,fromUserId,fromUserName,
 * fromUserIcon{f},toUserId,toUserName,commentTime,content,type,audio{f,d},likeCount,isLike,commentCount,
 * parentId,firstLevelId}]}; getComment lists top comments newest first, with topCommentId (if given) moved to
 * the front of the first page; getChildComment lists the replies under commentId oldest first and, when
 * topCommentId is given (the app's message path), adds topCommentInfo{the parent comment's fields with
 * audio as a JSON string, isFollow (viewer and author follow each other), opusUserId, opusImage{f}, title}.
 * addComment, like/add: no data. like/add toggles: a second like takes the like back.
 */
class CommentApi {

    static void register(Map<String, Api> r, Store st) {
        r.put("opus/comment/getComment", c -> {
            int seq = c.num("opusSeq");
            Integer top = c.intOr("topCommentId", null);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : st.comments) {
                if (i(x, "opusSeq") == seq && i(x, "firstLevelId") == 0) {
                    if (top != null && i(x, "commentId") == top) {
                        continue;
                    }
                    all.add(0, x);
                }
            }
            JsonObject topComment = top == null ? null : find(st, top);
            if (topComment != null && i(topComment, "opusSeq") == seq) {
                all.add(0, topComment);
            }
            JsonArray l = new JsonArray();
            c.page(all).forEach(x -> l.add(item(st, x, c.uid)));
            return obj("commentList", l);
        });
        r.put("opus/comment/getChildComment", c -> {
            int parent = c.num("commentId");
            JsonObject p = find(st, parent);
            if (p == null) {
                throw new ApiError(2, "评论不存在");
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : st.comments) {
                if (i(x, "firstLevelId") == parent) {
                    all.add(x);
                }
            }
            JsonArray l = new JsonArray();
            c.page(all).forEach(x -> l.add(item(st, x, c.uid)));
            JsonObject data = obj("commentList", l);
            if (c.has("topCommentId")) {
                JsonObject info = item(st, p, c.uid);
                info.addProperty("audio", p.has("audio") ? p.get("audio").toString() : "");
                JsonObject o = st.opus.get(i(p, "opusSeq"));
                int author = o == null ? 0 : i(o, "userId");
                info.addProperty("isFollow", st.mutual(c.uid, author));
                info.addProperty("opusUserId", author);
                if (o != null) {
                    info.add("opusImage", f(s(o, "image")));
                    info.addProperty("title", s(o, "title"));
                }
                data.add("topCommentInfo", info);
            }
            return data;
        });
        r.put("opus/comment/addComment", c -> {
            int me = c.me();
            JsonObject o = st.opus(c.num("opusSeq"));
            int parentId = c.intOr("parentId", 0);
            int firstLevel = c.intOr("firstLevelId", 0);
            JsonObject parent = parentId > 0 ? find(st, parentId) : null;
            if (parentId > 0 && parent == null) {
                throw new ApiError(2, "评论不存在");
            }
            ApiServer.Part audio = c.files.get("audioFile");
            int type = c.intOr("commentType", 0);
            if (type < 1 || type > 3) {
                type = audio != null ? 2 : 1;
            }
            String content = c.str("content");
            if (type == 2 && audio == null) {
                throw new ApiError(1, "请先录制语音");
            }
            if (type != 2 && (content == null || content.trim().isEmpty())) {
                throw new ApiError(1, "请输入评论内容");
            }
            if (parent != null && firstLevel == 0) {
                firstLevel = i(parent, "firstLevelId") == 0 ? parentId : i(parent, "firstLevelId");
            }
            int to = parent != null ? i(parent, "fromUserId") : c.intOr("toUserId", i(o, "userId"));
            int id = st.nextCommentId++;
            JsonObject x = obj("commentId", id, "opusSeq", i(o, "seq"), "opusType", i(o, "type"), "type", type,
                    "content", content == null ? "" : content, "parentId", parentId, "firstLevelId", firstLevel,
                    "fromUserId", me, "toUserId", to, "time", now(),
                    "audio", audio == null ? null : obj("f", st.saveUpload(audio), "d", Store.durationUs(audio)));
            st.comments.add(x);
            String text = type == 2 ? "[语音]" : type == 3 ? "[表情]" + content : content;
            String about = parent != null ? s(parent, "content") : "评论了你的作品《" + s(o, "title") + "》";
            JsonObject where = obj("opusSeq", i(o, "seq"), "opusType", i(o, "type"), "commentId", id, "firstLevelId", firstLevel);
            st.notice(to, me, 1, text, about, where);
            if (parent != null && i(o, "userId") != to) {
                st.notice(i(o, "userId"), me, 1, text, "评论了你的作品《" + s(o, "title") + "》", where);
            }
            c.msg = "评论成功";
            return null;
        });
        r.put("like/add", c -> {
            int me = c.me();
            Integer commentId = c.intOr("commentId", null);
            boolean onComment = commentId != null && commentId > 0;
            JsonObject target = onComment ? find(st, commentId) : st.opus(c.num("opusSeq"));
            if (target == null) {
                throw new ApiError(2, "评论不存在");
            }
            int key = onComment ? commentId : i(target, "seq");
            Set<Integer> likers = (onComment ? st.commentLikes : st.opusLikes).computeIfAbsent(key, k -> new HashSet<>());
            // Liking is one-way: a like already there stays, with no second notice.
            if (likers.add(me)) {
                JsonObject o = st.opus.get(onComment ? i(target, "opusSeq") : key);
                int owner = onComment ? i(target, "fromUserId") : i(target, "userId");
                String what = onComment ? "赞了你的评论" : "赞了你的作品《" + s(target, "title") + "》";
                st.notice(owner, me, 2, what, onComment ? s(target, "content") : null, o == null ? null
                        : obj("opusSeq", i(o, "seq"), "opusType", i(o, "type"), "commentId", onComment ? commentId : null));
            }
            c.msg = "点赞成功";
            return null;
        });
    }

    static JsonObject find(Store st, int id) {
        for (JsonObject x : st.comments) {
            if (i(x, "commentId") == id) {
                return x;
            }
        }
        return null;
    }

    private static JsonObject item(Store st, JsonObject x, Integer viewer) {
        int id = i(x, "commentId");
        Set<Integer> likers = st.commentLikes.getOrDefault(id, Set.of());
        int replies = 0;
        for (JsonObject y : st.comments) {
            if (i(y, "firstLevelId") == id) {
                replies++;
            }
        }
        JsonObject from = st.brief(i(x, "fromUserId"));
        return obj("commentId", id, "fromUserId", i(x, "fromUserId"), "fromUserName", from.get("name"),
                "fromUserIcon", from.get("icon"), "toUserId", i(x, "toUserId"), "toUserName", st.brief(i(x, "toUserId")).get("name"),
                "commentTime", x.get("time"), "content", s(x, "content"), "type", i(x, "type"),
                "audio", x.has("audio") ? x.get("audio") : obj("f", "", "d", 0), "likeCount", likers.size(),
                "isLike", viewer != null && likers.contains(viewer) ? 1 : 0, "commentCount", replies,
                "parentId", i(x, "parentId"), "firstLevelId", i(x, "firstLevelId"), "opusSeq", i(x, "opusSeq"));
    }
}
