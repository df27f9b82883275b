/*
 * Models a response with two parallel lists: materials, each an id, a type and a DataBean2 whose
 * OriginalBean stores one String, and materialCatalogs, each an id, a name and an icon. The two
 * lists are independent fields, and nothing in these classes ties a material to a catalog. Every
 * type is a static Serializable holder with Java defaults until set.
 */
package com.kx.android.repository.bean.diary;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MaterialListBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Either list may be null or empty independently; the setters store the given lists
         * themselves, not copies.
         */
        private List<MaterialsBean> materials;
        private List<MaterialCatalogsBean> materialCatalogs;

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        public void setMaterials(List<MaterialsBean> materials) {
            this.materials = materials;
        }

        public List<MaterialCatalogsBean> getMaterialCatalogs() {
            return materialCatalogs;
        }

        public void setMaterialCatalogs(List<MaterialCatalogsBean> materialCatalogs) {
            this.materialCatalogs = materialCatalogs;
        }

        public static class MaterialsBean implements Serializable {
            private int id;
            /**
             * type is a bare int with no checks in setType; it reads 0 when unset.
             */
            private int type;
            private DataBean2 data;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public DataBean2 getData() {
                return data;
            }

            public void setData(DataBean2 data) {
                this.data = data;
            }

            /**
             * Kept distinct from the enclosing DataBean; a nested class renamed DataBean would
             * shadow the outer one inside MaterialsBean, changing what that name refers to there.
             */
            public static class DataBean2 implements Serializable {
                private OriginalBean original;

                public OriginalBean getOriginal() {
                    return original;
                }

                public void setOriginal(OriginalBean original) {
                    this.original = original;
                }

                /**
                 * This OriginalBean is separate from the same-named classes in DiaryDetailBean, so
                 * values must be copied field by field between them.
                 */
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
        }

        public static class MaterialCatalogsBean implements Serializable {
            private int id;
            private String name;
            /**
             * Its IconBean is nested here and unrelated to the other IconBean classes of the same
             * shape.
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
