/*
 * Dialog that lists the server's live times in a three-column grid. Tapping an item remembers it
 * and shows its coin price. Confirm passes the remembered item to the ActionListener, if one is
 * set, and closes. Views are looked up in onActivityCreated because mRootView only exists after
 * onCreateDialog. Back press and outside touches close it without any callback.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.adapter.BuyLiveTimeAdapter;
import com.pelbelia.live.bean.BuyLiveTimeBean;
import com.pelbelia.one.R;
import com.pelbelia.one.http.OneHttpUtil;
import com.tormeria.beauty.utils.DpUtil;

import java.util.Arrays;

/**
 * Picks one of the server's live times; confirm hands it to the ActionListener and closes.
 */
public class BuyLiveTimeDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private TextView mCoin;
    private BuyLiveTimeBean mCheckedBean;
    private ActionListener mActionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_buy_live_time;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // 280 dp wide and centred, with the height following the content.
        params.width = DpUtil.dp2px(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCoin = (TextView) findViewById(R.id.coin);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        OneHttpUtil.getLiveTimeList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // Arrays.toString joins the info element texts as "[a, b]", which is valid JSON
                // array text when each element is a JSON object. Example: {"{\"coin\":10}",
                // "{\"coin\":20}"} becomes "[{\"coin\":10}, {\"coin\":20}]" and parses into two
                // beans.
                BuyLiveTimeAdapter adapter = new BuyLiveTimeAdapter(mContext, JSON.parseArray(Arrays.toString(info), BuyLiveTimeBean.class));
                adapter.setOnItemClickListener(new OnItemClickListener<BuyLiveTimeBean>() {
                    @Override
                    public void onItemClick(BuyLiveTimeBean bean, int position) {
                        // Each tap replaces the pick. The a_070 string is a format that receives
                        // the coin value.
                        mCheckedBean = bean;
                        mCoin.setText(String.format(WordUtil.getString(R.string.a_070), bean.getCoin()));
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Confirm with nothing picked does nothing, and the dialog stays open.
        if (mCheckedBean == null) {
            return;
        }
        if (mActionListener != null) {
            mActionListener.onConfirmClick(mCheckedBean);
        }
        // The dialog closes whether or not a listener was set.
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the list callback from touching the views after the dialog is
        // gone.
        OneHttpUtil.cancel("getLiveTimeList");
        super.onDestroy();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void onConfirmClick(BuyLiveTimeBean bean);
    }
}
