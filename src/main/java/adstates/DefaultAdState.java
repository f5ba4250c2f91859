package adstates;

import android.view.View;

import com.google.android.exoplayer2.C;

import adcontext.AdEventData;
import adplayer.AbstractAdPlayer;
import adplayer.AdEvent2;
import adplayer.AdPlayerCallback;
import app.ads.events.AdState;
import app.ads.states.AdLoadingState;
import app.media.AdPlaybackSession;

/**
 * The content plays and no ad is showing. A session starts here: with an ad break waiting it asks
 * for the pre-roll, otherwise the content (the session's request) is loaded if the player has none
 * and plays on, from the position saved before an ad if there is one.
 */
public class DefaultAdState extends AbstractAdPlayer implements AdState {

    @Override
    public void setup(AdPlaybackSession session) {
        super.setup(session);
        if (session.adBreak != null && session.adBreak.items != null && !session.adBreak.items.isEmpty()) {
            session.transitionState(AdEvent2.HAS_PREROLL_AD);
            return;
        }
        if (adConfig == null || adConfig.player == null) {
            return;
        }
        if (adConfig.adContainer != null) {
            adConfig.adContainer.setVisibility(View.GONE);
        }
        if (adConfig.webView != null) {
            adConfig.webView.setVisibility(View.GONE);
        }
        // A player with nothing loaded yet (a new screen) gets the session's request and starts it
        // from its beginning; the screen restores the saved progress itself.
        if (adConfig.player.getMediaItemCount() == 0) {
            if (loader == null || loader.mediaSource == null) {
                return;
            }
            adConfig.resumePosition = C.TIME_UNSET;
            adConfig.player.setMediaSource(loader.mediaSource);
            adConfig.player.prepare();
            adConfig.player.setPlayWhenReady(true);
            return;
        }
        // A content already playing goes on where it is; a stopped or paused one starts from the
        // position saved before the ad (or from its start).
        if (!adConfig.player.getPlayWhenReady()) {
            if (adConfig.resumePosition != C.TIME_UNSET) {
                adConfig.player.seekTo(adConfig.resumePosition);
            }
            adConfig.player.setPlayWhenReady(true);
        }
    }

    @Override
    public AdPlayerCallback withEvent(AdEvent2 event, AdEventData data) {
        switch (event) {
            case HAS_PREROLL_AD:
            case MAKE_AD_CALL:
                return data.get(AdLoadingState.class);
            case INITIALIZE:
            case NO_PREROLL_AD:
            case EMPTY_AD:
            case SHOW_ADS:
            case BACK_TO_PLAYER_FROM_VAST_AD:
                return this;
            case MOVIE_FINISH:
                return data.get(FinalAdState.class);
            default:
                return null;
        }
    }
}
