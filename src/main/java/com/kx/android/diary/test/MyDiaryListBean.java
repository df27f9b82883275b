/*
 * Serializable holder for one list of DiaryDetailBean.DataBean.OpusDiarysBean items, exposed
 * through a plain getter and setter with no copying or null checks.
 */
package com.kx.android.diary.test;

import com.kx.android.repository.bean.diary.DiaryDetailBean;

import java.io.Serializable;
import java.util.List;

public class MyDiaryListBean implements Serializable {

    private List<DiaryDetailBean.DataBean.OpusDiarysBean> list;

    public List<DiaryDetailBean.DataBean.OpusDiarysBean> getList() {
        return list;
    }

    public void setList(List<DiaryDetailBean.DataBean.OpusDiarysBean> list) {
        this.list = list;
    }
}
