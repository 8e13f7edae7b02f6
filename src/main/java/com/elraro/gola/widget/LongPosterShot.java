/*
 * Requests both storage permissions through RxPermissions. When they are granted, it builds a
 * LongPoster whose save and failure callbacks are passed on to the caller's ShotCallback; when
 * they are refused, it shows a toast and calls onFailed.
 */
package com.elraro.gola.widget;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.elraro.gola.model.LongPosterBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.LoadingHelper;

/**
 * The plain share poster (no avatar head): asks for storage, then draws the poster with LongPoster
 * and reports the saved image path. context must be a FragmentActivity.
 */
public class LongPosterShot {

    public interface ShotCallback {
        void onSaved(String imagePath);

        void onFailed();
    }

    public static void showShot(Context context, LongPosterBean postBean, ShotCallback listener) {
        // The cast throws ClassCastException for any Context that is not a FragmentActivity, which
        // RxPermissions needs.
        new RxPermissions((FragmentActivity) context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        LoadingHelper.show(context);
                        LongPoster longPoster = new LongPoster(context);
                        longPoster.setListener(new LongPoster.PosterCallback() {
                            @Override
                            public void onSaved(String imagePath) {
                                listener.onSaved(imagePath);
                            }

                            @Override
                            public void onFailed() {
                                listener.onFailed();
                            }
                        });
                        // The listener is attached before setCurData hands over the poster data.
                        longPoster.setCurData(postBean);
                    } else {
                        ToastUtils.showShort("请获取存储权限");
                        // Failure is reported so the caller is not left waiting after a refusal.
                        listener.onFailed();
                    }
                });
    }
}
