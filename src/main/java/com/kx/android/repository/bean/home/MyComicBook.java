/*
 * Holds a list of works under one DataBean. Each work carries a sequence number, text fields, two
 * counters, a status, a time string and one image holder. The classes only store and return what
 * is set, and no field is computed from another. Every nested class is static and Serializable,
 * and none declares a serialVersionUID.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MyComicBook extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Returned as the stored reference, so edits through the getter affect this bean. It is
         * null, not empty, until set.
         */
        private List<OpusListBean> opusList;

        public List<OpusListBean> getOpusList() {
            return opusList;
        }

        public void setOpusList(List<OpusListBean> opusList) {
            this.opusList = opusList;
        }

        /**
         * Unrelated to HomeRecommend's OpusListBean of the same simple name, which uses opusTitle
         * and OpusImagesBean instead of title and ImageBean.
         */
        public static class OpusListBean implements Serializable {
            private int opusSeq;
            private String title;
            private String intro;
            private int hotCount;
            private int commentCount;
            private String bgColor;
            /**
             * status and statusString are set separately, and nothing keeps them in step. Changing
             * one leaves the other as it was.
             */
            private int status;
            private String statusString;
            /**
             * Kept as a String; no parsing or format check is done here.
             */
            private String time;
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

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatusString() {
                return statusString;
            }

            public void setStatusString(String statusString) {
                this.statusString = statusString;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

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
