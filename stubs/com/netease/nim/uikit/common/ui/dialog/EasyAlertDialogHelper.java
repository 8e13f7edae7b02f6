// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public class EasyAlertDialogHelper {
    /** An OK/Cancel dialog (not yet shown) that reports the button pressed to the listener. */
    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                   boolean cancelable, final OnDialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.doOkAction())
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.doCancelAction());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }
}
