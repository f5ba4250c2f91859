package app.download.callback;

import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.my.target.ads.MyTargetView;
import com.my.target.b0_2;
import com.my.target.l3_2;
import com.my.target.q2_2;
import com.my.target.x2_2;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.stripe.android.view.PaymentMethodsAdapter;

import java.util.List;

import action.ResultCallback;
import app.ads.callbacks.MovieDetailsObserver;
import chat.ChatAdapter;
import command.ViewCommand;

/**
 * Shared callback; {@code kind} selects the analytics event forwarded by {@link #invoke(Object)}.
 */
public final class DetailsCallback implements ChatAdapter.ResultListener, VideoListener, ResultCallback,
        ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, b0_2.b_2, ViewCommand {
    /**
     * Only invoke reads kind: 4 expects DecoderCounters and 5 expects Metadata. Any other kind
     * expects Player.Commands as value.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    /**
     * target and value must match the types the fired callback casts to; a mismatch throws
     * ClassCastException only when it fires.
     */
    public DetailsCallback(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onResultReady(boolean z) {
        MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
        String str = (String) this.value;
        if (z) {
            // value must be a decimal integer string, or parseInt throws NumberFormatException. A
            // false result loads nothing.
            movieDetailsActivity.movieViewModel.loadMovie(Integer.parseInt(str));
            movieDetailsActivity.movieViewModel.movieLiveData.observe(movieDetailsActivity,
                    new MovieDetailsObserver(movieDetailsActivity, 1));
        }
    }

    @Override
    public void onVideoCompleted() {
        StreamingetailsActivity streamingetails = (StreamingetailsActivity) this.target;
        Media media = (Media) this.value;
        // Playback starts only after the video completes.
        streamingetails.playMedia(media);
    }

    @Override
    public void run() {
        SerieDetailViewModel serieDetail = (SerieDetailViewModel) this.target;
        Series series = (Series) this.value;
        // The series is written through the DAO on whatever thread calls run.
        serieDetail.repository.mediaDao.insertSeries(series);
    }

    @Override
    public void a(q2_2 response, String tag) {
        MyTargetView.b((MyTargetView) this.target, (l3_2.a_2) this.value, (x2_2) response, tag);
    }

    @Override
    public boolean onItemLongClick(View view, ViewCommand.Arguments arguments) {
        return PaymentMethodsAdapter.f((PaymentMethodsAdapter) this.target,
                (PaymentMethodsAdapter.ViewHolder.PaymentMethodViewHolder) this.value, view, arguments);
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // target supplies the selector parameters and value the int array; the renderer index,
        // group and support flags come from the caller.
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.target, (int[]) this.value,
                rendererIndex, trackGroup, formatSupport);
    }

    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 4:
                DefaultAnalyticsCollector.b0((AnalyticsListener.EventTime) this.target, (DecoderCounters) this.value,
                        (AnalyticsListener) o);
                return;
            case 5:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.target, (Metadata) this.value,
                        (AnalyticsListener) o);
                return;
            default:
                DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) this.target, (Player.Commands) this.value,
                        (AnalyticsListener) o);
                return;
        }
    }
}
