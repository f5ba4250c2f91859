/*
 * Runs as a started, unbound service that keeps download notifications in step with the engine's
 * list of downloads and applies parameter changes sent to it. onCreate loads the settings, listens
 * for preference changes and takes a wake lock if the CPU setting asks for it. The first
 * onStartCommand creates the notifier and subscribes to the download list. onDestroy removes both
 * subscriptions and releases the wake lock.
 */
package com.dordalia.ui.downloadmanager.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;

import com.dordalia.ui.downloadmanager.core.model.ChangeableParams;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.dispatch3.CallbackDispatcher;
import app.download.callback.AdMobShowListener;
import app.ui.listeners.MultiCallback2;
import notifications.DownloadNotifier;
import preferences.DownloadSettingsHolder;

/**
 * The download manager's service: while it runs it keeps the CPU awake if the "CPU do not sleep"
 * setting is on, following changes of that setting (MultiCallback2 kind 2), shows each download's
 * notification with its progress (app.dispatch3.CallbackDispatcher kind 1) and applies the changed
 * parameters it is sent (ACTION_CHANGE_PARAMS).
 */
public class DownloadService extends Service {
    public static final int $r8$clinit = 0;
    public static final String ACTION_CHANGE_PARAMS = "com.dordalia.ui.downloadmanager.service.ACTION_CHANGE_PARAMS";

    /** The download settings (a DownloadSettingsHolder). */
    public Object pref;
    private PowerManager.WakeLock wakeLock;
    public DownloadNotifier notifier;
    private Observer<List<DownloadInfo>> downloadsObserver;
    private final MultiCallback2 settingsCallback = new MultiCallback2(this, 2);
    /**
     * Only non-null keys are forwarded, so settingsCallback is never handed null.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener settingsListener = (prefs, key) -> {
        if (key != null) {
            settingsCallback.accept(key);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        pref = new DownloadSettingsHolder(getApplicationContext());
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly; onDestroy unregisters it.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(settingsListener);
        setKeepCpuAwake(((DownloadSettingsHolder) pref).cpuDoNotSleep());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AdMobShowListener engine = AdMobShowListener.getInstance(this);
        // notifier marks that setup is done: later start commands reuse it and the observer, so
        // the download list is observed only once.
        if (notifier == null) {
            notifier = new DownloadNotifier(this);
            CallbackDispatcher notifications = new CallbackDispatcher(notifier, 1);
            // Each DownloadInfo is wrapped in an InfoAndPieces with only info set, and the whole
            // list goes to the dispatcher on every change.
            downloadsObserver = infos -> {
                List<InfoAndPieces> rows = new ArrayList<>();
                for (DownloadInfo info : infos) {
                    InfoAndPieces row = new InfoAndPieces();
                    row.info = info;
                    rows.add(row);
                }
                notifications.accept(rows);
            };
            // observeForever has no lifecycle owner, so the observer is kept in a field and
            // removed explicitly in onDestroy.
            engine.downloadsData.observeForever(downloadsObserver);
        }
        if (intent != null && ACTION_CHANGE_PARAMS.equals(intent.getAction())) {
            ChangeableParams params = intent.getParcelableExtra("params");
            // The download id travels as a Serializable UUID under download_id and the new values
            // as a Parcelable under params.
            engine.changeParams((UUID) intent.getSerializableExtra("download_id"), params, false);
        }
        // START_NOT_STICKY: if the process is killed the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (downloadsObserver != null) {
            AdMobShowListener.getInstance(this).downloadsData.removeObserver(downloadsObserver);
        }
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(settingsListener);
        // Releases a held wake lock so it does not outlive the service.
        setKeepCpuAwake(false);
        super.onDestroy();
    }

    /** Holds a partial wake lock while keep is true, and releases it otherwise. */
    public void setKeepCpuAwake(boolean keep) {
        if (keep) {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DownloadService:wakelock");
                // Without reference counting, repeated acquire calls from setting changes need one
                // release, e.g. acquiring twice then releasing once leaves the lock free.
                wakeLock.setReferenceCounted(false);
            }
            wakeLock.acquire();
        } else if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
