/*
 * The launcher screen. CommonAppConfig's launched flag is true from main until onDestroy, so other
 * code can check whether this activity exists. One button opens FriendActivity and the other shows
 * OpenLiveDialogFragment.
 */
package com.pelbelia.main.activity;

import android.view.View;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.OpenLiveDialogFragment;

/**
 * The launcher: opens the friend list or the go-live dialog.
 */
public class MainActivity extends AbsActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        CommonAppConfig.getInstance().setLaunched(true);
        findViewById(R.id.btn_friend).setOnClickListener(this);
        findViewById(R.id.btn_live).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_friend) {
            FriendActivity.forward(mContext);
        } else if (v.getId() == R.id.btn_live) {
            new OpenLiveDialogFragment().show(getSupportFragmentManager(), "OpenLiveDialogFragment");
        }
    }

    @Override
    protected void onDestroy() {
        CommonAppConfig.getInstance().setLaunched(false);
        super.onDestroy();
    }
}
