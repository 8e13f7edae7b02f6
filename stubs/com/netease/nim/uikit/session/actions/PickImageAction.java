// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;

import java.io.File;

/** An action that picks or takes pictures and hands each one to onPicked. */
public abstract class PickImageAction extends BaseAction {
    protected final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        for (File file : ImagePickerLauncher.getPickedFiles(getActivity(), data)) {
            onPicked(file);
        }
    }
}
