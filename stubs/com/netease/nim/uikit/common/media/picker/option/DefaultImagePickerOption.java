// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.common.media.picker.option;

/** The default picker options; each call gives a fresh copy to adjust. */
public class DefaultImagePickerOption extends ImagePickerOption {
    public static DefaultImagePickerOption getInstance() {
        return new DefaultImagePickerOption();
    }
}
