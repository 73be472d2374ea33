/*
 * Plain holder that fastjson fills from and writes to JSON. Every getter and setter pair carries
 * the same JSONField name, so parsing and serialising use the server's keys rather than names
 * derived from the accessors.
 */
package com.pelbelia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user as the server sends it. sex: 1 male, 2 female.
 */
public class UserBean {

    /**
     * Keys missing from the JSON leave these at null or 0. Age comes as a String, not a number.
     */
    private String mId;
    private String mUserNiceName;
    private String mAvatar;
    private int mSex;
    private String mAge;
    private String mCity;
    private String mSignature;
    private int mU2t;

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    /**
     * Without this name fastjson would derive the key userNiceName from the accessor and never
     * match the server's user_nicename.
     */
    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return mUserNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        mUserNiceName = userNiceName;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    /**
     * The same 1 and 2 values are what XQAnchorActivity sends as sex for the male and female
     * invite lists.
     */
    @JSONField(name = "sex")
    public int getSex() {
        return mSex;
    }

    @JSONField(name = "sex")
    public void setSex(int sex) {
        mSex = sex;
    }

    @JSONField(name = "age")
    public String getAge() {
        return mAge;
    }

    @JSONField(name = "age")
    public void setAge(String age) {
        mAge = age;
    }

    @JSONField(name = "city")
    public String getCity() {
        return mCity;
    }

    @JSONField(name = "city")
    public void setCity(String city) {
        mCity = city;
    }

    @JSONField(name = "signature")
    public String getSignature() {
        return mSignature;
    }

    @JSONField(name = "signature")
    public void setSignature(String signature) {
        mSignature = signature;
    }

    /**
     * Mapped like the other fields; the code shown does not read it.
     */
    @JSONField(name = "u2t")
    public int getU2t() {
        return mU2t;
    }

    @JSONField(name = "u2t")
    public void setU2t(int u2t) {
        mU2t = u2t;
    }
}
