package com.dordalia.util;

import a7.g_2;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import i6.b_2;

import java.util.Objects;

import m6.j_2;

import r6.n_2;

import v6.h_2;

import y6.a_2;

public class EasyPlexAppGlideModule extends a_2 {

    @SuppressLint("CheckResult")
    @Override
    public void a(Context context, d_2 builder) {
        g_2 mRequestOptions = new g_2();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        b_2 format = null;
        // Low-RAM devices decode images as RGB_565 to save memory
        if (am.isLowRamDevice()) {
            format = b_2.PREFER_RGB_565 ;
            Objects.requireNonNull(format, "Argument must not be null");
            // The same format goes under both n_2.f and h_2.a, so the two keys always agree.
            mRequestOptions.w(n_2.f, format).w(h_2.a, format);

        } else {
            format = b_2.PREFER_ARGB_8888;
            Objects.requireNonNull(format, "Argument must not be null");
            mRequestOptions.w(n_2.f, format).w(h_2.a, format);
        }
        mRequestOptions.w(n_2.i, false);
        // Assigned only after every option is set, so e_2 gets the finished g_2.
        builder.m = new e_2(builder, mRequestOptions);

        j_2.a_2 calculatorBuilder = new j_2.a_2(context);
        calculatorBuilder.d = 5.0F;
        j_2 calculator = new j_2(calculatorBuilder);
        int defMemoryCacheSize = calculator.b;
        // The cache size comes from the b value that j_2 computes for this context, not from a
        // fixed number.
        builder.f = new m6.h_2(defMemoryCacheSize);
    }
}
