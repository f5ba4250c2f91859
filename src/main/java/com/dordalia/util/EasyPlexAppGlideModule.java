package com.dordalia.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

@GlideModule
public class EasyPlexAppGlideModule extends AppGlideModule {

    @SuppressLint("CheckResult")
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        RequestOptions mRequestOptions = new RequestOptions();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        DecodeFormat format = null;
        // Low-RAM devices decode images as RGB_565 to save memory
        if (am.isLowRamDevice()) {
            format = DecodeFormat.PREFER_RGB_565 ;
            Objects.requireNonNull(format, "Argument must not be null");
            // The same format goes under both the bitmap and the GIF decode option, so the two always agree.
            mRequestOptions.set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);

        } else {
            format = DecodeFormat.PREFER_ARGB_8888;
            Objects.requireNonNull(format, "Argument must not be null");
            mRequestOptions.set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
        }
        mRequestOptions.set(Downsampler.ALLOW_HARDWARE_CONFIG, false);
        // Assigned only after every option is set, so the builder gets the finished options.
        builder.setDefaultRequestOptions(mRequestOptions);

        MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
        calculatorBuilder.setMemoryCacheScreens(5.0F);
        MemorySizeCalculator calculator = calculatorBuilder.build();
        int defMemoryCacheSize = calculator.getMemoryCacheSize();
        // The cache size comes from the memory cache size computed for this context, not from a
        // fixed number.
        builder.setMemoryCache(new LruResourceCache(defMemoryCacheSize));
    }
}
