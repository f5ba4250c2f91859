package app.download.callback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import com.dordalia.ui.downloadmanager.core.model.ChangeableParams;
import com.dordalia.ui.downloadmanager.core.model.data.entity.DownloadInfo;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;
import com.dordalia.ui.downloadmanager.core.storage.DownloadDao;
import com.dordalia.ui.downloadmanager.service.DownloadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.download.state.DownloadStateChange;
import app.download.tasks.DownloadRepository;
import app.settings.SettingsRepository;
import app.status.StatusCode;
import db.FileSystemProvider;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import storage.DefaultFileSystem;

/**
 * The download engine: fetches each added URL into its file on a worker thread, at most
 * MAX_ACTIVE at once (the rest wait in line), and publishes the downloads with their progress.
 * Downloads are kept in the download manager's database; one cut off by the end of the process
 * is shown as failed.
 */
public class AdMobShowListener {
    public static final int MAX_ACTIVE = 3;
    /** Progress is published at most this often (ms). */
    private static final long PUBLISH_INTERVAL = 500;
    /** A download that fails on the way is tried this often in all, RETRY_DELAY ms times the try's number apart. */
    private static final int MAX_TRIES = 3;
    private static final long RETRY_DELAY = 2000;

    private static volatile AdMobShowListener instance;

    public final Context context;
    public final DefaultFileSystem fs;
    /** Running or waiting downloads by id. */
    public final Map<UUID, DownloadTask> tasks = new ConcurrentHashMap<>();
    /** Ids of downloads waiting for a free slot. */
    public final PlayClickListener queue = new PlayClickListener();
    /** Parameters to apply to a download once its task has stopped, by id. */
    public final Map<UUID, ChangeableParams> pendingParams = new ConcurrentHashMap<>();
    /** The info lookups of the state and info consumers. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SettingsRepository settings;
    public final MutableLiveData<List<DownloadInfo>> downloadsData = new MutableLiveData<>(new ArrayList<>());
    /** Ids whose info is being read; a failed read drops its id. */
    public final java.util.Set<UUID> pendingRequests = ConcurrentHashMap.newKeySet();
    /** Who hears of the engine's downloads. */
    public final List<AdFullScreenListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<UUID, DownloadInfo> infos = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_ACTIVE);
    /** Reads and writes the database, one statement after the other. */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    private final DownloadDao dao;
    /**
     * The download repository the checksum and state consumers save through (they cast it to
     * app.download.tasks.DownloadRepository).
     */
    public volatile Object repo;

    public AdMobShowListener(Context context) {
        this.context = context;
        this.fs = (DefaultFileSystem) FileSystemProvider.getFileSystem(context);
        this.dao = AppDatabase.getInstance(context).downloadDao();
        this.settings = new SettingsRepository(context);
        // What the consumers save (a checksum result) is what the downloads list shows.
        this.repo = new DownloadRepository(context, AppDatabase.getInstance(context)) {
            @Override
            public void saveDownload(DownloadInfo download, boolean requireExisting, boolean replaceExisting) {
                super.saveDownload(download, requireExisting, replaceExisting);
                synchronized (infos) {
                    infos.replace(download.id, download);
                }
                publish();
            }
        };
        dbExecutor.execute(this::loadDownloads);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    runWaitingForNetwork();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    runWaitingForNetwork();
                }
            });
        }
    }

    private void loadDownloads() {
        List<DownloadInfo> stored = dao.getAllInfo();
        synchronized (infos) {
            Map<UUID, DownloadInfo> added = new LinkedHashMap<>(infos);
            infos.clear();
            for (DownloadInfo info : stored) {
                if (!StatusCode.isStatusFinished(info.statusCode)) {
                    info.statusCode = StatusCode.STATUS_HTTP_DATA_ERROR;
                    info.statusMsg = "Interrupted";
                    dao.updateInfo(info);
                }
                infos.put(info.id, info);
            }
            infos.putAll(added);
        }
        publish();
    }

    private void save(DownloadInfo info) {
        dbExecutor.execute(() -> dao.replaceInfo(info));
    }

    /** The engine of the application context (one per application). */
    public static AdMobShowListener getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (AdMobShowListener.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    instance = new AdMobShowListener(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addDownload(DownloadInfo info) {
        // The service shows the download's notification while it runs.
        context.startService(new Intent(context, DownloadService.class));
        synchronized (infos) {
            infos.put(info.id, info);
        }
        save(info);
        publish();
        runDownload(info.id);
    }

    public void runDownload(UUID id) {
        final DownloadInfo info;
        synchronized (infos) {
            info = infos.get(id);
        }
        if (info == null || tasks.containsKey(id)) {
            return;
        }
        DownloadTask task = new DownloadTask(this, id, () -> {
            try {
                download(info);
            } finally {
                boolean listed;
                synchronized (infos) {
                    listed = infos.containsKey(info.id);
                }
                // no longer running, so a resume or a changed network can start it again at once
                tasks.remove(info.id);
                if (listed) {
                    save(info);
                }
                publish();
                DownloadStateChange.State state = !listed ? DownloadStateChange.State.STOPPED
                        : info.statusCode == StatusCode.STATUS_PAUSED ? DownloadStateChange.State.PAUSED
                        : DownloadStateChange.State.FINISHED;
                // After the save, so the state observer re-reads the finished download as stored.
                dbExecutor.execute(() -> new DownloadStateConsumer(this, 0).accept(new DownloadStateChange(info.id, state)));
            }
        });
        // Listed before it starts, so a quick task can't finish before it is counted.
        if (tasks.putIfAbsent(id, task) != null) {
            return;
        }
        executor.execute(task);
    }

    /**
     * The list row's pause/resume: a running or waiting download stops where it is and shows as paused; a paused (or
     * failed) one goes on from the bytes it has.
     */
    public void pauseResume(UUID id) {
        DownloadTask task = tasks.get(id);
        final DownloadInfo info;
        synchronized (infos) {
            info = infos.get(id);
        }
        if (task == null) {
            runDownload(id);
        } else if (task.cancel(true) && info != null && info.statusCode != StatusCode.STATUS_RUNNING) {
            // it hadn't started, so it never will: it pauses here
            tasks.remove(id);
            info.statusCode = StatusCode.STATUS_PAUSED;
            save(info);
            publish();
        }
    }

    public boolean isMaxActiveReached() {
        return tasks.size() >= MAX_ACTIVE;
    }

    public boolean isAllFinished() {
        synchronized (infos) {
            for (DownloadInfo info : infos.values()) {
                if (!StatusCode.isStatusFinished(info.statusCode)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs the download as its options ask: only over an unmetered network (else it waits, STATUS_WAITING_FOR_NETWORK,
     * until the network changes), tried again after a pause when it fails on the way (retry, STATUS_WAITING_TO_RETRY),
     * in numPieces ranges side by side when the size is known.
     */
    private void download(DownloadInfo info) {
        for (int attempt = 1; ; attempt++) {
            if (info.unmeteredConnectionsOnly && isNetworkMetered()) {
                info.statusCode = StatusCode.STATUS_WAITING_FOR_NETWORK;
                return;
            }
            fetch(info);
            boolean failedOnTheWay = info.statusCode == StatusCode.STATUS_HTTP_DATA_ERROR
                    || info.statusCode >= 500 && info.statusCode < 600;
            if (!info.retry || !failedOnTheWay || attempt >= MAX_TRIES) {
                return;
            }
            info.statusCode = StatusCode.STATUS_WAITING_TO_RETRY;
            publish();
            try {
                Thread.sleep(RETRY_DELAY * attempt);
            } catch (InterruptedException e) {
                info.statusCode = StatusCode.STATUS_PAUSED;
                return;
            }
        }
    }

    private boolean isNetworkMetered() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity == null || connectivity.isActiveNetworkMetered();
    }

    /** The downloads waiting for an unmetered network try again (the network changed). */
    public void runWaitingForNetwork() {
        List<UUID> ids = new ArrayList<>();
        synchronized (infos) {
            for (DownloadInfo info : infos.values()) {
                if (info.statusCode == StatusCode.STATUS_WAITING_FOR_NETWORK) {
                    ids.add(info.id);
                }
            }
        }
        for (UUID id : ids) {
            runDownload(id);
        }
    }

    private void fetch(DownloadInfo info) {
        info.statusCode = StatusCode.STATUS_RUNNING;
        publish();
        if (info.numPieces > 1 && info.totalBytes > info.numPieces && info.downloadedBytes == 0
                && !ContentResolver.SCHEME_CONTENT.equals(info.dirPath.getScheme())) {
            try {
                fetchPieces(info);
                info.statusCode = StatusCode.STATUS_SUCCESS;
                return;
            } catch (NoRangesException e) {
                // the host sends the whole file only: it comes in one piece
                new File(info.dirPath.getPath(), info.fileName).delete();
                info.downloadedBytes = 0;
            } catch (InterruptedException e) {
                // paused: the pieces aren't contiguous, so it starts over when resumed
                new File(info.dirPath.getPath(), info.fileName).delete();
                info.downloadedBytes = 0;
                info.statusCode = StatusCode.STATUS_PAUSED;
                return;
            } catch (IOException e) {
                // the pieces aren't contiguous, so a retry or resume starts over
                info.downloadedBytes = 0;
                info.statusCode = StatusCode.STATUS_HTTP_DATA_ERROR;
                info.statusMsg = e.getMessage();
                return;
            }
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (!TextUtils.isEmpty(info.userAgent)) {
                connection.setRequestProperty("User-Agent", info.userAgent);
            }
            if (!TextUtils.isEmpty(info.referer)) {
                connection.setRequestProperty("Referer", info.referer);
            }
            // a paused download's partly written file
            boolean resumed = info.downloadedBytes > 0;
            if (resumed) {
                connection.setRequestProperty("Range", "bytes=" + info.downloadedBytes + "-");
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                info.statusCode = code >= 400 && code < 600 ? code : StatusCode.STATUS_HTTP_DATA_ERROR;
                info.statusMsg = "HTTP " + code + " " + connection.getResponseMessage();
                return;
            }
            // a paused download goes on where it stopped when the host sends the rest (206), else it starts over
            boolean goesOn = code == HttpURLConnection.HTTP_PARTIAL;
            if (!goesOn) {
                info.downloadedBytes = 0;
            }
            info.totalBytes = connection.getContentLengthLong() < 0 ? -1 : info.downloadedBytes + connection.getContentLengthLong();
            long lastPublish = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = goesOn ? openAppend(info.dirPath, info.fileName)
                         : fs.openOutput(info.dirPath, info.fileName, info.replaceFile || resumed)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        info.statusCode = StatusCode.STATUS_PAUSED;
                        return;
                    }
                    out.write(buffer, 0, read);
                    info.downloadedBytes += read;
                    long now = System.currentTimeMillis();
                    if (now - lastPublish >= PUBLISH_INTERVAL) {
                        lastPublish = now;
                        publish();
                    }
                }
            }
            if (info.totalBytes < 0) {
                info.totalBytes = info.downloadedBytes;
            }
            info.statusCode = StatusCode.STATUS_SUCCESS;
        } catch (IOException e) {
            // stopped by pause while it waited for data
            info.statusCode = Thread.currentThread().isInterrupted() ? StatusCode.STATUS_PAUSED : StatusCode.STATUS_HTTP_DATA_ERROR;
            info.statusMsg = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A host that answers a range request with the whole file. */
    private static final class NoRangesException extends IOException {
        NoRangesException() {
            super("The host sends no ranges");
        }
    }

    /** Fetches the file's numPieces ranges side by side into their places in the file. */
    private void fetchPieces(DownloadInfo info) throws IOException, InterruptedException {
        File file = new File(info.dirPath.getPath(), info.fileName);
        if (file.exists() && !info.replaceFile) {
            throw new IOException("File exists: " + file);
        }
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("Unable to create folder " + folder);
        }
        long total = info.totalBytes;
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
            out.setLength(total);
        }
        java.util.concurrent.atomic.AtomicLong done = new java.util.concurrent.atomic.AtomicLong();
        ExecutorService pieces = Executors.newFixedThreadPool(info.numPieces);
        List<Future<?>> running = new ArrayList<>();
        try {
            for (int i = 0; i < info.numPieces; i++) {
                long first = total * i / info.numPieces;
                long last = total * (i + 1) / info.numPieces - 1;
                running.add(pieces.submit(() -> {
                    fetchPiece(info, file, first, last, done);
                    return null;
                }));
            }
            for (Future<?> piece : running) {
                while (true) {
                    try {
                        piece.get(PUBLISH_INTERVAL, java.util.concurrent.TimeUnit.MILLISECONDS);
                        break;
                    } catch (java.util.concurrent.TimeoutException e) {
                        publish();
                    } catch (java.util.concurrent.ExecutionException e) {
                        throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            pieces.shutdownNow();
        }
    }

    private void fetchPiece(DownloadInfo info, File file, long first, long last, java.util.concurrent.atomic.AtomicLong done)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (!TextUtils.isEmpty(info.userAgent)) {
                connection.setRequestProperty("User-Agent", info.userAgent);
            }
            if (!TextUtils.isEmpty(info.referer)) {
                connection.setRequestProperty("Referer", info.referer);
            }
            connection.setRequestProperty("Range", "bytes=" + first + "-" + last);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                throw new NoRangesException();
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream();
                 java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
                out.seek(first);
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new java.io.InterruptedIOException();
                    }
                    out.write(buffer, 0, read);
                    info.downloadedBytes = done.addAndGet(read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Whether the finished file's digest matches info.checksum: MD5 for a 32-digit checksum,
     * SHA-256 for a 64-digit one (hex, any case). A file that can't be read doesn't match.
     */
    public boolean verifyChecksum(DownloadInfo info) {
        if (TextUtils.isEmpty(info.checksum)) {
            return false;
        }
        String algorithm = info.checksum.length() == 32 ? "MD5" : "SHA-256";
        try (InputStream in = openInput(info.dirPath, info.fileName)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(info.checksum);
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * Applies params to download id: kept in pendingParams while its task is listed (applied when it
     * stops), else applied to its stored info by ParamsUpdateConsumer.
     */
    public void changeParams(UUID id, ChangeableParams params, boolean deleteFiles) {
        if (tasks.containsKey(id)) {
            pendingParams.put(id, params);
            return;
        }
        disposables.add(dao.getInfoByIdSingle(id).subscribeOn(Schedulers.io())
                .subscribe(new ParamsUpdateConsumer(this, params, id, deleteFiles), new DownloadErrorLogger(this, id, 1)));
    }

    /**
     * Applies params to info and saves it: a new folder moves a finished file there. True when the
     * download has yet to finish.
     */
    public boolean applyParams(DownloadInfo info, ChangeableParams params) throws IOException {
        if (params.dirPath != null && !params.dirPath.equals(info.dirPath)) {
            if (info.statusCode == StatusCode.STATUS_SUCCESS) {
                try (InputStream in = openInput(info.dirPath, info.fileName);
                     OutputStream out = fs.openOutput(params.dirPath, info.fileName, info.replaceFile)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                deleteFile(info.dirPath, info.fileName);
            }
            info.dirPath = params.dirPath;
        }
        synchronized (infos) {
            if (infos.containsKey(info.id)) {
                infos.put(info.id, info);
            }
        }
        save(info);
        publish();
        return !StatusCode.isStatusFinished(info.statusCode);
    }

    /** Tells listener that the parameters of download id were applied; errors[0] is the failure, if any. */
    public static void notifyParamsChanged(UUID id, String name, Throwable[] errors, AdFullScreenListener listener) {
        listener.onParamsApplied(id, name, errors[0]);
    }

    /** Starts again every download that is neither finished nor running (RescheduleAllWorker). */
    public void rescheduleAll() {
        List<UUID> ids = new ArrayList<>();
        synchronized (infos) {
            for (DownloadInfo info : infos.values()) {
                if (!StatusCode.isStatusFinished(info.statusCode)) {
                    ids.add(info.id);
                }
            }
        }
        for (UUID id : ids) {
            runDownload(id);
        }
    }

    /** Stops and forgets the given downloads; with withFile their files are deleted too. */
    public void deleteDownloads(boolean withFile, DownloadInfo... toDelete) {
        for (DownloadInfo info : toDelete) {
            Future<?> task = tasks.remove(info.id);
            if (task != null) {
                task.cancel(true);
            }
            synchronized (infos) {
                infos.remove(info.id);
            }
            dbExecutor.execute(() -> {
                dao.deleteInfo(info);
                if (withFile) {
                    deleteFile(info.dirPath, info.fileName);
                }
            });
        }
        publish();
    }

    private void deleteFile(Uri dir, String fileName) {
        if (ContentResolver.SCHEME_CONTENT.equals(dir.getScheme())) {
            DocumentFile folder = DocumentFile.fromTreeUri(context, dir);
            DocumentFile file = folder == null ? null : folder.findFile(fileName);
            if (file != null) {
                file.delete();
            }
            return;
        }
        new File(dir.getPath(), fileName).delete();
    }

    /** The file's stream for adding to its end. */
    private OutputStream openAppend(Uri dir, String fileName) throws IOException {
        if (ContentResolver.SCHEME_CONTENT.equals(dir.getScheme())) {
            DocumentFile folder = DocumentFile.fromTreeUri(context, dir);
            DocumentFile file = folder == null ? null : folder.findFile(fileName);
            if (file == null) {
                throw new IOException("No file " + fileName);
            }
            return context.getContentResolver().openOutputStream(file.getUri(), "wa");
        }
        return new java.io.FileOutputStream(new File(dir.getPath(), fileName), true);
    }

    private InputStream openInput(Uri dir, String fileName) throws IOException {
        if (ContentResolver.SCHEME_CONTENT.equals(dir.getScheme())) {
            DocumentFile folder = DocumentFile.fromTreeUri(context, dir);
            DocumentFile file = folder == null ? null : folder.findFile(fileName);
            if (file == null) {
                throw new IOException("No file " + fileName);
            }
            return context.getContentResolver().openInputStream(file.getUri());
        }
        return new FileInputStream(new File(dir.getPath(), fileName));
    }

    private void publish() {
        synchronized (infos) {
            downloadsData.postValue(new ArrayList<>(infos.values()));
        }
    }
}
