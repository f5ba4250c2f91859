package com.adcolony.sdk;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import app.consumers.GenresDataConsumer;

/** App helper: a live-data poster. */
public final class i1_2 {
    private i1_2() {
    }

    public static GenresDataConsumer b(MutableLiveData checked, MutableLiveData target, int kind) {
        Objects.requireNonNull(checked);
        return new GenresDataConsumer(target, kind);
    }
}
