/*
 * Keeps the add-download form in params and turns it into a download. initParams fills params from
 * the launch values and uses defaults where values are missing. fetchLink sends a HEAD request on
 * a worker thread, stores the size and a guessed name back on the main thread, and moves
 * fetchState through FETCHING to FETCHED or ERROR. createDownload checks the URL, the folder and
 * the free space, then copies params into a DownloadInfo for the engine.
 */
package app.ui.dialog;

import adddownload.ClipboardSettings;
import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.ui.adddownload.AddInitParams;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.callback.AdMobShowListener;
import db.FileSystem;
import db.FileSystemProvider;
import exceptions.FreeSpaceException;
import exceptions.HttpException;
import exceptions.InvalidUrlException;
import storage.DefaultFileSystem;
import app.settings.RepositoryProvider;

/** State of the add-download dialog: the form values, the link lookup, and creating the download. */
public class AddDownloadViewModel extends AndroidViewModel {

    public enum Status {
        UNKNOWN,
        FETCHING,
        FETCHED,
        ERROR
    }

    public static class FetchState {
        public final Status status;
        public final Throwable error;

        public FetchState(Status status, Throwable error) {
            this.status = status;
            this.error = error;
        }
    }

    public final ClipboardSettings params = new ClipboardSettings();
    public final FileSystem fs;
    public final MutableLiveData<FetchState> fetchState = new MutableLiveData<>(new FetchState(Status.UNKNOWN, null));

    public AddDownloadViewModel(@NonNull Application application) {
        super(application);
        fs = FileSystemProvider.getFileSystem(application);
    }

    public void initParams(AddInitParams init) {
        params.url = init.url;
        params.fileName = init.fileName;
        params.userAgent = init.userAgent;
        params.referer = init.referer;
        params.mediaId = init.mediaId;
        // A null Boolean reads as false here and for unmeteredConnectionsOnly, but as true for
        // retry below.
        params.replaceFile = init.replaceFile != null && init.replaceFile;
        params.retry = init.retry == null || init.retry;
        params.unmeteredConnectionsOnly = init.unmeteredConnectionsOnly != null && init.unmeteredConnectionsOnly;
        // The piece count never falls below one: null gives 1, 0 or -3 gives 1, and 4 stays 4.
        params.numPieces = init.numPieces == null ? 1 : Math.max(1, init.numPieces);
        // Without a launch folder, the save folder from the download settings is used, so dirPath
        // is always set after this call.
        params.dirPath = init.dirPath != null ? init.dirPath
                : Uri.parse(RepositoryProvider.getDownloadSettings(getApplication()).getSaveDirPath());
    }

    /** Asks the host for the file's size and name, off the main thread. */
    public void fetchLink() {
        // The request values are copied on the calling thread, so the worker never reads params,
        // which the UI may change in the meantime.
        final String link = params.url;
        final String userAgent = params.userAgent;
        final String referer = params.referer;
        // setValue must run on the main thread, so fetchLink must be called from it.
        fetchState.setValue(new FetchState(Status.FETCHING, null));
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(link).openConnection();
                connection.setRequestMethod("HEAD");
                if (!TextUtils.isEmpty(userAgent)) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                if (!TextUtils.isEmpty(referer)) {
                    connection.setRequestProperty("Referer", referer);
                }
                int code = connection.getResponseCode();
                // Any status outside 200–299, such as 404, becomes an HttpException and so the
                // ERROR state.
                if (code < 200 || code >= 300) {
                    throw new HttpException("HTTP " + code, code);
                }
                // This is -1 when the server sends no usable Content-Length, and createDownload
                // then skips the free-space check.
                final long totalBytes = connection.getContentLengthLong();
                final String guessedName = ((DefaultFileSystem) fs).buildValidFilename(URLUtil.guessFileName(link,
                        connection.getHeaderField("Content-Disposition"), connection.getContentType()));
                // The results are applied on the main thread, where the form is edited, and a name
                // the user already typed is kept.
                new Handler(Looper.getMainLooper()).post(() -> {
                    params.totalBytes = totalBytes;
                    if (TextUtils.isEmpty(params.fileName)) {
                        params.fileName = guessedName;
                    }
                    fetchState.setValue(new FetchState(Status.FETCHED, null));
                });
            } catch (Exception e) {
                // postValue is used because this runs on the worker thread; a bad URL or a failed
                // cast of fs also lands here.
                fetchState.postValue(new FetchState(Status.ERROR, e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    /** Checks the form and hands the download to the engine. */
    public void createDownload() throws IOException, FreeSpaceException, InvalidUrlException {
        // Only http and https links pass; null, ftp or a bare host throw InvalidUrlException.
        if (params.url == null || !(URLUtil.isHttpUrl(params.url) || URLUtil.isHttpsUrl(params.url))) {
            throw new InvalidUrlException(params.url);
        }
        DefaultFileSystem fileSystem = (DefaultFileSystem) fs;
        // Only file: folders are created here; other schemes, such as content:, go on without this
        // step.
        if ("file".equals(params.dirPath.getScheme())) {
            File dir = new File(params.dirPath.getPath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Unable to create " + dir);
            }
        }
        params.storageFreeSpace = fileSystem.getDirFreeSpace(params.dirPath);
        // An unknown size (-1) or a size of zero skips the check; for example, 500 bytes needed
        // with 400 free throws FreeSpaceException.
        if (params.totalBytes > 0 && params.storageFreeSpace < params.totalBytes) {
            throw new FreeSpaceException();
        }
        DownloadInfo info = new DownloadInfo(params.dirPath, params.url, params.fileName);
        info.userAgent = params.userAgent;
        info.referer = params.referer;
        info.checksum = params.checksum;
        info.mediaId = params.mediaId;
        info.replaceFile = params.replaceFile;
        info.retry = params.retry;
        info.unmeteredConnectionsOnly = params.unmeteredConnectionsOnly;
        info.numPieces = params.numPieces;
        info.totalBytes = params.totalBytes;
        AdMobShowListener.getInstance(getApplication()).addDownload(info);
    }
}
