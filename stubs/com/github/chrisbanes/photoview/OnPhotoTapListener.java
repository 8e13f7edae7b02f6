// Stand-in for PhotoView 2.x (not served): only the members the app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are where the photo was tapped, as fractions (0..1) of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
