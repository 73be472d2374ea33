package com.tormeria.beautylibrary.bean;

/**
 * An item of a beauty config function.
 */
public class MHFunctionItemBean {
    /**
     * The config tests match this name against entry keys, as with "whiten".
     */
    private String mName;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
