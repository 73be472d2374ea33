/*
 * Shows a bottom dialog listing users the host of a live room can invite onto the mic, filtered by
 * a sex value from the arguments. The title text depends on that sex value. A CommonRefreshView
 * loads and parses the list through its DataHelper into an XqInviteMicUserAdapter. The pending
 * list request is cancelled when the fragment is destroyed.
 */
package com.pelbelia.one.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.tormeria.beauty.utils.DpUtil;
import com.pelbelia.one.R;
import com.pelbelia.one.adapter.XqInviteMicUserAdapter;
import com.pelbelia.one.bean.InviteMicUserBean;
import com.pelbelia.one.http.OneHttpUtil;

import java.util.Arrays;
import java.util.List;

public class XqInviteMicUserDialog extends AbsDialogFragment {


    private CommonRefreshView mCommonRefreshView;
    private XqInviteMicUserAdapter mAdapter;
    private String mLiveUid;
    private int mSex;

    @Override
    protected int getLayoutId() {
        return R.layout.xq_invite_mic_user;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(350);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mLiveUid = bundle.getString("liveUid");
        // getInt yields 0 when the key is absent; only 1 picks title a_098, and every other value
        // picks a_099.
        mSex = bundle.getInt("sex");
        ((TextView) findViewById(R.id.title)).setText(mSex == 1 ? R.string.a_098 : R.string.a_099);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XqInviteMicUserDialog.this.dismiss();
            }
        });
        mCommonRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mCommonRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mCommonRefreshView.setDataHelper(new CommonRefreshView.DataHelper<InviteMicUserBean>() {
            @Override
            public RefreshAdapter<InviteMicUserBean> getAdapter() {
                // Created on the first request, and the same instance is returned afterwards.
                if (mAdapter == null) {
                    mAdapter = new XqInviteMicUserAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page index p is not sent, so each load requests the list for the same host
                // uid and sex.
                OneHttpUtil.getInviteMicUserList(mLiveUid, mSex, callback);
            }

            @Override
            public List<InviteMicUserBean> processData(String[] info) {
                // Arrays.toString wraps the elements in brackets and joins them with ", ": two
                // object strings {a} and {b} become [{a}, {b}], a valid JSON array, and an empty
                // info gives [] and an empty list.
                return JSON.parseArray(Arrays.toString(info), InviteMicUserBean.class);
            }

            @Override
            public void onRefreshSuccess(List<InviteMicUserBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<InviteMicUserBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Starts the first load once the data helper is in place.
        mCommonRefreshView.initData();

    }

    @Override
    public void onDestroy() {
        // Cancels the pending invite-list request by its name before teardown.
        OneHttpUtil.cancel("getInviteMicUserList");
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
