/*
 * Holds one gift-share option parsed by fastjson, mapping the JSON keys take_name and take to its
 * name and value.
 */
package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OpenLiveGiftTake {

    private String mName;
    private String mValue;

    @JSONField(name = "take_name")
    public String getName() {
        return mName;
    }

    @JSONField(name = "take_name")
    public void setName(String name) {
        mName = name;
    }

    @JSONField(name = "take")
    public String getValue() {
        return mValue;
    }

    @JSONField(name = "take")
    public void setValue(String value) {
        mValue = value;
    }
}
