// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.common.media.picker.option;

import java.io.Serializable;

/** What the image picker offers: media type, camera entry, single or multiple choice and its limit. */
public class ImagePickerOption implements Serializable {
    public PickType pickType = PickType.Image;
    public boolean showCamera = true;
    public boolean multiMode = true;
    public int selectMax = 9;

    public ImagePickerOption setPickType(PickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public ImagePickerOption setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePickerOption setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public ImagePickerOption setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        return this;
    }

    public enum PickType {
        Image, Video, All
    }
}
