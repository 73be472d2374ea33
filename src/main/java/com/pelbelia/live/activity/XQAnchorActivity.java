/*
 * The anchor's room screen. main wires the three buttons and starts the live with the options
 * passed to forward. On success it keeps the stream value from the first info element and shows
 * group_btn. onClick opens the gift rank for the signed-in user's stream, or an invite list
 * filtered by sex. inviteUserMic sends an invite for mStream. Pending startLive and inviteMic
 * calls are cancelled in onDestroy.
 */
package com.pelbelia.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.one.R;
import com.pelbelia.one.bean.InviteMicUserBean;
import com.pelbelia.one.dialog.XqGiftRankDialogFragment;
import com.pelbelia.one.dialog.XqInviteMicUserDialog;
import com.pelbelia.one.http.OneHttpUtil;

/**
 * The anchor's room: starts the live, then offers the gift rank and the invite-to-mic lists.
 * Camera and video push are not part of this project.
 */
public class XQAnchorActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Set only by a successful startLive. Until then it is null, and both the gift rank and
     * inviteUserMic would pass null.
     */
    private String mStream;

    public static void forward(Context context, String liveTimeId, int giftTakeType, String giftTakeValue, boolean hasBuZhu) {
        Intent intent = new Intent(context, XQAnchorActivity.class);
        intent.putExtra("liveTimeId", liveTimeId);
        intent.putExtra("giftTakeType", giftTakeType);
        intent.putExtra("giftTakeValue", giftTakeValue);
        intent.putExtra("hasBuZhu", hasBuZhu);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xq_anchor;
    }

    @Override
    protected void main() {
        findViewById(R.id.btn_gift_rank).setOnClickListener(this);
        findViewById(R.id.btn_invite_male).setOnClickListener(this);
        findViewById(R.id.btn_invite_female).setOnClickListener(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for giftTakeType and false for hasBuZhu.
        OneHttpUtil.startLive(intent.getStringExtra("liveTimeId"), intent.getIntExtra("giftTakeType", 0),
                intent.getStringExtra("giftTakeValue"), intent.getBooleanExtra("hasBuZhu", false), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success needs code 0 and at least one info element. Otherwise the
                        // server's msg is shown and group_btn is not made visible.
                        if (code == 0 && info.length > 0) {
                            mStream = JSON.parseObject(info[0]).getString("stream");
                            findViewById(R.id.group_btn).setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        AbsDialogFragment fragment;
        // Any view other than the gift rank button is treated as an invite button. The male button
        // sends sex 1 and the other sends 2, the same values UserBean uses.
        if (v.getId() == R.id.btn_gift_rank) {
            fragment = new XqGiftRankDialogFragment();
            bundle.putString("title", WordUtil.getString(R.string.xq_gift_rank));
            bundle.putString("toUid", CommonAppConfig.getInstance().getUid());
            bundle.putString("stream", mStream);
        } else {
            fragment = new XqInviteMicUserDialog();
            bundle.putString("liveUid", CommonAppConfig.getInstance().getUid());
            bundle.putInt("sex", v.getId() == R.id.btn_invite_male ? 1 : 2);
        }
        fragment.setArguments(bundle);
        // The dialog's class name is used as its fragment tag.
        fragment.show(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    /**
     * Invites the user to the mic in this live and shows the server's message.
     */
    public void inviteUserMic(InviteMicUserBean bean) {
        OneHttpUtil.inviteMic(mStream, bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // These cancels come before super.onDestroy so the start and invite callbacks stop after
        // the activity closes.
        OneHttpUtil.cancel("startLive");
        OneHttpUtil.cancel("inviteMic");
        super.onDestroy();
    }
}
