package app.ui.bookmarks;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;
import com.my.target.nativeads.NativeBannerAdLoader;
import com.my.target.q2_2;
import com.my.target.s_2;
import com.my.target.v2_2;

import app.actions.VoidAction;
import app.functions.ValueMapper;
import app.ui.watchlist.MovieAdapter;

/**
 * kind selects the branch only in invoke. Each other method belongs to one interface and ignores
 * kind.
 */
public final class CallbackAdapter implements
        ValueMapper,
        VoidAction,
        SynchronizationGuard.CriticalSection,
        ListenerSet.Event,
        s_2.b_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackAdapter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object apply(Object input) {
        BrowserViewModel viewModel = (BrowserViewModel) target;
        BrowserBookmark bookmark = (BrowserBookmark) payload;
        Integer integer = (Integer) input;
        // The input is unused. The update always writes the bookmark captured at construction.
        return ((AppDatabase) viewModel.repository.database).browserBookmarkDao().update(bookmark);
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) target;
        Iterable events = (Iterable) payload;
        // Runs inside the synchronization guard's critical section. It returns null because it has
        // no result.
        uploader.c.F(events);
        return null;
    }

    @Override
    public void run() {
        MovieAdapter.ViewHolder holder = (MovieAdapter.ViewHolder) target;
        Media media = (Media) payload;
        // Forwards the tapped media to the adapter's listener. A null listener throws
        // NullPointerException.
        holder.this$0.listener.onMediaSelected(media);
    }

    @Override
    public void a(q2_2 response, String s) {
        NativeBannerAdLoader.a((NativeBannerAdLoader) target, (com.my.target.b_2) payload, (v2_2) response, s);
    }

    @Override
    public void invoke(Object listener) {
        // Kind 3 carries a String and kind 4 carries AudioAttributes. Every other kind must carry
        // a PlaybackException.
        switch (kind) {
            case 3:
                DefaultAnalyticsCollector.V(
                        (AnalyticsListener.EventTime) target,
                        (String) payload,
                        (AnalyticsListener) listener
                );
                break;
            case 4:
                DefaultAnalyticsCollector.N(
                        (AnalyticsListener.EventTime) target,
                        (AudioAttributes) payload,
                        (AnalyticsListener) listener
                );
                break;
            default:
                DefaultAnalyticsCollector.B(
                        (AnalyticsListener.EventTime) target,
                        (PlaybackException) payload,
                        (AnalyticsListener) listener
                );
        }
    }
}
