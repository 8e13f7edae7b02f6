// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the system's picker or camera for images; getPickedFiles turns the result into files.
 */
public class ImagePickerLauncher {
    /**
     * showCamera and selectMax are ignored, so the system chooser can return more items than
     * selectMax. The kit instead opens its own picker screen.
     */
    public static void selectImage(Activity activity, int requestCode, ImagePickerOption option, int titleId) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(option.pickType == ImagePickerOption.PickType.Video ? "video/*"
                : option.pickType == ImagePickerOption.PickType.All ? "*/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, option.multiMode);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(titleId)), requestCode);
    }

    public static void takePhoto(Activity activity, int requestCode, ImagePickerOption option, int titleId) {
        // option and titleId are ignored, and no EXTRA_OUTPUT is given. The camera app therefore
        // returns only a small Bitmap in the "data" extra, which getPickedFiles saves as a JPEG.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /**
     * The images of a picker or camera result: every uri of the result (content uris copied into
     * the cache directory), or else the camera's bitmap saved there.
     */
    public static List<File> getPickedFiles(Context context, Intent data) {
        List<File> files = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                if ("file".equals(uri.getScheme())) {
                    files.add(new File(uri.getPath()));
                    continue;
                }
                File file = newFile(context);
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                files.add(file);
            }
            Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
            if (uris.isEmpty() && bitmap instanceof Bitmap) {
                File file = newFile(context);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                files.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    private static File newFile(Context context) {
        return new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
    }
}
