/*
 * Holds one work's editable details as a response object. OpusInfo adds a data field to what
 * BaseResult carries, DataBean wraps a single editData, and EditDataBean holds the id, the texts,
 * the codes, one image and two lists of id/name pairs. The types only store values through getters
 * and setters and run no checks, so any field the source leaves unset stays null, or 0 for an int.
 * Every nested type implements Serializable, so the whole DataBean graph can be written with Java
 * serialization.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class OpusInfo extends BaseResult {
    /**
     * Null until set; callers reach the work through getData().getEditData() and must check each
     * step for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private EditDataBean editData;

        public EditDataBean getEditData() {
            return editData;
        }

        public void setEditData(EditDataBean editData) {
            this.editData = editData;
        }

        /**
         * EditDataBean and every type it nests (ImagesBean, OriginalBean, LabelListBean,
         * StyleListBean) implement Serializable. A new nested field type must do the same, or
         * serializing a DataBean fails with NotSerializableException.
         */
        public static class EditDataBean implements Serializable {
            private int id;
            private String name;
            private String opusTitle;
            private String intro;
            /**
             * language is an int code while age is a String. An unset language reads as 0, which
             * callers cannot tell apart from a real code 0.
             */
            private int language;
            private String age;
            private ImagesBean images;
            /**
             * Both lists are held by reference as set. A null list and an empty one are different
             * states, and the list object itself must be serializable for the DataBean to
             * serialize.
             */
            private List<LabelListBean> labelList;
            private List<StyleListBean> styleList;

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

            public String getOpusTitle() {
                return opusTitle;
            }

            public void setOpusTitle(String opusTitle) {
                this.opusTitle = opusTitle;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getLanguage() {
                return language;
            }

            public void setLanguage(int language) {
                this.language = language;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public ImagesBean getImages() {
                return images;
            }

            public void setImages(ImagesBean images) {
                this.images = images;
            }

            public List<LabelListBean> getLabelList() {
                return labelList;
            }

            public void setLabelList(List<LabelListBean> labelList) {
                this.labelList = labelList;
            }

            public List<StyleListBean> getStyleList() {
                return styleList;
            }

            public void setStyleList(List<StyleListBean> styleList) {
                this.styleList = styleList;
            }

            /**
             * images reaches its single String through two levels,
             * getImages().getOriginal().getF(), and either level may be null.
             */
            public static class ImagesBean implements Serializable {
                private OriginalBean original;

                public OriginalBean getOriginal() {
                    return original;
                }

                public void setOriginal(OriginalBean original) {
                    this.original = original;
                }

                public static class OriginalBean implements Serializable {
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
             * LabelListBean and StyleListBean have the same id/name shape but stay separate types,
             * so a label list cannot be passed where a style list is expected.
             */
            public static class LabelListBean implements Serializable {
                private int id;
                private String name;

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
            }

            public static class StyleListBean implements Serializable {
                private int id;
                private String name;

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
            }
        }
    }
}
