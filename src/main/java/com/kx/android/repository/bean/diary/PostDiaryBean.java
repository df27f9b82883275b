/*
 * Models a response whose data pairs an opusInfo (seq and opusType) with an opusDiary holding an
 * icon and a list of scenes, each scene carrying only an image. The classes are a trimmed subset
 * of DiaryDetailBean's shapes with the same field names, yet they are separate types, so values
 * move between the two only by copying fields. All are static Serializable holders with Java
 * defaults until set.
 */
package com.kx.android.repository.bean.diary;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class PostDiaryBean extends BaseResult {
    /**
     * Null until setData runs, so getData().getOpusInfo() throws NullPointerException on an unset
     * bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private OpusInfoBean opusInfo;
        private OpusDiaryBean opusDiary;

        public OpusInfoBean getOpusInfo() {
            return opusInfo;
        }

        public void setOpusInfo(OpusInfoBean opusInfo) {
            this.opusInfo = opusInfo;
        }

        public OpusDiaryBean getOpusDiary() {
            return opusDiary;
        }

        public void setOpusDiary(OpusDiaryBean opusDiary) {
            this.opusDiary = opusDiary;
        }

        public static class OpusInfoBean implements Serializable {
            /**
             * Named seq here but opusSeq in DiaryColumnBean and ColumnList, so mapping between
             * them is done by hand.
             */
            private int seq;
            private int opusType;

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public int getOpusType() {
                return opusType;
            }

            public void setOpusType(int opusType) {
                this.opusType = opusType;
            }
        }

        public static class OpusDiaryBean implements Serializable {
            private IconBean icon;
            /**
             * May be null or empty; the setter keeps the given list itself, and each entry holds
             * only an image.
             */
            private List<SceneBean> scene;

            public IconBean getIcon() {
                return icon;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            public List<SceneBean> getScene() {
                return scene;
            }

            public void setScene(List<SceneBean> scene) {
                this.scene = scene;
            }

            /**
             * Distinct from DiaryDetailBean's IconBean classes despite the same single String
             * field.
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

            public static class SceneBean implements Serializable {
                private ImageBean image;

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
}
