package app.player.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import e.i.a.o.k.x.e_2;
import e.i.a.o.m.d.h_2;

import java.security.MessageDigest;

/**
 * 简述：图片旋转
 */
public class RotateBitmapTransformation extends h_2 {

    public final Float degrees;

    public RotateBitmapTransformation(Float degrees) {
        this.degrees = degrees;
    }

    @Override
    public Bitmap c(@NonNull e_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rotates the whole bitmap and ignores outWidth and outHeight. For example, a 90 degree
        // turn of a 100×200 bitmap gives 200×100. Other angles enlarge the bounds.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {

    }
}
