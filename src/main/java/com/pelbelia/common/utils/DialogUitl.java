package com.pelbelia.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUitl {

    /**
     * Lists the texts of the string ids; a pick calls back with its text and its id as tag.
     */
    public static void showStringArrayDialog(Context context, final Integer[] array, final StringArrayDialogCallback callback) {
        // Texts are resolved once, in order, so texts[which] and array[which] describe the same
        // row.
        final String[] texts = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            texts[i] = WordUtil.getString(array[i]);
        }
        new AlertDialog.Builder(context).setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the row index, and the same index is used in texts and in array.
                callback.onItemClick(texts[which], array[which]);
            }
        }).show();
    }

    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }
}
