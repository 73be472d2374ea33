/*
 * A plain holder for a category name and its list of MHFunctionBean. BeautyHelpersTest nests it
 * into an MHConfigBean's category list to drive that config's filtering.
 */
package com.tormeria.beautylibrary.bean;

import java.util.List;

/**
 * A category of the beauty config: its name and its functions.
 */
public class MHCategoryBean {
    private String mName;
    private List<MHFunctionBean> mMHFunctionBeanList;

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public List<MHFunctionBean> getMHFunctionBeanList() {
        return mMHFunctionBeanList;
    }

    public void setMHFunctionBeanList(List<MHFunctionBean> mMHFunctionBeanList) {
        this.mMHFunctionBeanList = mMHFunctionBeanList;
    }
}
