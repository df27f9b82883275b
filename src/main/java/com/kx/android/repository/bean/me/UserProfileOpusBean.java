/*
 * Holds a user's works for a multi-type list. UserProfileOpusBean adds a data field to BaseResult,
 * DataBean wraps opusList, and each OpusListBean carries a work's fields plus the users who liked
 * it. OpusListBean implements the adapter library's MultiItemEntity, so a multi-item adapter asks
 * each entry for getItemType() to pick its row layout; that value is derived from opusType. The
 * other members only store values, with unset ints reading 0 and unset objects null. Every nested
 * type implements Serializable so a DataBean can be serialized whole.
 */
package com.kx.android.repository.bean.me;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class UserProfileOpusBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<OpusListBean> opusList;

        public List<OpusListBean> getOpusList() {
            return opusList;
        }

        public void setOpusList(List<OpusListBean> opusList) {
            this.opusList = opusList;
        }

        public static class OpusListBean implements Serializable, MultiItemEntity {
            private int opusSeq;
            /**
             * opusType keeps the raw value as received. Only getItemType() folds unknown values to
             * 0, so getOpusType() can still return, say, 4 or 7.
             */
            private int opusType;
            private String title;
            private String bgColor;
            private int hotCount;
            private int likeCount;
            private String mood;
            private int opusProperty;
            /**
             * upTime is a long, unlike the String addTime in OpusList; this class does not fix its
             * unit.
             */
            private long upTime;
            private ImageBean image;
            /**
             * Each liked user carries only an id and an icon. The list may be null, which is
             * distinct from an empty list.
             */
            private List<LikeUserListBean> likeUserList;

            /**
             * The list's layout: 1 audio, 2 video, 3/5 comic, 6 diary; any other type shows as 0 (unknown).
             */
            @Override
            public int getItemType() {
                // Listed types pass through unchanged and all others collapse: opusType 5 gives 5,
                // while 4, 7 or a negative value gives 0. An adapter keyed on this value therefore
                // sees at most six types (0, 1, 2, 3, 5 and 6) and needs a layout for each one it
                // may meet.
                switch (opusType) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        return opusType;
                    default:
                        return 0;
                }
            }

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

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public int getHotCount() {
                return hotCount;
            }

            public void setHotCount(int hotCount) {
                this.hotCount = hotCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getMood() {
                return mood;
            }

            public void setMood(String mood) {
                this.mood = mood;
            }

            public int getOpusProperty() {
                return opusProperty;
            }

            public void setOpusProperty(int opusProperty) {
                this.opusProperty = opusProperty;
            }

            public long getUpTime() {
                return upTime;
            }

            public void setUpTime(long upTime) {
                this.upTime = upTime;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public List<LikeUserListBean> getLikeUserList() {
                return likeUserList;
            }

            public void setLikeUserList(List<LikeUserListBean> likeUserList) {
                this.likeUserList = likeUserList;
            }

            /**
             * ImageBean wraps one String, reached as getImage().getF(); a null image must be
             * checked before that call.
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

            public static class LikeUserListBean implements Serializable {
                private int id;
                private IconBean icon;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public IconBean getIcon() {
                    return icon;
                }

                public void setIcon(IconBean icon) {
                    this.icon = icon;
                }

                /**
                 * This IconBean sits inside LikeUserListBean and is a different type from
                 * UserInfo.IconBean, even though both wrap one String.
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
}
