package app.util;

import android.view.WindowManager;

import android.app.Dialog;
import android.view.Window;

import androidx.lifecycle.LiveData;


import episodes.Episode;
import app.query.Query;
import app.repository.ContentRepository;

public final class WindowUtils {

    // function for create Dialog with provides
    public static Window configureWindow(Dialog dialog, int webDirectory, int categoryId, boolean isSizeInBytes) {
        dialog.requestWindowFeature(webDirectory);
        dialog.setContentView(categoryId);
        dialog.setCancelable(isSizeInBytes);
        return dialog.getWindow();
    }

    // the same background setup as ViewUtils.setBackgroundColor, under the name some pickers call
    public static WindowManager.LayoutParams setBackgroundColor(int color, Window window) {
        return ViewUtils.setBackgroundColor(color, window);
    }

    public static WindowManager.LayoutParams withBackground(int color, Window window) {
        return ViewUtils.setBackgroundColor(color, window);
    }

    public static WindowManager.LayoutParams backgroundColorWrapper(int color, Window window) {
        return setBackgroundColor(color, window);
    }


    // start the params from the dialog window's current attributes
    public static void applyLayout(Dialog dialog, WindowManager.LayoutParams params) {
        dialogs.DialogHelper.applyParams(dialog, params);
    }

    // observe resume state for the episode
    public static LiveData getLiveData(Episode episode, ContentRepository repository) {
        return repository.observeResume(episode.getId());
    }

    // create a query from the given string and prepare it
    public static Query createQuery(String channelId) {
        return new Query(channelId).prepare();
    }

    // forward a tag and a concatenated message to the logger
    public static void sendMessage(String tag, String url, DebugLog logStatus, String downloadUrl) {
        logStatus.write(downloadUrl, tag + url);
    }

    // append four strings to the builder
    public static void appendAll(StringBuilder logMessage, String storage, String safeSegment, String archiveName, String archivePrefix) {
        logMessage.append(storage);
        logMessage.append(safeSegment);
        logMessage.append(archiveName);
        logMessage.append(archivePrefix);
    }
}
