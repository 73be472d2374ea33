/*
 * A fastjson mapping for one row of the gift rank. The "totalcoin" key binds to the total, kept as
 * a string, and "userinfo" binds to a nested UserBean.
 */
package com.pelbelia.one.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelbelia.common.bean.UserBean;

/**
 * One row of the gift rank: the giver and the coins given.
 */
public class LiveGiftUserBean {

    private String mTotalCoin;
    private UserBean mUserBean;

    @JSONField(name = "totalcoin")
    public String getTotalCoin() {
        return mTotalCoin;
    }

    /**
     * Both the getter and the setter carry the same JSONField name, so parsing and serializing use
     * a single key.
     */
    @JSONField(name = "totalcoin")
    public void setTotalCoin(String totalCoin) {
        mTotalCoin = totalCoin;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return mUserBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
