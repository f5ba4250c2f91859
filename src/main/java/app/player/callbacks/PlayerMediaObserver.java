/*
 * A LiveData observer for the main player activity whose constructor kind picks one of four jobs
 * in onChanged. Kinds 0 and 2 load a media's season groups into the episodes spinner, drop any
 * group named Specials, and differ only in the selection listener they install. Kind 1 builds the
 * qualities list adapter. Any other kind uses a fetched episode list to decide whether to start
 * the up-next countdown or leave the player. The activity's countDownTimer is shared state: that
 * last branch either replaces it with a started timer or cancels and clears it before backing out.
 */
package app.player.callbacks;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ads.QualityListAdapter;
import sources.MediaSourceGroup;
import links.MediaLink;
import episodes.Episode;
import player.controls.PlayerController;
import responses.CommentsResponse;

public final class PlayerMediaObserver implements Observer {
    public final EasyPlexMainPlayer player;

    public PlayerMediaObserver(EasyPlexMainPlayer player, int i) {
        this.kind = i;
        this.player = player;
    }

    /**
     * The kind must match the emitted type: kinds 0 and 2 expect Media, kind 1 a MediaLink, and
     * all others a CommentsResponse, because each branch casts with no check.
     */
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                EasyPlexMainPlayer easyPlexMainPlayer = this.player;
                Media mediaDetails = (Media) obj;
                int i = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(easyPlexMainPlayer);
                List<MediaSourceGroup> episodeSourceGroups = mediaDetails.getSeasons();
                // Removal goes through the iterator so the list can change while it is scanned.
                // The name match is exact and case-sensitive, and the list from getSeasons is
                // edited in place.
                Iterator<MediaSourceGroup> sourceIterator = episodeSourceGroups.iterator();
                while (sourceIterator.hasNext()) {
                    if (sourceIterator.next().getName().equals("Specials")) {
                        sourceIterator.remove();
                    }
                }
                easyPlexMainPlayer.binding.episodesSpinner.setItem(episodeSourceGroups);
                // retryCount sets the preselected season index.
                easyPlexMainPlayer.binding.episodesSpinner.setSelection(easyPlexMainPlayer.retryCount);
                // The listener receives the activity and this media.
                easyPlexMainPlayer.binding.episodesSpinner.setOnItemSelectedListener(new ItemSelectedListener(easyPlexMainPlayer, mediaDetails));
                return;
            case 1:
                EasyPlexMainPlayer easyPlexMainPlayer2 = this.player;
                MediaLink qualityLinks = (MediaLink) obj;
                int i2 = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(easyPlexMainPlayer2);
                List<MediaLink> qualityItem = qualityLinks.getLinks();
                easyPlexMainPlayer2.binding.qualitiesRecycler.setLayoutManager(new LinearLayoutManager(easyPlexMainPlayer2));
                easyPlexMainPlayer2.binding.qualitiesRecycler.setHasFixedSize(true);
                // The fields are assigned directly on the new adapter, which becomes the
                // activity's qualityHelper and then the recycler's adapter.
                QualityListAdapter qualityAdapter = new QualityListAdapter();
                easyPlexMainPlayer2.qualityHelper = qualityAdapter;
                qualityAdapter.streams = qualityItem;
                qualityAdapter.activity = easyPlexMainPlayer2;
                qualityAdapter.settingsProvider = easyPlexMainPlayer2.settingsProvider;
                qualityAdapter.notifyDataSetChanged();
                qualityAdapter.playerHost = easyPlexMainPlayer2.playerHost;
                easyPlexMainPlayer2.binding.qualitiesRecycler.setAdapter(easyPlexMainPlayer2.qualityHelper);
                return;
            case 2:
                EasyPlexMainPlayer easyPlexMainPlayer3 = this.player;
                Media mediaDetails2 = (Media) obj;
                int i3 = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(easyPlexMainPlayer3);
                List<MediaSourceGroup> episodeSourceGroups2 = mediaDetails2.getSeasons();
                Iterator<MediaSourceGroup> sourceIterator2 = episodeSourceGroups2.iterator();
                while (sourceIterator2.hasNext()) {
                    if (sourceIterator2.next().getName().equals("Specials")) {
                        sourceIterator2.remove();
                    }
                }
                easyPlexMainPlayer3.binding.episodesSpinner.setItem(episodeSourceGroups2);
                easyPlexMainPlayer3.binding.episodesSpinner.setSelection(easyPlexMainPlayer3.retryCount);
                // This step is identical to kind 0 except that the selection listener is an
                // AdmDownloadClickListener.
                easyPlexMainPlayer3.binding.episodesSpinner.setOnItemSelectedListener(new AdmDownloadClickListener(easyPlexMainPlayer3, mediaDetails2));
                return;
            default:
                EasyPlexMainPlayer easyPlexMainPlayer4 = this.player;
                CommentsResponse episodes = (CommentsResponse) obj;
                int i4 = EasyPlexMainPlayer.defaultMode;
                // When the controller's episodePosition equals the last index of the fetched list,
                // the timer is cleared and the activity backs out. Example: with 8 episodes,
                // position 7 backs out and position 3 goes on to the checks below. An empty list
                // with any other position does nothing at all.
                if (((PlayerController) easyPlexMainPlayer4.getPlayerController()).episodePosition.get() != episodes.getData().size() - 1) {
                    if (episodes.getData().size() > 0) {
                        // Only the first episode's serie id is compared with the controller's. A
                        // match starts the countdown, for example a setting of 10 gives a 10000 ms
                        // timer ticking every 1000 ms that replaces countDownTimer. A mismatch
                        // cancels any timer and backs out.
                        if (((PlayerController) easyPlexMainPlayer4.getPlayerController()).getSerieId().equals(((Episode) episodes.getData().get(0)).getSerieId())) {
                            // Count down (in seconds from the settings) before the next episode starts
                            easyPlexMainPlayer4.countDownTimer = new UpNextTimer(easyPlexMainPlayer4, ((long) easyPlexMainPlayer4.settingsProvider.getSettings().getNextEpisodeCountdown()) * 1000, 1000, episodes, 1).start();
                            return;
                        }
                        CountDownTimer countDownTimer = easyPlexMainPlayer4.countDownTimer;
                        // Cancelling before nulling stops a pending countdown from ticking or
                        // finishing after the activity backs out.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            easyPlexMainPlayer4.countDownTimer = null;
                        }
                        easyPlexMainPlayer4.onBackPressed();
                        return;
                    }
                    return;
                }
                // On the last episode, the same cancel-and-clear step runs before backing out.
                CountDownTimer countDownTimer2 = easyPlexMainPlayer4.countDownTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                    easyPlexMainPlayer4.countDownTimer = null;
                }
                easyPlexMainPlayer4.onBackPressed();
                return;
        }
    }
}
