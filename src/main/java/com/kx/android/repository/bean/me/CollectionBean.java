/*
 * Models a collection response: data holds the opusData list, where each entry has seq, type,
 * status, title, intro, hot and comment counts, bgColor and an image holder. Callers walk
 * getData().getOpusData() and then getImage().getF() per entry. Every object level and the list
 * start null and every int starts at 0, so each object step needs a check.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class CollectionBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The getter returns the stored reference and the setter stores the caller's list
         * uncopied, so both sides share it.
         */
        private List<OpusDataBean> opusData;

        public List<OpusDataBean> getOpusData() {
            return opusData;
        }

        public void setOpusData(List<OpusDataBean> opusData) {
            this.opusData = opusData;
        }

        /**
         * Holds every field of SearchBean's PbListBean plus status, yet it is an unrelated type,
         * so turning one into the other means copying the fields.
         */
        public static class OpusDataBean implements Serializable {
            private int opusSeq;
            private int opusType;
            /**
             * An int whose values are not defined here; an unset status reads 0.
             */
            private int status;
            private String title;
            private String intro;
            private int hotCount;
            /**
             * Counts are ints stored as given, with no check that they are non-negative.
             */
            private int commentCount;
            /**
             * Spelled bgColor, so the accessors are getBgColor and setBgColor, unlike getBgcolor
             * in SearchBean; the value is kept as a raw String.
             */
            private String bgColor;
            /**
             * Null until set, so getImage().getF() needs a null check.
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            /**
             * Holds one String f and is distinct from the ImageBean classes nested in other beans.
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
    }
}
