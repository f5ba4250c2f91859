package app.player.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SecondSubtitleDownloadListener;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer.SubtitleDownloadListener;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;
import com.my.target.q2_2;
import com.my.target.s2_2;
import com.my.target.u2_2;

import app.data.model.SubtitleServer;
import app.download.FileDownloader;
import app.resolver.LinkResolver;
import app.sources.NoOpClickListener;
import app.sources.QualityClickListener;
import app.sources.QualityOptions;
import app.resolver.model.QualityChoice;
import app.resolver.model.ResolveCallback;
import network.Request;
import zip.ZipExtractor;
import zip.exception.ZipException;
import zip.model.UnzipResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Serves several unrelated callback interfaces. What target and payload hold depends on which
 * method runs and, for two of them, on kind.
 */
public final
class CallbackAdapter
implements FileDownloader.Listener,
Request.ResponseListener,
SynchronizationGuard.CriticalSection,
ListenerSet.Event,
com.my.target.i_2.c_2 {
    public final
    int kind;
    public final
    Object target;
    public final
    Object payload;

    /**
     * Kind 0 expects a SubtitleDownloadListener target; any other kind expects a
     * SecondSubtitleDownloadListener. The payload must be a SubtitleServer in both.
     */
    @Override
    public final void onDownloadComplete(File file) throws ZipException {
        switch (this.kind) {
        default: {
            SecondSubtitleDownloadListener callback = (SecondSubtitleDownloadListener) this.target;
            final SubtitleServer subtitleServer = (SubtitleServer)this.payload;
            Objects.requireNonNull(callback);
            Log.i("TAG", "file download completed");
            // If findEntry returns a result, it is extracted and the type checks below are
            // skipped.
            ZipExtractor zipExtractor = new ZipExtractor("subs.zip");
            // Every branch rebuilds this same path under the external files directory, so a change
            // must be made in all of them.
            UnzipResult unzipResult = zipExtractor.findEntry(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            if (unzipResult != null) {
                zipExtractor.extract(unzipResult);
                return;
            }
            // The type match is case-sensitive. A null, empty or unlisted type falls through to
            // the toast.
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("vtt")) {
                // The two kinds use different consumer classes and flags per type, so change both
                // branches together.
                new ZipExtractor(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip").getEntries().forEach(new VttUnzipConsumer(callback, file, 1));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("ass")) {
                new ZipExtractor(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip").getEntries().forEach(new AssUnzipConsumer2(callback, file, 1));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("srt")) {
                new ZipExtractor(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip").getEntries().forEach(new SubtitleUnzipConsumer4(callback, file, 1));
                return;
            }
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(callback.player, R.string.cannot_load_subs, 0).show();
            return;
        }
        case 0: {
            SubtitleDownloadListener callback = (SubtitleDownloadListener) this.target;
            final SubtitleServer subtitleServer = (SubtitleServer)this.payload;
            Objects.requireNonNull(callback);
            Log.i("TAG", "file download completed");
            ZipExtractor zipExtractor = new ZipExtractor("subs.zip");
            UnzipResult unzipResult = zipExtractor.findEntry(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            if (unzipResult != null) {
                zipExtractor.extract(unzipResult);
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("vtt")) {
                new ZipExtractor(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip").getEntries().forEach(new VttUnzipConsumer2(callback, file));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("ass")) {
                new ZipExtractor(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip").getEntries().forEach(new SubtitleUnzipConsumer3(callback, file, 0));
                return;
            }
            if (subtitleServer.getType() != null && !subtitleServer.getType().isEmpty() && subtitleServer.getType().equals("srt")) {
                new ZipExtractor(callback.player.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip").getEntries().forEach(new SrtUnzipConsumer(callback, file, 0));
                return;
            }
            Toast.makeText(callback.player, R.string.cannot_load_subs, 0).show();
        }
        }
    }

    @Override
    public final void invoke(Object object) {
        // Kind 4 expects a TracksInfo payload; every other kind expects a List. The target is an
        // AnalyticsListener.EventTime in both.
        switch (this.kind) {
        default: {
            DefaultAnalyticsCollector.o((AnalyticsListener.EventTime)this.target, (List)this.payload, (AnalyticsListener)object);
            return;
        }
        case 4: 
        }
        DefaultAnalyticsCollector.A((AnalyticsListener.EventTime)this.target, (TracksInfo)this.payload, (AnalyticsListener)object);
    }

    @Override
    public final Object execute() {
        // The payload maps String keys to Integer counts. Each entry goes to the uploader's i.h
        // with reason INVALID_PAYLOD; a value of another type throws ClassCastException.
        Map map = (Map)this.payload;
        Objects.requireNonNull((Uploader)this.target);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ((Uploader)this.target).i.h(((Integer)entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String)entry.getKey());
        }
        return null;
    }

    @Override
    public final void a(q2_2 item, String value) {
        com.my.target.u0_2.a((com.my.target.u0_2)this.target, (u2_2)this.payload, (s2_2)item, value);
    }

    // Reads the mp4 qualities from the response and offers them in a dialog
    @Override
    public void onResponse(Object object) {
        List<QualityChoice> qualityChoiceList = (List<QualityChoice>) this.target;
        ResolveCallback callback = (ResolveCallback) this.payload;
        String rawResult = (String) object;
        Object parsed = new Gson().g(rawResult, JsonObject.class);
        JsonObject jsonObject = (JsonObject)Primitives.a(JsonObject.class).cast(parsed);
        // The response must contain "vid" and a "links" object with "mp4". Each mp4 entry needs
        // "q" and "k"; a missing key fails on the chained call.
        String videoId = jsonObject.a.get("vid").r();
        JsonObject linksObject = jsonObject.a.get("links").m();
        JsonObject mp4LinksObject = linksObject.a.get("mp4").m();
        // Choices are appended to the target list, which is never cleared here, so a second
        // response adds to the first.
        for (String qualityKey : mp4LinksObject.a.keySet()) {
            JsonObject qualityDataObject = mp4LinksObject.C(qualityKey).m();
            String qualityValue = qualityDataObject.a.get("q").r();
            String key = qualityDataObject.a.get("k").r();
            qualityChoiceList.add(new QualityChoice(qualityValue, videoId, key));
        }
        QualityOptions qualityOptions = (QualityOptions) callback;
        Context context = qualityOptions.context;
        // Reversing after the loop shows the qualities in the reverse of key-set order. Keys a, b,
        // c appear as c, b, a.
        Collections.reverse(qualityChoiceList);
        // The three arrays are parallel: index i describes the same choice in each.
        CharSequence[] qualityNames = new CharSequence[qualityChoiceList.size()];
        CharSequence[] videoIds = new CharSequence[qualityChoiceList.size()];
        CharSequence[] keys = new CharSequence[qualityChoiceList.size()];
        for (int i = 0; i < qualityChoiceList.size(); ++i) {
            qualityNames[i] = qualityChoiceList.get(i).quality;
            videoIds[i] = qualityChoiceList.get(i).videoId;
            keys[i] = qualityChoiceList.get(i).key;
        }
        // 4 is AlertDialog.THEME_DEVICE_DEFAULT_DARK.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 4);
        ArrayList qualities = qualityOptions.qualities;
        LinkResolver.QualitySelectionListener listener = qualityOptions.listener;
        builder.setItems(qualityNames, new QualityClickListener(qualityOptions, context, keys, videoIds, qualities, listener)).setPositiveButton("Close", NoOpClickListener.instance).show();
    }

    public CallbackAdapter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
