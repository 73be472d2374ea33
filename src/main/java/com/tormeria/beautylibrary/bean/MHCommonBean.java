package com.tormeria.beautylibrary.bean;

/**
 * An entry of a default list, filtered by MHConfigBean through its key.
 */
public class MHCommonBean {
    /**
     * The key may be empty or null; the config tests pass both.
     */
    private String mKey;

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }
}
