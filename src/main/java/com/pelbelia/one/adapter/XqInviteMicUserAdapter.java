/*
 * Lists users the host can invite onto the mic, each with an invite button that switches to an
 * invited look once tapped. One click listener is shared by every button and finds its row from
 * the position stored in the button's tag. A tap on a row not yet invited flags the bean and asks
 * for a payload-only rebind, so only the button restyles. It then hands the bean to the hosting
 * XQAnchorActivity.
 */
package com.pelbelia.one.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.activity.XQAnchorActivity;
import com.pelbelia.one.R;
import com.pelbelia.one.bean.InviteMicUserBean;

import java.util.List;

/**
 * 邀请上麦用户 适配器
 */

public class XqInviteMicUserAdapter extends RefreshAdapter<InviteMicUserBean> {

    private String mInvite0;
    private String mInvite1;

    private Drawable mDrawable0;
    private Drawable mDrawable1;
    private View.OnClickListener mInviteClickListener;

    public XqInviteMicUserAdapter(Context context) {
        super(context);
        // Button text and background for the not-invited (0) and invited (1) states.
        mInvite0 = WordUtil.getString(R.string.a_100);
        mInvite1 = WordUtil.getString(R.string.a_101);
        mDrawable0 = ContextCompat.getDrawable(context, R.drawable.bg_btn_xq_invite_0);
        mDrawable1 = ContextCompat.getDrawable(context, R.drawable.bg_btn_xq_invite_1);
        mInviteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the adapter position written during a full bind in setData.
                int position = (int) v.getTag();
                InviteMicUserBean bean = mList.get(position);
                // An invited row ignores further taps, so the same user is not invited twice from
                // this list.
                if (!bean.isInvited()) {
                    bean.setInvited(true);
                    notifyItemChanged(position, "payload");
                    // The context must be an XQAnchorActivity, or the cast throws
                    // ClassCastException.
                    if (mContext != null) {
                        ((XQAnchorActivity) mContext).inviteUserMic(bean);
                    }
                }
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_xq_invite_mic_user, viewGroup, false));
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which does all the
     * work.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        // Only the first payload counts; a plain bind has an empty list and gives null.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((Vh) vh).setData(mList.get(position), position, payload);
    }


    class Vh extends RecyclerView.ViewHolder {

        ImageView mAvatar;
        TextView mName;
        TextView mBtnInvite;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mBtnInvite = itemView.findViewById(R.id.btn_invite);
            mBtnInvite.setOnClickListener(mInviteClickListener);
        }

        void setData(InviteMicUserBean bean, int position, Object payload) {
            // A null payload means a full bind; the "payload" marker sent after a tap skips
            // reloading the avatar and name and only redraws the button.
            if (payload == null) {
                ImgLoader.displayAvatar(mContext, bean.getAvatar(), mAvatar);
                mName.setText(bean.getUserNiceName());
                mBtnInvite.setTag(position);
            }
            if (bean.isInvited()) {
                mBtnInvite.setBackground(mDrawable1);
                mBtnInvite.setText(mInvite1);
            } else {
                mBtnInvite.setBackground(mDrawable0);
                mBtnInvite.setText(mInvite0);
            }
        }
    }


}
