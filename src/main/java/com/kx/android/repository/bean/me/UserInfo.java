/*
 * Holds one user's profile fields as a plain Serializable bean: ints for the id and codes, Strings
 * for the text fields, and small nested beans for the icon and cover, each wrapping one String.
 * The class does no parsing or checking; unset ints read 0 and unset objects read null. Other
 * beans embed it, such as UserMainProfile.DataBean.
 */
package com.kx.android.repository.bean.me;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int id;
    private String name;
    private String number;
    /**
     * sex is an int here, while ModifyInfoParams sends it as text, so callers convert between the
     * two.
     */
    private int sex;
    /**
     * birth is kept as a String and never parsed in this class.
     */
    private String birth;
    private String kindergarten;
    private String sign;
    private int lv;
    private int level;
    /**
     * isFollow is an int, not a boolean. This class gives no meaning to its values, and it reads 0
     * when unset.
     */
    private int isFollow;
    private String password;
    private IconBean icon;
    private CoverBean cover;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getKindergarten() {
        return kindergarten;
    }

    public void setKindergarten(String kindergarten) {
        this.kindergarten = kindergarten;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getLv() {
        return lv;
    }

    public int getLevel() {
        return level;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public IconBean getIcon() {
        return icon;
    }

    public void setIcon(IconBean icon) {
        this.icon = icon;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    /**
     * IconBean and CoverBean have the same single-String shape but are separate types, so an icon
     * cannot be set where a cover is expected. Both must stay Serializable for UserInfo to
     * serialize.
     */
    public static class IconBean implements Serializable {
        private String f;

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }
    }

    public static class CoverBean implements Serializable {
        private String f;

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }
    }
}
