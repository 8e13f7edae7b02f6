/*
 * Process-wide singleton that carries a photo path list in memory from the preview's intent
 * builder to the activity.
 */
package app.photopicker.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos the preview shows: set by BGAPhotoPreviewActivity.IntentBuilder, read back by the
 * activity (too large a list for the Intent).
 */
public class PhotoSelection {
    private static final PhotoSelection INSTANCE = new PhotoSelection();
    private List<String> photos = new ArrayList<>();

    public static PhotoSelection getInstance() {
        return INSTANCE;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        // The given list is stored itself, not copied, and null becomes an empty list, so
        // getPhotos never returns null.
        this.photos = photos == null ? new ArrayList<>() : photos;
    }
}
