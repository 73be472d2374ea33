/*
 * Base for dialogs. onCreateDialog inflates getLayoutId() into mRootView, builds a Dialog in
 * getDialogStyle(), lets canCancel() decide whether back press and outside touches close it, and
 * passes the window to setWindowAttributes for size and placement. findViewById searches
 * mRootView, so it works only after onCreateDialog, for example in onActivityCreated.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialog of getLayoutId() in getDialogStyle(); canCancel() decides back press and outside touches.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // It is inflated with no parent, so the layout root's own size is ignored. The window size
        // comes from setWindowAttributes instead.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
