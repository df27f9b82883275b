/*
 * A Serializable holder for three lists of path strings and a bgm string, read and written through
 * plain getters and setters with no validation.
 */
package com.kx.android.diary;

import java.io.Serializable;
import java.util.List;

public class DiaryFileBean implements Serializable {
    /**
     * Setters keep the caller's list reference and getters return it directly, so a change made on
     * either side shows here, and serializing needs each list's runtime class to be Serializable.
     */
    private List<String> screenshotPathList;
    private List<String> backgroundPathList;
    private List<String> recordPathList;
    private String bgm;

    public List<String> getScreenshotPathList() {
        return screenshotPathList;
    }

    public void setScreenshotPathList(List<String> screenshotPathList) {
        this.screenshotPathList = screenshotPathList;
    }

    public List<String> getBackgroundPathList() {
        return backgroundPathList;
    }

    public void setBackgroundPathList(List<String> backgroundPathList) {
        this.backgroundPathList = backgroundPathList;
    }

    public List<String> getRecordPathList() {
        return recordPathList;
    }

    public void setRecordPathList(List<String> recordPathList) {
        this.recordPathList = recordPathList;
    }

    public String getBgm() {
        return bgm;
    }

    public void setBgm(String bgm) {
        this.bgm = bgm;
    }
}
