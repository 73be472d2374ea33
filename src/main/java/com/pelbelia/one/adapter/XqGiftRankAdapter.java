/*
 * Shows one row per user in a gift ranking list, where the row's place in the list is its rank.
 * Each bind numbers the row from one and gives the first three places their own number colour and
 * avatar frame. It then fills the avatar, nickname, sex badge, age and city from the nested user,
 * and shows the total coin amount with the app's votes name. The sex icons and the votes name are
 * loaded once in the constructor and shared by every row.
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

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.one.R;
import com.pelbelia.one.bean.LiveGiftUserBean;

/**
 * 礼物排行榜 用户适配器
 */

public class XqGiftRankAdapter extends RefreshAdapter<LiveGiftUserBean> {

    /**
     * Icons for sex value 1 and for any other value, reused by all rows.
     */
    private Drawable mDrawableSex1;
    private Drawable mDrawableSex2;
    /**
     * Votes name from the app config, passed with each row's coin total to StringUtil.contact.
     */
    private String mCoinName;

    public XqGiftRankAdapter(Context context) {
        super(context);
        mDrawableSex1 = ContextCompat.getDrawable(context, R.mipmap.icon_main_sex_1);
        mDrawableSex2 = ContextCompat.getDrawable(context, R.mipmap.icon_main_sex_2);
        mCoinName = CommonAppConfig.getInstance().getVotesName();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_xq_rank_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {

        TextView mNum;
        ImageView mAvatar;
        ImageView mAvatarWrap;
        ImageView mImgSex;
        View mGroupSex;
        TextView mName;
        TextView mAge;
        TextView mCity;
        TextView mCoin;

        public Vh(@NonNull View itemView) {
            super(itemView);
            mNum = itemView.findViewById(R.id.num);
            mAvatar = itemView.findViewById(R.id.avatar);
            mAvatarWrap = itemView.findViewById(R.id.avatar_wrap);
            mImgSex = itemView.findViewById(R.id.img_sex);
            mGroupSex = itemView.findViewById(R.id.group_sex);
            mName = itemView.findViewById(R.id.name);
            mAge = itemView.findViewById(R.id.age);
            mCity = itemView.findViewById(R.id.city);
            mCoin = itemView.findViewById(R.id.coin);
        }

        void setData(LiveGiftUserBean bean, int position) {
            // The rank is shown one-based: position 0 shows 1 and position 9 shows 10.
            mNum.setText(String.valueOf(position + 1));
            if (position == 0) {
                mNum.setTextColor(0xFFFF4C4C);
                mAvatarWrap.setImageResource(R.mipmap.xq_gift_rank_wrap_0);
            } else if (position == 1) {
                mNum.setTextColor(0xFFFFAD4C);
                mAvatarWrap.setImageResource(R.mipmap.xq_gift_rank_wrap_1);
            } else if (position == 2) {
                mNum.setTextColor(0xFFFFEC4C);
                mAvatarWrap.setImageResource(R.mipmap.xq_gift_rank_wrap_2);
            } else {
                mNum.setTextColor(0xFFABABAB);
                mAvatarWrap.setImageDrawable(null);
            }
            // A missing nested user skips the avatar, name, sex, age and city, but the coin line
            // is still set.
            UserBean userBean = bean.getUserBean();
            if (userBean != null) {
                ImgLoader.displayAvatar(mContext, userBean.getAvatar(), mAvatar);
                mName.setText(userBean.getUserNiceName());
                // Only sex 1 selects the first icon and background; 0, 2 or any other value falls
                // through to the second set.
                if (userBean.getSex() == 1) {
                    mImgSex.setImageDrawable(mDrawableSex1);
                    mGroupSex.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_main_recom_sex_1));
                } else {
                    mImgSex.setImageDrawable(mDrawableSex2);
                    mGroupSex.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_main_recom_sex_2));
                }
                mAge.setText(userBean.getAge());
                mCity.setText(userBean.getCity());
            }
            mCoin.setText(StringUtil.contact(bean.getTotalCoin(), mCoinName));
        }

    }
}
