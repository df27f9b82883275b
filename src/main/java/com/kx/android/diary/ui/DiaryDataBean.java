/*
 * Plain getter and setter beans that mirror the diary payload. A top-level record with id,
 * property, date, weather and title holds a list of page beans. Each page holds positioned
 * template items, a flag and value pair each for background, recording and image, and a flag alone
 * for background music. Lists start empty rather than null, so callers can add to them at once;
 * their setters replace the list instance.
 */
package com.kx.android.diary.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The diary as the editor sends it to the server (field p of diaryPublic): one ArraySceneBean per
 * page; flags say where each part comes from (0 none/default, 1 material, 2 template, 3 uploaded file).
 */
public class DiaryDataBean {
    private int diaryId;
    private int property;
    private int date;
    private String weather;
    private String title;
    /**
     * getArrayScene hands out this live list, so adding pages through it changes this bean
     * directly.
     */
    private List<ArraySceneBean> arrayScene = new ArrayList<>();

    public int getDiaryId() { return diaryId; }
    public void setDiaryId(int diaryId) { this.diaryId = diaryId; }
    public int getProperty() { return property; }
    public void setProperty(int property) { this.property = property; }
    public int getDate() { return date; }
    public void setDate(int date) { this.date = date; }
    public String getWeather() { return weather; }
    public void setWeather(String weather) { this.weather = weather; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<ArraySceneBean> getArrayScene() { return arrayScene; }
    public void setArrayScene(List<ArraySceneBean> arrayScene) { this.arrayScene = arrayScene; }

    /**
     * One page of the diary; every part except templates stays null until its setter is called.
     */
    public static class ArraySceneBean {
        /**
         * Live list of the page's placed items, returned as is by getTemplates.
         */
        private List<TemplateBean> templates = new ArrayList<>();
        private BgpBean bgp;
        private BgmBean bgm;
        private RecordBean record;
        private ImageBean image;

        public List<TemplateBean> getTemplates() { return templates; }
        public void setTemplates(List<TemplateBean> templates) { this.templates = templates; }
        public BgpBean getBgp() { return bgp; }
        public void setBgp(BgpBean bgp) { this.bgp = bgp; }
        public BgmBean getBgm() { return bgm; }
        public void setBgm(BgmBean bgm) { this.bgm = bgm; }
        public RecordBean getRecord() { return record; }
        public void setRecord(RecordBean record) { this.record = record; }
        public ImageBean getImage() { return image; }
        public void setImage(ImageBean image) { this.image = image; }

        /**
         * A placed item: a material id with its position, size and rotation angle, all whole
         * numbers.
         */
        public static class TemplateBean {
            private int materialId;
            private int x;
            private int y;
            private int width;
            private int height;
            private int angle;

            public int getMaterialId() { return materialId; }
            public void setMaterialId(int materialId) { this.materialId = materialId; }
            public int getX() { return x; }
            public void setX(int x) { this.x = x; }
            public int getY() { return y; }
            public void setY(int y) { this.y = y; }
            public int getWidth() { return width; }
            public void setWidth(int width) { this.width = width; }
            public int getHeight() { return height; }
            public void setHeight(int height) { this.height = height; }
            public int getAngle() { return angle; }
            public void setAngle(int angle) { this.angle = angle; }
        }

        /**
         * Background: flag picks the source by the codes in the class comment, and value is sent
         * alongside it.
         */
        public static class BgpBean {
            private int flag;
            private int value;

            public int getFlag() { return flag; }
            public void setFlag(int flag) { this.flag = flag; }
            public int getValue() { return value; }
            public void setValue(int value) { this.value = value; }
        }

        /**
         * Background music carries only a flag; unlike the other parts it has no value.
         */
        public static class BgmBean {
            private int flag;

            public int getFlag() { return flag; }
            public void setFlag(int flag) { this.flag = flag; }
        }

        /**
         * Recording uses the same flag and value shape as the background.
         */
        public static class RecordBean {
            private int flag;
            private int value;

            public int getFlag() { return flag; }
            public void setFlag(int flag) { this.flag = flag; }
            public int getValue() { return value; }
            public void setValue(int value) { this.value = value; }
        }

        /**
         * Image also uses the flag and value shape.
         */
        public static class ImageBean {
            private int flag;
            private int value;

            public int getFlag() { return flag; }
            public void setFlag(int flag) { this.flag = flag; }
            public int getValue() { return value; }
            public void setValue(int value) { this.value = value; }
        }
    }
}
