package app.player.callbacks;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.ui.settings.SettingsActivity;

import app.data.model.SubtitleInfo;
import subtitles.SubtitleFetchCallback;
import util.SubtitleDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * A generic DialogInterface.OnClickListener that dispatches on the mode:
 *   0 - subtitle list: download the chosen subtitle and load it once it is unpacked
 *   1 - subtitle background color selector in the settings
 *   other - nothing
 */
public final class PlayerOptionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object data;

    public PlayerOptionClickListener(Object owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // owner and data must match the mode, or the casts throw ClassCastException.
                SubtitleListObserver observer = (SubtitleListObserver) owner;
                List<SubtitleInfo> subtitles = (List<SubtitleInfo>) data;
                SubtitleFetchCallback callback = new SubtitleFetchCallback(observer, subtitles, which);
                new SubtitleDownloader(observer.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip",
                        callback).execute(new String[]{subtitles.get(which).getZipDownloadLink()});
                Toast.makeText(observer.player, "The " + subtitles.get(which).getLanguageName() + observer.player.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                // The callback runs the apply task on the main looper once the archive is unpacked,
                // after this click returns (so the task set here is in time), rather than on a fixed delay not tied to
                // when the download finishes. Unlike OptionClickListener, every format goes to
                // SubtitleApplyTask.
                callback.task = new SubtitleApplyTask(observer, subtitles, which);
                dialog.dismiss();
                break;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) owner;
                ArrayList languages = (ArrayList) data;
                // The chosen label is stored as is. which must be a valid index into languages, or
                // get throws IndexOutOfBoundsException.
                activity.prefsEditor.putString("subs_background", (String) languages.get(which)).apply();
                activity.prefs.getString("subs_background", "Transparent");
                // Transparent is shown only when no background has been saved.
                activity.binding.subsBackgroundText.setText(String.format(activity.getString(R.string.current_color),
                        activity.prefs.getString("subs_background", "Transparent")));
                dialog.dismiss();
                break;
            }
        }
    }
}
