package com.dordalia.ui.downloadmanager.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.preference.PreferenceManager;

import app.ui.listeners.MultiCallback2;
import preferences.DownloadSettingsHolder;

/**
 * The download manager's service: while it runs it keeps the CPU awake if the "CPU do not sleep"
 * setting is on, following changes of that setting (MultiCallback2 kind 2).
 */
public class DownloadService extends Service {
    public static final int $r8$clinit = 0;

    /** The download settings (a DownloadSettingsHolder). */
    public Object pref;
    private PowerManager.WakeLock wakeLock;
    private final MultiCallback2 settingsCallback = new MultiCallback2(this, 2);
    private final SharedPreferences.OnSharedPreferenceChangeListener settingsListener = (prefs, key) -> {
        if (key != null) {
            settingsCallback.accept(key);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        pref = new DownloadSettingsHolder(getApplicationContext());
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(settingsListener);
        setKeepCpuAwake(((DownloadSettingsHolder) pref).cpuDoNotSleep());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(settingsListener);
        setKeepCpuAwake(false);
        super.onDestroy();
    }

    /** Holds a partial wake lock while keep is true, and releases it otherwise. */
    public void setKeepCpuAwake(boolean keep) {
        if (keep) {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DownloadService:wakelock");
                wakeLock.setReferenceCounted(false);
            }
            wakeLock.acquire();
        } else if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
