/*
 * Runs each submitted download on a shared three-thread pool. SubmitRunnable picks the target
 * file, calls fetch up to retryCount + 1 times, and posts the outcome to the task's
 * downloadListener through a main-looper handler. fetch streams the url into the file, resuming
 * with a Range request when the task is resumable. It posts throttled progress to progressListener
 * only when the status asks for it. The single shared instance comes from Holder.
 */
package app.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import downloader.DownloadCallback;
import downloader.DownloadInfo;

/**
 * Runs submitted downloads off the main thread and reports their progress and end to the task's
 * listeners on the main thread.
 */
public final class DownloadSubmitter {
    public static final String TAG = "Downloader";
    /** Least time between two progress reports. */
    private static final long PROGRESS_INTERVAL_MS = 300L;

    public final Object lock = new Object();
    /**
     * Three threads, so at most three downloads run at once and further runnables wait in the
     * pool's queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Listeners are posted here so they run on the main thread, not on a download thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Holder {
        /**
         * Created on first use of Holder; the JVM's class initialization makes this lazy and
         * one-time.
         */
        public static final DownloadSubmitter INSTANCE = new DownloadSubmitter();
    }

    /** Fetches the task's url into its file, trying again up to the status's retry count. */
    public class SubmitRunnable implements Runnable {
        public final DownloadTask task;
        public final DownloadStatus status;

        public SubmitRunnable(DownloadTask task, DownloadStatus status) {
            this.task = task;
            this.status = status;
        }

        @Override
        public void run() {
            long started = SystemClock.elapsedRealtime();
            File file = task.file != null ? task.file : cacheFile();
            Throwable error = null;
            long total = 0L;
            // retryCount 3 gives attempts 0 to 3, four tries, and a negative count still gives one
            // try; a success clears error and stops the loop.
            for (int attempt = 0; attempt <= Math.max(0, status.retryCount); attempt++) {
                try {
                    total = fetch(file, started);
                    error = null;
                    break;
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + task.url, e);
                    error = e;
                }
            }
            long timeUsed = SystemClock.elapsedRealtime() - started;
            DownloadInfo info = new DownloadInfo(task.url, file, total, timeUsed);
            // Null after a success, else the last attempt's IOException; the effectively final
            // copy lets the lambda capture it.
            Throwable failure = error;
            DownloadCallback listener = task.downloadListener;
            if (listener != null) {
                mainHandler.post(() -> listener.onDownloadComplete(failure, Uri.fromFile(file), task.url, info));
            }
        }

        /** The file in the cache's download folder named after the url's last segment. */
        private File cacheFile() {
            File dir = new File(task.context.getCacheDir(), "download");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = Uri.parse(task.url).getLastPathSegment();
            // With no usable last segment, or when uniqueFileName is set, the name becomes the
            // url's hash in hex, with the segment kept as a suffix when there is one.
            if (name == null || name.isEmpty() || task.uniqueFileName) {
                name = Integer.toHexString(task.url.hashCode()) + (name == null ? "" : "_" + name);
            }
            return new File(dir, name);
        }

        private long fetch(File file, long started) throws IOException {
            // Resumes from the bytes already on disk only when the task is resumable and the file
            // exists.
            long offset = task.resumable && file.exists() ? file.length() : 0L;
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            try {
                connection.setConnectTimeout((int) status.connectTimeout);
                connection.setReadTimeout((int) status.blockMaxTime);
                if (offset > 0L) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + task.url);
                }
                // A 206 means the server honoured the Range, so the body is appended and counting
                // starts at offset; a 200 sends the whole body, so the file is overwritten from
                // zero. For example, offset 1000 and a 206 of length 500 give contentLength 1500.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long read = append ? offset : 0L;
                long length = connection.getContentLengthLong();
                long contentLength = length < 0L ? -1L : length + read;
                long lastReport = 0L;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        read += count;
                        long now = SystemClock.elapsedRealtime();
                        // Measured from the start of run, so time spent on failed attempts counts
                        // too; zero or less means no limit. The IOException thrown counts as a
                        // failed attempt and is retried.
                        if (status.downloadTimeout > 0L && now - started > status.downloadTimeout) {
                            throw new IOException("download timed out: " + task.url);
                        }
                        // At most one report per 300 ms; lastReport starts at 0, so the first
                        // chunk normally reports at once.
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            reportProgress(read, contentLength, now - started);
                        }
                    }
                }
                // A final report after the stream ends, whatever the throttle, so listeners see
                // the closing byte count.
                reportProgress(read, contentLength, SystemClock.elapsedRealtime() - started);
                return read;
            } finally {
                connection.disconnect();
            }
        }

        private void reportProgress(long read, long contentLength, long timeUsed) {
            DownloadCallback listener = task.progressListener;
            // Skipped unless the status enables progress and the task has a progress listener.
            if (status.notifyProgress && listener != null) {
                mainHandler.post(() -> listener.onProgress(task.url, read, contentLength, timeUsed));
            }
        }
    }
}
