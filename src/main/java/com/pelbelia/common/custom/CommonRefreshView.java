/*
 * FrameLayout that stacks a SwipeRefreshLayout around a RecyclerView, with an optional empty view
 * added above them. Pulling down or initData() loads page 1, and scrolling down to the bottom
 * loads page mPage + 1. Each reply goes through the DataHelper: processData turns the info texts
 * into items, and the adapter either replaces or appends them. mPage only moves forward on a
 * non-empty page. mLoading keeps scroll events from starting a second load while one is pending.
 * setDataHelper must be called before initData, because the adapter is taken from the helper on
 * the first load.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;

import java.util.List;

/**
 * Pull-to-refresh list: page 1 replaces the list (showing the empty layout when it is empty), and
 * scrolling to the end loads the next page. The DataHelper supplies the adapter, loading and
 * parsing.
 */
public class CommonRefreshView extends FrameLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private int mEmptyLayoutId;
    private DataHelper mDataHelper;
    private RefreshAdapter mAdapter;
    /**
     * Last page shown. Only a successful page 1, or a later page with items, changes it.
     */
    private int mPage = 1;
    /**
     * Only the scroll listener checks this. A pull-to-refresh starts page 1 even while another
     * load is pending.
     */
    private boolean mLoading;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mSwipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means scrolling down. canScrollVertically(1) being false means the list
                // is at its bottom. Both must hold, so a first page too short to scroll never
                // triggers a next page.
                if (dy > 0 && !mLoading && !recyclerView.canScrollVertically(1)) {
                    loadData(mPage + 1);
                }
            }
        });
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    public void initData() {
        loadData(1);
    }

    private void loadData(final int p) {
        // With no helper set, every load, whether from a pull, a scroll or initData, does nothing,
        // and the refresh spinner is not stopped here.
        if (mDataHelper == null) {
            return;
        }
        // The adapter is taken once, on the first load, and the same one is kept for every later
        // page.
        if (mAdapter == null) {
            mAdapter = mDataHelper.getAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
        mLoading = true;
        mDataHelper.loadData(p, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A reply with a non-zero code is shown as a toast and then treated like a failed
                // request, so the spinner stops and the failure hook runs.
                if (code != 0) {
                    ToastUtil.show(msg);
                    onError();
                    return;
                }
                mLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                List list = mDataHelper.processData(info);
                if (p == 1) {
                    mPage = 1;
                    mAdapter.refreshData(list);
                    showEmpty(list.size() == 0);
                    mDataHelper.onRefreshSuccess(list, list.size());
                } else {
                    // An empty later page leaves mPage as it is, so the next scroll asks for the
                    // same page again. Example: after page 3, an empty page 4 keeps mPage at 3 and
                    // the next try is page 4 again.
                    if (list.size() > 0) {
                        mPage = p;
                        mAdapter.insertList(list);
                    }
                    mDataHelper.onLoadMoreSuccess(list, list.size());
                }
            }

            @Override
            public void onError() {
                mLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                if (p == 1) {
                    mDataHelper.onRefreshFailure();
                } else {
                    mDataHelper.onLoadMoreFailure();
                }
            }
        });
    }

    private void showEmpty(boolean empty) {
        if (mEmptyView == null) {
            // The empty view is inflated only when the first empty page 1 arrives and an id was
            // set. After that it is only shown or hidden.
            if (!empty || mEmptyLayoutId == 0) {
                return;
            }
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, this, false);
            // Added as the last child of the FrameLayout, so it is drawn over the list.
            addView(mEmptyView);
        }
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }
}
