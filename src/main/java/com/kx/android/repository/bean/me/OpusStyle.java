/*
 * Holds the list of work styles as a response object. OpusStyle adds a data field to BaseResult,
 * and DataBean wraps a list of id/name pairs. It only stores values, and each nested type
 * implements Serializable so the DataBean can be serialized whole.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class OpusStyle extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set, and distinct from an empty list.
         */
        private List<OpusStyleListBean> opusStyleList;

        public List<OpusStyleListBean> getOpusStyleList() {
            return opusStyleList;
        }

        public void setOpusStyleList(List<OpusStyleListBean> opusStyleList) {
            this.opusStyleList = opusStyleList;
        }

        public static class OpusStyleListBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
