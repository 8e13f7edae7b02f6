package com.elraro.gola.widget.library.base.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.DecodeFormat;

import e.i.a.GlideBuilder;
import e.i.a.k.GlideModule;
import e.i.a.o.k.y.g_2;
import e.i.a.q.AppGlideModule;

/**
 * Glide's annotation processor picks this up and generates the GlideApp used by the image loader.
 */
@GlideModule
public class DiskCacheModule extends AppGlideModule {

    /**
     * 250 * 1024 * 1024 = 262144000 bytes (250 MiB), well inside int range.
     */
    public static final int DISK_CACHE_SIZE = 250 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        super.applyOptions(context, builder);

        // 设置磁盘缓存大小
        builder.j(new g_2(Utils.g(), DISK_CACHE_SIZE));

        // 设置图片加载的格式
        builder.h(new e.i.a.s.g_2().C(DecodeFormat.PREFER_ARGB_8888).p());
    }

    @Override
    public boolean isManifestParsingEnabled() {

        return super.isManifestParsingEnabled();
    }
}
