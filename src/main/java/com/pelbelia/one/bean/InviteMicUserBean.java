/*
 * A UserBean with a local invited flag that fastjson leaves out when serializing, so it stays out
 * of any JSON made from this bean.
 */
package com.pelbelia.one.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.pelbelia.common.bean.UserBean;

public class InviteMicUserBean extends UserBean {

    private boolean mInvited;

    @JSONField(serialize = false)
    public boolean isInvited() {
        return mInvited;
    }

    @JSONField(serialize = false)
    public void setInvited(boolean invited) {
        mInvited = invited;
    }
}
