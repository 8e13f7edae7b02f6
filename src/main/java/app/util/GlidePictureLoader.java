package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.elraro.gola.R;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Picture loader for the image picker interface. One shared instance is handed out through
 * getInstance.
 */
public class GlidePictureLoader implements e.w.a.a.x0.b_2 {

    public static GlidePictureLoader instance;

    public static GlidePictureLoader getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (GlidePictureLoader.class) {
                if (instance == null) {
                    instance = new GlidePictureLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(@NonNull Context context, @NonNull String imgUrl, @NonNull ImageView imageView) {
        e.i.a.c_2.D(context)
                .u()
                .q(imgUrl)
                .v0(180, 180)
                .h()
                .F0(0.5f)
                .a(new e.i.a.s.g_2().w0(R.drawable.picture_image_placeholder))
                .f1(new e.i.a.s.j.c_2(imageView) {
                    @Override
                    public void u(Bitmap resource) {
                        // Corners are rounded on the loaded bitmap itself. The drawable is built
                        // from the context's resources so that it matches screen density.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8f);//radius为圆角的弧度
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void b(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        e.i.a.c_2.D(context).q(url).i1(imageView);
    }

    @Override
    public void c(@NonNull Context context,
                  @NonNull final String url,
                  @NonNull final ImageView imageView,
                  final SubsamplingScaleImageView longImageView,
                  final e.w.a.a.b1.e_2 callback) {
        // callback may be null, and every notification is guarded. longImageView is used without a
        // check, so it must be non-null whenever a bitmap arrives.
        e.i.a.c_2.D(context).u().q(url).f1(new e.i.a.s.j.j_2<Bitmap>(imageView) {
            @Override
            public void g(@Nullable Drawable errorDrawable) {
                super.g(errorDrawable);
                if (callback != null) {
                    callback.a();
                }
            }

            @Override
            public void m(@Nullable Drawable placeholder) {
                super.m(placeholder);
                if (callback != null) {
                    callback.b();
                }
            }

            @Override
            public void u(@Nullable Bitmap bitmap) {
                // The callback is notified before the bitmap is checked, so it fires even when the
                // bitmap is null.
                if (callback != null) {
                    callback.b();
                }
                if (bitmap != null) {
                    // Exactly one of the two views stays visible: longImageView when h_2.q accepts
                    // the width and height, imageView otherwise.
                    boolean eqLongImage = e.w.a.a.g1.h_2.q(bitmap.getWidth(), bitmap.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    // 加载长图
                    if (eqLongImage) {
                        // 动态设置ImageView
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        // A fresh ImageViewState with scale, center and orientation all zero is
                        // passed on every load instead of the view's previous state.
                        longImageView.O0(e.w.a.a.h1.g.e_2.b(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    @Override
    public void d(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        e.i.a.c_2.D(context).q(url).v0(200, 200).h()
                .a(new e.i.a.s.g_2().w0(R.drawable.picture_image_placeholder)).i1(imageView);
    }

    @Override
    public void e(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        e.i.a.c_2.D(context).x().q(url).i1(imageView);
    }

    @Override
    public void f(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same display logic as c, but without a callback or error and placeholder hooks. Keep the
        // long-image setup of both in step.
        e.i.a.c_2.D(context).u().q(url).f1(new e.i.a.s.j.j_2<Bitmap>(imageView) {
            @Override
            public void u(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    boolean eqLongImage = e.w.a.a.g1.h_2.q(bitmap.getWidth(), bitmap.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    // 加载长图
                    if (eqLongImage) {
                        // 动态设置ImageView
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.O0(e.w.a.a.h1.g.e_2.b(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }
}
