/*
 * Offers a camera-or-gallery choice as a popup and reports the tap to an optional
 * ImagePickerListener. Each choice calls the listener, if one is set, before dismissing, so with
 * no listener a tap only closes the popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

public class ImagePickerPop extends BasePopupWindow {
    public TextView cameraText,galleryText;

    public interface ImagePickerListener{
        void onCameraClick();
        void onGalleryClick();
    }
    /**
     * Read at click time rather than captured in initView, so it may be set or replaced any time
     * before the user taps.
     */
    public ImagePickerListener listener;

    public ImagePickerPop(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        cameraText = findViewById(R.id.tv_pop_image_picker_camera);
        galleryText = findViewById(R.id.tv_pop_image_picker_gallery);
        cameraText.setOnClickListener(v -> {
            if (null != listener){
                listener.onCameraClick();
            }
            dismiss();
        });
        galleryText.setOnClickListener(v -> {
            if (null != listener){
                listener.onGalleryClick();
            }
            dismiss();
        });
    }

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_picker_layout);
    }

    public ImagePickerListener getListener() {
        return listener;
    }
}
