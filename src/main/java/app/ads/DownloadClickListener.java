/*
 * Handles a click on the update button by choosing one of three paths from the settings. With
 * update type 1 it builds a download task for an apk named from the app name and latest version,
 * points it at a file, and submits it to the downloader's executor. Otherwise it opens the
 * configured update URL with a view intent, or a fixed fallback page when that URL is null or
 * empty. The constructor's views go only to ApkDownloadListener, which receives the status,
 * download and progress events. Submissions are keyed by URL, so clicking again while a task for
 * that URL is registered only logs an error.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.DownloadBuilder;
import app.download.DownloadConfig;
import app.download.DownloadStatus;
import app.download.DownloadSubmitter;
import app.download.DownloadTask;
import app.download.Downloader;
import app.download.ExecuteRunnable;
import app.download.TaskRegistry;

import downloader.DownloadCallbacks;
import com.dordalia.ui.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Downloads the update apk, or opens the update page when no direct download is configured.
 */
public final class DownloadClickListener implements View.OnClickListener {

    /**
     * These five views are not used here; each download click forwards them unchanged to a new
     * ApkDownloadListener.
     */
    public final TextView statusText;
    public final LinearLayout detailsLayout;
    public final LinearLayout progressLayout;
    public final LinearLayout containerLayout;
    public final ProgressBar progressBar;
    /**
     * Supplies the settings, the cache-folder preference and startActivity.
     */
    public final BaseActivity activity;

    public DownloadClickListener(
            BaseActivity activity,
            TextView statusText,
            LinearLayout detailsLayout,
            LinearLayout progressLayout,
            LinearLayout containerLayout,
            ProgressBar progressBar
    ) {
        this.activity = activity;
        this.statusText = statusText;
        this.detailsLayout = detailsLayout;
        this.progressLayout = progressLayout;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
    }
    @Override
    public final void onClick(View view) {
        if (this.activity.settingsManager.getSettings().getUpdateType() == 1) {
            // Whitespace is stripped from the version only; for example app name "MyApp" and
            // version "2.1 beta" give "MyApp2.1beta.apk".
            String fileName = activity.settingsManager.getSettings().getAppName()
                    + activity.settingsManager.getSettings().getLatestVersion().replaceAll("\\s+", "") + ".apk";
            // getInstance runs before the static Downloader.context is read on the next line; its
            // return value is only checked for null.
            Objects.requireNonNull(Downloader.getInstance(activity));
            Context downloaderContext = Downloader.context;
            DownloadBuilder builder = new DownloadBuilder<>();
            DownloadConfig config = DownloadConfig.INSTANCE;
            DownloadTask defaultTask;
            // Under the config lock the default task is created once, then cloned, so each click
            // configures the clone rather than config.defaultTask itself.
            synchronized (config) {
                if (config.defaultTask == null) {
                    config.init();
                }
                defaultTask = config.defaultTask.clone();
            }
            builder.task = defaultTask;
            defaultTask.context = downloaderContext.getApplicationContext();
            // The target folder comes from the "cache" preference and defaults to the public
            // Downloads directory.
            File file = new File(
                    this.activity.preferences.getString("cache", String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))),
                    fileName
            );
            // Sets the target file; skipped when the file can't be created.
            setTarget:
            {
                // Creates the file and any missing parent folders ahead of time; if that throws
                // IOException the block is left early and the task keeps its default file
                // settings.
                if (!file.exists()) {
                    try {
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Objects.requireNonNull(DownloadConfig.INSTANCE);
                        break setTarget;
                    }
                }
                DownloadTask targetTask = builder.task;
                targetTask.file = file;
                // With the checksum just set to empty, a path outside the task's download cache
                // folder always takes the final branch: no unique file name, customFile true.
                targetTask.checksum = "";
                String absolutePath = file.getAbsolutePath();
                Context taskContext = targetTask.context;
                File cacheDir = new File(taskContext.getCacheDir(), "download");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // A file inside the task's own download cache folder is not treated as a custom
                // file.
                if (absolutePath.startsWith(cacheDir.getAbsolutePath())) {
                    targetTask.customFile = false;
                } else if (!TextUtils.isEmpty(targetTask.checksum)) {
                    targetTask.setUniqueFileName(true);
                    targetTask.customFile = true;
                } else {
                    targetTask.setUniqueFileName(false);
                    targetTask.customFile = true;
                }
            }
            DownloadTask task = builder.task;
            // notificationEnabled off and a placeholder downloadListener are set first; the
            // placeholder is replaced by the real listener a few lines below.
            task.resumable = true;
            task.notificationEnabled = false;
            task.downloadListener = DownloadCallbacks.NONE;
            String url = activity.settingsManager.getSettings().getUpdateUrl();
            DownloadTask urlTask = builder.task;
            urlTask.url = url;
            // One listener object receives all three kinds of event for this download.
            ApkDownloadListener listener = new ApkDownloadListener(this.activity, statusText, detailsLayout, progressLayout, containerLayout, progressBar);
            urlTask.statusListener = listener;
            urlTask.downloadListener = listener;
            urlTask.progressListener = listener;
            Downloader downloader = Downloader.getInstance(urlTask.context);
            DownloadTask request = builder.task;
            Objects.requireNonNull(downloader);
            Objects.requireNonNull(request.context, "context can't be null .");
            // A null or empty update URL throws here, before anything is registered or submitted.
            if (TextUtils.isEmpty(request.url)) {
                throw new NullPointerException("url can't be empty .");
            }
            String tag = DownloadSubmitter.TAG;
            DownloadSubmitter submitter = DownloadSubmitter.Holder.INSTANCE;
            Objects.requireNonNull(submitter);
            if (!TextUtils.isEmpty(request.url)) {
                Object lock = submitter.lock;
                // Checking for an existing task and registering the new one under the submitter's
                // lock keeps two near-simultaneous clicks from both registering the same URL.
                synchronized (lock) {
                    TaskRegistry registry = TaskRegistry.Holder.INSTANCE;
                    String requestUrl = request.url;
                    Objects.requireNonNull(registry);
                    if (!TextUtils.isEmpty(requestUrl) && registry.tasks.get(requestUrl) != null) {
                        Log.e(DownloadSubmitter.TAG, "task exists:" + request.url);
                    } else {
                        // Each status copies the task's timeouts and retry count; notifyProgress
                        // is true here because the download listener was set just above.
                        DownloadStatus status = new DownloadStatus();
                        status.task = request;
                        status.downloadTimeout = request.downloadTimeout;
                        status.connectTimeout = request.connectTimeout;
                        status.blockMaxTime = request.blockMaxTime;
                        status.retryCount = request.retryCount;
                        status.notifyProgress = request.notificationEnabled || request.downloadListener != null;
                        String key = request.url;
                        if (key != null) {
                            registry.tasks.put(key, status);
                        }
                        // The work runs on the submitter's executor, so onClick returns before the
                        // download starts.
                        DownloadSubmitter.SubmitRunnable submitRunnable = submitter.new SubmitRunnable(request, status);
                        submitter.executor.execute(new ExecuteRunnable(submitter, submitRunnable));
                    }
                }
            }

        } else if (this.activity.settingsManager.getSettings().getUpdateUrl() != null && !this.activity.settingsManager.getSettings().getUpdateUrl().isEmpty()) {
            // Opens the configured update URL in whatever app handles ACTION_VIEW; if no app can
            // handle it, startActivity throws ActivityNotFoundException.
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    activity.settingsManager.getSettings().getUpdateUrl()
                            )
                    )
            );
        } else {
            // Used only when update type is not 1 and the update URL is null or empty.
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://developer.example/")
                    )
            );
        }
    }
}
