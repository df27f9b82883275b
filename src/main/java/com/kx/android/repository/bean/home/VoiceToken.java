/*
 * Wraps a response that carries an access token: data holds accessToken, which pairs a token
 * String with a long expireTime. Callers read it through getData().getAccessToken(), and both
 * object levels are null until set.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;

public class VoiceToken extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private AccessTokenBean accessToken;

        public AccessTokenBean getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(AccessTokenBean accessToken) {
            this.accessToken = accessToken;
        }

        public static class AccessTokenBean implements Serializable {
            private String token;
            /**
             * A long rather than an int, so values above 2,147,483,647 fit; it reads 0 until set,
             * and nothing here compares it with a clock.
             */
            private long expireTime;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }
        }
    }
}
