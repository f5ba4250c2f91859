package app.ui.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.EditTextPreference;

import com.appnext.core.callbacks.OnVideoEnded;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import app.click.SubscriptionController;
import app.home.HomeFragment;
import app.preferences.SettingsFragment;
import app.search.SearchRequest;
import app.text.MinMaxInputFilter;
import app.ui.handlers.AdDialogController;
import app.video.VideoAdController;

/**
 * Shared callback object; the behaviour of each callback depends on {@link #kind}.
 */
public final class MultiCallback implements OnVideoEnded, ai.b_2, EditTextPreference.a_2, OnCompleteListener, il.a_2, ui.e_2, Bundleable.Creator, Consumer, ExtractorsFactory {

    /**
     * One shared instance per kind, so callers reuse these instead of allocating. No shared
     * instance exists for kind 1.
     */
    public static final MultiCallback videoEndedHandler = new MultiCallback(0);

    public static final MultiCallback errorLogger = new MultiCallback(2);

    public static final MultiCallback drmSessionHandler = new MultiCallback(3);

    public static final MultiCallback extractorsHandler = new MultiCallback(4);

    public static final MultiCallback stringFilter = new MultiCallback(5);

    public static final MultiCallback completeHandler = new MultiCallback(6);

    public static final MultiCallback overrideFactory = new MultiCallback(7);

    public static final MultiCallback deviceInfoFactory = new MultiCallback(8);

    public static final MultiCallback playbackParamsFactory = new MultiCallback(9);

    public static final MultiCallback trackGroupInfoFactory = new MultiCallback(10);

    public static final MultiCallback toastHandler = new MultiCallback(11);

    public static final MultiCallback createExtractorsHandler = new MultiCallback(12);

    public static final MultiCallback trackGroupArrayFactory = new MultiCallback(13);

    public static final MultiCallback filterHandler = new MultiCallback(14);
    /**
     * Selects the branch in videoEnded, accept and fromBundle. Every other callback behaves the
     * same for all kinds.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void videoEnded() {
        // Both branches only read a request-code constant; neither has any other effect.
        switch (kind) {
            case 0: {
                int value = VideoAdController.REQUEST_CODE;
                break;
            }
            default: {
                int requestId = AdDialogController.SettingsDialogHolder.REQUEST_CODE;
                break;
            }
        }
    }
    @Override
    public void a(EditText item) {
        int requestId = SettingsFragment.REQUEST_CODE;
        // setFilters replaces any filters already on the field with this single range filter, 0 to
        // Integer.MAX_VALUE.
        item.setFilters(new InputFilter[]{new MinMaxInputFilter(0, Integer.MAX_VALUE)});
    }

    @Override
    public void accept(Object value) {
        // Kind 2 expects a Throwable. Every other kind casts the value to EventDispatcher, so a
        // value of the wrong type throws ClassCastException.
        switch (kind) {
            case 2: {
                Throwable caster = (Throwable) value;
                int retry = SubscriptionController.REQUEST_CODE;
                Object[] arguments = {Log.getStackTraceString(caster)};
                nr.a_2.a.c("Getting info and pieces error: %s", arguments);
                break;
            }
            default: {
                ((DrmSessionEventListener.EventDispatcher) value).drmKeysRestored();
                break;
            }
        }
    }


    @Override
    public void b(Toast item) {
        int requestId = HomeFragment.REQUEST_CODE;
        Object[] arguments = new Object[0];
        nr.a_2.a.c("Failed to toast", arguments);
    }

    @Override
    public boolean test(Object value) {
        String item = (String) value;
        int type = SearchRequest.REQUEST_CODE;

        // An empty string fails the test. A null or non-String value throws rather than returning
        // false.
        return item.length() > 0;
    }

    @Override
    public Extractor[] createExtractors() {
        return FragmentedMp4Extractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri item, Map map) {
        return com.google.android.exoplayer2.extractor.b_2.a(this, item, map);
    }

    @Override
    public Bundleable fromBundle(Bundle item) {
        // Kinds 13, 10, 9 and 8 each have their own type. Any other kind, including 7, restores a
        // TrackSelectionOverrides.
        switch (kind) {
            case 13: {
                return TrackGroupArray.a(item);
            }

            case 10: {
                return TracksInfo.TrackGroupInfo.a(item);
            }

            case 9: {
                return PlaybackParameters.a(item);
            }

            case 8: {
                return DeviceInfo.a(item);
            }

            default: {
                return TrackSelectionOverrides.a(item);
            }
        }
    }

    @Override
    public void onComplete(Task item) {
        int requestId = HomeFragment.REQUEST_CODE;
    }
}
