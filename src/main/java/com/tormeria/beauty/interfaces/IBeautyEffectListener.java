/*
 * Listener that answers two boolean queries and receives a filter index and three levels, each
 * paired with an enable flag.
 */
package com.tormeria.beauty.interfaces;

public interface IBeautyEffectListener {
    boolean isUseMhFilter();
    boolean isTieZhiEnable();
    void onFilterChanged(int index);
    void onMeiYanChanged(int meiBai, boolean isUseMeiBai, int meiMo,boolean isUseMeiMo,int hongRun,boolean isUseHongRun);
}
