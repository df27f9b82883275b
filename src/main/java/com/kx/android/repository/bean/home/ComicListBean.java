/*
 * Plain data holders for a list of works: a ComicListBean carries one DataBean whose list holds
 * one OpusListBean per entry, each with an int, two strings and an image holder.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field to whatever BaseResult supplies; data starts null.
 */
public class ComicListBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set, not an empty list; setOpusList stores the caller's list without copying
         * it.
         */
        private List<OpusListBean> opusList;

        public List<OpusListBean> getOpusList() {
            return opusList;
        }

        public void setOpusList(List<OpusListBean> opusList) {
            this.opusList = opusList;
        }

        public static class OpusListBean implements Serializable {
            /**
             * An int defaulting to 0; time is kept as an unparsed string.
             */
            private int opusSeq;
            private String userName;
            private String time;
            private ImgBean img;

            public int getOpusSeq() {
                return opusSeq;
            }

            public void setOpusSeq(int opusSeq) {
                this.opusSeq = opusSeq;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public ImgBean getImg() {
                return img;
            }

            public void setImg(ImgBean img) {
                this.img = img;
            }

            /**
             * Holds a single string field; img starts null, so getImg().getF() on a new entry
             * throws NullPointerException.
             */
            public static class ImgBean implements Serializable {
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
