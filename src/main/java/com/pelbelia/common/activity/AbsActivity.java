/*
 * Base for activities. onCreate keeps the activity as mContext, sets getLayoutId() as the content
 * view, then calls main(), so views of that layout can be found inside main().
 */
package com.pelbelia.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the layout of getLayoutId(), then runs main().
 */
public abstract class AbsActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        main();
    }

    protected abstract int getLayoutId();

    protected abstract void main();
}
