/*
 * Receives a DynamicBean as a JSON string extra from forward, parses it back in main, and shows
 * its content text plus one picture.
 */
package com.pelbelia.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.main.R;

import java.util.List;

/**
 * One dynamic: its content and its picture (the video thumb for a video, else the first thumb).
 */
public class DynamicDetailsActivity extends AbsActivity {

    public static void forward(Context context, DynamicBean bean) {
        Intent intent = new Intent(context, DynamicDetailsActivity.class);
        intent.putExtra("bean", JSON.toJSONString(bean));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void main() {
        DynamicBean bean = JSON.parseObject(getIntent().getStringExtra("bean"), DynamicBean.class);
        ((TextView) findViewById(R.id.content)).setText(bean.getContent());
        // Type 2 keeps video_thumb. Any other type uses the first thumb, or null when thumbs is
        // null or empty. Example: type 1 with thumbs [a, b] shows a.
        String img = bean.getVideo_thumb();
        if (bean.getType() != 2) {
            List<String> thumbs = bean.getThumbs();
            img = thumbs != null && thumbs.size() > 0 ? thumbs.get(0) : null;
        }
        ImgLoader.display(mContext, img, findViewById(R.id.img));
    }
}
