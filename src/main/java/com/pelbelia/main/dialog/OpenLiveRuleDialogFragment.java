/*
 * Shows an open-live rule as a title and body passed in the fragment arguments. It appears in a
 * 280 dp wide centered dialog whose height follows the text, and the close button dismisses it.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.tormeria.beauty.utils.DpUtil;
import com.pelbelia.main.R;

public class OpenLiveRuleDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_live_rule;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(280);
        // Wrapping the height lets the dialog grow with the rule text instead of cutting it at a
        // fixed size.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.btn_close).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        TextView content = (TextView) findViewById(R.id.content);
        Bundle bundle = getArguments();
        // Without arguments, the title and content keep the text the layout gives them.
        if (bundle != null) {
            title.setText(bundle.getString("title"));
            content.setText(bundle.getString("content"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }


    @Override
    protected boolean canCancel() {
        return true;
    }

}
