/*
 * Models a follow-list response: data holds userList, and each user carries id, name, number,
 * time, followFlag and an icon holder. Callers walk getData().getUserList() and then
 * getIcon().getF() per user. The list and every object level are null until set.
 */
package com.kx.android.repository.bean.me;

import com.kx.android.repository.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class FollowBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The list reference is shared with whoever set or read it, because neither accessor
         * copies.
         */
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * A different type from SearchBean's UserListBean, which has isFollow instead of
         * followFlag and no time field, so the two cannot be swapped.
         */
        public static class UserListBean implements Serializable {
            private int id;
            private String name;
            private String number;
            /**
             * Kept as a String with no parsing or format check here.
             */
            private String time;
            /**
             * An int whose values are not defined here; it reads 0 until set.
             */
            private int followFlag;
            /**
             * Null until set, so getIcon().getF() needs a null check.
             */
            private IconBean icon;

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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getFollowFlag() {
                return followFlag;
            }

            public void setFollowFlag(int followFlag) {
                this.followFlag = followFlag;
            }

            public IconBean getIcon() {
                return icon;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            public static class IconBean implements Serializable {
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
