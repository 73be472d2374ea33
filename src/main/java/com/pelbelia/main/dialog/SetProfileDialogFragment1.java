/*
 * A bottom-docked dialog that shows a title and a NumberPicker over a list of strings. The caller
 * fills it through the setters before showing it, because onActivityCreated reads the title, the
 * list and the current value only once, to build the picker. The picker's value doubles as an
 * index into the list, and onClick uses it to look up the entry it reports before closing the
 * dialog.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.main.R;

import java.util.List;

/**
 * Picks one entry of a list; confirm hands the picked entry to the ActionListener.
 */
public class SetProfileDialogFragment1 extends AbsDialogFragment implements View.OnClickListener {

    private int mTitle;
    private List<String> mDataList;
    private String mSelectedData;
    private NumberPicker mPicker;
    private ActionListener mActionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_profile;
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
        // The dialog slides in from below, spans the full width and wraps its height, docked at
        // the bottom of the screen.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Runs once the view exists, so setTitle must already hold a valid string resource id and
     * setDataList a non-empty list, because the list size minus one becomes the picker's maximum.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(mTitle);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        mPicker = (NumberPicker) findViewById(R.id.picker);
        // The displayed values map picker values 0..size-1 onto the list entries, so a list of
        // three entries gives values 0, 1 and 2.
        mPicker.setDisplayedValues(mDataList.toArray(new String[0]));
        mPicker.setMaxValue(mDataList.size() - 1);
        // Without wrapping, scrolling stops at the first and last entry.
        mPicker.setWrapSelectorWheel(false);
        // indexOf returns -1 when mSelectedData is null or not in the list, and the max turns that
        // into 0. For example, with the list ["A", "B"] and the value "C", the picker starts on
        // "A".
        mPicker.setValue(Math.max(mDataList.indexOf(mSelectedData), 0));
    }

    @Override
    public void onClick(View v) {
        if (mActionListener != null) {
            // Because of the displayed values set above, the picker value is the list index.
            mActionListener.onConfirmClick(mDataList.get(mPicker.getValue()));
        }
        // The dialog closes whether or not a listener is set.
        dismiss();
    }

    public void setTitle(int title) {
        mTitle = title;
    }

    public void setDataList(List<String> dataList) {
        mDataList = dataList;
    }

    public void setSelectedData(String selectedData) {
        mSelectedData = selectedData;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void onConfirmClick(String s);
    }
}
