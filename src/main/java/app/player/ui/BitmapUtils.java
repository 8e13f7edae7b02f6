/*
 * Renders views to bitmaps, rescales them, writes them to files or the media gallery, and makes
 * random tags for download tasks.
 */
package app.player.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Bitmaps of the share posters: drawing a view, scaling, saving to a file and to the gallery.
 */
public class BitmapUtils {

    /**
     * Lays the view out at width x height and draws it.
     */
    public static Bitmap viewToBitmap(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's own layout parameters ask for,
        // and layout must follow measure so that draw works on a view with that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // Keeps the aspect ratio: a 1080x1920 bitmap scaled to width 540 gets height
        // round(1920*540/1080) = 960, and the float cast avoids integer truncation.
        int height = Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes the bitmap to dir + name; false when it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format, int quality) {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports false when encoding fails; try-with-resources closes the stream on
            // both paths.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            // Also covers a missing directory, since opening the stream then throws
            // FileNotFoundException, which is an IOException.
            return false;
        }
    }

    /**
     * Puts the poster into the gallery, telling the user when showToast is set.
     */
    public static void handleSavedBitmap(FragmentActivity activity, Bitmap bitmap, boolean showToast) {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "poster_" + System.currentTimeMillis(), null);
        if (showToast) {
            // insertImage returns null on failure, which selects the failure toast.
            ToastUtils.show(uri != null ? "已保存到相册" : "保存失败");
        }
    }

    /**
     * A unique tag for one download task.
     */
    public static String createTaskTag() {
        return UUID.randomUUID().toString();
    }
}
