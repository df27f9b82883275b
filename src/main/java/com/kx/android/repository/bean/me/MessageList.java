/*
 * Models a notice-list response: data holds noticeList, and each notice carries two ids
 * (firstLevelId, commentId), an opus reference (opusType, opusSeq), sender fields (formUserId,
 * userName, userIcon) and text fields (msg, fromMsg, time). Callers walk getData().getNoticeList()
 * per notice and check userIcon before reading getF(). Every object level starts null and every
 * int starts at 0.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MessageList extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The getter returns the stored list and the setter keeps the caller's reference, so both
         * share one list.
         */
        private List<NoticeListBean> noticeList;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        public static class NoticeListBean implements Serializable {
            /**
             * The ids are ints that read 0 until set, so an unset id looks the same as a real 0.
             */
            private int firstLevelId;
            private int commentId;
            private int opusType;
            private int opusSeq;
            /**
             * Stored alongside userName and userIcon; nothing here checks that the three agree.
             */
            private int formUserId;
            private String userName;
            /**
             * Null until set, so getUserIcon().getF() needs a null check.
             */
            private UserIconBean userIcon;
            private String msg;
            /**
             * Set independently of msg; both Strings are stored as given.
             */
            private String fromMsg;
            /**
             * Kept as a String with no parsing or format check.
             */
            private String time;

            public int getFirstLevelId() {
                return firstLevelId;
            }

            public void setFirstLevelId(int firstLevelId) {
                this.firstLevelId = firstLevelId;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getOpusType() {
                return opusType;
            }

            public void setOpusType(int opusType) {
                this.opusType = opusType;
            }

            public int getOpusSeq() {
                return opusSeq;
            }

            public void setOpusSeq(int opusSeq) {
                this.opusSeq = opusSeq;
            }

            public int getFormUserId() {
                return formUserId;
            }

            public void setFormUserId(int formUserId) {
                this.formUserId = formUserId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public UserIconBean getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(UserIconBean userIcon) {
                this.userIcon = userIcon;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getFromMsg() {
                return fromMsg;
            }

            public void setFromMsg(String fromMsg) {
                this.fromMsg = fromMsg;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Holds one String f and is separate from the icon and image holders in other beans.
             */
            public static class UserIconBean implements Serializable {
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
