/*
 * Lists friend entries in a RecyclerView and reports row taps and delete-button taps to one
 * ActionListener. Each view holder stores its bean as the tag on both the row and its delete
 * button. The two shared click listeners built in the constructor read that tag back to learn
 * which friend was tapped. updateItem changes a friend's u2t value in place and triggers a partial
 * rebind with a payload, which setData treats as a request to refresh only the tags.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.one.bean.FriendBean;

import java.util.List;

public class FriendAdapter extends RefreshAdapter<FriendBean> {

    private View.OnClickListener mClickListener;
    private View.OnClickListener mDeleteClickListener;
    /**
     * Loaded once in the constructor and shared by every row; a sex value of 1 uses mDrawableSex1
     * and any other value uses mDrawableSex2.
     */
    private Drawable mDrawableSex1;
    private Drawable mDrawableSex2;
    private ActionListener mActionListener;

    public FriendAdapter(Context context) {
        super(context);
        mDrawableSex1 = ContextCompat.getDrawable(context, R.mipmap.icon_main_sex_1);
        mDrawableSex2 = ContextCompat.getDrawable(context, R.mipmap.icon_main_sex_2);
        // A row whose tag is null is ignored, and with no ActionListener set a tap does nothing.
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                FriendBean bean = (FriendBean) tag;
                if (mActionListener != null) {
                    mActionListener.onItemClick(bean);
                }
            }
        };
        mDeleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canClick() comes from RefreshAdapter; when it returns false the delete tap is
                // dropped before the tag is read.
                if (!canClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                FriendBean bean = (FriendBean) tag;
                if (mActionListener != null) {
                    mActionListener.onDeleteClick(bean);
                }
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_friend, parent, false));
    }

    /**
     * Left empty because the payload overload below is overridden, and that overload does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        // Only the first payload is used; an empty list means a full bind, so every view is filled
        // from the bean.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((Vh) vh).setData(mList.get(position), payload);
    }

    /**
     * 关注或取消关注
     */
    public void updateItem(String uid, int u2t) {
        // Searches by id and changes only the first matching entry; an empty uid or no match
        // leaves the list and views untouched. For example, with rows A, B, C and B's uid, index 1
        // gets the new u2t and notifyItemChanged(1, "payload") rebinds only that row with a
        // non-null payload.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            UserBean u = mList.get(i);
            if (u != null && uid.equals(u.getId())) {
                u.setU2t(u2t);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }


    class Vh extends RecyclerView.ViewHolder {

        ImageView mAvatar;
        ImageView mImgSex;
        View mGroupSex;
        TextView mName;
        TextView mAge;
        TextView mCity;
        TextView mSignature;
        TextView mBtnDelete;

        public Vh(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mImgSex = itemView.findViewById(R.id.img_sex);
            mGroupSex = itemView.findViewById(R.id.group_sex);
            mName = itemView.findViewById(R.id.name);
            mAge = itemView.findViewById(R.id.age);
            mCity = itemView.findViewById(R.id.city);
            mSignature = itemView.findViewById(R.id.signature);
            mBtnDelete = itemView.findViewById(R.id.btn_delete);
            itemView.setOnClickListener(mClickListener);
            mBtnDelete.setOnClickListener(mDeleteClickListener);
        }

        void setData(UserBean u, Object payload) {
            // Tags are reset on every bind, payload or not, so a recycled holder never reports the
            // friend it showed before.
            itemView.setTag(u);
            mBtnDelete.setTag(u);
            // A non-null payload skips all view updates, so the row keeps its current avatar and
            // text.
            if (payload == null) {
                ImgLoader.displayAvatar(mContext, u.getAvatar(), mAvatar);
                mName.setText(u.getUserNiceName());
                if (u.getSex() == 1) {//男
                    mImgSex.setImageDrawable(mDrawableSex1);
                    // The background drawable is fetched again on each bind, while the icon reuses
                    // the preloaded drawable.
                    mGroupSex.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_main_recom_sex_1));
                } else {//女
                    mImgSex.setImageDrawable(mDrawableSex2);
                    mGroupSex.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_main_recom_sex_2));
                }
                mAge.setText(u.getAge());
                mCity.setText(u.getCity());
                mSignature.setText(u.getSignature());
            }
        }
    }


    /**
     * Both callbacks receive the bean stored in the tapped view's tag.
     */
    public interface ActionListener {
        void onItemClick(FriendBean bean);

        void onDeleteClick(FriendBean bean);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }
}
