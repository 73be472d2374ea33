/*
 * Base RecyclerView adapter that holds the item list, an inflater and an item-click listener for
 * subclasses. refreshData swaps in a whole new list, and insertList appends a page and notifies
 * only the new range. canClick drops taps that come too fast.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for CommonRefreshView: refreshData replaces the list, insertList appends a page.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected OnItemClickListener<T> mOnItemClickListener;
    private long mLastClickTime;

    public RefreshAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RefreshAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void refreshData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void insertList(List<T> list) {
        // Appends to whichever list was last set by the constructor or refreshData. Example: 20
        // items plus a page of 10 notifies positions 20 to 29.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * False for a second tap within 500 ms of the last accepted one.
     */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first tap always passes. Example: accepted at 1000
        // ms, a tap at 1400 is refused and does not move the mark, and a tap at 1500 is accepted.
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
