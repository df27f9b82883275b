/*
 * Models a search response whose data splits results into four independent lists: audioList,
 * pbList, videoList and userList. Audio, video and pb entries share opusSeq, title, intro,
 * hotCount, commentCount and an image holder, and pb entries add opusType and bgcolor. User
 * entries carry id, name, number, isFollow and an icon holder. Each list and each nested object
 * stays null until its setter runs, so callers check every level before iterating or reading.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class SearchBean extends BaseResult {
    /**
     * Null until setData runs, so getData().getAudioList() throws a NullPointerException on an
     * unfilled instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The four lists are set independently: one being null or empty says nothing about the others.
     */
    public static class DataBean implements Serializable {
        private List<AudioListBean> audioList;
        private List<PbListBean> pbList;
        private List<VideoListBean> videoList;
        private List<UserListBean> userList;

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean.
         */
        public List<AudioListBean> getAudioList() {
            return audioList;
        }

        public void setAudioList(List<AudioListBean> audioList) {
            this.audioList = audioList;
        }

        public List<PbListBean> getPbList() {
            return pbList;
        }

        public void setPbList(List<PbListBean> pbList) {
            this.pbList = pbList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * Has the same fields as VideoListBean but is a separate type, so moving an entry between
         * the two lists means copying the fields one by one.
         */
        public static class AudioListBean implements Serializable {
            /**
             * Primitive int, so an unset value reads 0.
             */
            private int opusSeq;
            private String title;
            private String intro;
            /**
             * The counts are ints and are stored exactly as given; nothing here checks they are
             * non-negative.
             */
            private int hotCount;
            private int commentCount;
            /**
             * Null until set, so getImage().getF() needs a null check on the image first.
             */
            private ImageBean image;

            public int getOpusSeq() {
                return opusSeq;
            }

            public void setOpusSeq(int opusSeq) {
                this.opusSeq = opusSeq;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getHotCount() {
                return hotCount;
            }

            public void setHotCount(int hotCount) {
                this.hotCount = hotCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            /**
             * Declared inside AudioListBean, so its full name AudioListBean.ImageBean is a
             * different type from VideoListBean.ImageBean and PbListBean.ImageBean, even though
             * all three hold one String f.
             */
            public static class ImageBean implements Serializable {
                private String f;

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }
            }
        }

        /**
         * Mirrors AudioListBean field for field, but an edit to one class does not carry over to
         * the other.
         */
        public static class VideoListBean implements Serializable {
            private int opusSeq;
            private String title;
            private String intro;
            private int hotCount;
            private int commentCount;
            /**
             * Typed as VideoListBean.ImageBean, so an audio or pb image holder cannot be passed to
             * setImage here.
             */
            private ImageBean image;

            public int getOpusSeq() {
                return opusSeq;
            }

            public void setOpusSeq(int opusSeq) {
                this.opusSeq = opusSeq;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getHotCount() {
                return hotCount;
            }

            public void setHotCount(int hotCount) {
                this.hotCount = hotCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            /**
             * Separate from the other two ImageBean classes, so an instance cannot be reused
             * across entry types.
             */
            public static class ImageBean implements Serializable {
                private String f;

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }
            }
        }

        /**
         * Has the audio and video fields plus opusType and bgcolor, and is still its own type
         * rather than a subclass.
         */
        public static class PbListBean implements Serializable {
            private int opusSeq;
            private int opusType;
            private String title;
            private String intro;
            private int hotCount;
            private int commentCount;
            /**
             * The field is spelled bgcolor, so its accessors are getBgcolor and setBgcolor, while
             * CollectionBean's entry uses bgColor with getBgColor; the value is kept as a raw
             * String with no parsing.
             */
            private String bgcolor;
            /**
             * Typed as PbListBean.ImageBean and null until set.
             */
            private ImageBean image;

            public int getOpusSeq() {
                return opusSeq;
            }

            public void setOpusSeq(int opusSeq) {
                this.opusSeq = opusSeq;
            }

            public int getOpusType() {
                return opusType;
            }

            public void setOpusType(int opusType) {
                this.opusType = opusType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getHotCount() {
                return hotCount;
            }

            public void setHotCount(int hotCount) {
                this.hotCount = hotCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public void setBgcolor(String bgcolor) {
                this.bgcolor = bgcolor;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            /**
             * Same shape as the other ImageBean classes in this file but a distinct type.
             */
            public static class ImageBean implements Serializable {
                private String f;

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }
            }
        }

        /**
         * Uses isFollow, while FollowBean's UserListBean uses followFlag and adds time, so the two
         * user classes cannot be swapped for each other.
         */
        public static class UserListBean implements Serializable {
            private int id;
            private String name;
            /**
             * Kept as a String and stored as given, with no numeric conversion.
             */
            private String number;
            /**
             * An int whose allowed values are not defined here; it reads 0 until set.
             */
            private int isFollow;
            /**
             * Null until set, so getIcon().getF() needs a null check.
             */
            private IconBean icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public IconBean getIcon() {
                return icon;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            /**
             * Holds one String f and is distinct from the image holders above.
             */
            public static class IconBean implements Serializable {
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
