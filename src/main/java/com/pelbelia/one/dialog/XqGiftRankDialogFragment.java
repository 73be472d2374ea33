/*
 * Shows a bottom dialog with the gift ranking of one user in one stream, plus a header with the
 * total coins. The title, target user id and stream come from the fragment arguments. A
 * CommonRefreshView drives loading and asks its DataHelper for the adapter, for each page request
 * and for parsing. Parsing also fills the total-coin header, so the header and the list refresh
 * together. The pending ranking request is cancelled by name when the fragment is destroyed.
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
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.tormeria.beauty.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.one.R;
import com.pelbelia.one.adapter.XqGiftRankAdapter;
import com.pelbelia.one.bean.LiveGiftUserBean;
import com.pelbelia.one.http.OneHttpUtil;

import java.util.List;

public class XqGiftRankDialogFragment extends AbsDialogFragment {

    private CommonRefreshView mCommonRefreshView;
    private XqGiftRankAdapter mAdapter;
    private TextView mTvTotalCoin;
    private String mToUid;
    private String mStream;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_xq_gift_rank;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    /**
     * Slides up from the bottom, spans the full width and is fixed at 350dp high.
     */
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
        // Without arguments the views stay unwired and nothing is loaded.
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        mToUid = bundle.getString("toUid");
        mStream = bundle.getString("stream");
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XqGiftRankDialogFragment.this.dismiss();
            }
        });
        // Looked up before initData so the first processData call can already write the total.
        mTvTotalCoin = (TextView) findViewById(R.id.total_coin);
        mCommonRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mCommonRefreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mCommonRefreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveGiftUserBean>() {
            @Override
            public RefreshAdapter<LiveGiftUserBean> getAdapter() {
                // Created on the first request, and the same instance is returned afterwards.
                if (mAdapter == null) {
                    mAdapter = new XqGiftRankAdapter(mContext);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page index supplied by the refresh view; the stream and target uid come
                // from the arguments.
                OneHttpUtil.getGiftRankList(mStream, mToUid, p, callback);
            }

            @Override
            public List<LiveGiftUserBean> processData(String[] info) {
                // info[0] holds an object with totalcoin and lists; the header format a_090 gets
                // the votes name first, then the total as returned.
                JSONObject obj = JSON.parseObject(info[0]);
                if (mTvTotalCoin != null) {
                    mTvTotalCoin.setText(String.format(WordUtil.getString(R.string.a_090), CommonAppConfig.getInstance().getVotesName(), obj.getString("totalcoin")));
                }
                // The order of lists is kept, and the adapter turns each index into the shown
                // rank.
                return JSON.parseArray(obj.getString("lists"), LiveGiftUserBean.class);
            }

            @Override
            public void onRefreshSuccess(List<LiveGiftUserBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveGiftUserBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Starts the first load, which needs the data helper set above.
        mCommonRefreshView.initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the ranking request by its name before the fragment goes away.
        OneHttpUtil.cancel("getGiftRankList");
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
