/*
 * Shows the dynamics of the user whose uid arrives in the launching intent under RouteUtil.TO_UID,
 * as a three-column grid inside a CommonRefreshView. main stores the uid, sets up the grid, then
 * gives the view a DataHelper that supplies the adapter, fetches a page through MainHttpUtil and
 * turns the returned string array into DynamicBean objects. initData starts the first load, and
 * onDestroy cancels any page request still tagged for this call.
 */
package com.pelbelia.main.activity;

import android.support.v7.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.MainHomeDynamicAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.tormeria.beauty.custom.GridSpacingItemDecoration;
import com.tormeria.beauty.utils.DpUtil;

import java.util.Arrays;
import java.util.List;

/**
 * A user's home page: that user's dynamics in a 3-column grid.
 */
public class UserHomeActivity extends AbsActivity {

    private String mToUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void main() {
        // loadData reads mToUid on every page request, so it is set before the helper is installed
        // and before initData runs.
        mToUid = getIntent().getStringExtra(RouteUtil.TO_UID);
        CommonRefreshView refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // The spacing is 2 dp converted to px; with the edge flag true the outer edges get spacing
        // too, as gridSpacingMatchesItsExample in BeautyHelpersTest checks with numbers.
        refreshView.addItemDecoration(new GridSpacingItemDecoration(3, DpUtil.dp2px(2), true));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<DynamicBean>() {
            @Override
            public RefreshAdapter<DynamicBean> getAdapter() {
                return new MainHomeDynamicAdapter(mContext);
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Sends the page number the refresh view asks for, together with the stored uid.
                MainHttpUtil.getUserDynamicList(mToUid, p, callback);
            }

            @Override
            public List<DynamicBean> processData(String[] info) {
                // Arrays.toString joins the entries as "[a, b]", which forms one JSON array when
                // each entry is a JSON object string; for example {"{...}", "{...}"} becomes
                // "[{...}, {...}]" and parses into two DynamicBean objects.
                return JSON.parseArray(Arrays.toString(info), DynamicBean.class);
            }

            @Override
            public void onRefreshSuccess(List<DynamicBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<DynamicBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Comes after setDataHelper, so the first load has the helper's adapter and loadData
        // available.
        refreshView.initData();
    }

    @Override
    protected void onDestroy() {
        // Uses the same tag under which MainHttpUtil.getUserDynamicList sends its request.
        HttpClient.cancel("getUserDynamicList");
        super.onDestroy();
    }
}
