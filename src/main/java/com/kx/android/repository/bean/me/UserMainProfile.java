/*
 * Holds a user's main profile response. UserMainProfile adds a data field to BaseResult, and
 * DataBean pairs a shared UserInfo with a UserInfoCountBean of two int counts. Values are only
 * stored; callers reach them as getData().getUserInfo() and getData().getUserInfoCount(), checking
 * each step for null.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;

public class UserMainProfile extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * UserInfo is a separate Serializable type, which DataBean needs for its own Java
         * serialization to succeed.
         */
        private UserInfo userInfo;
        private UserInfoCountBean userInfoCount;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfoCountBean getUserInfoCount() {
            return userInfoCount;
        }

        public void setUserInfoCount(UserInfoCountBean userInfoCount) {
            this.userInfoCount = userInfoCount;
        }

        public static class UserInfoCountBean implements Serializable {
            /**
             * Both counts default to 0 when unset, so a missing count reads the same as a real
             * zero.
             */
            private int attendCount;
            private int fansCount;

            public int getAttendCount() {
                return attendCount;
            }

            public void setAttendCount(int attendCount) {
                this.attendCount = attendCount;
            }

            public int getFansCount() {
                return fansCount;
            }

            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }
        }
    }
}
