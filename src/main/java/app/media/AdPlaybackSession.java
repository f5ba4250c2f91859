/*
 * Drives ad playback as a state machine. advanceAd consumes the head of the current ad break and
 * picks the next event. transitionState asks the current state for its successor, records the
 * player's resume position and calls setup on the new state. States come from the injected
 * AdEventData, and a missing successor falls back to FinalAdState once.
 */
package app.media;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.exoplayer2.Player;

import java.util.Objects;

import adplayer.AdEvent2;
import adplayer.AdPlayerCallback;
import feed.FeedRepository;
import feed.FeedPresenter;
import app.feed.ItemContainer;
import app.network.PlaybackSessionListener;
import app.network.ResultCallback;
import playback.PlaybackRequest;
import adsupport.AdPlayerConfig;
import player.AdTracker;
import adstates.DefaultAdState;
import adstates.FinalAdState;
import adstates.SerieDetailsPresenter;
import adcontext.AdEventData;

public abstract class AdPlaybackSession implements PlaybackSessionListener, CloseClickListener {
    public ResultCallback adsInfo;
    public AdPlayerConfig playerController;
    public AdTracker playerHolder;
    public ItemContainer adBreak;
    public PlaybackRequest adTracker;
    public FeedRepository adMetadata;
    public FeedPresenter adPod;
    /**
     * Set to true on the first transition, when no state exists yet.
     */
    public boolean pendingStart = false;
    public AdPlayerCallback currentState = null;
    public Lifecycle lifecycle;
    public final AdEventData adsDependencies;

    public AdPlaybackSession(AdEventData adEventData) {
        this.adsDependencies = adEventData;
    }

    public void advanceAd() {
        ItemContainer itemContainer = this.adBreak;
        boolean z = false;
        if (itemContainer != null) {
            // Example: with items [a, b], a is removed and [b] remains, so the payload's vpaid
            // flag picks VPAID_MANIFEST or NEXT_AD. With [a], the list empties and a finish event
            // follows.
            if (!(itemContainer.items == null || itemContainer.items.isEmpty())) {
                this.adBreak.items.remove(0);
            }
            ItemContainer itemContainer2 = this.adBreak;
            if (itemContainer2.items == null || itemContainer2.items.isEmpty()) {
                z = false;
            } else {
                z = true;
            }
        }
        if (z) {
            if (this.adBreak.getPayload().vpaid) {
                transitionState(AdEvent2.VPAID_MANIFEST);
            } else {
                transitionState(AdEvent2.NEXT_AD);
            }
        } else if (this.currentState == null || !(this.currentState instanceof SerieDetailsPresenter)) {
            transitionState(AdEvent2.AD_FINISH);
        } else {
            transitionState(AdEvent2.VPAID_FINISH);
        }
    }

    public void transitionState(AdEvent2 adEvent2) {
        AdPlayerCallback adPlayerCallback;
        Lifecycle lifecycle = this.lifecycle;
        boolean z = false;
        // Transitions are dropped while a set lifecycle is below CREATED, that is INITIALIZED or
        // DESTROYED. The lifecycle must be a LifecycleRegistry or the cast throws.
        if (lifecycle != null && !((LifecycleRegistry) lifecycle).getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (this.currentState != null) {
            adPlayerCallback = this.currentState.withEvent(adEvent2, this.adsDependencies);
        } else {
            // The first event is not passed to any state; the session simply starts in
            // DefaultAdState.
            this.pendingStart = true;
            adPlayerCallback = this.adsDependencies.get(DefaultAdState.class);
        }
        if (adPlayerCallback != null) {
            this.currentState = adPlayerCallback;
        } else if (!(this.currentState instanceof FinalAdState)) {
            this.currentState = this.adsDependencies.get(FinalAdState.class);
        } else {
            return;
        }
        AdPlayerConfig adConfig2 = this.playerController;
        if (adConfig2 != null) {
            Player player = adConfig2.player;
            if (player != null) {
                // State 1 is Player.STATE_IDLE, so an idle player's position is not captured.
                if (player.getPlaybackState() != 1) {
                    z = true;
                }
                if (z) {
                    player.getCurrentMediaItemIndex();
                    // Unseekable items store C.TIME_UNSET, and negative positions clamp to 0.
                    adConfig2.resumePosition = player.isCurrentMediaItemSeekable() ? Math.max(0L, player.getCurrentPosition()) : -9223372036854775807L;
                }
            }
        }
        Objects.requireNonNull(this.currentState);
        // setup runs last, after resumePosition has been captured, so the new state can read it.
        this.currentState.setup(this);
    }

    public void updateProgress(long j) {
        FeedPresenter adPod2 = this.adPod;
        if (adPod2 != null) {
            Objects.requireNonNull(adPod2);
        }
    }
}
