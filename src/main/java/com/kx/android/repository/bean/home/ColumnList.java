/*
 * Models a response whose data joins one opusColumn description (id, name, showMode, showRandom)
 * with a list of opus entries. Each entry carries ten fields: several ints, a title, an image
 * holder, hotCount, count, a String opusBgcolor, and nested diary and user parts. Every class is a
 * static Serializable holder whose getters return what setters stored, with Java defaults (0 and
 * null) until set, so callers walking data, opusColumn or opusList must null-check each level.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ColumnList extends BaseResult {
    /**
     * Null until setData runs; a caller that reaches getData().getOpusList() on an unset bean gets
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * opusColumn and opusList are separate fields: the column can be present while the list is
         * null or empty, and the reverse.
         */
        private OpusColumnBean opusColumn;
        private List<OpusListBean> opusList;

        public OpusColumnBean getOpusColumn() {
            return opusColumn;
        }

        public void setOpusColumn(OpusColumnBean opusColumn) {
            this.opusColumn = opusColumn;
        }

        public List<OpusListBean> getOpusList() {
            return opusList;
        }

        public void setOpusList(List<OpusListBean> opusList) {
            this.opusList = opusList;
        }

        public static class OpusColumnBean implements Serializable {
            private int id;
            private String name;
            /**
             * showMode and showRandom are bare ints; nothing here limits them, and both read 0
             * when unset, so any value the data holds passes through unchanged.
             */
            private int showMode;
            private int showRandom;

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

            public int getShowMode() {
                return showMode;
            }

            public void setShowMode(int showMode) {
                this.showMode = showMode;
            }

            public int getShowRandom() {
                return showRandom;
            }

            public void setShowRandom(int showRandom) {
                this.showRandom = showRandom;
            }
        }

        /** same fields as HomeRecommend.DataBean.HomeColumnsBean.OpusListBean */
        public static class OpusListBean implements Serializable {
            private int opusSeq;
            private String opusTitle;
            private int opusType;
            private OpusImagesBean opusImages;
            /**
             * hotCount and count are separate ints with no link kept between them; each setter
             * accepts any int, negatives included.
             */
            private int hotCount;
            private int count;
            /**
             * Kept as a raw String; nothing here parses or checks it, so any format problem
             * surfaces only in code that interprets it.
             */
            private String opusBgcolor;
            private int opusProperty;
            /**
             * Holds a long date and a mood String; the long admits values past 2147483647, e.g.
             * 3000000000, which an int field couldn't.
             */
            private OpusDiaryBean opusDiary;
            /**
             * UserInfoBean and its IconBean are this class's own nested types, so objects from
             * DiaryColumnBean or DiaryDetailBean must be copied field by field to fit here.
             */
            private UserInfoBean userInfo;

            public int getOpusSeq() {
                return opusSeq;
            }

            public void setOpusSeq(int opusSeq) {
                this.opusSeq = opusSeq;
            }

            public String getOpusTitle() {
                return opusTitle;
            }

            public void setOpusTitle(String opusTitle) {
                this.opusTitle = opusTitle;
            }

            public int getOpusType() {
                return opusType;
            }

            public void setOpusType(int opusType) {
                this.opusType = opusType;
            }

            public OpusImagesBean getOpusImages() {
                return opusImages;
            }

            public void setOpusImages(OpusImagesBean opusImages) {
                this.opusImages = opusImages;
            }

            public int getHotCount() {
                return hotCount;
            }

            public void setHotCount(int hotCount) {
                this.hotCount = hotCount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getOpusBgcolor() {
                return opusBgcolor;
            }

            public void setOpusBgcolor(String opusBgcolor) {
                this.opusBgcolor = opusBgcolor;
            }

            public int getOpusProperty() {
                return opusProperty;
            }

            public void setOpusProperty(int opusProperty) {
                this.opusProperty = opusProperty;
            }

            public OpusDiaryBean getOpusDiary() {
                return opusDiary;
            }

            public void setOpusDiary(OpusDiaryBean opusDiary) {
                this.opusDiary = opusDiary;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * A separate class per parent: OpusImagesBean here and in DiaryColumnBean are
             * unrelated types with one String each.
             */
            public static class OpusImagesBean implements Serializable {
                private String f;

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }
            }

            public static class OpusDiaryBean implements Serializable {
                private long date;
                /**
                 * mood is a free String with no check; null when unset.
                 */
                private String mood;

                public long getDate() {
                    return date;
                }

                public void setDate(long date) {
                    this.date = date;
                }

                public String getMood() {
                    return mood;
                }

                public void setMood(String mood) {
                    this.mood = mood;
                }
            }

            public static class UserInfoBean implements Serializable {
                /**
                 * An int id that reads 0 when unset, which this class alone can't tell apart from
                 * a real 0.
                 */
                private int id;
                private String name;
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

                public IconBean getIcon() {
                    return icon;
                }

                public void setIcon(IconBean icon) {
                    this.icon = icon;
                }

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
