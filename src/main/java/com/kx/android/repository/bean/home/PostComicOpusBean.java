/*
 * Holds a response that extends BaseResult and carries one nested payload: data wraps opusInfo,
 * which holds a single int seq. Callers read it as getData().getOpusInfo().getSeq(), and each
 * object step returns null until its setter has run.
 */
package com.kx.android.repository.bean.home;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;

public class PostComicOpusBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private OpusInfoBean opusInfo;

        public OpusInfoBean getOpusInfo() {
            return opusInfo;
        }

        public void setOpusInfo(OpusInfoBean opusInfo) {
            this.opusInfo = opusInfo;
        }

        public static class OpusInfoBean implements Serializable {
            /**
             * Primitive int, so an unset value reads 0 and cannot be told apart from a real 0.
             */
            private int seq;

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }
    }
}
