/*
 * Collects the anchor's broadcast settings in a fixed-size dialog, then starts XQAnchorActivity
 * with them. When the view is ready it requests the open-live conditions. The reply decides
 * whether a live-time choice is shown and required, whether the subsidy flag is passed on, and
 * sets the help text, the rule text and the gift-share options. The gift button opens a three-item
 * menu: the first item opens a picker over the fetched options and sets type 1 with the chosen
 * value, and the other two set type 2 or 3 directly. Confirm checks the choices, forwards them and
 * dismisses.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.tormeria.beauty.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.activity.XQAnchorActivity;
import com.pelbelia.live.bean.BuyLiveTimeBean;
import com.pelbelia.live.dialog.BuyLiveTimeDialogFragment;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.OpenLiveGiftTake;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenLiveDialogFragment extends AbsDialogFragment implements View.OnClickListener {


    /**
     * -1 means no gift rule has been chosen yet and blocks confirm; the menu sets 1, 2 or 3.
     */
    private int mGiftTakeType = -1;
    private String mLiveTimeId;
    private String mGiftTakeName;
    private String mGiftTakeValue;
    private boolean mTimeSwitchOpen;
    private boolean mHasBuZhu;
    private String mRuleTitle;
    private String mRuleContent;
    private TextView mTvGift;
    private TextView mTvHelp;
    private TextView mTvTime;
    private View mBtnTime;
    private List<OpenLiveGiftTake> mGiftTakeList;

    /**
     * Starting the strings empty means XQAnchorActivity gets "" rather than null for choices the
     * user never made.
     */
    public OpenLiveDialogFragment() {
        mLiveTimeId = "";
        mGiftTakeName = "";
        mGiftTakeValue = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_live;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed at 260 by 274 dp, converted to pixels and centered on screen.
        params.width = DpUtil.dp2px(260);
        params.height = DpUtil.dp2px(274);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_help).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        mTvHelp = (TextView) findViewById(R.id.tip_help);
        mTvGift = (TextView) findViewById(R.id.tv_gift);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mBtnTime = findViewById(R.id.btn_time);
        mBtnTime.setOnClickListener(this);

        // Views and listeners are wired before the request so the callback can update them; until
        // a reply arrives both switches are false and the gift list is null.
        MainHttpUtil.openLiveCondition(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Any other reply leaves state untouched: help does nothing because mRuleContent
                // is empty, and the percent option does nothing because mGiftTakeList is null.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    // openlive_length_switch 开启直播时间开关(购买直播时间)  0：关，1：开
                    mTimeSwitchOpen = obj.getIntValue("openlive_length_switch") == 1;
                    // subsidy_switch 开播补助开关  0：关，1：开
                    mHasBuZhu = obj.getIntValue("subsidy_switch") == 1;
                    // Only the value 1 turns a switch on; any other value, or a missing key that
                    // getIntValue reads as 0, counts as off.
                    if (mTimeSwitchOpen) {
                        if (mBtnTime != null) {
                            mBtnTime.setVisibility(View.VISIBLE);
                        }
                        if (mTvHelp != null) {
                            mTvHelp.setText(R.string.a_085);
                        }
                    } else {
                        if (mTvHelp != null) {
                            mTvHelp.setText(R.string.a_086);
                        }
                    }

                    //openlive_tit  开播条件弹窗标题
                    //openlive_condition   开播条件规则
                    mRuleTitle = obj.getString("openlive_tit");
                    mRuleContent = obj.getString("openlive_condition");

                    mGiftTakeList = JSON.parseArray(obj.getString("gift_takes"), OpenLiveGiftTake.class);

                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();

        } else if (id == R.id.btn_help) {
            // Title and content go in under the keys "title" and "content", which
            // OpenLiveRuleDialogFragment reads back; the cast requires the host to be an
            // AbsActivity.
            if (!TextUtils.isEmpty(mRuleContent)) {
                OpenLiveRuleDialogFragment fragment = new OpenLiveRuleDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", mRuleTitle);
                bundle.putString("content", mRuleContent);
                fragment.setArguments(bundle);
                fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "OpenLiveRuleDialogFragment");
            }

        } else if (id == R.id.btn_confirm) {
            clickConfirm();

        } else if (id == R.id.btn_gift) {
            chooseGiftRule();

        } else if (id == R.id.btn_time) {
            chooseLiveTime();

        }
    }

    /**
     * 选择礼物规则
     */
    private void chooseGiftRule() {
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.a_067, R.string.a_068, R.string.a_069}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                // The tag is the string resource id of the chosen item, so items are matched by
                // resource id rather than by text.
                if (tag == R.string.a_067) {
                    chooseGiftPercent();
                } else if (tag == R.string.a_068) {
                    mTvGift.setText(R.string.a_068);
                    mGiftTakeType = 2;
                } else if (tag == R.string.a_069) {
                    mTvGift.setText(R.string.a_069);
                    mGiftTakeType = 3;
                }
            }
        });
    }

    /**
     * 选择礼物规则1
     */
    private void chooseGiftPercent() {
        // Returns quietly when the conditions request failed or has not answered yet.
        if (mGiftTakeList == null || mGiftTakeList.size() == 0) {
            return;
        }
        SetProfileDialogFragment1 fragment = new SetProfileDialogFragment1();
        fragment.setTitle(R.string.a_075);
        List<String> list = new ArrayList<>();
        for (OpenLiveGiftTake item : mGiftTakeList) {
            list.add(item.getName());
        }
        fragment.setDataList(list);
        fragment.setActionListener(new SetProfileDialogFragment1.ActionListener() {
            @Override
            public void onConfirmClick(String s) {
                mGiftTakeName = s;
                mTvGift.setText(String.format(WordUtil.getString(R.string.a_074), s));
                mGiftTakeType = 1;
                // The value is looked up by name and the first match wins; the text and type are
                // already set before the lookup.
                for (OpenLiveGiftTake item : mGiftTakeList) {
                    if (s.equals(item.getName())) {
                        mGiftTakeValue = item.getValue();
                        return;
                    }
                }
            }
        });
        // Preselects the last chosen name, which is empty on first open.
        fragment.setSelectedData(mGiftTakeName);
        fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "SetProfileDialogFragment1");
    }


    /**
     * 选择直播时长规则
     */

    private void chooseLiveTime() {
        BuyLiveTimeDialogFragment fragment = new BuyLiveTimeDialogFragment();
        fragment.setActionListener(new BuyLiveTimeDialogFragment.ActionListener() {
            @Override
            public void onConfirmClick(BuyLiveTimeBean bean) {
                // Only the id is kept for confirm; the name is shown through the a_073 format.
                mLiveTimeId = bean.getId();
                if (mTvTime != null) {
                    mTvTime.setText(String.format(WordUtil.getString(R.string.a_073), bean.getName()));
                }
            }
        });
        fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "BuyLiveTimeDialogFragment");
    }

    /**
     * 点击确认，进入直播间
     */
    private void clickConfirm() {
        // Example: with the time switch off and the second menu item chosen, type is 2 and the
        // time id stays "", so XQAnchorActivity gets ("", 2, "", mHasBuZhu) and the dialog closes.
        // With the switch on and no time bought, a_072 is shown and nothing starts.
        if (mGiftTakeType == -1) {
            ToastUtil.show(R.string.a_071);
            return;
        }
        if (mTimeSwitchOpen) {
            if (TextUtils.isEmpty(mLiveTimeId)) {
                ToastUtil.show(R.string.a_072);
                return;
            }
        }
        XQAnchorActivity.forward(mContext, mLiveTimeId, mGiftTakeType, mGiftTakeValue, mHasBuZhu);
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
