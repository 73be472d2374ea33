/*
 * Shows dynamics as thumbnail tiles and opens DynamicDetailsActivity for the tapped one. setData
 * stores each bean in its row's tag, and a single click listener made in the constructor reads
 * that tag back to forward it. Type 2 entries show their video thumbnail with the video icon,
 * while all others show their first picture and hide the icon.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.dynamic.activity.DynamicDetailsActivity;
import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.main.R;

import java.util.List;

public class MainHomeDynamicAdapter extends RefreshAdapter<DynamicBean> {

    private View.OnClickListener mOnClickListener;

    public MainHomeDynamicAdapter(Context context) {
        super(context);
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set in every bind before the row can be clicked, so it holds the bean
                // currently shown.
                DynamicBean bean = (DynamicBean) v.getTag();
                DynamicDetailsActivity.forward(mContext, bean);
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_main_home_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).setData(mList.get(position));
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mThumb;
        View mIconVideo;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.thumb);
            mIconVideo = itemView.findViewById(R.id.icon_video);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(DynamicBean bean) {
            itemView.setTag(bean);
            if (bean.getType() == 2) {//视频动态
                // Visibility is changed only when it differs, so repeated binds of the same kind
                // make no extra view calls.
                if (mIconVideo.getVisibility() != View.VISIBLE) {
                    mIconVideo.setVisibility(View.VISIBLE);
                }
                ImgLoader.display(mContext, bean.getVideo_thumb(), mThumb);
            } else {//图文动态
                List<String> thumbs = bean.getThumbs();
                // With no thumbs the image view is cleared, so a recycled holder drops the image
                // from its previous bind.
                if (thumbs != null && thumbs.size() > 0) {
                    ImgLoader.display(mContext, thumbs.get(0), mThumb);
                } else {
                    Glide.with(mContext).clear(mThumb);
                }
                // INVISIBLE rather than GONE keeps the icon's space reserved in the layout.
                if (mIconVideo.getVisibility() == View.VISIBLE) {
                    mIconVideo.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


}
