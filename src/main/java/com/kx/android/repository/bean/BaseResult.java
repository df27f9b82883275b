/*
 * Holds an int code and a String msg that subclasses such as DiaryHomeBean inherit; both stay 0
 * and null until set.
 */
package com.kx.android.repository.bean;

import java.io.Serializable;

public class BaseResult implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
