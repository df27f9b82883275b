/*
 * Wraps a message summary response: data holds four independent String fields, commentMsg,
 * likeMsg, followMsg and originalMsg, each null until set.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;

public class MessageCenter extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * These values are Strings, not ints, so any numeric use needs parsing by the caller, who
         * must handle null and text that is not a number.
         */
        private String commentMsg;
        private String likeMsg;
        private String followMsg;
        private String originalMsg;

        public String getCommentMsg() {
            return commentMsg;
        }

        public void setCommentMsg(String commentMsg) {
            this.commentMsg = commentMsg;
        }

        public String getLikeMsg() {
            return likeMsg;
        }

        public void setLikeMsg(String likeMsg) {
            this.likeMsg = likeMsg;
        }

        public String getFollowMsg() {
            return followMsg;
        }

        public void setFollowMsg(String followMsg) {
            this.followMsg = followMsg;
        }

        public String getOriginalMsg() {
            return originalMsg;
        }

        public void setOriginalMsg(String originalMsg) {
            this.originalMsg = originalMsg;
        }
    }
}
