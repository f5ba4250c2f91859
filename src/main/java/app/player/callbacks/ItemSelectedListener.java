/*
 * Reacts to a selection in an AdapterView of MediaSourceGroup items. The chosen group's author,
 * referer and host, together with the media id, build a new EpisodeListAdapter that becomes the
 * player's episode list. Each selection also reconfigures the episodes RecyclerView as a
 * horizontal list and shows the group's referer as the server name.
 */
package app.player.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;

import ads.EpisodeListAdapter;
import sources.MediaSourceGroup;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final EasyPlexMainPlayer player;
    public final Media media;

    public ItemSelectedListener(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.media = media;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // The selected index is stored in the player's retryCount field.
        player.retryCount = position;
        ImageLoader.hideSystemPlayerUi(player, true, 5000);

        MediaSourceGroup item = (MediaSourceGroup) parent.getItemAtPosition(position);
        String itemauthor = String.valueOf(item.getAuthor());
        String itemreferer = item.getReferer();
        String itemMediaId = String.valueOf(media.getId());
        String itemhost = item.getHost();


        player.binding.serverNameText.setText(item.getReferer());

        player.binding.episodesRecyclerView.setHasFixedSize(true);
        player.binding.episodesRecyclerView.setNestedScrollingEnabled(false);
        // The cast requires the player to be an EasyPlexPlayerActivity. Both references reach the
        // same binding.
        EasyPlexPlayerActivity episodeList = (EasyPlexPlayerActivity) this.player;
        episodeList.binding.episodesRecyclerView.setLayoutManager(new LinearLayoutManager(episodeList, LinearLayoutManager.HORIZONTAL, false));

        RecyclerView.ItemDecoration itemDecorator = new SpacingItemDecoration(3, ImageLoader.dpToPx(episodeList, 0), true);
        episodeList.binding.episodesRecyclerView.addItemDecoration(itemDecorator);
        player.binding.episodesRecyclerView.setItemViewCacheSize(8);


        // A new adapter replaces the previous one on every selection. It receives the group's
        // fields, the player's managers and repository, and the player itself.
        player.subtitleSettings = new EpisodeListAdapter(itemMediaId, itemhost, itemauthor, itemreferer, player.playerHost, player.authManager, player.settingsManager, player.adManager, player.preferences, player.repository, player);

        player.subtitleSettings.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // Episodes are assigned directly to the adapter's field. The change is signalled before
        // the adapter is attached to the RecyclerView.
        player.subtitleSettings.episodes = item.getEpisodes();
        player.subtitleSettings.notifyDataSetChanged();
        player.binding.episodesRecyclerView.setAdapter(player.subtitleSettings);


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
