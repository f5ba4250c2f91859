/*
 * LiveData observer whose mode selects what it lists. Mode 0 takes a SubtitlesResponse and lists
 * its subtitle servers. Any other mode takes a Media and lists its video links. In both cases the
 * RecyclerView gets a new vertical LinearLayoutManager and a newly built adapter, stored on the
 * player in place of the previous one.
 */
package app.player.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import ads.AdHost2;
import ads.ItemListAdapter;
import ads.SourceListAdapter;
import links.MediaLink;
import models.SubtitlesResponse;
import settings.SettingsProvider;
import app.data.model.SubtitleServer;

import java.util.List;
import java.util.Objects;

public final class PlayerObserver implements Observer {
    public final int mode;
    public final EasyPlexMainPlayer player;

    public PlayerObserver(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.mode = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (this.mode) {
            case 0:

                EasyPlexMainPlayer mainPlayer = this.player;
                SubtitlesResponse dataSourceBean = (SubtitlesResponse) obj;

                int defaultMode = EasyPlexMainPlayer.defaultMode;
                Objects.requireNonNull(mainPlayer);
                List<SubtitleServer> subtitleServerList = dataSourceBean.getSubtitles();
                mainPlayer.binding.subtitlesRecyclerView.setLayoutManager(new LinearLayoutManager(mainPlayer));
                mainPlayer.binding.subtitlesRecyclerView.setHasFixedSize(true);


                // The adapter is stored on the player as sourceHelper and receives the servers,
                // the player host and the player through setData.
                mainPlayer.sourceHelper = new SourceListAdapter();
                mainPlayer.sourceHelper.setData(subtitleServerList, mainPlayer.playerHost, mainPlayer);
                mainPlayer.binding.subtitlesRecyclerView.setAdapter(mainPlayer.sourceHelper);

                break;
            default:

                EasyPlexMainPlayer mainPlayer2 = this.player;
                Media mediaData = (Media) obj;

                int defaultMode2 = EasyPlexMainPlayer.defaultMode;
                mainPlayer2.binding.streamsRecyclerView.setLayoutManager(new LinearLayoutManager(mainPlayer2));
                mainPlayer2.binding.streamsRecyclerView.setHasFixedSize(true);


                // Fields are assigned directly. notifyDataSetChanged runs before host is set, but
                // the adapter is attached only after all fields are assigned, so binding starts
                // with host in place.
                mainPlayer2.streamsAdapter = new ItemListAdapter();
                ItemListAdapter adapter = mainPlayer2.streamsAdapter;
                List<MediaLink> list = mediaData.getVideos();
                AdHost2 host = mainPlayer2.playerHost;
                SettingsProvider settings = mainPlayer2.settingsManager;

                // The adapter shares the Media's own videos list reference.
                adapter.items = list;
                adapter.settings = settings;
                adapter.context = mainPlayer2;
                adapter.notifyDataSetChanged();

                adapter.host = host;

                mainPlayer2.binding.streamsRecyclerView.setAdapter(mainPlayer2.streamsAdapter);

                break;
        }
    }
}
