/*
 * A plain holder for a function name and its list of MHFunctionItemBean. It sits inside an
 * MHCategoryBean, and in BeautyHelpersTest its item names decide which default items
 * getFunctionItems keeps.
 */
package com.tormeria.beautylibrary.bean;

import java.util.List;

/**
 * A function of the beauty config: its name and its items.
 */
public class MHFunctionBean {
    private String mName;
    private List<MHFunctionItemBean> mMHFunctionItemBeanList;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public List<MHFunctionItemBean> getMHFunctionItemBeanList() {
        return mMHFunctionItemBeanList;
    }

    public void setMHFunctionItemBeanList(List<MHFunctionItemBean> mMHFunctionItemBeanList) {
        this.mMHFunctionItemBeanList = mMHFunctionItemBeanList;
    }
}
