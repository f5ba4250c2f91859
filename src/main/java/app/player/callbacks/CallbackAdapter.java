/*
 * Routes two kinds of asynchronous results back into the player: a finished subtitle archive
 * download and a JSON response that lists video qualities. Each instance holds an int kind and two
 * untyped references, target and payload, whose real types depend on which callback fires.
 * onDownloadComplete casts them to a subtitle listener and a SubtitleServer, opens the subs.zip
 * archive under the player's external files directory, and passes the first entry that matches the
 * server's type to a consumer for that format. onResponse casts them to a QualityChoice list and a
 * QualityOptions, fills the list from the JSON and shows a dialog to pick from.
 */
package app.player.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SecondSubtitleDownloadListener;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SubtitleDownloadListener;
import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;

import app.data.model.SubtitleServer;
import app.download.FileDownloader;
import resolver.LinkResolver;
import app.sources.NoOpClickListener;
import app.sources.QualityClickListener;
import app.sources.QualityOptions;
import app.resolver.model.QualityChoice;
import converter.ChoiceDialogListener;
import loaders.SubtitleTask;
import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.ZipFile;

/**
 * Serves several unrelated callback interfaces. What target and payload hold depends on which
 * method runs and, for onDownloadComplete, on kind.
 */
public final
class CallbackAdapter
implements FileDownloader.Listener,
Response.Listener {
    /**
     * Chooses the listener type in onDownloadComplete: 0 means SubtitleDownloadListener, and any
     * other value means SecondSubtitleDownloadListener; onResponse ignores it.
     */
    public final
    int kind;
    /**
     * Either the download listener, or the QualityChoice list that onResponse appends to and then
     * reverses in place.
     */
    public final
    Object target;
    /**
     * Either the SubtitleServer whose type picks the subtitle format, or a ChoiceDialogListener
     * that must also be a QualityOptions, since onResponse casts it to one.
     */
    public final
    Object payload;

    @Override
    public final void onDownloadComplete(File file) throws ZipException {
        // The default branch handles every kind except 0, so any non-zero value takes the
        // second-subtitle path.
        switch (this.kind) {
        default: {
            SecondSubtitleDownloadListener callback = (SecondSubtitleDownloadListener) this.target;
            final SubtitleServer subtitleServer = (SubtitleServer)this.payload;
            // Throws NullPointerException before any archive work when no listener was supplied.
            Objects.requireNonNull(callback);
            Log.i("TAG", "file download completed");
            // If the header lookup returns a result, that entry is removed and the type checks below
            // are skipped.
            ZipFile zipExtractor = new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            FileHeader unzipResult = zipExtractor.getFileHeader(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            if (unzipResult != null) {
                zipExtractor.removeFile(unzipResult);
                return;
            }
            // Matching is exact and case-sensitive, so a value such as "VTT" falls through to the
            // toast; the null check stops equals from being called on null.
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("vtt")) {
                // The consumer receives the listener, the downloaded file and the value 1, while
                // the kind 0 branch passes 0 to its ass and srt consumers.
                SubtitleTask.firstEntry(new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "vtt").forEach(new VttUnzipConsumer(callback, file, 1));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("ass")) {
                SubtitleTask.firstEntry(new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "ass").forEach(new SubtitleCallbackAssUnzipConsumer(callback, file, 1));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("srt")) {
                SubtitleTask.firstEntry(new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "srt").forEach(new DownloadSrtUnzipConsumer(callback, file, 1));
                return;
            }
            // Reached when the type is null, empty or not one of the three formats; duration 0 is
            // Toast.LENGTH_SHORT.
            Toast.makeText(callback.player, R.string.cannot_load_subs, 0).show();
            return;
        }
        case 0: {
            // Same steps as the default branch, except for the listener type and the consumer
            // classes, so a change to one branch usually belongs in both.
            SubtitleDownloadListener callback = (SubtitleDownloadListener) this.target;
            final SubtitleServer subtitleServer = (SubtitleServer)this.payload;
            Objects.requireNonNull(callback);
            Log.i("TAG", "file download completed");
            ZipFile zipExtractor = new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            FileHeader unzipResult = zipExtractor.getFileHeader(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            if (unzipResult != null) {
                zipExtractor.removeFile(unzipResult);
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("vtt")) {
                SubtitleTask.firstEntry(new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "vtt").forEach(new DownloadVttUnzipConsumer(callback, file));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("ass")) {
                SubtitleTask.firstEntry(new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "ass").forEach(new AssVttUnzipConsumer(callback, file, 0));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("srt")) {
                SubtitleTask.firstEntry(new ZipFile(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "srt").forEach(new SrtUnzipConsumer(callback, file, 0));
                return;
            }
            // There is no return here, but control leaves the switch and the method ends anyway.
            Toast.makeText(callback.player, R.string.cannot_load_subs, 0).show();
        }
        }
    }

    // Reads the mp4 qualities from the response and offers them in a dialog
    @Override
    public void onResponse(Object object) {
        // The caller's list is filled in place, so any entries already in it stay and are reversed
        // along with the new ones.
        List<QualityChoice> qualityChoiceList = (List<QualityChoice>) this.target;
        ChoiceDialogListener callback = (ChoiceDialogListener) this.payload;
        String rawResult = (String) object;
        Object parsed = new Gson().fromJson(rawResult, JsonObject.class);
        // Primitives.wrap returns JsonObject unchanged for a non-primitive class, so this line is
        // just a checked cast of the parsed value.
        JsonObject jsonObject = (JsonObject)Primitives.wrap(JsonObject.class).cast(parsed);
        // Expects top-level fields vid and links.mp4; if a field is missing, get returns null and
        // the chained call throws NullPointerException.
        String videoId = jsonObject.get("vid").getAsString();
        JsonObject linksObject = jsonObject.get("links").getAsJsonObject();
        JsonObject mp4LinksObject = linksObject.get("mp4").getAsJsonObject();
        // Each mp4 entry supplies q as the label and k as the key, and every choice shares the
        // same vid; for example, entries 360p then 720p add two choices in that order.
        for (String qualityKey : mp4LinksObject.keySet()) {
            JsonObject qualityDataObject = mp4LinksObject.get(qualityKey).getAsJsonObject();
            String qualityValue = qualityDataObject.get("q").getAsString();
            String key = qualityDataObject.get("k").getAsString();
            qualityChoiceList.add(new QualityChoice(qualityValue, videoId, key));
        }
        QualityOptions qualityOptions = (QualityOptions) callback;
        Context context = qualityOptions.context;
        // Reversing before the arrays are built keeps dialog position i equal to list index i;
        // with 360p added before 720p, 720p becomes the first item.
        Collections.reverse(qualityChoiceList);
        // Three arrays indexed the same way, so a tap at position i uses keys[i] and videoIds[i]
        // in the click listener.
        CharSequence[] qualityNames = new CharSequence[qualityChoiceList.size()];
        CharSequence[] videoIds = new CharSequence[qualityChoiceList.size()];
        CharSequence[] keys = new CharSequence[qualityChoiceList.size()];
        for (int i = 0; i < qualityChoiceList.size(); ++i) {
            qualityNames[i] = qualityChoiceList.get(i).quality;
            videoIds[i] = qualityChoiceList.get(i).videoId;
            keys[i] = qualityChoiceList.get(i).key;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 4);
        ArrayList qualities = qualityOptions.qualities;
        LinkResolver.QualitySelectionListener listener = qualityOptions.listener;
        // The Close button has a no-op listener, so tapping it only dismisses the dialog.
        builder.setItems(qualityNames, new QualityClickListener(qualityOptions, context, keys, videoIds, qualities, listener)).setPositiveButton("Close", NoOpClickListener.instance).show();
    }

    /**
     * Stores the arguments without checks; a wrong type shows up only as a ClassCastException when
     * a callback fires.
     */
    public CallbackAdapter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
