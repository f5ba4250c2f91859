package com.dordalia.ui.downloadmanager.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.download.callback.AdMobShowListener;

/**
 * Enqueued (tagged "reschedule") when a network or power setting of the download manager changes:
 * starts again every download that is neither finished nor running.
 */
public class RescheduleAllWorker extends Worker {
    public RescheduleAllWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        AdMobShowListener.getInstance(getApplicationContext()).rescheduleAll();
        return Result.success();
    }
}
