/*
 * Reports a tapped item and its adapter position.
 */
package com.pelbelia.common.interfaces;

public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
