/*
 * Shows the signed-in user's friends as a paged, refreshable list and lets the user open a
 * friend's home page or remove the friend. The CommonRefreshView drives loading through the
 * DataHelper: it fetches a page with getFriendList, turns the returned string array into
 * FriendBean objects and shows them in one FriendAdapter, whose item and delete clicks come back
 * to this activity. A successful delete calls initData again, the same call that starts the first
 * load. Both request tags are cancelled on destroy.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.FriendAdapter;
import com.pelbelia.one.bean.FriendBean;
import com.pelbelia.one.http.OneHttpUtil;

import java.util.Arrays;
import java.util.List;

public class FriendActivity extends AbsActivity implements FriendAdapter.ActionListener {

    private CommonRefreshView mRefreshView;
    private FriendAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, FriendActivity.class));
    }
    @Override
    protected void main() {
        setTitle(WordUtil.getString(R.string.a_088));
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setEmptyLayoutId(R.layout.view_no_data_friend);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<FriendBean>() {
            @Override
            public RefreshAdapter<FriendBean> getAdapter() {
                // Built on first call only, so every later call returns the same adapter with this
                // activity already attached as its listener.
                if (mAdapter == null) {
                    mAdapter = new FriendAdapter(mContext);
                    mAdapter.setActionListener(FriendActivity.this);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number p comes from the refresh view and is passed through unchanged.
                OneHttpUtil.getFriendList(p, callback);
            }

            @Override
            public List<FriendBean> processData(String[] info) {
                // Each element of info is one JSON object as text, so Arrays.toString joins them
                // into a JSON array; for example {"{\"id\":1}","{\"id\":2}"} becomes "[{"id":1},
                // {"id":2}]", which parses into two beans, and an empty array gives "[]" and an
                // empty list.
                return JSON.parseArray(Arrays.toString(info), FriendBean.class);
            }

            @Override
            public void onRefreshSuccess(List<FriendBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<FriendBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        mRefreshView.initData();

    }

    @Override
    public void onItemClick(FriendBean bean) {
        // The user home page is opened with getId, while deletion below uses getFriendId.
        RouteUtil.forwardUserHome(mContext, bean.getId());
    }

    @Override
    public void onDeleteClick(FriendBean bean) {
        OneHttpUtil.deleteFriend(bean.getFriendId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 reloads the list; the server message is toasted whatever the code.
                if (code == 0) {
                    if (mRefreshView != null) {
                        mRefreshView.initData();
                    }
                }
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same names the request helpers use as tags, so callbacks do not arrive
        // after the activity is gone.
        OneHttpUtil.cancel("getFriendList");
        OneHttpUtil.cancel("deleteFriend");
        super.onDestroy();
    }
}
