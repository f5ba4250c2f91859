/*
 * A LiveData observer for the main player activity that does one of three jobs, chosen by the kind
 * passed to the constructor. Kind 0 fills the sources list from a stream link's servers, and kind
 * 1 fills the qualities list from a media link's links. Any other kind treats the value as a saved
 * resume record and seeks the player. Each list job builds a fresh adapter, stores it on the
 * activity and attaches it to the recycler, replacing the earlier one.
 */
package app.player.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;

import ads.SourceListAdapter;
import app.data.model.SubtitleServer;
import links.MediaLink;
import ads.QualityListAdapter;
import episodes.StreamLink;
import player.controls.PlayerController;
import app.util.ImageLoader;

import java.util.List;
import java.util.Objects;

public final class PlayerDataObserver2 implements Observer {
    public final EasyPlexMainPlayer player;

    public PlayerDataObserver2(EasyPlexMainPlayer player, int i) {
        this.kind = i;
        this.player = player;
    }

    /**
     * Selects the onChanged branch. Each branch casts the value with no check, so the kind must
     * match what the observed LiveData emits: StreamLink for 0, MediaLink for 1, Resume otherwise.
     */
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                EasyPlexMainPlayer easyPlexMainPlayer = this.player;
                StreamLink streamLinkDetails = (StreamLink) obj;
                int i = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(easyPlexMainPlayer);
                List<SubtitleServer> sourceServers = streamLinkDetails.getServers();
                easyPlexMainPlayer.binding.sourcesRecycler.setLayoutManager(new LinearLayoutManager(easyPlexMainPlayer));
                easyPlexMainPlayer.binding.sourcesRecycler.setHasFixedSize(true);
                // The activity's sourceHelper and the recycler end up holding the same new
                // adapter, which receives the servers, the activity's player host and the activity
                // itself.
                easyPlexMainPlayer.sourceHelper = new SourceListAdapter();
                easyPlexMainPlayer.sourceHelper.setData(sourceServers, easyPlexMainPlayer.playerHost, easyPlexMainPlayer);
                easyPlexMainPlayer.binding.sourcesRecycler.setAdapter(easyPlexMainPlayer.sourceHelper);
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
            default:
                EasyPlexPlayerActivity easyPlexPlayerActivity = this.player;
                Resume media = (Resume) obj;
                int i3 = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(easyPlexPlayerActivity);
                // Resume only a saved position of this media on this device
                if (media != null) {
                    // A record with no media id restarts from 0. So does a media id other than the
                    // controller's, a device id other than this device's, or a negative position.
                    // Example: a saved position of 90000 for the current media and device seeks to
                    // 90000 ms, while a position of -1 seeks to 0.
                    if (media.getMediaId() == null) {
                        easyPlexPlayerActivity.exoPlayer.seekTo(0);
                        return;
                    } else if (!media.getMediaId().equals(((PlayerController) easyPlexPlayerActivity.getPlayerController()).getMediaId()) || !ImageLoader.getDeviceId(easyPlexPlayerActivity).equals(media.getDeviceId())) {
                        easyPlexPlayerActivity.exoPlayer.seekTo(0);
                        return;
                    } else if (media.getPosition().intValue() < 0) {
                        easyPlexPlayerActivity.exoPlayer.seekTo(0);
                        return;
                    } else {
                        easyPlexPlayerActivity.exoPlayer.seekTo((long) media.getPosition().intValue());
                        return;
                    }
                } else {
                    // A null record means no saved progress, so the player keeps its current
                    // position.
                    return;
                }
        }
    }
}
