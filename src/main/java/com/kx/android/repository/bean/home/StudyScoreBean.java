/*
 * Holds study scores for one dramaId. study groups two lists, scene and html, whose elements each
 * carry an id, star and score as ints. It does not extend BaseResult; it implements Serializable
 * directly, so Java serialization of a whole instance also needs the runtime List classes to be
 * serializable.
 */
package com.kx.android.repository.bean.home;

import java.io.Serializable;
import java.util.List;

public class StudyScoreBean implements Serializable {
    /**
     * Primitive int, so an unset id reads 0.
     */
    private int dramaId;
    /**
     * Null until setStudy runs, so getStudy().getScene() needs a null check first.
     */
    private StudyBean study;

    public int getDramaId() {
        return dramaId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public StudyBean getStudy() {
        return study;
    }

    public void setStudy(StudyBean study) {
        this.study = study;
    }

    /**
     * The scene and html lists are set independently, and either can be null while the other holds
     * entries.
     */
    public static class StudyBean implements Serializable {
        private List<SceneBean> scene;
        private List<HtmlBean> html;

        public List<SceneBean> getScene() {
            return scene;
        }

        public void setScene(List<SceneBean> scene) {
            this.scene = scene;
        }

        public List<HtmlBean> getHtml() {
            return html;
        }

        public void setHtml(List<HtmlBean> html) {
            this.html = html;
        }

        /**
         * Has the same fields as HtmlBean but is a separate type, so code totalling scores across
         * both lists must walk each list on its own.
         */
        public static class SceneBean implements Serializable {
            private int id;
            /**
             * star and score are independent ints; nothing here links them or limits their range,
             * and both read 0 until set.
             */
            private int star;
            private int score;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }

        /**
         * A distinct type from SceneBean, so a SceneBean cannot be added to the html list.
         */
        public static class HtmlBean implements Serializable {
            private int id;
            private int star;
            private int score;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
