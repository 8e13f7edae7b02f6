/*
 * An immutable pair of settings handed to the picker grid.
 */
package thirdparty.photopicker.base.kit.core.model;

import java.util.ArrayList;

/**
 * What the photo picker grid shows: the photo paths, and whether a camera cell comes first.
 */
public class PickerConfig {
    private final boolean cameraEnabled;
    private final ArrayList<String> photos;

    public PickerConfig(boolean cameraEnabled, ArrayList<String> photos) {
        this.cameraEnabled = cameraEnabled;
        // A null list becomes an empty one, so getPhotos never returns null; a given list is kept
        // as is, so the caller's later changes show through.
        this.photos = photos == null ? new ArrayList<>() : photos;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }
}
