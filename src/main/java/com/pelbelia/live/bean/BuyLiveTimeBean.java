/*
 * Holds one purchasable live duration as parsed by fastjson, with JSON keys mapped onto the
 * getters and setters, plus a local checked flag used for list selection.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 购买直播的时长
 */
public class BuyLiveTimeBean {
    private String mId;
    private String mName;
    private String mCoin;
    private int mSecond;
    private boolean mChecked;
    private String mBuZhu;

    /**
     * Lets fastjson create an instance before filling it through the setters.
     */
    public BuyLiveTimeBean() {
    }

    /**
     * Builds an entry by hand; mSecond stays 0 and mBuZhu stays null.
     */
    public BuyLiveTimeBean( String id, String name, String coin,boolean checked) {
        this.mId = id;
        this.mName = name;
        this.mCoin = coin;
        this.mChecked=checked;
    }
    @JSONField(name = "id")
   public String getId() {
        return mId;
    }
    @JSONField(name = "id")
    public void setId(String id) {
        this.mId = id;
    }

    @JSONField(name = "length_name")
    public String getName() {
        return mName;
    }
    @JSONField(name = "length_name")
    public void setName(String name) {
        this.mName = name;
    }
    @JSONField(name = "coin")
    public String getCoin() {
        return mCoin;
    }
    @JSONField(name = "coin")
    public void setCoin(String coin) {
        this.mCoin = coin;
    }
    @JSONField(name = "length_second")
    public int getSecond() {
        return mSecond;
    }
    @JSONField(name = "length_second")
    public void setSecond(int second) {
        this.mSecond = second;
    }
    @JSONField(name = "length_subsidy")
    public String getBuZhu() {
        return mBuZhu;
    }
    @JSONField(name = "length_subsidy")
    public void setBuZhu(String buZhu) {
        this.mBuZhu = buZhu;
    }

    /**
     * Kept out of fastjson output, so the checked state is UI state only and is not written out
     * when the bean is serialized.
     */
    @JSONField(serialize = false)
    public boolean isChecked() {
        return mChecked;
    }
    @JSONField(serialize = false)
    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }
}
