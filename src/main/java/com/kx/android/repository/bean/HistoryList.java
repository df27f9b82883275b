/*
 * Keeps three most-recent-first view histories, each capped at MAX_SIZE: one list of comic entries
 * and two separate lists of opus entries, one for opus and one for video. Each list is created
 * lazily by its getter, and every add or remove goes through that getter, so a null field is never
 * dereferenced. Adding first drops entries with the same seq, then trims the tail when the list is
 * full, then inserts at the front. Removal is by position. The class is Serializable, so the whole
 * history can be stored and restored as one object.
 */
package com.kx.android.repository.bean;

import android.util.Log;

import com.kx.android.repository.bean.home.ComicDetails;
import com.kx.android.repository.bean.home.OpusDetails;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

public class HistoryList implements Serializable {

    /**
     * Applies to each list separately. The add methods trim before inserting, so they never grow a
     * list past this size.
     */
    public static final int MAX_SIZE = 100;

    private LinkedList<ComicDetails.DataBean.OpusPBDetailsBean> comicList;
    private LinkedList<OpusDetails.DataBean.OpusDetailsBean> opusList;
    private LinkedList<OpusDetails.DataBean.OpusDetailsBean> videoList;

    public LinkedList<ComicDetails.DataBean.OpusPBDetailsBean> getComicList() {
        // Created on first access, so callers get an empty list instead of null, including after a
        // restore that left the field unset.
        if (comicList == null) {
            comicList = new LinkedList<>();
        }
        return comicList;
    }

    /**
     * 添加一条数据
     *
     * @param bean
     */
    public void addComicHistory(ComicDetails.DataBean.OpusPBDetailsBean bean) {
        if (bean == null) {
            Log.d("HistoryList", "addComicHistory:bean == null ");
            return;
        }
        try {
            // Removes every entry whose opus seq equals the new one, so a re-viewed item moves to
            // the front instead of appearing twice. An exception during the scan, such as one from
            // a null opus info, is caught, and the insert still goes ahead.
            Iterator<ComicDetails.DataBean.OpusPBDetailsBean> iterator = getComicList().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getOpusInfo().getSeq() == bean.getOpusInfo().getSeq()) {
                    Log.d("HistoryList", "addOpusHistory 删除重复的数据");
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }

        // Trimming comes after duplicate removal. With 100 entries and the new seq already
        // present, the list drops to 99 and nothing is trimmed. With 100 entries and a new seq,
        // the last (oldest) entry goes, and the insert brings the list back to 100.
        if (getComicList().size() >= MAX_SIZE) {
            Log.d("HistoryList", "addComicHistory 删除最旧的一条数据");
            getComicList().removeLast();
        }
        Log.d("HistoryList", "addComicHistory 插入一条新的历史记录");
        // Index 0 always holds the newest entry, which is why trimming removes from the end.
        getComicList().add(0, bean);
        Log.d("HistoryList", "addComicHistory: " + getComicList().size() + "/" + MAX_SIZE);
    }

    /**
     * 删除一条数据
     *
     * @param index
     */
    public void removeComicHistory(int index) {
        // An index at or past the size is ignored. A negative index passes this check, and
        // LinkedList.remove then throws IndexOutOfBoundsException.
        if (getComicList().size() > index) {
            Log.d("HistoryList", "removeComicHistory :" + index);
            getComicList().remove(index);
        }
    }


    public LinkedList<OpusDetails.DataBean.OpusDetailsBean> getOpusList() {
        if (opusList == null) {
            opusList = new LinkedList<>();
        }
        return opusList;
    }

    public LinkedList<OpusDetails.DataBean.OpusDetailsBean> getVideoList() {
        if (videoList == null) {
            videoList = new LinkedList<>();
        }
        return videoList;
    }

    /**
     * 添加一条数据
     *
     * @param bean
     */
    public void addOpusHistory(OpusDetails.DataBean.OpusDetailsBean bean) {
        if (bean == null) {
            return;
        }
        try {
            // Uses the same dedupe as the comic list but is keyed on getOpusData().getSeq(). The
            // video list repeats this logic on its own list, so an opus entry and a video entry
            // with the same seq do not affect each other.
            Iterator<OpusDetails.DataBean.OpusDetailsBean> iterator = getOpusList().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getOpusData().getSeq() == bean.getOpusData().getSeq()) {
                    Log.d("HistoryList", "addOpusHistory 删除重复的数据");
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
        if (getOpusList().size() >= MAX_SIZE) {
            Log.d("HistoryList", "addOpusHistory 删除最旧的一条数据");
            getOpusList().removeLast();
        }
        Log.d("HistoryList", "addOpusHistory 插入一条新的历史记录");
        getOpusList().add(0, bean);
        Log.d("HistoryList", "addOpusHistory: " + getOpusList().size() + "/" + MAX_SIZE);
    }

    /**
     * 添加一条视频数据
     *
     * @param bean
     */
    public void addVideoHistory(OpusDetails.DataBean.OpusDetailsBean bean) {
        if (bean == null) {
            return;
        }
        try {
            Iterator<OpusDetails.DataBean.OpusDetailsBean> iterator = getVideoList().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getOpusData().getSeq() == bean.getOpusData().getSeq()) {
                    Log.d("HistoryList", "addVideoHistory 删除重复的数据");
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
        if (getVideoList().size() >= MAX_SIZE) {
            Log.d("HistoryList", "addVideoHistory 删除最旧的一条数据");
            getVideoList().removeLast();
        }
        Log.d("HistoryList", "addVideoHistory 插入一条新的历史记录");
        getVideoList().add(0, bean);
        Log.d("HistoryList", "addVideoHistory: " + getVideoList().size() + "/" + MAX_SIZE);
    }

    /**
     * 删除一条数据
     *
     * @param index
     */
    public void removeOpusHistory(int index) {
        // The index refers to the opus list only, and bounds behave as in removeComicHistory.
        if (getOpusList().size() > index) {
            Log.d("HistoryList", "removeOpusHistory :" + index);
            getOpusList().remove(index);
        }
    }

    /**
     * 删除一条数据
     *
     * @param index
     */
    public void removeVideoHistory(int index) {
        // The index refers to the video list only, with the same bounds handling.
        if (getVideoList().size() > index) {
            Log.d("HistoryList", "removeVideoHistory :" + index);
            getVideoList().remove(index);
        }
    }
}
