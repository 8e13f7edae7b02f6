/*
 * Works out the width and height to show a remote image at from "w" and "h" query values in its
 * URL, keeping that aspect ratio. It also starts the system crop activity on an image. The size
 * aliases all delegate to computeSize.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.Target;

/**
 * Display sizes from the size hints of an image URL (its w and h query values), and the crop
 * screen.
 */
public class ImageSizeUtils {

    /**
     * {width, height} for showing the image with the given side: the width when byWidth is true,
     * else the height; the other side follows the URL's aspect ratio (square without hints).
     * A side of 0 or less keeps the image's own size.
     */
    public static int[] computeSize(String url, int side, boolean byWidth) {
        if (side <= 0) {
            // Glide's SIZE_ORIGINAL marker, so a request overridden with these pixel sizes keeps
            // the source size.
            return new int[]{Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL};
        }
        int w = 0;
        int h = 0;
        if (url != null) {
            Uri uri = Uri.parse(url);
            // Opaque URIs, such as mailto:, cannot hold query values and are treated as having no
            // hints.
            if (uri.isHierarchical()) {
                // A missing or non-numeric value parses to 0, which sends the size to the square
                // fallback below.
                w = ParseUtils.parseInt(uri.getQueryParameter("w"), 0);
                h = ParseUtils.parseInt(uri.getQueryParameter("h"), 0);
            }
        }
        if (w <= 0 || h <= 0) {
            return new int[]{side, side};
        }
        // Integer division truncates. Example: w=800, h=600, side 400 by width gives {400, 300};
        // by height with side 300 it gives {400, 300}. Math.max keeps a very flat or tall ratio
        // from reaching 0, so w=10000, h=1, side 100 gives {100, 1}.
        return byWidth ? new int[]{side, Math.max(1, side * h / w)} : new int[]{Math.max(1, side * w / h), side};
    }

    public static int[] calculateSize(String url, int side, boolean byWidth) {
        return computeSize(url, side, byWidth);
    }

    public static int[] getImageSize(String url, int side, boolean byWidth) {
        return computeSize(url, side, byWidth);
    }

    public static int[] getDisplaySize(String url, int side, boolean byWidth) {
        return computeSize(url, side, byWidth);
    }

    public static int[] getScaledSize(String url, int side, boolean byWidth) {
        return computeSize(url, side, byWidth);
    }

    /**
     * Opens the system crop screen on source, writing to output; square asks for a 1:1 crop.
     */
    public static void cropImage(Activity activity, Uri source, Uri output, int requestCode, boolean square) {
        // The crop action is handled by whichever installed app declares it;
        // startActivityForResult throws ActivityNotFoundException when none does.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Lets the crop app read the source and write the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // With return-data false the cropped image is expected in the EXTRA_OUTPUT URI rather than
        // as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCrop(Activity activity, Uri source, Uri output, int requestCode) {
        // Always asks for a square crop.
        cropImage(activity, source, output, requestCode, true);
    }
}
