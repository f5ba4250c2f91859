/*
 * Reports an APK download's progress in a status label and a progress bar, then hands the finished
 * file to the system package installer. The download library calls onProgress repeatedly while
 * bytes arrive and onDownloadComplete at the end. Both methods write to the same statusText and
 * progressBar, so the completion text replaces the last progress text. On success the listener
 * launches the installer and closes the calling activity's task.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dordalia.ui.base.BaseActivity;

import downloader.DownloadCallback;
import downloader.DownloadInfo;

import java.io.File;
import java.util.Locale;
import timber.log.Timber;


public class ApkDownloadListener extends DownloadCallback {
    /**
     * Serves as the Context for the FileProvider lookup, launches the installer and finishes the
     * task.
     */
    public final BaseActivity activity;
    public final TextView statusText;
    public final LinearLayout firstLayout, secondLayout, thirdLayout;
    public final ProgressBar progressBar;

    public ApkDownloadListener(BaseActivity activity, TextView statusText, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, ProgressBar progressBar) {
        this.activity = activity;
        this.statusText = statusText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.progressBar = progressBar;
    }

    /**
     * The size label steps by powers of 1024. For example, 1536 bytes is not under 1024 but is
     * under 1048576, so it prints 1536 / 1024.0 = 1.5KB. A negative byte count gives an empty
     * label.
     */
    @Override
    public void onProgress(String url, long totalBytesRead, long contentLength, long timeUsedMillis) {
        // Human-readable size of the part downloaded so far
        String downloadedSize = totalBytesRead < 0L ? ""
                : totalBytesRead < 1024L ? String.format(Locale.getDefault(), "%.1fB", (double) totalBytesRead)
                : totalBytesRead < 1048576L ? String.format(Locale.getDefault(), "%.1fKB", totalBytesRead / 1024.0)
                : totalBytesRead < 1073741824L ? String.format(Locale.getDefault(), "%.1fMB", totalBytesRead / 1048576.0)
                : String.format(Locale.getDefault(), "%.1fGB", totalBytesRead / 1073741824.0);
        // Elapsed time is in whole seconds by integer division, so 2500 ms shows as 2s.
        statusText.setText(("Downloaded:" + downloadedSize) + " Total Time :" + timeUsedMillis / 1000 + "s");
        // Progress is the percent of contentLength, truncated. For example, 524288 of 2097152
        // bytes gives 0.25 * 100 = 25.
        int progress = (int) (((float) totalBytesRead / contentLength) * 100);
        progressBar.setProgress(progress);
        Timber.d(" progress:" + totalBytesRead + " url:" + url);
    }

    public boolean onDownloadComplete(Throwable t, Uri path, String url, DownloadInfo info) {
        // A throwable and a missing path both count as failure. The method returns false in this
        // case and on success alike.
        if (t != null || path == null) {
            Timber.e(t, " download failed url:" + url);
            statusText.setText("Download failed");
            return false;
        }
        statusText.setText("Completed");
        progressBar.setProgress(100);
        // The ACTION_VIEW intent carries the APK's content URI and the package-archive MIME type,
        // so the system installer handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The installer reads the APK through a content URI, so it needs a read grant for that
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider turns the file path into a content URI under this authority. getUriForFile
        // throws if the authority does not match a declared provider or if the file lies outside
        // the provider's configured paths.
        Uri downloaded_apk_uri = FileProvider.getUriForFile(activity, "com.dordalia.provider", new File(path.getPath()));
        intent.setDataAndType(downloaded_apk_uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
        // Once the installer has started, this activity and those below it in the task that share
        // its affinity are finished.
        activity.finishAffinity();
        return false;
    }
}
