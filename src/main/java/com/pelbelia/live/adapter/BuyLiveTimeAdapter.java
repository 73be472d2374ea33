/*
 * Shows purchasable live durations as a single-choice list whose checked state lives in each
 * bean's checked flag, not in the adapter. One shared click listener reads the row position from
 * the view tag, unchecks the old row and checks the new one. It refreshes both rows with a
 * payload, so setData only recolors them instead of rebinding their text, and then hands the
 * chosen bean to the item click callback.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.live.bean.BuyLiveTimeBean;
import com.pelbelia.one.R;

import java.util.List;

/**
 * 购买直播的时长
 */
public class BuyLiveTimeAdapter extends RefreshAdapter<BuyLiveTimeBean> {

    /**
     * These drawables and colors are loaded once here and shared by every row.
     */
    private Drawable mCheckedDrawable;
    private Drawable mUnCheckedDrawable;
    private int mCheckedColor;
    private int mUnCheckedColor;
    private View.OnClickListener mOnClickListener;

    public BuyLiveTimeAdapter(Context context, List<BuyLiveTimeBean> list) {
        super(context, list);
        mCheckedDrawable = ContextCompat.getDrawable(context, R.drawable.bg_vip_item_1);
        mUnCheckedDrawable = ContextCompat.getDrawable(context, R.drawable.bg_vip_item_0);
        mCheckedColor = ContextCompat.getColor(context, R.color.global);
        mUnCheckedColor = ContextCompat.getColor(context, R.color.gray1);
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position stored by the last full bind, unboxed from an Integer.
                int position = (int) v.getTag();
                int checked = getCheckedPosition();
                // Clicking the row that is already checked returns early, so the callback fires
                // only on a change.
                if (position == checked) {
                    return;
                }
                // Example: with row 2 checked and row 0 clicked, row 2 is unchecked and refreshed,
                // then row 0 is checked and refreshed, and the callback gets row 0's bean.
                if (checked != -1) {
                    mList.get(checked).setChecked(false);
                    notifyItemChanged(checked, "payload");
                }
                BuyLiveTimeBean bean = mList.get(position);
                bean.setChecked(true);
                notifyItemChanged(position, "payload");
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        };
    }

    /**
     * Scans linearly and returns the first checked index, or -1 when the list is null, empty or
     * has nothing checked.
     */
    public int getCheckedPosition() {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChecked()) {
                    return i;
                }
            }
        }
        return -1;
    }


    @Override
    @NonNull
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_buy_live_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        // Only the first payload is looked at; a null payload means a full bind that also sets the
        // tag and text.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((Vh) vh).setData(mList.get(position), position, payload);
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mTextView;

        public Vh(View itemView) {
            super(itemView);
            // The item layout's root must be a TextView for this cast to succeed.
            mTextView = (TextView) itemView;
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(BuyLiveTimeBean bean, int position, Object payload) {
            if (payload == null) {
                itemView.setTag(position);
                mTextView.setText( bean.getName());
            }
            if (bean.isChecked()) {
                mTextView.setBackground(mCheckedDrawable);
                mTextView.setTextColor(mCheckedColor);
            } else {
                mTextView.setBackground(mUnCheckedDrawable);
                mTextView.setTextColor(mUnCheckedColor);
            }
        }
    }
}
