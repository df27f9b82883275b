/*
 * Wraps a registration response whose data reuses LoginUserInfo.DataBean, so any change to that
 * class also changes this payload.
 */
package com.kx.android.repository.bean.login;

import com.kx.android.repository.bean.BaseResult;
import com.kx.android.repository.bean.me.LoginUserInfo;

public class RegisterBean extends BaseResult {
    private LoginUserInfo.DataBean data;

    public LoginUserInfo.DataBean getData() {
        return data;
    }

    public void setData(LoginUserInfo.DataBean data) {
        this.data = data;
    }
}
