/*
 * Models a response whose data holds a list of opus entries, each with a sequence number, title,
 * type code, hot count and a nested holder for one String f. Callers walk getData().getOpusList()
 * and then, per entry, getOpusImages().getF(). Every object level and the list start null until
 * set and every int starts at 0, so each object step needs a null check.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class RecommendMore extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested beans are static and Serializable, so an entry can be serialized without an outer
     * instance, provided opusList's runtime List class is serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * The getter returns this same reference and the setter stores the caller's list without
         * copying, so edits through either side show up in this bean.
         */
        private List<OpusListBean> opusList;

        public List<OpusListBean> getOpusList() {
            return opusList;
        }

        public void setOpusList(List<OpusListBean> opusList) {
            this.opusList = opusList;
        }

        public static class OpusListBean implements Serializable {
            private int opusSeq;
            private String opusTitle;
            private int opusType;
            private OpusImagesBean opusImages;
            private int hotCount;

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

            public static class OpusImagesBean implements Serializable {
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
