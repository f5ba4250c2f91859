package app.ui.bookmarks;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.model.data.entity.InfoAndPieces;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarkItem;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.k_2;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

/**
 * A single class serving many single-method interfaces. Only apply, evaluate and fromBundle depend
 * on kind; every other method behaves the same for all instances. The shared constants cover kinds
 * 0 to 12.
 */
public final class CallbackSwitch implements ai.c_2, il.a_2, MaxAdRevenueListener, DrmSessionManager.DrmSessionReference, Bundleable.Creator, Id3Decoder.FramePredicate, ExtractorsFactory, ChunkExtractor.Factory, Continuation {

    public static final CallbackSwitch CALLBACK_0 = new CallbackSwitch(0);

    public static final CallbackSwitch CALLBACK_1 = new CallbackSwitch(1);

    public static final CallbackSwitch CALLBACK_2 = new CallbackSwitch(2);

    public static final CallbackSwitch CALLBACK_3 = new CallbackSwitch(3);

    public static final CallbackSwitch CALLBACK_4 = new CallbackSwitch(4);

    public static final CallbackSwitch CALLBACK_5 = new CallbackSwitch(5);

    public static final CallbackSwitch CALLBACK_6 = new CallbackSwitch(6);

    public static final CallbackSwitch CALLBACK_7 = new CallbackSwitch(7);

    public static final CallbackSwitch CALLBACK_8 = new CallbackSwitch(8);

    public static final CallbackSwitch CALLBACK_9 = new CallbackSwitch(9);

    public static final CallbackSwitch CALLBACK_10 = new CallbackSwitch(10);

    public static final CallbackSwitch CALLBACK_11 = new CallbackSwitch(11);

    public static final CallbackSwitch CALLBACK_12 = new CallbackSwitch(12);

    public final int kind;

    public CallbackSwitch(int okHttpCallbackKind) {
        super();
        kind = okHttpCallbackKind;
    }

    @Override
    public Object apply(Object p0) {
        // Kind 0 maps a bookmark item to its url. Every other kind wraps InfoAndPieces in a
        // DownloadItem. An argument of the wrong type throws ClassCastException.
        switch(kind) {
            case 0: {
                BrowserBookmark bookmark = (BrowserBookmarkItem) p0;
                return bookmark.url;
            }
            default: return new DownloadItem((InfoAndPieces) p0);
        }
    }

    @Override
    public void b(Toast p0) {
        // Only logs; the toast is not retried.
        nr.a_2.a.c("Failed to toast");
    }

    @Override
    public void release() {
        k_2.a();
    }

    @Override
    public Object then(Task p0) {
        // Returns 403 whatever the task's outcome.
        return 403;
    }

    @Override
    public Extractor[] createExtractors() {
        // Ignores kind and always returns WavExtractor's set.
        return WavExtractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri p0, Map p1) {
        return com.google.android.exoplayer2.extractor.b_2.a(this, p0, p1);
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int p0, Format p1, boolean p2, List p3, TrackOutput p4, PlayerId p5) {
        return MediaParserChunkExtractor.a(p0, p1, p2, p3, p4, p5);
    }

    @Override
    public boolean evaluate(int version, int flags, int controlFlags, int id0Value, int id1Value) {
        // Kind 6 uses Mp3Extractor's frame predicate. All other kinds use Id3Decoder's.
        switch(kind) {
            case 6: return Mp3Extractor.b(version, flags, controlFlags, id0Value, id1Value);  
            default: return Id3Decoder.a(version, flags, controlFlags, id0Value, id1Value);  
        }
    }

    @Override
    public Bundleable fromBundle(Bundle p0) {
        // Kind 5 restores ad-loader state and kind 9 restores a TrackGroup. Every other kind
        // restores a Cue.
        switch(kind) {
            case 5: return ImaServerSideAdInsertionMediaSource.AdsLoader.State.a(p0);  
            case 9: return TrackGroup.a(p0);  
            default: return Cue.a(p0);  
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd p0) {
        // Ad revenue is not tracked.
    }
}
