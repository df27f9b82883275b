/*
 * Mutable request body for editing an opus, with one getter and one setter per field and no
 * validation.
 */
package com.kx.android.repository.bean.me.params;

/**
 * 修改作品的请求参数体
 */
public class UpdateOpusParams {
    /**
     * No constructor sets this field, so it stays 0 until setOpusSeq is called.
     */
    private int opusSeq;
    private String title;//作品标题
    private int opusType;//作品类型
    /**
     * language, style, labels and ages are all plain strings. How several ids are joined inside
     * one string is not defined here.
     */
    private String language;//元素ID(顺序)
    private String style;//元素ID(顺序)
    private String labels;//元素ID(顺序)
    private String ages;//元素ID(顺序)
    /**
     * This is an int rather than a boolean, so any value is accepted, and it defaults to 0 when
     * unset.
     */
    private int isChangeImage;//是否修改过图片
    private String intro;//作品介绍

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

    public int getOpusType() {
        return opusType;
    }

    public void setOpusType(int opusType) {
        this.opusType = opusType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getAges() {
        return ages;
    }

    public void setAges(String ages) {
        this.ages = ages;
    }

    public int getIsChangeImage() {
        return isChangeImage;
    }

    public void setIsChangeImage(int isChangeImage) {
        this.isChangeImage = isChangeImage;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


}
