/*
 * Models a response whose data holds a list of banners, each with a name, an image holder and a
 * DataBeanX carrying a url; every nested type is a static Serializable holder with Java defaults
 * until set.
 */
package com.kx.android.repository.bean.diary;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class DiaryHomeBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * May be null or empty; the setter stores the caller's list itself rather than a copy.
         */
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public static class BannerBean implements Serializable {
            private String name;
            private ImageBean image;
            private DataBeanX data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public DataBeanX getData() {
                return data;
            }

            public void setData(DataBeanX data) {
                this.data = data;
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

            /**
             * Not the DataBeanX in DiaryDetailBean; same name, unrelated class.
             */
            public static class DataBeanX implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
