/*
 * Holds a named configuration tree of categories, each with functions, each with items. Lookups by
 * exact name go through two private scans, and each scan returns a fresh list of names that is
 * empty when nothing matches. The public filters take a caller's default list of MHCommonBean
 * entries and, while remove is true, drop in place each entry whose non-empty key is missing from
 * the matching names. Entries with an empty key always stay. If no category list has been set,
 * every keyed entry is dropped, except in getCategories an entry whose key equals the given
 * category.
 */
package com.tormeria.beautylibrary.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 美护配置信息实体类
 */
public class MHConfigBean {
    private String mName;
    /**
     * 默认为true，需要移除未匹配到的配置项
     */
    private boolean remove = true;
    private List<MHCategoryBean> mMHCategoryBeanList;

    /**
     * Walks every category whose name equals category, then every function in it whose name equals
     * function, and gathers the names of all their items; several matching categories or functions
     * add their items one after another.
     */
    private List<String> getAllFunctionItems(String category, String function) {
        List<String> itemList = new ArrayList<>();
        if (null != mMHCategoryBeanList) {
            for (MHCategoryBean categoryBean : mMHCategoryBeanList) {
                if (categoryBean.getName().equals(category) && null != categoryBean.getMHFunctionBeanList()) {
                    for (MHFunctionBean functionBean : categoryBean.getMHFunctionBeanList()) {
                        if (functionBean.getName().equals(function) && null != functionBean.getMHFunctionItemBeanList()) {
                            for (MHFunctionItemBean itemBean : functionBean.getMHFunctionItemBeanList()) {
                                itemList.add(itemBean.getName());
                            }
                        }
                    }
                }
            }
        }
        return itemList;
    }

    /**
     * Gathers the function names of every category named category; with no match, or no list set,
     * the result is empty.
     */
    private List<String> getAllFunctions(String category) {
        List<String> functionList = new ArrayList<>();
        if (null != mMHCategoryBeanList) {
            for (MHCategoryBean categoryBean : mMHCategoryBeanList) {
                if (categoryBean.getName().equals(category) && null != categoryBean.getMHFunctionBeanList()) {
                    for (MHFunctionBean functionBean : categoryBean.getMHFunctionBeanList()) {
                        functionList.add(functionBean.getName());
                    }
                }
            }
        }
        return functionList;
    }

    public List<String> getAllCategories() {
        List<String> categoryList = new ArrayList<>();
        if (null != mMHCategoryBeanList) {
            for (MHCategoryBean categoryBean : mMHCategoryBeanList) {
                categoryList.add(categoryBean.getName());
            }
        }
        return categoryList;
    }

    /**
     * Keeps an entry if its key is empty, equals category, or names a category in the config, and
     * removes the rest. Example: keys ["", "x", "y"] with config categories ["y"] and category "z"
     * leave ["", "y"].
     */
    public List<MHCommonBean> getCategories(List<MHCommonBean> defaultList, String category) {
        List<String> categoryList = getAllCategories();
        // The loop runs backwards so that a removal does not shift entries not yet visited.
        for (int i = defaultList.size() - 1; i >= 0; i--) {
            String key = defaultList.get(i).getKey();
            if (!key.equals(category) && !TextUtils.isEmpty(key) && !categoryList.contains(key)) {
                if (remove) {
                    defaultList.remove(i);
                }
            }
        }
        return defaultList;
    }

    /**
     * These getters pass fixed category and function names to the scans, so those names must match
     * the config strings exactly, character for character.
     */
    public List<String> getMeiYanFunctionItems() {
        return getAllFunctionItems("\u7f8e\u989c", "\u7f8e\u989c");
    }

    public List<String> getMeiYanYiJianMeiYanFunctionItems() {
        return getAllFunctionItems("\u7f8e\u989c", "\u4e00\u952e\u7f8e\u989c");
    }

    public List<String> getMeiYanMeiXingFunctionItems() {
        return getAllFunctionItems("\u7f8e\u989c", "\u7f8e\u578b");
    }

    public List<String> getMeiYanLvJingFunctionItems() {
        return getAllFunctionItems("\u7f8e\u989c", "\u6ee4\u955c");
    }

    public List<String> getMeiYanFunctions() {
        return getAllFunctions("\u7f8e\u989c");
    }

    public List<String> getMeiZhuangFunctionItems() {
        return getAllFunctionItems("\u7f8e\u5986", "\u7f8e\u5986");
    }

    public List<String> getMeiZhuangFunctions() {
        return getAllFunctions("\u7f8e\u5986");
    }

    public List<String> getTieZhiFunctions() {
        return getAllFunctions("\u8d34\u7eb8");
    }

    public List<String> getHaHaJingFunctionItems() {
        return getAllFunctionItems("\u54c8\u54c8\u955c", "\u54c8\u54c8\u955c");
    }

    public List<String> getHaHaJingFunctions() {
        return getAllFunctions("\u54c8\u54c8\u955c");
    }

    public List<String> getTeXiaoFunctionItems() {
        return getAllFunctionItems("\u7279\u6548", "\u7279\u6548");
    }

    public List<String> getTeXiaoHaHaJingFunctionItems() {
        return getAllFunctionItems("\u7279\u6548", "\u54c8\u54c8\u955c");
    }

    public List<String> getTeXiaoShuiYinFunctionItems() {
        return getAllFunctionItems("\u7279\u6548", "\u6c34\u5370");
    }

    public List<String> getTeXiaoDongZuoFunctionItems() {
        return getAllFunctionItems("\u7279\u6548", "\u52a8\u4f5c");
    }

    public List<String> getTeXiaoFunctions() {
        return getAllFunctions("\u7279\u6548");
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public List<MHCategoryBean> getMHCategoryBeanList() {
        return mMHCategoryBeanList;
    }

    public void setMHCategoryBeanList(List<MHCategoryBean> categoryBeanList) {
        this.mMHCategoryBeanList = categoryBeanList;
    }

    /**
     * Returns the list object that the last matching category's getter gives, not one built here,
     * or a new empty list when no category matches.
     */
    public List<MHFunctionBean> getFunctions(String category) {
        List<MHFunctionBean> functionBeanList = new ArrayList<>();
        if (null != mMHCategoryBeanList) {
            for (MHCategoryBean categoryBean : mMHCategoryBeanList) {
                if (categoryBean.getName().equals(category) && null != categoryBean.getMHFunctionBeanList()) {
                    functionBeanList = categoryBean.getMHFunctionBeanList();
                }
            }
        }
        return functionBeanList;
    }

    /**
     * Same filter as getCategories, but against the item names of one function and with no
     * exception for a key equal to the category.
     */
    public List<MHCommonBean> getFunctionItems(List<MHCommonBean> defaultList, String category, String function) {
        List<String> functionItemList = getAllFunctionItems(category, function);
        for (int i = defaultList.size() - 1; i >= 0; i--) {
            String key = defaultList.get(i).getKey();
            if (!TextUtils.isEmpty(key) && !functionItemList.contains(key)) {
                if (remove) {
                    defaultList.remove(i);
                }
            }
        }
        return defaultList;
    }

    /**
     * Same filter, against the function names of a category.
     */
    public List<MHCommonBean> getFunctions(List<MHCommonBean> defaultList, String category) {
        List<String> functionList = getAllFunctions(category);
        for (int i = defaultList.size() - 1; i >= 0; i--) {
            String key = defaultList.get(i).getKey();
            if (!TextUtils.isEmpty(key) && !functionList.contains(key)) {
                if (remove) {
                    defaultList.remove(i);
                }
            }
        }
        return defaultList;
    }
}
