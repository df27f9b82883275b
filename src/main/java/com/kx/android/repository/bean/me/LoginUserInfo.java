/*
 * Wraps a login response whose data holds one UserInfo. RegisterBean reuses this DataBean, so an
 * edit here changes both payloads.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;

public class LoginUserInfo extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Serializing DataBean with a non-null userInfo requires UserInfo to be serializable.
         */
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
