/*
 * Glide app module that sets a 250 MiB disk cache, placed in external cache storage when
 * available, and defaults every request to ARGB_8888 decoding with hardware bitmaps disallowed.
 */
package com.elraro.gola.widget.library.base.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class DiskCacheModule extends AppGlideModule {

    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes, which fits in an int.
     */
    public static final int DISK_CACHE_SIZE = 250 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        super.applyOptions(context, builder);

        // 设置磁盘缓存大小
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(Utils.getApp(), DISK_CACHE_SIZE));

        // 设置图片加载的格式
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig());
    }

    @Override
    public boolean isManifestParsingEnabled() {

        // This returns whatever the parent module decides about manifest parsing.
        return super.isManifestParsingEnabled();
    }
}
