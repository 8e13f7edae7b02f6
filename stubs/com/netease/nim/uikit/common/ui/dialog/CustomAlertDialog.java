// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** A titled list of items; tapping one runs its listener and closes the dialog. */
public class CustomAlertDialog {
    private final Context context;
    private CharSequence title;
    private final List<String> labels = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void addItem(String label, onSeparateItemClickListener listener) {
        labels.add(label);
        listeners.add(listener);
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> listeners.get(which).onClick())
                .show();
    }

    public interface onSeparateItemClickListener {
        void onClick();
    }
}
