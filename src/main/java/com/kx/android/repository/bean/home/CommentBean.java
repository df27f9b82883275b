/*
 * Holds a comment listing as a tree of plain mutable objects. The root carries one DataBean, which
 * holds a list of comment entries and a single top-comment record. Every level only stores what is
 * set and returns it unchanged, with no validation, defaults beyond Java's, or links between
 * fields. Comment entries also serve as list items for the BaseRecyclerViewAdapterHelper library,
 * because their type field is reported as the item's view type. Every nested class is static and
 * Serializable, so the whole tree can go through Java serialization.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CommentBean extends BaseResult {
    /**
     * Null until set, so callers must check it before chaining into getData().getCommentList() or
     * getTopCommentInfo().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without a CommentBean instance. Java serialization needs every
     * field reachable from here to be serializable: each nested type implements Serializable, and
     * the list qualifies only if its runtime class does, as ArrayList does. No serialVersionUID is
     * declared, so the JVM derives one from the class shape, and adding, removing or retyping a
     * field makes earlier serialized copies fail to read with InvalidClassException.
     */
    public static class DataBean implements Serializable {
        /**
         * The getter returns the stored reference itself, so edits through it change this bean. It
         * is null until set, not an empty list.
         */
        private List<CommentListBean> commentList;
        /**
         * A single record kept apart from the list, and of a different type than the list entries,
         * so it cannot be added to commentList.
         */
        private TopCommentInfoBean topCommentInfo;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public TopCommentInfoBean getTopCommentInfo() {
            return topCommentInfo;
        }

        public void setTopCommentInfo(TopCommentInfoBean topCommentInfo) {
            this.topCommentInfo = topCommentInfo;
        }

        /**
         * One entry in the comment list. Implementing MultiItemEntity lets a multi-item adapter
         * from that library ask each entry for its view type through getItemType, so one list can
         * mix layouts.
         */
        public static class CommentListBean implements Serializable, MultiItemEntity {
            private int commentId;
            private int fromUserId;
            private int toUserId;
            private String fromUserName;
            /**
             * Typed as this class's own nested FromUserIconBean. TopCommentInfoBean declares a
             * separate class with the same name and fields, and the two are not assignable to each
             * other.
             */
            private FromUserIconBean fromUserIcon;
            private String commentTime;
            private String content;
            /**
             * An object here, whereas TopCommentInfoBean keeps audio as a plain String, so code
             * that handles both must treat them differently.
             */
            private AudioBean audio;
            private int likeCount;
            /**
             * Kept as an int rather than a boolean, so callers compare numeric values. Nothing
             * here limits which values it may take, and it defaults to 0.
             */
            private int isLike;
            private int commentCount;
            /**
             * The single source for both getType and getItemType. Changing it through setType also
             * changes which view type an adapter sees for this entry, and it is 0 until set.
             */
            private int type;
            /**
             * Starts false and changes only through setPlaying; nothing in this class resets it.
             * The accessors follow the boolean bean convention, so bean introspection derives the
             * property name playing from isPlaying() and setPlaying, not isPlaying.
             */
            private boolean isPlaying;

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(int fromUserId) {
                this.fromUserId = fromUserId;
            }

            public int getToUserId() {
                return toUserId;
            }

            public void setToUserId(int toUserId) {
                this.toUserId = toUserId;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public FromUserIconBean getFromUserIcon() {
                return fromUserIcon;
            }

            public void setFromUserIcon(FromUserIconBean fromUserIcon) {
                this.fromUserIcon = fromUserIcon;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public AudioBean getAudio() {
                return audio;
            }

            public void setAudio(AudioBean audio) {
                this.audio = audio;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            /**
             * Returns the same field as getType. A multi-item adapter looks this value up among
             * the layouts it has registered per type.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isPlaying() {
                return isPlaying;
            }

            public void setPlaying(boolean isPlaying) {
                this.isPlaying = isPlaying;
            }

            public static class FromUserIconBean implements Serializable {
                private String s;
                private String f;
                private int w;
                private int h;

                /**
                 * Declaring the four-argument constructor below removes Java's implicit no-arg
                 * constructor, so this empty one keeps new FromUserIconBean() available.
                 */
                public FromUserIconBean() {
                }

                /**
                 * Assigns the arguments in declaration order s, f, w, h. Nothing is checked, so
                 * nulls and any int values are stored as given.
                 */
                public FromUserIconBean(String s, String f, int w, int h) {
                    this.s = s;
                    this.f = f;
                    this.w = w;
                    this.h = h;
                }

                public String getS() {
                    return s;
                }

                public void setS(String s) {
                    this.s = s;
                }

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }

                public int getW() {
                    return w;
                }

                public void setW(int w) {
                    this.w = w;
                }

                public int getH() {
                    return h;
                }

                public void setH(int h) {
                    this.h = h;
                }
            }

            /**
             * The two fields are set independently and no relation is enforced between them. d is
             * 0 and f is null until set.
             */
            public static class AudioBean implements Serializable {
                private String f;
                private int d;

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }

                public int getD() {
                    return d;
                }

                public void setD(int d) {
                    this.d = d;
                }
            }
        }

        /**
         * The single top-comment record. Compared with a list entry, it lacks commentId, toUserId,
         * commentCount and the playing flag, and it adds isFollow, opusUserId, title and
         * opusImage. It does not implement MultiItemEntity, so its type is reachable only through
         * getType.
         */
        public static class TopCommentInfoBean implements Serializable {
            private int fromUserId;
            private String fromUserName;
            /**
             * Resolves to the FromUserIconBean nested in this class below. CommentListBean's class
             * of the same name is a different type and is not in scope here.
             */
            private FromUserIconBean fromUserIcon;
            private String commentTime;
            private String content;
            private String audio;
            private int likeCount;
            private int isLike;
            private int isFollow;
            private int type;
            private int opusUserId;
            private String title;
            private OpusImageBean opusImage;

            public int getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(int fromUserId) {
                this.fromUserId = fromUserId;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public FromUserIconBean getFromUserIcon() {
                return fromUserIcon;
            }

            public void setFromUserIcon(FromUserIconBean fromUserIcon) {
                this.fromUserIcon = fromUserIcon;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getOpusUserId() {
                return opusUserId;
            }

            public void setOpusUserId(int opusUserId) {
                this.opusUserId = opusUserId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public OpusImageBean getOpusImage() {
                return opusImage;
            }

            public void setOpusImage(OpusImageBean opusImage) {
                this.opusImage = opusImage;
            }

            /**
             * Has the same four fields as CommentListBean.FromUserIconBean but only the implicit
             * no-arg constructor. Copying an icon between the two means moving each field through
             * the setters.
             */
            public static class FromUserIconBean implements Serializable {
                private String s;
                private String f;
                private int w;
                private int h;

                public String getS() {
                    return s;
                }

                public void setS(String s) {
                    this.s = s;
                }

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }

                public int getW() {
                    return w;
                }

                public void setW(int w) {
                    this.w = w;
                }

                public int getH() {
                    return h;
                }

                public void setH(int h) {
                    this.h = h;
                }
            }

            /**
             * Holds only f. It is a separate type from the other single-f holder classes in this
             * package, such as HomeRecommend's image beans, so values cannot be assigned across
             * them.
             */
            public static class OpusImageBean implements Serializable {
                private String f;

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }
            }
        }
    }
}
