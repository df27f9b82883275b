/*
 * Models a series response: data holds the series title, intro, a series image holder and a list
 * of opus entries. Each entry carries its own seq, type, title, intro, hot and comment counts and
 * a separate image holder. Callers walk getData().getOpusList() per entry, and
 * getSeriesImage().getF() for the series, checking each object step for null because nothing here
 * initialises them.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class SeriesInfo extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Series-level fields sit beside the entry list; an entry's opusTitle and opusIntro are stored
     * separately and are not filled from title and intro.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String intro;
        /**
         * Null until set, independently of whether any entry has an opusImage.
         */
        private SeriesImageBean seriesImage;
        /**
         * The getter returns the stored list and the setter keeps the caller's reference, so both
         * share one list.
         */
        private List<OpusListBean> opusList;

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

        public SeriesImageBean getSeriesImage() {
            return seriesImage;
        }

        public void setSeriesImage(SeriesImageBean seriesImage) {
            this.seriesImage = seriesImage;
        }

        public List<OpusListBean> getOpusList() {
            return opusList;
        }

        public void setOpusList(List<OpusListBean> opusList) {
            this.opusList = opusList;
        }

        /**
         * Same shape as OpusImageBean, one String f, but a different type, so the series image
         * cannot be handed to an entry's setOpusImage.
         */
        public static class SeriesImageBean implements Serializable {
            private String f;

            public String getF() {
                return f;
            }

            public void setF(String f) {
                this.f = f;
            }
        }

        /**
         * Uses opusTitle and opusIntro, where SearchBean's entries use title and intro, so code
         * moving data between them must map the names by hand.
         */
        public static class OpusListBean implements Serializable {
            /**
             * Both ints read 0 until set.
             */
            private int opusSeq;
            private int opusType;
            private String opusTitle;
            private String opusIntro;
            private int hotCount;
            /**
             * Stored as given; nothing here checks for negatives.
             */
            private int commentCount;
            /**
             * Null until set, so getOpusImage().getF() needs a null check.
             */
            private OpusImageBean opusImage;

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

            public String getOpusTitle() {
                return opusTitle;
            }

            public void setOpusTitle(String opusTitle) {
                this.opusTitle = opusTitle;
            }

            public String getOpusIntro() {
                return opusIntro;
            }

            public void setOpusIntro(String opusIntro) {
                this.opusIntro = opusIntro;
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

            public OpusImageBean getOpusImage() {
                return opusImage;
            }

            public void setOpusImage(OpusImageBean opusImage) {
                this.opusImage = opusImage;
            }

            /**
             * Nested in OpusListBean, so its full name differs from SeriesImageBean's although the
             * fields match.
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
