/*
 * A UserBean that also carries a friend id, read from and written to the JSON key friend_id.
 */
package com.pelbelia.one.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelbelia.common.bean.UserBean;

public class FriendBean extends UserBean {

    private String mFriendId;

    @JSONField(name = "friend_id")
    public String getFriendId() {
        return mFriendId;
    }

    @JSONField(name = "friend_id")
    public void setFriendId(String friendId) {
        mFriendId = friendId;
    }
}
